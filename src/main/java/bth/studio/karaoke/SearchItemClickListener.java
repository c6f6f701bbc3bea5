/*
 * Opens the song options dialog for a tapped result, passing its title, its video id and the list
 * item itself.
 */
package bth.studio.karaoke;

import android.view.View;
import android.widget.AdapterView;

import unnamed.Song;

class SearchItemClickListener implements AdapterView.OnItemClickListener
{

    final SearchFragment fragment;

    SearchItemClickListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position indexes fragment.items directly, the list the adapter was built on, so the
        // tapped row must be a Song result.
        String songName = ((Song) fragment.items.get(position)).getTitle();
        String videoId = ((Song) fragment.items.get(position)).getVideoId();
        fragment.showOptionsDialog(songName, videoId, parent.getItemAtPosition(position));
    }
}
