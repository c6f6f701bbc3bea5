/*
 * Karaoke search screen with a search box, a paged list of video results, an error layout with
 * retry, and ad slots. The listeners created in onCreateView hold this fragment and work on its
 * package-visible fields. search() checks connectivity and starts a SearchTask for pageToken, and
 * that task fills items and attaches or refreshes adapter. Tapping a result opens the options
 * dialog to record, sing or save it, and a long press asks whether to save it as a favourite.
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

public class SearchFragment extends Fragment
{
    EditText searchBox;
    AlertDialog.Builder dialogBuilder;
    /**
     * Favourite prompt built by SearchItemLongClickListener; both of its buttons dismiss it
     * through this field.
     */
    AlertDialog dialog;
    ListView resultList;
    FavoritesDatabase recordStore;
    List items;
    VideoAdapter adapter;
    String query;
    LinearLayout errorLayout;
    private Button retryButton;
    ProgressBar footerProgress;
    /**
     * Empty for the first page; SearchScrollListener sets it to the next page's token before
     * loading more, and every new search or retry resets it to empty.
     */
    String pageToken = "";
    /**
     * Gate for paging: SearchTask clears it before a request and sets it only after a successful
     * page, so scrolling cannot start a second load while one runs.
     */
    boolean canLoadMore = false;
    AlertDialog choiceDialog;
    /**
     * Blocking spinner that SearchTask creates for a first page and dismisses once the page
     * arrives or fails.
     */
    ProgressDialog loadingDialog;

    public SearchFragment()
    {
    }

    /**
     * With a connection, this shows the list, recreates items and adapter when a reset has nulled
     * adapter, then loads the page pageToken names. Without one, it swaps the list for the error
     * layout only if nothing has been loaded yet, so results from earlier pages stay visible, and
     * it shows the toast either way.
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
            new SearchTask(this).execute(pageToken);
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
     * The dialog is dismissed only while it is showing; progress must not be null.
     */
    final void dismissProgress(ProgressDialog progress)
    {
        if (progress.isShowing())
        {
            progress.dismiss();
        }
    }

    /**
     * Not cancelable, so it closes only through one of its three choices, and each of them
     * dismisses choiceDialog. item is the tapped list item and goes to the favourites choice.
     */
    final void showOptionsDialog(String songName, String videoId, Object item)
    {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.custom_item_dialog, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setCancelable(false);
        LinearLayout mRecordSong = v.findViewById(R.id.llRecord);
        mRecordSong.setOnClickListener(new RecordedSongClickListener(this, songName, videoId));
        LinearLayout mSingSong = v.findViewById(R.id.llSing);
        mSingSong.setOnClickListener(new SingSongClickListener(this, songName, videoId));
        LinearLayout mFavorite = v.findViewById(R.id.llLike);
        mFavorite.setOnClickListener(new LikeClickListener(this, item));
        dialogBuilder.setView(v);
        choiceDialog = dialogBuilder.create();
        choiceDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.search_fragment, container, false);
        recordStore = new FavoritesDatabase(getActivity());
        resultList = rootView.findViewById(R.id.lv_search);
        errorLayout = rootView.findViewById(R.id.layout_error);
        retryButton = rootView.findViewById(R.id.btnTryAgain);
        searchBox = rootView.findViewById(R.id.edt_search);

        BroadcastProcess.loadInterstitial(getActivity(), "YOUR_INTERSTITIAL_PLACEMENT_ID",
            "YOUR_INTERSTITIAL_AD_UNIT_ID");

        BroadcastProcess.loadBanner(getActivity(), rootView.findViewById(R.id.liner_ads),
            "YOUR_BANNER_PLACEMENT_ID", "YOUR_BANNER_AD_UNIT_ID");

        searchBox.setOnTouchListener(new SearchTouchListener(this));
        searchBox.setOnKeyListener(new SearchKeyListener(this));

        // The footer spinner is added before any adapter is set on the list, and it stays hidden
        // until a later page loads.
        View footerView = getActivity().getLayoutInflater().inflate(R.layout.footer_view, null);
        footerProgress = footerView.findViewById(R.id.progressBar);
        resultList.addFooterView(footerView);
        footerProgress.setVisibility(View.GONE);

        items = new ArrayList();
        // This adapter is set on the list only by SearchTask, once the first page has arrived.
        adapter = new VideoAdapter(getActivity(), items);

        resultList.setOnScrollListener(new SearchScrollListener(this));
        resultList.setOnItemClickListener(new SearchItemClickListener(this));
        resultList.setOnItemLongClickListener(new SearchItemLongClickListener(this));
        retryButton.setOnClickListener(new RetryClickListener(this));

        return rootView;
    }
}
