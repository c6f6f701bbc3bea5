/*
 * Shows a paged list of videos with a loading footer, switches to an error panel with a retry
 * button when no network is available, and opens a record, sing and like dialog for a tapped
 * video. onCreateView builds the views, adapter and listeners and starts the first load, and
 * HomeScrollListener calls loadVideos again for later pages. Package-visible fields such as
 * videoList, videos, canLoadMore, pageToken and dialog are the state shared with the listener
 * classes.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bth.studio.BroadcastProcess;

import java.util.ArrayList;
import java.util.List;

import unnamed.FavoritesDatabase;
import unnamed.NetworkUtils;
import unnamed.Song;
import unnamed.VideoAdapter;

public class HomeFragment extends Fragment {
    ListView videoList;
    VideoAdapter adapter ;
    List<Song> videos ;
    LinearLayout errorLayout;
    private Button retryButton;
    ProgressDialog loadingDialog;
    AlertDialog dialog;
    FavoritesDatabase store;
    /**
     * Gate for HomeScrollListener: a next page is asked for only while this is true, and it starts
     * false.
     */
    boolean canLoadMore = false;
    /**
     * Empty means the first page; later pages take their token from VideoAdapter.nextPageToken.
     */
    String pageToken = "";
    ProgressBar footerProgress;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public HomeFragment(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        videoList = view.findViewById(R.id.listVideo);
        errorLayout = view.findViewById(R.id.layout_error);
        retryButton = view.findViewById(R.id.btnTryAgain);
        store = new FavoritesDatabase(getActivity());
        videoList.setVisibility(ListView.VISIBLE);
        errorLayout.setVisibility(LinearLayout.GONE);
        //load ads
        BroadcastProcess.loadAds(getActivity(), view.findViewById(R.id.liner_ads), "YOUR_FACEBOOK_PLACEMENT_ID", "YOUR_ADMOB_AD_UNIT_ID");

        // load content for footer view
        LayoutInflater activityInflater = getActivity().getLayoutInflater();
        View footerView = activityInflater.inflate(R.layout.footer_view, null);
        footerProgress = footerView.findViewById(R.id.progressBar);
        // The footer is added before LoadHomeVideosTask calls setAdapter, so it counts as the last
        // row in getCount.
        videoList.addFooterView(footerView);
        // The footer row stays in the list, but its spinner starts hidden.
        footerProgress.setVisibility(View.GONE);

        videos = new ArrayList<>();
        adapter = new VideoAdapter(getActivity(), videos);

        // load list video into list view
        loadVideos();

        videoList.setOnScrollListener(new HomeScrollListener(this));
        videoList.setOnItemClickListener(new VideoItemClickListener(this));

        retryButton.setOnClickListener(new HomeRetryClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        // Loads again only if the adapter is gone; after a normal onCreateView it exists, so
        // resuming does not start a second load.
        if(adapter == null){
            loadVideos();
        }
        super.onResume();
    }
    /**
     * With a connection, shows the list, hides the error panel, rebuilds list and adapter if the
     * adapter was dropped, and runs LoadHomeVideosTask with the current pageToken. Without one, it
     * hides the list and shows the error panel and a short toast.
     */
    final void loadVideos(){
        if(NetworkUtils.isNetworkAvailable(getActivity())){
            videoList.setVisibility(ListView.VISIBLE);
            errorLayout.setVisibility(LinearLayout.GONE);

            if(adapter == null){
                videos = new ArrayList<>();
                adapter = new VideoAdapter(getActivity(), videos);
            }
            new LoadHomeVideosTask(this).execute(pageToken);
        }else{
            videoList.setVisibility(ListView.GONE);
            errorLayout.setVisibility(LinearLayout.VISIBLE);
            Toast.makeText(getActivity(), getResources().getString(R.string.connection_error_msg), Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Dismisses only a showing dialog, so calling it on one already closed does nothing.
     */
    final void hideDialog(ProgressDialog dialog){
        if(dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * The dialog is not cancelable, so back press and outside taps cannot close it and its row
     * handlers must. It is stored in the dialog field, replacing any earlier one, because
     * RecordClickListener and SingClickListener dismiss it through that field.
     */
    final void showItemDialog(String title, String id, Object item){
        /**
         * layout for dialog
         */
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_item_dialog, null);

        /**
         * get layout record, sing and like item in a dialog
         */
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setCancelable(false);
        LinearLayout record = view.findViewById(R.id.llRecord);
        LinearLayout sing = view.findViewById(R.id.llSing);
        LinearLayout like = view.findViewById(R.id.llLike);

        /**
         * set event click of item in a dialog
         */
        record.setOnClickListener(new RecordClickListener(this, title , id));
        sing.setOnClickListener(new SingClickListener(this, title, id));
        like.setOnClickListener(new HomeLikeClickListener(this, item));

        /**
         *initialize attributes for dialog builder
         */
        dialogBuilder.setView(view);
        dialog = dialogBuilder.create();

        dialog.show();
    }
}
