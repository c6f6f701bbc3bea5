/*
 * Hosts a ViewPager with a sliding tab strip. The pages come from TabPagerAdapter, which gets this
 * fragment and its child fragment manager. The adapter records the page it last created in
 * currentFragment.
 */
package bth.studio.karaoke;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TabFragment extends Fragment {
    /**
     * Set by TabPagerAdapter.getItem to the page it most recently created. Because ViewPager also
     * builds neighbouring pages, this need not be the visible one.
     */
    Fragment currentFragment;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private PagerSlidingTabStrip tabStrip;
    private Drawable icon = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_tab, container, false);

        viewPager = v.findViewById(R.id.pager);
        // The pages belong to this fragment, so a new TabFragment, as the drawer's Home row makes,
        // shows them again.
        pagerAdapter = new TabPagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        tabStrip = v.findViewById(R.id.tabs);
        // Makes the tabs share the strip's full width.
        tabStrip.setShouldExpand(true);
        tabStrip.setHorizontalFadingEdgeEnabled(true);
        // The strip reads tab titles and count from the pager's adapter, so the pager must have
        // its adapter before this call.
        tabStrip.setViewPager(viewPager);
        // Opens on the first tab, the HomeFragment page.
        viewPager.setCurrentItem(0);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
