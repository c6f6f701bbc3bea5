/*
 * Handles key events of NormalSearchFragment's search box. On Enter it shows an ad, hides the
 * keyboard and clears the previous results. It then sets the fragment's query, made ready for a
 * URL, before calling the fragment's search().
 */
package bth.studio.karaoke;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bth.studio.BroadcastProcess;

import unnamed.AdListener;

/**
 * Starts a fresh search when Enter is pressed in the search box; other keys are passed on.
 */
class NormalSearchKeyListener implements View.OnKeyListener {
    final NormalSearchFragment host;

    NormalSearchKeyListener(NormalSearchFragment host) {
        this.host = host;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down event is handled, so one Enter press runs one search, not two.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            // The ad is requested with no listener, so nothing here waits for it or reacts to it.
            AdListener adListener = null;
            BroadcastProcess.showAd(adListener);

            InputMethodManager imm = (InputMethodManager) host.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 hides the keyboard however it was opened.
            imm.hideSoftInputFromWindow(host.searchBox.getWindowToken(), 0);

            // Paging state is reset first so the results start again from the first page.
            host.items.clear();
            host.pageToken = "";
            host.adapter = null;
            host.resultList.setAdapter(null);
            // An empty box clears the list but sends no request.
            if (host.searchBox.getText().length() != 0) {
                host.query = host.searchBox.getText().toString();
                host.query = host.query.trim();
                // Encode whitespace runs for use in the request URL
                host.query = host.query.replaceAll("\\s+", "%20");
                host.search();
            }

            // Returning true consumes Enter so its default action does not also run.
            return true;
        } else {
            return false;
        }
    }
}
