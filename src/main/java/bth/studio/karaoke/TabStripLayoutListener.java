/*
 * Finishes the tab strip setup after its first layout, when widths are known. It unregisters
 * itself, sets padding and scroll offset, then syncs position and selection with the pager.
 */
package bth.studio.karaoke;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewTreeObserver;

class TabStripLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PagerSlidingTabStrip strip;

    TabStripLayoutListener(PagerSlidingTabStrip pagerSlidingTabStrip) {
        this.strip = pagerSlidingTabStrip;
    }


    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        View tab = strip.tabsContainer.getChildAt(0);

        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // API 16 renamed the removal method; removing first keeps this from running on later
            // layouts.
            strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        // center the first tab
        if (strip.paddingMiddle) {
            // Equal padding of half the strip width minus half the first tab width lets the first
            // tab sit centered: a 1080 strip and a 200 tab give 440 on each side.
            final int padding = tab.getWidth() / 2;
            strip.paddingRight = strip.getWidth() / 2 - padding;
            strip.paddingLeft = strip.paddingRight;
        }

        strip.setPadding(strip.paddingLeft, strip.getPaddingTop(), strip.paddingRight, strip.getPaddingBottom());

        if (strip.scrollOffset == 0) {
            // Only a zero offset is replaced, with half the width minus left padding, for example
            // 540 - 440 = 100.
            strip.scrollOffset = strip.getWidth() / 2 - strip.paddingLeft;
        }

        strip.currentPosition = strip.pager.getCurrentItem();
        strip.currentPositionOffset = 0;
        strip.scrollToChild(strip.currentPosition, 0);
        strip.updateSelection(strip.currentPosition);
    }
}
