/*
 * Starts the player, with isRecorded true, for the song picked in the singer screen's options
 * dialog, then closes the dialog. name and videoId are fixed at construction. From API 23 on, the
 * player opens only when audio recording and storage writing are both granted and a network is
 * present. Otherwise the user sees a toast or a permission prompt.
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

class RecordedPlayClickListener implements View.OnClickListener {
    final SingerActivity host;
    private final String name;
    private final String videoId;

    RecordedPlayClickListener(SingerActivity host, String name, String videoId) {
        this.host = host;
        this.name = name;
        this.videoId = videoId;
    }

    @Override
    public void onClick(View view) {
        // Below API 23, permissions come with installation, so this branch opens the player
        // straight away, without the network check of the next branch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Intent intent = new Intent(host, PlayerActivity.class);
            intent.putExtra("name", name);
            // isRecorded true is the only difference from PlayClickListener; the control flow is
            // otherwise the same.
            intent.putExtra("isRecorded", true);
            intent.putExtra("videoId", videoId);
            host.startActivity(intent);
        } else if ((ContextCompat.checkSelfPermission(host, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(host, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            if (NetworkUtils.isNetworkAvailable(host)) {
                Intent intent = new Intent(host, PlayerActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("isRecorded", true);
                intent.putExtra("videoId", videoId);
                host.startActivity(intent);
            } else {
                Toast.makeText(host, host.getResources().getString(R.string.connection_error_msg), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Asks for both permissions at once under request code 1. The player is not started by
            // this tap afterwards.
            ActivityCompat.requestPermissions(host,
                    new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
        // Runs after every branch, so the dialog closes even when nothing was started.
        host.optionsDialog.dismiss();
    }
}
