/*
 * Handles the record row of the video dialog by starting PlayerActivity with the video's name and
 * id and isRecorded set to true. Below Android 6.0 the player starts at once with no network
 * check. From 6.0 on, both microphone and storage permissions must be granted: if either is
 * missing, both are requested with code 1 and nothing starts on this tap; otherwise the network is
 * checked first.
 */
package bth.studio.karaoke;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import unnamed.NetworkUtils;

class RecordClickListener implements View.OnClickListener{
    final HomeFragment home;
    private final String name;
    private final String videoId;

    RecordClickListener(HomeFragment home, String title, String id) {
        this.home = home;
        this.name = title;
        this.videoId = id;
    }

    @Override
    public void onClick(View v) {
        Intent playVideo = null;
        // Runtime permissions exist from API 23 (M); earlier versions grant them at install, so no
        // check is made.
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentApiVersion < android.os.Build.VERSION_CODES.M)
        {
            playVideo = new Intent(home.getActivity(), PlayerActivity.class);
            playVideo.putExtra("name", name);
            playVideo.putExtra("isRecorded", true);
            playVideo.putExtra("videoId", videoId);
            home.startActivity(playVideo);
        }else {
            // recording needs the microphone and storage permissions granted at runtime
            if (android.support.v4.content.ContextCompat.checkSelfPermission(home.getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                    android.support.v4.content.ContextCompat.checkSelfPermission(home.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                android.support.v4.app.ActivityCompat.requestPermissions(home.getActivity(), new String[]{
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                }, 1);
            } else {
                if(NetworkUtils.isNetworkAvailable(home.getActivity())) {
                    playVideo = new Intent(home.getActivity(), PlayerActivity.class);
                    playVideo.putExtra("name", name);
                    playVideo.putExtra("isRecorded", true);
                    playVideo.putExtra("videoId", videoId);
                    home.startActivity(playVideo);
                }else{
                    Toast.makeText(home.getActivity(), home.getResources().getString(R.string.connection_error_msg), Toast.LENGTH_SHORT).show();
                }

            }
        }
        // Runs after every branch, including a permission request or a missing connection; it
        // relies on showItemDialog having set home.dialog.
        home.dialog.dismiss();
    }
}
