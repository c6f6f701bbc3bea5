/*
 * Handles the record choice of the song options dialog by opening PlayerActivity for the chosen
 * video with isRecorded true and the song name and video id as extras. Below API 23 (M) it opens
 * the player at once. From M on, it needs both the audio and storage permissions and a connection,
 * and it requests the permissions when either is missing.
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

class RecordedSongClickListener implements View.OnClickListener
{

    final SearchFragment fragment;
    private final String songName;
    private final String videoId;

    RecordedSongClickListener(SearchFragment fragment, String songName, String videoId)
    {
        this.fragment = fragment;
        this.songName = songName;
        this.videoId = videoId;
    }

    @Override
    public void onClick(View view)
    {
        // Runtime permissions start at API 23; below it they are granted at install, so this
        // branch checks neither permissions nor the network.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            Intent intent = new Intent(fragment.getActivity(), PlayerActivity.class);
            intent.putExtra("name", songName);
            intent.putExtra("isRecorded", true);
            intent.putExtra("videoId", videoId);
            fragment.startActivity(intent);
        }
        else
        {
            if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(fragment.getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            {
                if (NetworkUtils.isNetworkAvailable(fragment.getActivity()))
                {
                    Intent intent = new Intent(fragment.getActivity(), PlayerActivity.class);
                    intent.putExtra("name", songName);
                    intent.putExtra("isRecorded", true);
                    intent.putExtra("videoId", videoId);
                    fragment.startActivity(intent);
                }
                else
                {
                    Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.connection_error_msg),
                        Toast.LENGTH_SHORT).show();
                }
            }
            else
            {
                // One request with code 1 covers both permissions; the player is not opened on
                // this tap, so the user must tap again after granting.
                ActivityCompat.requestPermissions(fragment.getActivity(), new String[]
                {
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }

        // This runs on every branch, so the options dialog closes whether the player opened, a
        // toast appeared or permissions were requested.
        fragment.choiceDialog.dismiss();
    }
}
