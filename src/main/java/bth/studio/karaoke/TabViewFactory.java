/*
 * Creates the view for the tab at a position inside the given parent.
 */
package bth.studio.karaoke;

import android.view.View;
import android.view.ViewGroup;

public interface TabViewFactory
{
    public View createTabView(ViewGroup parent, int position);
}
