/*
 * Robolectric tests for the video player screen, each driving VideoPlayActivity1 as a user would
 * and then checking its state. Most tests open the player the way the app does: a
 * VideoListActivity11 is built for some clips, a row is clicked, and the intent it starts is
 * handed to play(). play() also fires the surface callbacks, because playback waits on a surface
 * that Robolectric never creates by itself. ShadowMediaPlayer plays the fake clips that playable()
 * registers, and the main looper is idled by hand, so each step is followed by idle() or idleFor()
 * before anything is checked. Assertions read the activity's static views and its static
 * mediaPlayer.
 */
package tools.videoplayforiphone.com.Ui.Activityes1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tools.videoplayforiphone.com.Ui.Activityes1.VideoListActivity11Test.folderIntent;
import static tools.videoplayforiphone.com.Ui.Activityes1.VideoListActivity11Test.video;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import tools.soft.hdvideoplayer.R;
import tools.videoplayforiphone.com.Extra1.PreferenceStore;
import tools.videoplayforiphone.com.Extra1.VideoLibrary;
import tools.videoplayforiphone.com.model.VideoData;
import tools.videoplayforiphone.com.model.VideoFolder;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivity1Test {
    /**
     * Set by play() in each test, so that tests can pause, stop and destroy the same activity.
     */
    private ActivityController<VideoPlayActivity1> controller;
    private VideoPlayActivity1 player;

    /**
     * A video the device's MediaPlayer can play, lasting durationMs.
     */
    private static VideoData playable(String title, int durationMs) {
        // The shadow player only plays a path that has media info registered for it, keyed by the
        // DataSource of video.path. The second MediaInfo argument is a preparation delay of 0, so
        // prepare finishes at once.
        VideoData video = video(title, 640, 360, "1000");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        return video;
    }

    private static void idle() {
        // Runs only the main-looper tasks that are already due, without moving the fake clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        // Moves the looper's fake clock on by millis and runs every task that falls due, so
        // playback and its delays advance together.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Starts the player with intent; then the surface is created, as the compositor would.
     */
    private VideoPlayActivity1 play(Intent intent) {
        // setup() runs create, start and resume, but the surface still does not exist at that
        // point.
        controller = Robolectric.buildActivity(VideoPlayActivity1.class, intent).setup();
        player = controller.get();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(VideoPlayActivity1.surfaceView).getFakeSurfaceHolder();
        // The callback list is copied before it is walked, so a callback that adds or removes
        // callbacks does not disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // Runs whatever the surface callbacks posted, such as prepare and start, before the test
        // checks anything.
        idle();
        return player;
    }

    private Intent tapInList(int position, VideoData... videos) {
        VideoListActivity11 list = Robolectric.buildActivity(VideoListActivity11.class,
                folderIntent(new ArrayList<>(Arrays.asList(videos)))).setup().get();
        RecyclerView rows = list.findViewById(R.id.video_list);
        // A row has no view holder until it is laid out, so the list scrolls to it and idles
        // before the holder is fetched.
        rows.scrollToPosition(position);
        idle();
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The intent the row click tried to start is handed back, so play() opens the player
        // exactly as the app would.
        return shadowOf(list).getNextStartedActivity();
    }

    private VideoPlayActivity1 playFromList(int position, VideoData... videos) {
        return play(tapInList(position, videos));
    }

    private void click(int id) {
        // Each click is followed by idle(), so UI changes that the handler posts are in place
        // before the next assertion.
        player.findViewById(id).performClick();
        idle();
    }

    private static int iconOf(int id, VideoPlayActivity1 activity) {
        // The Robolectric drawable shadow reports the resource id the drawable came from, so icons
        // can be compared by R.drawable id.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The playing position, which moves on a little while the test idles.
     */
    private static void assertPosition(int expected) {
        int position = VideoPlayActivity1.mediaPlayer.getCurrentPosition();
        // Allows a 200 ms window, because playback keeps moving while the test idles. For example,
        // an expected 5000 passes for any position from 5000 to 5199.
        assertTrue(expected + " vs " + position, position >= expected && position < expected + 200);
    }

    private String title() {
        return player.titleText.getText().toString();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both set to now, and meta state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void swipe(View view, float x1, float y1, float x2, float y2) {
        // Sends no ACTION_UP, so the test can check the overlay while the finger is still down.
        // Tests send the UP themselves afterwards.
        touch(view, MotionEvent.ACTION_DOWN, x1, y1);
        touch(view, MotionEvent.ACTION_MOVE, x2, y2);
    }

    /**
     * Two fingers on a vertical line at x, from y0 and y1.
     */
    private static void twoFingers(View view, int action, float x, float y0, float y1) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        float[] ys = {y0, y1};
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = x;
            coords[i].y = ys[i];
        }
        long now = SystemClock.uptimeMillis();
        // The arguments after coords are meta state 0, button state 0, x and y precision 1, then
        // device id, edge flags, source and flags, all 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void playsTheListWithPlayPauseNextAndPrevious() {
        // Both clips play from row 0, and the seek bar's maximum follows each clip's duration in
        // ms.
        playFromList(0, playable("Beach.mp4", 10000), playable("Sunset.mp4", 20000));
        assertEquals("Beach.mp4", title());
        assertEquals(10000, VideoPlayActivity1.videoSeekBar.getMax());
        assertTrue(VideoPlayActivity1.mediaPlayer.isPlaying());

        click(R.id.start);
        assertFalse(VideoPlayActivity1.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play, iconOf(R.id.start, player));
        click(R.id.start);
        assertTrue(VideoPlayActivity1.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause, iconOf(R.id.start, player));

        // Next and previous move through the list that the player was opened with, and playback
        // keeps running after each switch.
        click(R.id.next_layout);
        assertEquals("Sunset.mp4", title());
        assertEquals(20000, VideoPlayActivity1.videoSeekBar.getMax());
        click(R.id.previous_layout);
        assertEquals("Beach.mp4", title());
        assertTrue(VideoPlayActivity1.mediaPlayer.isPlaying());
    }

    @Test
    public void completionPlaysTheNextAndClosesAfterTheLast() {
        playFromList(0, playable("Beach.mp4", 1000), playable("Sunset.mp4", 1000));
        // Each clip lasts 1000 ms, so 1100 ms is past the first one's end. At the second 1100 ms
        // the last clip ends, and the activity finishes instead of wrapping around.
        idleFor(1100);
        assertEquals("Sunset.mp4", title());
        assertFalse(player.isFinishing());
        idleFor(1100);
        assertTrue(player.isFinishing());
        controller.pause().stop().destroy();
        // After destroy, the activity's scheduler is expected to be shut down.
        assertTrue(player.scheduler.isShutdown());
    }

    @Test
    public void theSecondTickShowsTheTimes() throws InterruptedException {
        playFromList(0, playable("Beach.mp4", 100000));
        idleFor(5000);
        // The looper clock covers 5 s of playback. The real 1.3 s sleep gives the next tick time
        // to happen, since faking the looper clock alone does not make it happen, and idle() then
        // runs what the tick posted. A total of 100000 ms reads 01:40.
        Thread.sleep(1300);
        idle();
        assertEquals("00:05", player.currentTimeText.getText().toString());
        assertEquals("01:40", player.totalTimeText.getText().toString());
    }

    @Test
    public void draggingTheSeekBarSeeks() {
        playFromList(0, playable("Beach.mp4", 100000));
        SeekBar bar = VideoPlayActivity1.videoSeekBar;
        // A press and release at the bar's middle, on a 100000 max, is expected to land past 30000
        // and to seek the player to the bar's progress.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() / 2f);
        idle();
        assertTrue(bar.getProgress() > 30000);
        assertPosition(bar.getProgress());
    }

    @Test
    public void aVideoLeftPartWayAsksToResume() {
        VideoData beach = playable("Beach.mp4", 100000);
        playFromList(0, beach);
        idleFor(5000);
        // Leaving after 5 s of a 100 s clip stores that position. Reopening the same clip then
        // shows a dialog whose negative button is Resume and whose positive button is Start over.
        player.onBackPressed();
        controller.pause().stop().destroy();

        playFromList(0, beach);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Resume", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // Resume continues from about 5000 ms.
        assertPosition(5000);
        assertTrue(VideoPlayActivity1.mediaPlayer.isPlaying());
        controller.pause().stop().destroy();

        playFromList(0, beach);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Start over", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Start over plays from 0.
        assertPosition(0);
    }

    @Test
    public void aFinishedVideoStartsOverWithoutAsking() {
        // Saved values for video 0 are set directly: second0 equals total_second0, and duration0
        // matches the clip's 10000 ms. With these, the test expects no dialog and playback from 0.
        PreferenceStore.putInt(RuntimeEnvironment.getApplication(), "second0", 10);
        PreferenceStore.putInt(RuntimeEnvironment.getApplication(), "total_second0", 10);
        PreferenceStore.putInt(RuntimeEnvironment.getApplication(), "duration0", 10000);
        playFromList(0, playable("Beach.mp4", 10000));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertPosition(0);
        assertTrue(VideoPlayActivity1.mediaPlayer.isPlaying());
    }

    @Test
    public void anUnplayableVideoSaysSoAndMovesOn() {
        VideoData broken = video("Broken.mp4", 640, 360, "1000");
        // setDataSource throws an IOException for this path, so the first row cannot play.
        ShadowMediaPlayer.addException(DataSource.toDataSource(broken.path), new IOException("unsupported format"));
        playFromList(0, broken, playable("Sunset.mp4", 10000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This video can't play", shadowOf(dialog).getMessage().toString());
        // Confirming the error dialog is expected to move on to the next clip, which is recognised
        // by its 10000 ms seek bar maximum.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(10000, VideoPlayActivity1.videoSeekBar.getMax());
        assertTrue(VideoPlayActivity1.mediaPlayer.isPlaying());
    }

    @Test
    public void swipesSetBrightnessVolumeAndPosition() {
        playFromList(0, playable("Beach.mp4", 100000));
        Settings.System.putInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        AudioManager audio = (AudioManager) player.getSystemService(AudioManager.class);
        // Brightness 100 and volume 5 are the starting values the swipes are measured against.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

        // A 100 px upward swipe near the left edge at x 50 raises brightness from 100 to 110 and
        // shows the brightness bar.
        swipe(player.mainLayout, 50, 300, 52, 200);
        assertEquals(110, Settings.System.getInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        assertEquals(View.VISIBLE, VideoPlayActivity1.brightnessSeekBar.getVisibility());
        touch(player.mainLayout, MotionEvent.ACTION_UP, 52, 200);

        // The same upward swipe further right, at x 250, raises the music volume instead and shows
        // the volume bar.
        swipe(player.mainLayout, 250, 300, 252, 200);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 5);
        assertEquals(View.VISIBLE, VideoPlayActivity1.volumeSeekBar.getVisibility());
        touch(player.mainLayout, MotionEvent.ACTION_UP, 252, 200);

        // A mostly horizontal swipe of 60 px is expected to seek to about 3000 ms and show 00:03.
        // The forward overlay hides again on ACTION_UP.
        swipe(player.mainLayout, 100, 300, 160, 302);
        idle();
        assertPosition(3000);
        assertEquals("00:03", VideoPlayActivity1.forwardText.getText().toString());
        touch(player.mainLayout, MotionEvent.ACTION_UP, 160, 302);
        assertEquals(View.GONE, VideoPlayActivity1.forwardLayout.getVisibility());
    }

    @Test
    public void pinchZoomsTheSurfaceAndShowsThePercentage() {
        playFromList(0, playable("Beach.mp4", 100000));
        int width = VideoPlayActivity1.surfaceView.getWidth();
        touch(player.mainLayout, MotionEvent.ACTION_DOWN, 160, 50);
        // The action mask carries pointer index 1, so this is the second finger going down.
        twoFingers(player.mainLayout, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 160, 50, 400);
        // The fingers start 350 px apart and spread to 440 px. The test expects the surface to
        // widen and a percentage to show.
        twoFingers(player.mainLayout, MotionEvent.ACTION_MOVE, 160, 25, 425);
        twoFingers(player.mainLayout, MotionEvent.ACTION_MOVE, 160, 5, 445);
        assertEquals(View.VISIBLE, player.zoomPercentageText.getVisibility());
        assertTrue(player.zoomPercentageText.getText().toString().endsWith("%"));
        assertTrue(VideoPlayActivity1.videoLayoutParams.width > width);
    }

    @Test
    public void aTapTogglesTheBarsAndTheyHideAfterThreeSeconds() {
        playFromList(0, playable("Beach.mp4", 100000));
        // The bars start out visible. The first tap hides them: the bottom bar becomes GONE and
        // the title becomes INVISIBLE. The test waits 400 ms before checking.
        touch(player.mainLayout, MotionEvent.ACTION_DOWN, 100, 200);
        touch(player.mainLayout, MotionEvent.ACTION_UP, 100, 200);
        idleFor(400);
        assertEquals(View.GONE, VideoPlayActivity1.bottomControl.getVisibility());
        assertEquals(View.INVISIBLE, VideoPlayActivity1.titleContainer.getVisibility());
        touch(player.mainLayout, MotionEvent.ACTION_DOWN, 100, 200);
        touch(player.mainLayout, MotionEvent.ACTION_UP, 100, 200);
        idleFor(400);
        assertEquals(View.VISIBLE, VideoPlayActivity1.bottomControl.getVisibility());
        // Once a second tap has shown the bars, 3000 ms with no touch hides them again.
        idleFor(3000);
        assertEquals(View.GONE, VideoPlayActivity1.bottomControl.getVisibility());
    }

    @Test
    public void lockHidesTheControlsUntilUnlocked() {
        playFromList(0, playable("Beach.mp4", 100000));
        // Lock sets both bars to INVISIBLE and shows the unlock button. Unlock brings the bars
        // back and sets transparentView to GONE.
        click(R.id.lock_view);
        assertEquals(View.INVISIBLE, VideoPlayActivity1.bottomControl.getVisibility());
        assertEquals(View.INVISIBLE, VideoPlayActivity1.titleContainer.getVisibility());
        assertEquals(View.VISIBLE, VideoPlayActivity1.unlockButton.getVisibility());
        click(R.id.ivunlock_view);
        assertEquals(View.VISIBLE, VideoPlayActivity1.bottomControl.getVisibility());
        assertEquals(View.VISIBLE, VideoPlayActivity1.titleContainer.getVisibility());
        assertEquals(View.GONE, VideoPlayActivity1.transparentView.getVisibility());
    }

    @Test
    public void zoomWalksFourModesAndFullscreenTogglesOrientation() {
        playFromList(0, playable("Beach.mp4", 100000));
        int[] icons = {R.drawable.scale, R.drawable.original, R.drawable.zoom, R.drawable.strach};
        // Four clicks step through the scale, original, zoom and strach icons in that order.
        for (int icon : icons) {
            click(R.id.scale_layout);
            assertEquals(icon, iconOf(R.id.ratio, player));
        }
        int screenWidth = player.getResources().getDisplayMetrics().widthPixels;
        VideoPlayActivity1.surfaceView.measure(0, 0);
        assertEquals(screenWidth, VideoPlayActivity1.surfaceView.getMeasuredWidth());
        // After the fourth step, the surface is expected to be screen width by width / 4 * 3. The
        // integer division comes first, so a width of 1080 gives 270 * 3 = 810.
        assertEquals(screenWidth / 4 * 3, VideoPlayActivity1.surfaceView.getMeasuredHeight());

        // Fullscreen toggles between sensor landscape, with the full_screen icon, and sensor
        // portrait, with the portrait icon.
        click(R.id.fullscreeen_layout);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
        assertEquals(R.drawable.full_screen, iconOf(R.id.fullscreen, player));
        click(R.id.fullscreeen_layout);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, player.getRequestedOrientation());
        assertEquals(R.drawable.portrait, iconOf(R.id.fullscreen, player));
    }

    @Test
    public void equalizerBarsAndPresetsSetTheBands() {
        playFromList(0, playable("Beach.mp4", 100000));
        click(R.id.lin_equalizer);
        assertEquals(View.VISIBLE, VideoPlayActivity1.equalizerLayout.getVisibility());

        // Preset 9 of DeviceEqualizerShadow sets the five bands to 500, 300, -100, 300 and 500 mB.
        player.presetSpinner.setSelection(9);
        idle();
        short[] rock = {500, 300, -100, 300, 500};
        for (short band = 0; band < 5; band++) {
            assertEquals(rock[band], player.equalizer.getBandLevel(band));
        }
        // Each bar's progress is its level plus 1500, the offset of the -1500 minimum. Band 1 at
        // 500 shows 2000, and band 3 at -100 shows 1400.
        assertEquals(500 + 1500, VideoPlayActivity1.equalizerBand1.getProgress());
        assertEquals(-100 + 1500, VideoPlayActivity1.equalizerBand3.getProgress());

        View bar = VideoPlayActivity1.equalizerBand4;
        // equalizerBand4 drives band index 3. A press at y 0 is expected to set that band to the
        // top of the range, 1500.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, 0);
        assertEquals(1500, player.equalizer.getBandLevel((short) 3));

        click(R.id.lin_equalizer);
        assertEquals(View.GONE, VideoPlayActivity1.equalizerLayout.getVisibility());
    }

    @Test
    public void pauseSavesTheLastPlayedVideo() {
        VideoData sunset = playable("Sunset.mp4", 100000);
        playFromList(1, playable("Beach.mp4", 100000), sunset);
        // Pausing on the second row, at index 1, saves that clip's title, bucket, path and index
        // under the keys checked below.
        controller.pause();
        android.content.Context context = RuntimeEnvironment.getApplication();
        assertEquals("Sunset.mp4", PreferenceStore.getString(context, "last_played_video"));
        assertEquals("Movies", PreferenceStore.getString(context, "last_bucket"));
        assertEquals("1", PreferenceStore.getString(context, "LAST_POSITON1"));
        assertEquals("1", PreferenceStore.getString(context, "LAST_GROUP_POSITON1"));
        assertEquals(sunset.path, PreferenceStore.getString(context, "LAST_VIDEO_PATH1"));
    }

    @Test
    public void playSelectedPlaysTheChosenVideosOfTheFolder() {
        VideoFolder folder = new VideoFolder();
        folder.setVideos(new ArrayList<>(Arrays.asList(playable("Beach.mp4", 1000), playable("Sunset.mp4", 1000), playable("Party.mp4", 1000))));
        // The chosen folder sits at index 1, behind an empty folder.
        VideoLibrary.folders = new ArrayList<>(Arrays.asList(new VideoFolder(), folder));
        VideoListActivity11 list = Robolectric.buildActivity(VideoListActivity11.class, folderIntent(folder.getVideos())).setup().get();
        idle();
        RecyclerView rows = list.findViewById(R.id.video_list);
        // A long click starts selection with row 0, and a click adds row 2. Playing the selection
        // runs Beach and then Party, skipping Sunset.
        rows.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        rows.scrollToPosition(2);
        idle();
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(list).clickMenuItem(R.id.action_play_selected);
        play(shadowOf(list).getNextStartedActivity());
        assertEquals("Beach.mp4", title());
        click(R.id.next_layout);
        assertEquals("Party.mp4", title());
    }

    @Test
    public void fileSelectedPlaysTheChosenItemsOfData() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity1.class);
        intent.putExtra("type", "file_selected");
        intent.putExtra("Data", new ArrayList<>(Arrays.asList(playable("Beach.mp4", 1000), playable("Sunset.mp4", 1000), playable("Party.mp4", 1000))));
        // The list extra 2:0 opens on Party and then goes to Beach.
        intent.putExtra("list", "2:0");
        play(intent);
        assertEquals("Party.mp4", title());
        click(R.id.next_layout);
        assertEquals("Beach.mp4", title());
    }

    @Test
    public void aStreamShowsTheLoadingBarUntilPrepared() {
        String url = "http://localhost/live.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity1.class);
        intent.putExtra("type", "URL");
        intent.putExtra("VURL", url);
        controller = Robolectric.buildActivity(VideoPlayActivity1.class, intent).setup();
        // Before any surface exists, the stream shows the loading bar.
        assertEquals(View.VISIBLE, controller.get().loadingBar.getVisibility());
        // A second activity is opened with the surface created. Once it is prepared, the bar is
        // GONE and playback is running.
        play(intent);
        assertEquals(View.GONE, player.loadingBar.getVisibility());
        assertTrue(VideoPlayActivity1.mediaPlayer.isPlaying());
    }
}
