/*
 * Hosts the main screen: a toolbar, a navigation drawer and a +1 button. The drawer's five rows
 * either swap the fragment in content_frame or hand off to other apps. onCreate must run
 * setupToolbar before setupDrawerToggle, because the toggle is built around the toolbar field. It
 * also keeps a creation count in shared preferences that triggers a rating prompt. On a first
 * creation TabFragment fills the content area. Later row taps reach selectItem, which replaces the
 * fragment and closes the drawer.
 */
package bth.studio.karaoke;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;

import com.bth.studio.BroadcastProcess;
import com.google.android.gms.plus.PlusOneButton;

import java.util.List;

public class MainActivity extends AppCompatActivity {

    private DrawerLayout drawerLayout;
    private ListView drawerList;

    Toolbar toolbar;
    ActionBarDrawerToggle drawerToggle;
    LinearLayout leftLayout;

    private CharSequence title;
    private CharSequence drawerTitle;

    /**
     * Kept in a field rather than a local because the rate dialog's button listeners are given
     * only this activity, not the dialog.
     */
    AlertDialog rateDialog;

    /**
     * Found in onCreate and initialized again on every onResume.
     */
    private PlusOneButton plusOneButton;

    /**
     * Positions 0 to 2 choose a fragment. Positions 3 and 4 start another app and leave fragment
     * null, so the content, the checked row and the open drawer stay as they were. Any other
     * position behaves the same way.
     */
    void selectItem(int position) {

        Fragment fragment = null;

        switch (position) {
            case 0:
                fragment = new TabFragment();
                break;
            case 1:
                fragment = new RecordFragment();
                break;
            case 2:
                fragment = new FavoriteFragment();
                break;
            case 3:
                shareLink("https://play.google.com/store/apps/details?id=" + getPackageName());
                break;
            case 4:
                // Tries the store app's market scheme first. The catch below covers devices where
                // no activity accepts that scheme.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri
                                .parse("market://details?id="
                                        + getPackageName()));
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // Without a store app, the same page opens on the web.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;

            default:
                break;
        }

        if (fragment != null) {

            // Replacing rather than adding keeps a single fragment in content_frame. The checked
            // row and the selection then move to the tapped position before the drawer closes.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, fragment).commit();
            drawerList.setItemChecked(position, true);
            drawerList.setSelection(position);
            drawerLayout.closeDrawer(leftLayout);
        } else {
            Log.e("MainActivity", "Error in creating fragment");
        }
    }

    /**
     * Searches the apps that accept a plain-text send for four package names in a fixed priority.
     * The whole match list is scanned for the first name before the second is tried, so list order
     * never beats priority. For example, if matches lists the fourth package and then the second,
     * the second is used. The first hit is pinned with setPackage and started directly, which
     * skips the chooser. If none is installed, a web share page opens with the link as its u
     * parameter.
     */
    private final void shareLink(String link) {

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, link);
        // NEW_TASK starts the receiving app's screen as the root of a new task.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final PackageManager pm = getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(shareIntent, 0);
        for (final ResolveInfo info : matches) {
            if (info.activityInfo.packageName.equals("com.facebook.katana")) {
                shareIntent.setPackage(info.activityInfo.packageName);
                startActivity(shareIntent);
                return;
            }
        }

        for (final ResolveInfo info : matches) {
            if (info.activityInfo.packageName.equals("com.twitter.android")) {
                shareIntent.setPackage(info.activityInfo.packageName);
                startActivity(shareIntent);
                return;
            }
        }

        for (final ResolveInfo info : matches) {
            if (info.activityInfo.packageName.equals("com.google.android.apps.plus")) {
                shareIntent.setPackage(info.activityInfo.packageName);
                startActivity(shareIntent);
                return;
            }
        }

        for (final ResolveInfo info : matches) {
            if (info.activityInfo.packageName.equals("com.instagram.android")) {
                shareIntent.setPackage(info.activityInfo.packageName);
                startActivity(shareIntent);
                return;
            }
        }

        // The link is appended as-is after u=, so the web page receives exactly the string passed
        // in.
        final String fbUrl = "https://www.facebook.com/sharer/sharer.php?u=" + link;
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(fbUrl));
        startActivity(intent);
    }


    /**
     * Builds the rating prompt from the rate_dialog layout. Because setCancelable(false) stops
     * back presses and outside taps from closing it, only the two button listeners can close it,
     * and they do so through the rateDialog field.
     */
    private void showRateDialog() {

        final View customLayout = LayoutInflater.from(this).inflate(R.layout.rate_dialog, null);

        AlertDialog.Builder alertDialogbuilder = new AlertDialog.Builder(this);
        alertDialogbuilder.setCancelable(false);

        final Button rateButton = customLayout.findViewById(R.id.btnRate);
        final Button rateCancelButton = customLayout.findViewById(R.id.btnrateCancel);
        final RatingBar ratingBar = customLayout.findViewById(R.id.ratingBar1);
        ratingBar.setProgress(10);
        rateButton.setOnClickListener(new RateButtonListener(this));
        rateCancelButton.setOnClickListener(new MainDismissListener(this));

        alertDialogbuilder.setView(customLayout);

        rateDialog = alertDialogbuilder.create();
        rateDialog.show();
    }

    /**
     * Must run before setupDrawerToggle, which passes the toolbar field into the toggle.
     */
    void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true); //showing the logo
    }

    /**
     * Needs drawerLayout and toolbar to be set first. app_name is used for both the open and the
     * close drawer descriptions.
     */
    void setupDrawerToggle() {
        drawerToggle = new ActionBarDrawerToggle(
                this,         //Parent activity
                drawerLayout,   //DrawerLayout object
                toolbar,        //nav drawer icon to replace 'Up' caret
                R.string.app_name,  //"open drawer" description
                R.string.app_name   //"close drawer" description
        );
        // Aligns the toolbar icon with whether the drawer is open at this moment.
        drawerToggle.syncState();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BroadcastProcess.init(this);

        plusOneButton = findViewById(R.id.plus_one_button);

        // title and drawerTitle both start as the activity's title.
        title = drawerTitle = getTitle();
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerList = findViewById(R.id.left_drawer);
        leftLayout = findViewById(R.id.left);

        // set the Toolbar as the activity's app bar
        setupToolbar();
        // Row order fixes each row's list position. The cases 0 to 4 in selectItem match these
        // five rows by that order.
        final NavItem[] menuItems = {
            new NavItem(R.drawable.navigation_home, getResources().getString(R.string.home)),
            new NavItem(R.drawable.navigation_recoded, getResources().getString(R.string.recorder)),
            new NavItem(R.drawable.navigation_share, getResources().getString(R.string.far)),
            new NavItem(R.drawable.navigation_share, getResources().getString(R.string.Share)),
            new NavItem(R.drawable.navigation_rate, getResources().getString(R.string.rate))
        };

        // enable ActionBar app icon to behave as action to toggle nav drawer
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // The Up arrow is off, but the home button stays enabled, so taps on it still reach
        // onOptionsItemSelected and the drawer toggle.
        getSupportActionBar().setHomeButtonEnabled(true);

        final IconArrayAdapter adapter = new IconArrayAdapter(MainActivity.this, R.layout.list_view_item_row, menuItems);
        drawerList.setAdapter(adapter);
        drawerList.setOnItemClickListener(new MainItemClickListener(this));

        drawerLayout = findViewById(R.id.drawer_layout);

        setupDrawerToggle();
        // Registering the toggle as the drawer listener lets it update its icon and state as the
        // drawer opens and closes.
        drawerLayout.setDrawerListener(drawerToggle);
        final android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Counts onCreate calls in the rate1 preferences file. The prompt appears when the stored
        // count reaches 3, 6 or 8, and never after that. Example: a fresh install counts 0→1, 1→2,
        // then 2→3, so the prompt shows on the third creation. Recreations such as rotation also
        // run onCreate and add to the count.
        final SharedPreferences mPref = getSharedPreferences("rate1", MODE_PRIVATE);
        SharedPreferences.Editor editor = mPref.edit();
        editor.putInt("rate", mPref.getInt("rate", 0) + 1);
        // commit writes synchronously, and the reads below go through the same preferences object,
        // so they already see the incremented value.
        editor.commit();
        if (mPref.getInt("rate", 0) == 3 || mPref.getInt("rate", 0) == 6 || mPref.getInt("rate", 0) == 8)
            showRateDialog();

        // The first content shown is TabFragment, the same fragment as drawer position 0. A
        // recreated activity keeps the fragment that was shown before.
        if (savedInstanceState == null)
            ft.replace(R.id.content_frame, new TabFragment());

        // Committed even on a recreation, when the transaction is empty.
        ft.commit();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toggle consumes home-button taps to open or close the drawer. Every other item falls
        // through to the default handling.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    protected void onResume() {
        // Re-initialized on every resume with this app's store page URL and request code 0.
        plusOneButton.initialize("https://play.google.com/store/apps/details?id=" + getPackageName(), 0);
        super.onResume();
    }

}
