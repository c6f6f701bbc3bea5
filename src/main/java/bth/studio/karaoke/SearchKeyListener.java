/*
 * Starts a new search when Enter is pressed in the search box, after it shows an interstitial,
 * hides the keyboard and clears the current results. Other keys return false, so the box still
 * receives typed text.
 */
package bth.studio.karaoke;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bth.studio.BroadcastProcess;

import unnamed.AdListener;

class SearchKeyListener implements View.OnKeyListener
{

    final SearchFragment fragment;

    SearchKeyListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Only key-down is handled, so one Enter press starts one search rather than two.
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (keyCode)
            {
                case KeyEvent.KEYCODE_ENTER:
                    BroadcastProcess.showInterstitial((AdListener) null);
                    final InputMethodManager imm = (InputMethodManager) (fragment.getActivity()).
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(fragment.searchBox.getWindowToken(), 0);
                    fragment.items.clear();
                    fragment.pageToken = "";
                    fragment.adapter = null;
                    fragment.resultList.setAdapter(null);
                    if (fragment.searchBox.getText().length() != 0)
                    {
                        // The text gets " Karaoke" appended, is trimmed, and has whitespace runs
                        // turned into %20, so "my song" gives my%20song%20Karaoke. The length
                        // check comes first, so a box of only spaces still searches Karaoke.
                        fragment.query = (fragment.searchBox.getText().toString() + " Karaoke");
                        fragment.query = fragment.query.trim();
                        fragment.query = fragment.query.replaceAll("\\s+", "%20");
                        fragment.search();
                    }
                    // Enter is consumed even when the box is empty, and the list is left cleared.
                    return true;
            }
        }
        return false;
    }
}
