/*
 * Tests PagerSlidingTabStrip in MainActivity. It checks one titled tab per ViewPager page, and
 * that a tab tap moves the pager and moves the selected state. During a swipe, currentPosition and
 * currentPositionOffset track the drag before the selection changes. Tapping the tab already
 * selected calls tabReselectedListener and leaves the page unchanged.
 */
package bth.studio.karaoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class TabStripTest extends AppHarness {

    @Test
    public void showsOneTabPerPageWithItsTitle() {
        MainActivity activity = startMain();
        PagerSlidingTabStrip strip = activity.findViewById(R.id.tabs);
        String[] titles = {"Home", "Karaoke", "Normal", "Singer"};
        // Four pages give four tabs, in pager order.
        assertEquals(titles.length, strip.tabsContainer.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) strip.tabsContainer.getChildAt(i)).getText().toString());
        }
        // At start only tab 0 is selected.
        assertTrue(strip.tabsContainer.getChildAt(0).isSelected());
    }

    @Test
    public void tappingATabShowsItsPageAndSelectsIt() {
        MainActivity activity = startMain();
        PagerSlidingTabStrip strip = activity.findViewById(R.id.tabs);
        strip.tabsContainer.getChildAt(2).performClick();
        drain();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(page(activity, 2) instanceof NormalSearchFragment);
        assertTrue(strip.tabsContainer.getChildAt(2).isSelected());
        assertFalse(strip.tabsContainer.getChildAt(1).isSelected());
        assertFalse(strip.tabsContainer.getChildAt(3).isSelected());
        assertFalse(strip.tabsContainer.getChildAt(0).isSelected());
    }

    @Test
    public void swipingMovesTheIndicatorThenTheSelection() {
        MainActivity activity = startMain();
        PagerSlidingTabStrip strip = activity.findViewById(R.id.tabs);
        strip.pager.beginFakeDrag();
        // Dragging left by 60% of the pager width moves toward page 1. While dragging, the strip
        // still reports position 0 with an offset of about 0.6.
        strip.pager.fakeDragBy(-strip.pager.getWidth() * 0.6f);
        assertEquals(0, strip.currentPosition);
        assertEquals(0.6f, strip.currentPositionOffset, 0.05f);
        // Releasing past halfway settles the pager on page 1, and only then does tab 1 become
        // selected.
        strip.pager.endFakeDrag();
        drain();
        assertEquals(1, strip.pager.getCurrentItem());
        assertTrue(strip.tabsContainer.getChildAt(1).isSelected());
        assertFalse(strip.tabsContainer.getChildAt(0).isSelected());
    }

    @Test
    public void tappingTheSelectedTabKeepsThePage() {
        MainActivity activity = startMain();
        PagerSlidingTabStrip strip = activity.findViewById(R.id.tabs);
        final List<Integer> reselected = new ArrayList<>();
        // The listener collects each reselected position it is given.
        strip.tabReselectedListener = reselected::add;
        strip.tabsContainer.getChildAt(0).performClick();
        drain();
        assertEquals(0, strip.pager.getCurrentItem());
        assertTrue(strip.tabsContainer.getChildAt(0).isSelected());
        // One tap on the selected tab reports position 0 exactly once.
        assertEquals(List.of(0), reselected);
    }
}
