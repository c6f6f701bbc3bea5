/*
 * Switches the pager to a clicked tab, or reports a click on the tab already shown to the strip's
 * reselect listener.
 */
package bth.studio.karaoke;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip strip;
    private final int tabIndex;

    TabClickListener(PagerSlidingTabStrip pagerSlidingTabStrip, int tabIndex) {
        this.strip = pagerSlidingTabStrip;
        this.tabIndex = tabIndex;
    }


    @Override
    public void onClick(View v) {
        if (strip.pager.getCurrentItem() != tabIndex) {
            // Read before setCurrentItem changes the current item; only the old tab is unselected
            // here.
            View previousTab = strip.tabsContainer.getChildAt(strip.pager.getCurrentItem());

            strip.unselectTab(previousTab);

            strip.pager.setCurrentItem(tabIndex);
        } else if (strip.tabReselectedListener != null) {
            strip.tabReselectedListener.onTabSelected(tabIndex);
        }
    }
}
