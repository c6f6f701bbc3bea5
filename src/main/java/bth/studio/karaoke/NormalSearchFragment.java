/*
 * Fragment for a plain search screen with a search box, a paged result list, an error layout with
 * a retry button, and ad slots. The listeners wired in onCreateView hold this fragment and work on
 * its package-visible fields. search() checks connectivity and then either starts a LoadVideosTask
 * for the current pageToken or shows the error state. items, adapter and pageToken together are
 * the paging state that a new search resets.
 */
package bth.studio.karaoke;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bth.studio.BroadcastProcess;

import java.util.ArrayList;
import java.util.List;

import unnamed.FavoritesDatabase;
import unnamed.NetworkUtils;
import unnamed.VideoAdapter;

public class NormalSearchFragment extends Fragment
{
    EditText searchBox;
    AlertDialog.Builder dialogBuilder;
    AlertDialog dialog;
    ListView resultList;
    FavoritesDatabase recordStore;
    /**
     * Backing list for adapter; search() swaps in a new list whenever a reset has set adapter to
     * null.
     */
    List items;
    VideoAdapter adapter;
    String query;
    LinearLayout errorLayout;
    private Button retryButton;
    ProgressBar footerProgress;
    /**
     * Empty means the first page; search() hands it to LoadVideosTask as its only argument.
     */
    String pageToken = "";
    boolean canLoadMore = false;
    ProgressDialog loadingDialog;

    public NormalSearchFragment()
    {
    }

    /**
     * With a connection, this shows the list, rebuilds items and adapter if a reset nulled
     * adapter, and loads the page that pageToken names. Without one, the error layout replaces the
     * list only while nothing is loaded, so earlier results stay on screen; the toast shows either
     * way.
     */
    final void search()
    {
        if (NetworkUtils.isNetworkAvailable(getActivity()))
        {
            resultList.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            if (adapter == null)
            {
                items = new ArrayList();
                adapter = new VideoAdapter(getActivity(), items);
            }
            new LoadVideosTask(this).execute(pageToken);
        }
        else
        {
            if (items.isEmpty())
            {
                resultList.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
            Toast.makeText(getActivity(), getResources().getString(R.string.connection_error_msg),
                Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only a showing dialog is dismissed; progress must not be null.
     */
    final void dismissProgress(ProgressDialog progress)
    {
        if (progress.isShowing())
        {
            progress.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.searchnormal_fragment2, container, false);
        recordStore = new FavoritesDatabase(getActivity());
        resultList = rootView.findViewById(R.id.lv_search);
        errorLayout = rootView.findViewById(R.id.layout_error);
        retryButton = rootView.findViewById(R.id.btnTryAgain);
        searchBox = rootView.findViewById(R.id.edt_search);
        BroadcastProcess.loadBanner(getActivity(), rootView.findViewById(R.id.liner_ads),
            "YOUR_BANNER_PLACEMENT_ID", "YOUR_BANNER_AD_UNIT_ID");
        BroadcastProcess.loadInterstitial(getActivity(), "YOUR_INTERSTITIAL_PLACEMENT_ID",
            "YOUR_INTERSTITIAL_AD_UNIT_ID");
        searchBox.setOnTouchListener(new NormalSearchTouchListener(this));
        searchBox.setOnKeyListener(new NormalSearchKeyListener(this));
        // The footer holds a spinner that stays hidden until needed, and it is added before any
        // adapter is set on the list.
        View footerView = getActivity().getLayoutInflater().inflate(R.layout.footer_view, null);
        footerProgress = footerView.findViewById(R.id.progressBar);
        resultList.addFooterView(footerView);
        footerProgress.setVisibility(View.GONE);

        items = new ArrayList();
        // The adapter is built here but is not set on the list in this method.
        adapter = new VideoAdapter(getActivity(), items);
        resultList.setOnScrollListener(new LoadMoreScrollListener(this));
        resultList.setOnItemClickListener(new ListItemClickListener(this));
        resultList.setOnItemLongClickListener(new VideoLongClickListener(this));
        retryButton.setOnClickListener(new RefreshClickListener(this));


        return rootView;
    }
}
