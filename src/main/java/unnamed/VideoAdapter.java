/*
 * Binds Song items to item_video rows. showSong fills the thumbnail, title and view count that
 * SongAdapter also uses, and getView adds duration, like and dislike counts. Binding a row also
 * copies its song's page token into the static nextPageToken, which every adapter instance shares.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import bth.studio.karaoke.R;

/**
 * Rows of listed videos, backed by the very list it is given, so rows added to that list show
 * after notifyDataSetChanged.
 */
public class VideoAdapter extends ArrayAdapter<Song> {

    /**
     * The next-page token of the row shown last, "" when its page was the last one. The scroll
     * listeners ask for that page once the list's end is reached.
     */
    public static String nextPageToken = "";

    public VideoAdapter(Context context, List videos) {
        super(context, 0, videos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Common fields first; the rest of getView adds the fields only this adapter shows.
        View row = showSong(position, convertView, parent);
        Song song = getItem(position);
        ((TextView) row.findViewById(R.id.duration)).setText(TimeUtils.parseDuration(song.getDuration()));
        ((TextView) row.findViewById(R.id.likes)).setText(song.getLikeCount() + " likes");
        ((TextView) row.findViewById(R.id.dislikes)).setText(song.getDislikeCount() + " dislikes");
        // Written on every bind, so the token belongs to whichever row was drawn most recently.
        // Scrolling down to a page's last row stores that row's token, which the scroll listeners
        // then use.
        nextPageToken = song.getPageToken();
        return row;
    }

    /**
     * Fills a row with the song's thumbnail, title and views.
     */
    final View showSong(int position, View convertView, ViewGroup parent) {
        // Shared with SongAdapter, hence final and package-private. It must set every field,
        // because rows are recycled.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_video, parent, false);
        Song song = getItem(position);
        // The placeholder shows until the thumbnail URL loads, and stays if the load fails.
        ImageLoader.with(getContext()).load(song.getThumbnail()).setPlaceholder(R.drawable.thumbnail_placeholder)
                .loadInto(row.findViewById(R.id.thumbnail));
        ((TextView) row.findViewById(R.id.title)).setText(song.getTitle());
        ((TextView) row.findViewById(R.id.views)).setText(song.getViewCount() + " views");
        return row;
    }
}
