/*
 * Makes the rate dialog's button run the activity's drawer item 4 and then close that dialog,
 * using the MainActivity it was built with.
 */
package bth.studio.karaoke;

import android.view.View;

class RateButtonListener implements View.OnClickListener {
    final MainActivity activity;

    RateButtonListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // Opens the app's page in the market as the drawer's Rate row does, then closes the
        // activity's rate dialog.
        activity.selectItem(4);
        activity.rateDialog.dismiss();
    }
}
