/*
 * Handles the sing row of the video dialog by starting PlayerActivity with the video's name and id
 * and isRecorded set to false. It takes the same steps as the record handler. Before Android 6.0
 * the player starts directly. From 6.0 on, microphone and storage permissions are checked even
 * though nothing is recorded, requested with code 1 if missing, and then followed by a network
 * check.
 */
package bth.studio.karaoke;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import unnamed.NetworkUtils;

class SingClickListener implements View.OnClickListener{
    final HomeFragment home;
    private final String name;
    private final String videoId;

    SingClickListener(HomeFragment home, String title, String id) {
        this.home = home;
        this.name = title;
        this.videoId = id;
    }

    @Override
    public void onClick(View v) {
        Intent playVideo = null;
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentApiVersion < android.os.Build.VERSION_CODES.M)
        {
            playVideo = new Intent(home.getActivity(), PlayerActivity.class);
            playVideo.putExtra("name", name);
            playVideo.putExtra("isRecorded", false);
            playVideo.putExtra("videoId", videoId);
            home.startActivity(playVideo);
        }else{
            // If either permission is missing, both are requested together and the player is not
            // started on this tap.
            if (android.support.v4.content.ContextCompat.checkSelfPermission(home.getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                    android.support.v4.content.ContextCompat.checkSelfPermission(home.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                android.support.v4.app.ActivityCompat.requestPermissions(home.getActivity(), new String[]{
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                }, 1);
            }else {
                if(NetworkUtils.isNetworkAvailable(home.getActivity())){
                    playVideo = new Intent(home.getActivity(), PlayerActivity.class);
                    playVideo.putExtra("name", name);
                    playVideo.putExtra("isRecorded", false);
                    playVideo.putExtra("videoId", videoId);
                    home.startActivity(playVideo);
                }else{
                    Toast.makeText(home.getActivity(), home.getResources().getString(R.string.connection_error_msg), Toast.LENGTH_SHORT).show();
                }

            }
            
        }
        // The dialog closes on all paths, so it also closes after a permission request or a
        // connection toast.
        home.dialog.dismiss();
    }
}
