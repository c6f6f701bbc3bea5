/*
 * Starts the player, with isRecorded false, for the song picked in the singer screen's options
 * dialog, then closes that dialog. name and videoId are fixed when the listener is built. On API
 * 23 and above, the player opens only when audio recording and external storage writing are
 * granted and a network is available. Otherwise a toast or a permission request follows.
 */
package bth.studio.karaoke;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import unnamed.NetworkUtils;

class PlayClickListener implements View.OnClickListener {
    final SingerActivity host;
    private final String name;
    private final String videoId;

    PlayClickListener(SingerActivity host, String name, String videoId) {
        this.host = host;
        this.name = name;
        this.videoId = videoId;
    }

    @Override
    public void onClick(View view) {
        // Below API 23, permissions are granted at install time, so this branch starts the player
        // at once. It skips the network check made in the branch below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Intent intent = new Intent(host, PlayerActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("isRecorded", false);
            intent.putExtra("videoId", videoId);
            host.startActivity(intent);
        } else if ((ContextCompat.checkSelfPermission(host, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(host, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            if (NetworkUtils.isNetworkAvailable(host)) {
                Intent intent = new Intent(host, PlayerActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("isRecorded", false);
                intent.putExtra("videoId", videoId);
                host.startActivity(intent);
            } else {
                Toast.makeText(host, host.getResources().getString(R.string.connection_error_msg), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Both permissions are requested together under request code 1, and this tap does not
            // go on to start the player.
            ActivityCompat.requestPermissions(host,
                    new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
        // The options dialog is dismissed on every path, including a failed network check and a
        // permission request.
        host.optionsDialog.dismiss();
    }
}
