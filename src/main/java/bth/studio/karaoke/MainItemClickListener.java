/*
 * Forwards the position of a tapped list row to MainActivity.selectItem and ignores the row view
 * and id.
 */
package bth.studio.karaoke;

import android.view.View;
import android.widget.AdapterView;

class MainItemClickListener implements  AdapterView.OnItemClickListener {
    final MainActivity activity;

    MainItemClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectItem(position);
    }
}
