package bth.studio.karaoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import org.junit.Test;

public class MainActivityTest extends AppHarness {

    @Test
    public void startShowsToolbarDrawerAndHomeTab() {
        MainActivity activity = startMain();
        assertNotNull((Toolbar) activity.findViewById(R.id.toolbar));
        ListView drawer = activity.findViewById(R.id.left_drawer);
        assertEquals(5, drawer.getAdapter().getCount());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof TabFragment);
        HomeFragment home = (HomeFragment) page(activity, 0);
        assertEquals(10, home.videos.size());
        assertEquals("Autumn Rain Karaoke - Lan Huong", home.videos.get(0).getTitle());
    }
}
