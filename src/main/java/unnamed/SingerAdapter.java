/*
 * Binds Singer items to item_singer grid cells. Each getView issues a fresh circle-cropped
 * ImageLoader request for the cell's thumbnail, with no placeholder, and sets the singer's name.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import bth.studio.karaoke.R;

/**
 * Grid cells of singers: the picture, circle-cropped, and the name.
 */
public class SingerAdapter extends ArrayAdapter<Singer> {

    public SingerAdapter(Context context, ArrayList singers) {
        super(context, 0, singers);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_singer, parent, false);
        Singer singer = getItem(position);
        ImageLoader imageLoader = ImageLoader.with(getContext());
        // The request runs on every bind, so a recycled cell gets a new request for its current
        // singer. ImageLoaderTest shows that a view displays only the latest of its requests.
        imageLoader.load(singer.imageId).applyOptions(imageLoader.getCircleCrop())
                .loadInto(cell.findViewById(R.id.thumbnail));
        ((TextView) cell.findViewById(R.id.title)).setText(singer.name);
        return cell;
    }
}
