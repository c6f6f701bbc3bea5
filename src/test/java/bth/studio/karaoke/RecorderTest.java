/*
 * Tests the Recorder list shown from the drawer's row 1. openRecorder creates an empty file in
 * external storage and tells ShadowMediaPlayer it lasts 65 s. It then inserts a matching Record
 * into FavoritesDatabase, starts MainActivity and opens the row. Tests then tap, play, seek, share
 * and long-press that single row through the fields openRecorder sets.
 */
package bth.studio.karaoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import unnamed.FavoritesDatabase;
import unnamed.Record;

public class RecorderTest extends AppHarness {
    /**
     * The next three fields are set by openRecorder and stay null until it runs.
     */
    private File file;
    private MainActivity main;
    private ListView list;

    /**
     * Stores a 65 s recording as the player does, and opens the drawer's Recorder row.
     */
    private void openRecorder() throws Exception {
        file = new File(Environment.getExternalStorageDirectory(), "KaraokeOnline/Autumn Rain.mp3");
        file.getParentFile().mkdirs();
        // The file must not exist yet; the delete test later checks that it is gone.
        assertTrue(file.createNewFile());
        // The media info sets a duration of 65000 ms and a preparation delay of 0, so playback can
        // begin at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(65000, 0));
        Record record = new Record();
        record.setName("Autumn Rain");
        record.setPath(file.getPath());
        record.setDuration(65000);
        record.setDate("Dec 15, 2026 9:00:00 PM");
        new FavoritesDatabase(RuntimeEnvironment.getApplication()).insertRecord(record);

        main = startMain();
        clickDrawerRow(main, 1);
        list = main.findViewById(R.id.lv_video);
    }

    @Test
    public void listsTheStoredRecordings() throws Exception {
        openRecorder();
        assertEquals(1, list.getCount());
        assertEquals("Autumn Rain", text(list.getChildAt(0), R.id.title));
        assertEquals("Dec 15, 2026 9:00:00 PM", text(list.getChildAt(0), R.id.date));
        // The 65000 ms duration is shown as minutes and seconds: 65 s is 1 min 5 s, so "1:05".
        assertEquals("1:05", text(list.getChildAt(0), R.id.duration));
    }

    @Test
    public void tapPlaysTheRecordingWithItsTimeAndPlayPauseToggles() throws Exception {
        openRecorder();
        list.performItemClick(list.getChildAt(0), 0, 0);
        PlaybackDialog dialog = (PlaybackDialog) ShadowDialog.getLatestDialog();
        assertEquals("Autumn Rain", dialog.nameView.getText().toString());
        assertTrue(dialog.mediaPlayer.isPlaying());
        // After 2050 ms the elapsed time reads "0:02" and the bar is within 100 of 2000. The bar
        // is therefore measured in milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2050));
        assertEquals("0:02 / 1:05", dialog.timeView.getText().toString());
        assertEquals(2000, dialog.seekBar.getProgress(), 100);

        // Start tracking, set 30000, then stop tracking seeks to 30 s. 150 ms later the label
        // reads "0:30".
        SeekBar.OnSeekBarChangeListener seek = new PlaybackSeekListener(dialog);
        seek.onStartTrackingTouch(dialog.seekBar);
        dialog.seekBar.setProgress(30000);
        seek.onStopTrackingTouch(dialog.seekBar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals("0:30 / 1:05", dialog.timeView.getText().toString());

        dialog.playButton.performClick();
        assertFalse(dialog.mediaPlayer.isPlaying());
        dialog.playButton.performClick();
        assertTrue(dialog.mediaPlayer.isPlaying());

        // Once the track has played to its end, play starts it over. The player refuses calls
        // that its state forbids, as a device's does.
        shadowOf(dialog.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // From about 30 s, another 40 s passes the 65 s end, so playback has completed and
        // stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertFalse(dialog.mediaPlayer.isPlaying());
        // Play after completion has to restart the track. The emulated player would refuse a plain
        // start in that state.
        dialog.playButton.performClick();
        assertTrue(dialog.mediaPlayer.isPlaying());
    }

    @Test
    public void shareSendsAContentUriOfTheFileProvider() throws Exception {
        openRecorder();
        list.performItemClick(list.getChildAt(0), 0, 0);
        ((PlaybackDialog) ShadowDialog.getLatestDialog()).shareButton.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent whose stream extra is the file's URI.
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        assertEquals("com.myfileprovider", shared.getAuthority());
        // The authority is the app's file provider. The file's path below external storage follows
        // the /external prefix.
        assertEquals("/external/KaraokeOnline/Autumn Rain.mp3", shared.getPath());
    }

    @Test
    public void longPressThenYesDeletesTheFileAndTheRowAndNoKeepsThem() throws Exception {
        openRecorder();
        // The dialog's buttons are swapped: the positive button reads "No" and keeps both the file
        // and the row.
        longPressFirstRow(list, AlertDialog.BUTTON_POSITIVE);
        assertEquals("No", ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertTrue(file.exists());
        assertEquals(1, list.getCount());

        // The negative button reads "Yes". It deletes the file and removes the row from the list.
        longPressFirstRow(list, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Yes", ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertFalse(file.exists());
        assertEquals(0, list.getCount());
    }
}
