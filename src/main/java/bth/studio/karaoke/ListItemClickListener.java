/*
 * Handles a tap in NormalSearchFragment's results by opening the player for the tapped song with
 * isRecorded false. On API 23 and above this needs both audio recording and external storage
 * writing to be granted. Otherwise it requests them. A network must also be present, or a toast is
 * shown instead.
 */
package bth.studio.karaoke;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import unnamed.NetworkUtils;
import unnamed.Song;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final NormalSearchFragment host;

    ListItemClickListener(NormalSearchFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Runtime permissions only exist from API 23 on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || (ContextCompat.checkSelfPermission(host.getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(host.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            // Once permissions pass, the network is checked. With no connection, a short toast is
            // shown and nothing starts.
            if (NetworkUtils.isNetworkAvailable(host.getActivity())) {
                Intent intent = new Intent(host.getActivity(), PlayerActivity.class);
                // position indexes host.items, so that list and the rows shown by the results
                // adapter must describe the same songs.
                intent.putExtra("name", ((Song) host.items.get(position)).getTitle());
                intent.putExtra("isRecorded", false);
                intent.putExtra("videoId", ((Song) host.items.get(position)).getVideoId());
                host.startActivity(intent);
            } else {
                Toast.makeText(host.getActivity(), host.getResources().getString(R.string.connection_error_msg), Toast.LENGTH_SHORT).show();
            }
        } else {
            // If either permission is missing, both are requested together under request code 1.
            // This tap does not start the player, so the user has to tap again after granting.
            ActivityCompat.requestPermissions(host.getActivity(),
                    new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
    }
}
