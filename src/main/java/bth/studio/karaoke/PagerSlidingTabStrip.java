/*
 * Draws a horizontally scrolling row of tabs above an indicator bar. setViewPager binds the pager
 * and calls notifyDataSetChanged, which rebuilds the tabs from the adapter. updateSelection sets
 * which tab looks selected, and scrollToChild sets where the row is scrolled. onDraw places the
 * bar from currentPosition and currentPositionOffset. The pager must be bound before any method
 * that reads it.
 */
package bth.studio.karaoke;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab per page of a ViewPager, with an indicator under the current tab that follows the
 * pager's scrolling. The listener classes of this package keep it in step with the pager.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    ViewPager pager;
    LinearLayout tabsContainer;
    TabSelectListener tabReselectedListener;
    ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * Index of the tab the indicator starts from; onDraw reads it together with
     * currentPositionOffset as a fraction of the way to the next tab.
     */
    int currentPosition = 0;
    float currentPositionOffset = 0f;
    /**
     * Number of tabs built by the last notifyDataSetChanged. While it is 0, onDraw and
     * scrollToChild touch no tab.
     */
    int tabCount;
    /**
     * True centres the first tab in the strip, with equal padding on either side.
     */
    boolean paddingMiddle = false;
    int paddingLeft = 0;
    int paddingRight = 0;
    /**
     * Where the current tab's left edge is scrolled to; 0 until the first layout sets it.
     */
    int scrollOffset = 0;
    private boolean shouldExpand = false;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private final int tabPadding;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport makes the tab container at least as wide as the strip, which
        // expanded tabs need to share the full width.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this line the indicator would never be
        // painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Sizes are given in dp and turned into pixels; at density 2 the bar is 6 px high and each
        // tab has 24 px of padding on either side.
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (3 * density);
        tabPadding = (int) (12 * density);
        indicatorPaint.setColor(getResources().getColor(R.color.tab_selected));
    }

    /**
     * True makes the tabs share the strip's width evenly.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // notifyDataSetChanged reads the pager, so before setViewPager the flag is only stored and
        // takes effect when the tabs are first built.
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    /**
     * Binds the strip to a pager that has its adapter, and builds the tabs from it.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // The pager must already have its adapter, since the adapter is read here; the observer is
        // registered so that adapter changes reach the strip.
        pager.getAdapter().registerDataSetObserver(new TabDataObserver(this));
        pager.addOnPageChangeListener(new TabPageChangeListener(this));
        notifyDataSetChanged();
    }

    /**
     * Builds one tab per page: the adapter's own view where it is a TabViewFactory, else its
     * page title.
     */
    public void notifyDataSetChanged() {
        // All old tabs are dropped first, so calling this again never duplicates them.
        tabsContainer.removeAllViews();
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            View tab;
            if (pager.getAdapter() instanceof TabViewFactory) {
                tab = ((TabViewFactory) pager.getAdapter()).createTabView(tabsContainer, i);
            } else {
                TextView title = new TextView(getContext());
                title.setText(pager.getAdapter().getPageTitle(i));
                title.setGravity(Gravity.CENTER);
                title.setSingleLine();
                tab = title;
            }
            tab.setFocusable(true);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            // Each tab's listener gets its index, so a tap knows which page the tab stands for.
            tab.setOnClickListener(new TabClickListener(this, i));
            // Width 0 with weight 1 splits the strip evenly, so three tabs in 360 px get 120 px
            // each; otherwise each tab is as wide as its content.
            tabsContainer.addView(tab, shouldExpand
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        getViewTreeObserver().addOnGlobalLayoutListener(new TabStripLayoutListener(this));
    }

    void selectTab(View tab) {
        tab.setSelected(true);
        if (tab instanceof TextView) {
            ((TextView) tab).setTextColor(getResources().getColor(R.color.tab_selected));
        }
    }

    void unselectTab(View tab) {
        tab.setSelected(false);
        if (tab instanceof TextView) {
            ((TextView) tab).setTextColor(getResources().getColor(R.color.tab_unselected));
        }
    }

    /**
     * Selects the tab at position and unselects all the others.
     */
    void updateSelection(int position) {
        // A position outside 0 to tabCount-1 leaves every tab unselected.
        for (int i = 0; i < tabCount; i++) {
            if (i == position) {
                selectTab(tabsContainer.getChildAt(i));
            } else {
                unselectTab(tabsContainer.getChildAt(i));
            }
        }
    }

    /**
     * Scrolls so that the point offset pixels into the tab at position sits at scrollOffset.
     */
    void scrollToChild(int position, int offset) {
        if (tabCount == 0) {
            return;
        }
        // For example, a tab whose left edge is at 300 px, with offset 0 and scrollOffset 50,
        // scrolls the strip to 250, leaving the tab 50 px from the strip's left edge.
        scrollTo(tabsContainer.getChildAt(position).getLeft() + offset - scrollOffset, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabCount == 0) {
            return;
        }
        // Under the current tab, moved toward the next one as far as the pager has scrolled.
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // The last tab has no next tab, so the bar stays under it.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            // Example: the current tab spans 0 to 100 and the next spans 100 to 250; at offset
            // 0.4, left becomes 40 and right becomes 100 + 0.4 × 150 = 160.
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        // Tab bounds are relative to the container, so the container's own left is added; the bar
        // fills the bottom indicatorHeight pixels.
        int x = tabsContainer.getLeft();
        canvas.drawRect(x + left, getHeight() - indicatorHeight, x + right, getHeight(), indicatorPaint);
    }
}
