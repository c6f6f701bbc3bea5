/*
 * Opens PlayerActivity as a user would. It starts MainActivity, picks an option in the first Home
 * row's dialog, and builds the player from the intent MainActivity started. Tests cover the video
 * details and description link, recording and its save dialog, and the "no" path that deletes the
 * file. Yes and no results are checked in FavoritesDatabase and on disk. grantRecording must run
 * before opening the player, and ListTabsTest reuses it.
 */
package bth.studio.karaoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.time.Duration;
import java.util.List;

import unnamed.FavoritesDatabase;
import unnamed.Record;

public class PlayerTest extends AppHarness {

    @Test
    public void singOpensThePlayerWithTheVideosDetails() {
        grantRecording();
        PlayerActivity player = openPlayer(R.id.llSing);
        // The Sing option opens the player without recording.
        assertFalse(player.recording);
        assertEquals("Autumn Rain Karaoke - Lan Huong", player.titleView.getText().toString());
        // The view count and the publish date are joined by three spaces.
        assertEquals("152340 views   2016-09-12", player.viewCountView.getText().toString());
        assertTrue(player.descriptionView.getText().toString().contains("http://www.example.com/kar00000001"));

        // The description's URL is turned into a ClickableSpan. Clicking the first span starts an
        // ACTION_VIEW of that URL.
        ClickableSpan link = ((Spanned) player.descriptionView.getText()).getSpans(0,
                player.descriptionView.length(), ClickableSpan.class)[0];
        link.onClick(player.descriptionView);
        Intent browser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.example.com/kar00000001", browser.getDataString());
    }

    @Test
    public void recordingRunsFromTheVideosStartAndYesStoresItAtTheEnd() {
        grantRecording();
        PlayerActivity player = openPlayer(R.id.llRecord);
        assertTrue(player.recording);
        // The Record option starts the MediaRecorder while the player opens.
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(player.recorder).getState());

        // Three seconds of main-looper time take the played video to its end, which shows
        // saveDialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(player.saveDialog.isShowing());
        player.saveDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        drain();
        // Yes stores the record and finishes the player.
        assertTrue(player.isFinishing());

        List<Record> records = new FavoritesDatabase(RuntimeEnvironment.getApplication()).getRecords();
        assertEquals(1, records.size());
        assertEquals("Autumn Rain Karaoke - Lan Huong", records.get(0).getName());
        assertEquals(player.outputPath, records.get(0).getPath());
        // The file is named after the video title with ".mp3" and lives in the KaraokeOnline
        // folder.
        assertTrue(records.get(0).getPath().endsWith("KaraokeOnline/Autumn Rain Karaoke - Lan Huong.mp3"));
        // Timed by the real clock from the recorder's start.
        assertTrue(records.get(0).getDuration() >= 0 && records.get(0).getDuration() < 60000);

        // The stored record appears in the drawer's Recorder list, which is row 1.
        MainActivity main = startMain();
        clickDrawerRow(main, 1);
        ListView recordings = main.findViewById(R.id.lv_video);
        assertEquals("Autumn Rain Karaoke - Lan Huong", text(recordings.getChildAt(0), R.id.title));
    }

    @Test
    public void backWhileRecordingAsksAndNoDeletesTheFile() throws Exception {
        grantRecording();
        ActivityController<PlayerActivity> controller = startPlayer(R.id.llSing);
        PlayerActivity player = controller.get();
        // In Sing mode recording starts only from the record button.
        player.recordButton.performClick();
        assertTrue(player.recording);
        // An empty file is created at outputPath so that its deletion by "no" can be seen.
        assertTrue(new File(player.outputPath).createNewFile());
        // The recorder instance is kept now so that its state can be checked after destroy,
        // whatever the field holds by then.
        MediaRecorder recorder = player.recorder;

        player.onBackPressed();
        // Back while recording does not leave the player. It first asks through saveDialog.
        assertFalse(player.isFinishing());
        player.saveDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        drain();
        assertFalse(new File(player.outputPath).exists());
        assertTrue(player.isFinishing());
        assertTrue(new FavoritesDatabase(RuntimeEnvironment.getApplication()).getRecords().isEmpty());
        // Running the lifecycle through destroy releases the recorder.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
    }

    @Test
    public void recordWithoutPermissionAsksForItAndOpensNothing() {
        MainActivity main = startMain();
        // The recording grant is deliberately left out here.
        pickHomeOption(main, 0, R.id.llRecord);
        assertTrue(List.of(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.RECORD_AUDIO));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        // Only the permission request was started, and no player follows it.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(((HomeFragment) page(main, 0)).dialog.isShowing());
    }

    static void grantRecording() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Opens the first Home row's options dialog, picks the option, and starts the player it asks
     * for.
     */
    private PlayerActivity openPlayer(int option) {
        return startPlayer(option).get();
    }

    /**
     * setup() runs create, start and resume on the started intent. drain() then runs the player's
     * pending work. The controller is returned so a test can drive later lifecycle steps.
     */
    private ActivityController<PlayerActivity> startPlayer(int option) {
        MainActivity main = startMain();
        pickHomeOption(main, 0, option);
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        drain();
        return player;
    }
}
