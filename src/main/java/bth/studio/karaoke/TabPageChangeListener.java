/*
 * Keeps the tab strip in step with its ViewPager by scrolling and highlighting tabs as pages move.
 * Each event is then forwarded to the strip's delegate listener when one is set.
 */
package bth.studio.karaoke;

import android.support.v4.view.ViewPager;
import android.view.View;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final PagerSlidingTabStrip strip;

    TabPageChangeListener(PagerSlidingTabStrip pagerSlidingTabStrip) {
        this.strip = pagerSlidingTabStrip;
    }


    @Override
    public void onPageScrollStateChanged(int state) {
        // When scrolling stops, the strip snaps to the current tab with no offset; highlighting is
        // refreshed on every state change.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            strip.scrollToChild(strip.pager.getCurrentItem(), 0);
        }

        View currentTab = strip.tabsContainer.getChildAt(strip.pager.getCurrentItem());
        strip.selectTab(currentTab);

        // Only direct neighbours are unselected. With 3 pages on page 2, the next-tab check is 3
        // <= 2, so it is skipped.
        if ((strip.pager.getCurrentItem() - 1) >= 0) {
            View previousTab = strip.tabsContainer.getChildAt(strip.pager.getCurrentItem() - 1);
            strip.unselectTab(previousTab);
        }

        if ((strip.pager.getCurrentItem() + 1) <= (strip.pager.getAdapter().getCount() - 1)) {
            View nextTab = strip.tabsContainer.getChildAt(strip.pager.getCurrentItem() + 1);
            strip.unselectTab(nextTab);
        }

        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        strip.updateSelection(position);

        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Position and fraction are saved on the strip before invalidate requests a redraw.
        strip.currentPosition = position;
        strip.currentPositionOffset = positionOffset;

        int offset = 0;
        // Offset is the scrolled fraction of the current tab's width: 0.5 of a 200 px tab gives
        // 100. With no tabs it stays 0 and getChildAt is not called.
        if (strip.tabCount > 0) {
            offset = (int) (positionOffset * strip.tabsContainer.getChildAt(position).getWidth());
        }

        strip.scrollToChild(position, offset);
        strip.invalidate();

        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }
}
