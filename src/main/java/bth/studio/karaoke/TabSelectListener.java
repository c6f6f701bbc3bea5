/*
 * Callback that receives the position of a selected tab.
 */
package bth.studio.karaoke;

public interface TabSelectListener {
    void onTabSelected(int pos);
}
