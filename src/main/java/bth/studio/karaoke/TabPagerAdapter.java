package bth.studio.karaoke;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Supplies the four tab pages. The order of titles must match the positions handled in getItem.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    final TabFragment host;
    private final String[] titles;

    public TabPagerAdapter(TabFragment host, FragmentManager fm) {
        super(fm);
        this.host = host;
        titles = new String[]{host.getResources().getString(R.string.home), host.getResources().getString(R.string.karaoke), host.getResources().getString(R.string.normal), host.getResources().getString(R.string.singer)};
    }

    /**
     * Returns a new fragment for positions 0 to 3 and records it in host.currentFragment. Any
     * other position returns the previous currentFragment.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0)
            host.currentFragment = new HomeFragment();
        if (position == 1) {
            host.currentFragment = new SearchFragment();
        }
        if (position == 2) {
            host.currentFragment = new NormalSearchFragment();
        }
        if (position == 3) {
            host.currentFragment = new SingerFragment();
        }
        return host.currentFragment;
    }

    @Override
    public int getCount() {
        // The tab count comes from titles, so a new tab needs both a title and a branch in getItem.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
