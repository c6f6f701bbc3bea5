/*
 * Starts a new search when a tap ends on the search box's right-hand drawable. It shows an
 * interstitial, hides the keyboard, clears the fragment's results and paging state, and searches
 * the trimmed box text. Touches elsewhere return false and reach the box as usual.
 */
package bth.studio.karaoke;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bth.studio.BroadcastProcess;

import unnamed.AdListener;

class NormalSearchTouchListener implements View.OnTouchListener
{

    final NormalSearchFragment fragment;

    NormalSearchTouchListener(NormalSearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right drawable,
        // and the box must have one set.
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
                // With adapter null and pageToken empty, search() builds a fresh list and adapter
                // for page one.
                fragment.adapter = null;
                fragment.resultList.setAdapter(null);

                fragment.query = fragment.searchBox.getText().toString();

                // The emptiness check runs before trimming, so a box of only spaces searches an
                // empty query; whitespace runs become %20, so " red  rose " becomes red%20rose.
                if (fragment.query.length() != 0)
                {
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
