/*
 * Starts a new karaoke search when a tap ends on the search box's right-hand drawable. It shows an
 * interstitial, hides the keyboard, resets the results and paging, and searches the box text with
 * Karaoke appended. Other touches return false and reach the box as usual.
 */
package bth.studio.karaoke;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bth.studio.BroadcastProcess;

import unnamed.AdListener;

class SearchTouchListener implements View.OnTouchListener
{

    final SearchFragment fragment;

    SearchTouchListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Index 2 of getCompoundDrawables, ordered left, top, right, bottom, is the right
        // drawable, which must be set. For a 600-pixel box with a 48-pixel icon, a tap at x of 552
        // or more starts the search.
        final int DRAWABLE_RIGHT = 2;
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            // A tap on the right-hand drawable of the search box starts the search
            if (event.getX() >= (fragment.searchBox.getWidth() - fragment.searchBox.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width()))
            {
                BroadcastProcess.showInterstitial((AdListener) null);
                final InputMethodManager imm = (InputMethodManager) (fragment.getActivity()).
                    getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(fragment.searchBox.getWindowToken(), 0);
                fragment.items.clear();
                fragment.pageToken = "";
                fragment.adapter = null;
                // Nulling the adapter and emptying pageToken lets search() build a fresh list and
                // adapter for page one.
                fragment.resultList.setAdapter(null);
                if (fragment.searchBox.getText().length() != 0)
                {
                    // The text plus " Karaoke" is trimmed and its whitespace runs become %20, so
                    // "old song" gives old%20song%20Karaoke; a box of only spaces passes the
                    // length check and searches Karaoke.
                    fragment.query = (fragment.searchBox.getText().toString() + " Karaoke");
                    fragment.query = fragment.query.trim();
                    fragment.query = fragment.query.replaceAll("\\s+", "%20");
                    fragment.search();
                }
                return true;
            }
        }
        return false;
    }
}
