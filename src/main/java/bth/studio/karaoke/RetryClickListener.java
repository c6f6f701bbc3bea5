/*
 * Retry button handler: with a connection it clears the results, resets paging to the first page
 * and searches again; without one it only shows a toast.
 */
package bth.studio.karaoke;

import android.view.View;
import android.widget.Toast;

import unnamed.NetworkUtils;

class RetryClickListener implements View.OnClickListener
{

    final SearchFragment fragment;

    RetryClickListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        if (NetworkUtils.isNetworkAvailable(fragment.getActivity()))
        {
            // The footer spinner is hidden so that a retry after a failed later page starts
            // without it.
            if (fragment.footerProgress.isShown())
            {
                fragment.footerProgress.setVisibility(View.GONE);
            }
            fragment.items.clear();
            fragment.pageToken = "";
            // A null adapter makes search() create a new items list and adapter.
            fragment.adapter = null;
            fragment.resultList.setAdapter(null);
            fragment.search();
        }
        else
        {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.connection_error_msg),
                Toast.LENGTH_SHORT).show();
        }
    }
}
