/*
 * Adapter that renders NavItem rows, each an icon plus a label, from a given row layout; getView
 * inflates a new row on each call and fills it from the item at the same position.
 */
package bth.studio.karaoke;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class IconArrayAdapter extends ArrayAdapter
{
    Context context;
    int layoutId;
    NavItem[] items = null;

    public IconArrayAdapter(Context context, int layoutId, NavItem[] items)
    {
        super(context, layoutId, items);
        this.layoutId = layoutId;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // context must be an Activity, since its layout inflater is reached through a cast.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        convertView = inflater.inflate(layoutId, parent, false);
        // The row layout must contain both an imageViewIcon and a textViewName view.
        ImageView imageViewIcon = convertView.findViewById(R.id.imageViewIcon);
        TextView textViewName = convertView.findViewById(R.id.textViewName);
        NavItem item = items[position];
        imageViewIcon.setImageResource(item.iconRes);
        textViewName.setText(item.label);
        return convertView;
    }
}
