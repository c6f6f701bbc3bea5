/*
 * Closes the main activity's rate dialog when the view it is attached to is tapped.
 */
package bth.studio.karaoke;

import android.view.View;

class MainDismissListener implements View.OnClickListener{
    final MainActivity activity;

    MainDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.rateDialog.dismiss();
    }
}
