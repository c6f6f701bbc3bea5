/*
 * Relays adapter data changes to the strip's notifyDataSetChanged.
 */
package bth.studio.karaoke;

import android.database.DataSetObserver;

class TabDataObserver extends DataSetObserver {
    final PagerSlidingTabStrip strip;
    /**
     * Kept only through its getter and setter; onChanged neither reads nor sets it.
     */
    private boolean dirty = false;

    TabDataObserver(PagerSlidingTabStrip pagerSlidingTabStrip) {
        this.strip = pagerSlidingTabStrip;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return dirty;
    }

    @Override
    public void onChanged() {
        strip.notifyDataSetChanged();
    }
}
