/*
 * Plays a list of videos on a SurfaceView through one MediaPlayer, with swipe gestures for
 * brightness, volume and seeking, pinch zoom, a five-band equalizer and controls that hide
 * themselves. onCreate calls readIntentData, which builds videoList from the Intent extras and
 * then calls initViews; initViews creates the player, equalizer and a one-second progress tick,
 * then calls setupListeners. Playback begins in surfaceCreated, and onPrepared starts the player.
 * Views and the player live in static fields so static helpers can reach them, and progress is
 * stored in PreferenceStore under keys suffixed with the list index.
 */
package tools.videoplayforiphone.com.Ui.Activityes1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.IllegalFormatConversionException;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import tools.soft.hdvideoplayer.R;
import tools.videoplayforiphone.com.Extra1.ContextHelper;
import tools.videoplayforiphone.com.Extra1.PreferenceStore;
import tools.videoplayforiphone.com.Extra1.ResizeSurfaceView1;
import tools.videoplayforiphone.com.Extra1.VideoLibrary;
import tools.videoplayforiphone.com.model.VideoData;
import tools.videoplayforiphone.com.widgets1.VerticalSeekBar1;

/**
 * Serves as the MediaPlayer's completion, error, info, prepared, seek and size listener and as the
 * SurfaceHolder callback. The SeekBar listener methods implemented here are registered only on the
 * five equalizer bands; the video seek bar gets its own anonymous listener in setupListeners.
 */
public class VideoPlayActivity1 extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, Runnable, SeekBar.OnSeekBarChangeListener {
    /**
     * Static so that static helpers such as toggleControlsVisibility and updatePlayPauseIcon can
     * reach these views. initViews reassigns them, so they point at the views of the instance that
     * ran initViews last.
     */
    public static SeekBar volumeSeekBar;
    public static SeekBar videoSeekBar;
    public static SeekBar videoSeekBarSecondary;
    public static ResizeSurfaceView1 surfaceView;
    public static ImageView volumeIcon;
    public static ImageView brightnessIcon;
    public static ImageView playPauseButton;
    public static LinearLayout equalizerLayout;
    public static LinearLayout bottomControl;
    public static FrameLayout.LayoutParams videoLayoutParams;
    /**
     * Created in initViews, then released and set to null in onBackPressed and onDestroy. Several
     * callers check for null first, because callbacks and ticks can arrive after release.
     */
    public static MediaPlayer mediaPlayer;
    static VerticalSeekBar1 equalizerBand1;
    static VerticalSeekBar1 equalizerBand2;
    static VerticalSeekBar1 equalizerBand3;
    static VerticalSeekBar1 equalizerBand4;
    static VerticalSeekBar1 equalizerBand5;
    /**
     * Gives the brightness helpers a Window to apply brightness to; set to this instance in
     * initViews.
     */
    public static Activity currentActivity;
    public static TextView forwardText;
    public static RelativeLayout forwardLayout;
    /**
     * True while the screen is locked. onCreate resets it because a static value outlives the
     * previous activity. When it is true, a confirmed single tap does not toggle the bars and
     * onResume does not start the orientation listener.
     */
    public static boolean isLocked;
    public static ImageView lockButton;
    public static ImageView unlockButton;
    public static SeekBar brightnessSeekBar;
    public static RelativeLayout transparentView;
    public static RelativeLayout titleContainer;
    /**
     * Every control interaction removes hideControlsRunnable from this handler and posts it again,
     * so the hide is pushed back by the full delay from the last touch.
     */
    public static Handler uiHandler = new Handler();
    /**
     * Built by initHideControlsRunnable. When it runs while both bars are visible, toggleBars
     * hides them.
     */
    public static Runnable hideControlsRunnable;
    /**
     * Running pinch zoom factor that is shown as a percentage; onScale clamps it to the range 0.1
     * to 8.0.
     */
    double pinchScale = 1;
    TextView currentTimeText2;
    ImageView ratioButton;
    /**
     * The three gesture flags make a swipe stick to one function. ACTION_UP sets all three to
     * true, and the first branch that acts during a move clears the other two. For example, once a
     * swipe has changed the volume it cannot switch to brightness or seeking until the finger
     * lifts.
     */
    boolean isBrightnessGesture = true;
    boolean isVolumeGesture = true;
    boolean isSeekGesture = true;
    boolean isScaling;
    private AudioManager audioManager;
    /**
     * Pixel height read once in initViews. The volume helpers divide swipe distance by it, so one
     * full-height swipe corresponds to three times the maximum volume.
     */
    float screenHeight;
    ImageView backButton;
    float screenWidth;
    private ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;
    LinearLayout equalizerToggleLayout;
    Equalizer equalizer;
    ImageView nextButton;
    /**
     * Spinner labels. The selected position is passed unchanged to Equalizer.usePreset, so label i
     * goes with preset index i.
     */
    String[] presetNames = {"Normal", "Classic", "Dance", "Flat", "Folk", "Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock"};
    /**
     * Band gain limits read from the Equalizer in initViews. A band bar's progress is the level
     * minus minBandLevel, so progress 0 is the lowest gain.
     */
    short minBandLevel;
    short maxBandLevel;
    private int touchDownX;
    LinearLayout previousLayout;
    LinearLayout nextLayout;
    /**
     * Scratch buffer for the five band levels read back after a preset is applied.
     */
    int[] bandLevels;
    String logTag = "video_view_activity";
    /**
     * Milliseconds before the bars hide after an interaction. toggleControlsVisibility uses its
     * own literal 3000 instead of this field.
     */
    public int hideDelay = 3000;
    TextView zoomPercentageText;
    TextView totalTimeText;
    TextView currentTimeText;
    TextView totalTimeText2;
    /**
     * Current step of cycleZoomMode, from 0 to 3; a tap runs the step named here and then advances
     * it.
     */
    int zoomMode;
    FrameLayout mainLayout;
    /**
     * The playlist; currentPosition indexes into it, and readIntentData replaces it depending on
     * the play type.
     */
    public ArrayList<VideoData> videoList;
    /**
     * When true, next, previous and completion finish the activity instead of advancing, and
     * initViews shows the navigation buttons as disabled.
     */
    boolean isLastItem;
    /**
     * Selects which orientation buckets adjustOrientation reacts to. The fullscreen button flips
     * it, and onVideoSizeChanged sets it for video that is not taller than it is wide.
     */
    boolean isFullscreen;
    private SeekBar[] equalizerBands = new SeekBar[5];
    private boolean isTapPending = true;
    /**
     * Last orientation bucket seen by the orientation listener. It starts at -1, which matches no
     * bucket, so the first reading always reaches adjustOrientation.
     */
    private int lastOrientation = -1;
    /**
     * Single-threaded scheduler that posts the progress tick to playbackHandler about once a
     * second; onDestroy shuts it down.
     */
    ScheduledExecutorService scheduler;
    /**
     * Receives the scheduler's empty messages and runs updatePlaybackProgress. It is built in the
     * constructor, which the framework runs on the main thread, so the view updates run on the UI
     * thread.
     */
    Handler playbackHandler;
    private OrientationEventListener orientationListener;
    private int touchDownY;
    private float lastTouchY;
    /**
     * Private and never assigned in this class, so it keeps its default of 0 and any nonzero
     * movement passes the comparisons with it.
     */
    private int touchSlop;
    private float lastTouchX;
    ImageView fullscreenIcon;
    SurfaceHolder surfaceHolder;
    /**
     * Index of the playing item in videoList. It is also the suffix of the preference keys that
     * savePlaybackState writes and startPlayback reads.
     */
    int currentPosition = 0;
    ContextHelper helper;
    ProgressBar loadingBar;
    LinearLayout scaleLayout;
    /**
     * Raw colon-separated index string from the "list" extra.
     */
    String fileIndexList;
    ArrayList<VideoData> selectedVideos = new ArrayList<>();
    /**
     * Value of the "type" extra. It selects how readIntentData builds the list, and a value of
     * "URL" makes surfaceCreated use preparePlayer and onPrepared hide the loading bar.
     */
    String playType = null;
    Spinner presetSpinner;
    private String positionGroup;
    TextView titleText;
    /**
     * Folder index kept as text, "0" by default; the folder and last-play types set it and onPause
     * stores it.
     */
    String groupName;
    LinearLayout fullscreenLayout;
    ImageView previousButton;

    /**
     * Sets field defaults before onCreate; most of them repeat the initializers on the field
     * declarations.
     */
    public VideoPlayActivity1() {
        this.zoomMode = 0;
        this.videoList = new ArrayList<>();
        this.groupName = "0";
        this.isTapPending = true;
        this.isLastItem = false;
        this.isFullscreen = false;
        this.lastOrientation = -1;
        // Each message is one progress tick; the message contents are ignored.
        this.playbackHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                VideoPlayActivity1.this.updatePlaybackProgress();
            }
        };
        this.currentPosition = 0;
        this.selectedVideos = new ArrayList();
        this.playType = null;
    }

    /**
     * Maps a sensor bucket to a requested orientation. In fullscreen, buckets 3 and 4 request
     * ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE. Otherwise buckets 1 and 2 request
     * SCREEN_ORIENTATION_SENSOR_PORTRAIT. Any other bucket leaves the current request in place.
     */
    private void adjustOrientation(int orientation, int previousOrientation) {
        if (this.isFullscreen){
            switch (orientation) {
                case 3:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    return;
                case 4:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    return;
                default:
                    return;
            }
        }else {
            switch (orientation) {
                case 1:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    return;
                case 2:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    Log.v("CameraActivity", "Orientation = 270");
                    return;
                default:
                    return;
            }
        }

    }

    /**
     * Lowers the system brightness by a fixed 10 whatever the swipe distance, and only while the
     * result stays above 0. From 15 it goes to 5, but from 10 or below nothing changes, because 0
     * is not greater than 0.
     */
    private void decreaseBrightness(float distance) {
        int brightness = getScreenBrightness();
        if (brightness - 10 > 0) {
            brightness = brightness - 10;
            setScreenBrightness(currentActivity.getWindow(), brightness);
            Log.d("touch", "volumeDown: "+brightness);
        }
    }

    /**
     * Applies the lock state. Locked shows the unlock button and the transparent overlay, hides
     * the bottom bar and slides the title up; unlocked reverses this. Both paths cancel the
     * pending auto-hide without posting it again, so after unlocking the bars stay until the next
     * tap.
     */
    private void toggleControls(boolean isLocked) {
        TranslateAnimation slideUp;
        int visibility;
        if (isLocked) {
            unlockButton.setVisibility(View.VISIBLE);
            transparentView.setVisibility(View.VISIBLE);
            updatePlayPauseIcon();
            bottomControl.setVisibility(View.INVISIBLE);
            // Moves the title from its place to one title height above it. The height is 0 before
            // the first layout, so a call from initViews only changes the visibility.
            slideUp = new TranslateAnimation(0.0F, 0.0F, 0.0F, -titleContainer.getHeight());
            visibility = View.INVISIBLE;
        } else {
            transparentView.setVisibility(View.GONE);
            unlockButton.setVisibility(View.GONE);
            updatePlayPauseIcon();
            playPauseButton.setVisibility(View.VISIBLE);
            bottomControl.setVisibility(View.VISIBLE);
            slideUp = new TranslateAnimation(0.0F, 0.0F, -titleContainer.getHeight(), 0.0F);
            visibility = View.VISIBLE;
        }

        slideUp.setDuration(500L);
        // fillAfter keeps the title at the end position of the animation instead of letting it
        // jump back.
        slideUp.setFillAfter(true);
        titleContainer.startAnimation(slideUp);
        titleContainer.setVisibility(visibility);
        uiHandler.removeCallbacks(hideControlsRunnable);
    }

    /**
     * Raises the system brightness by 10 per move event and skips the step if the result would
     * pass 255. For example, 250 would become 260 and is skipped, so values from 246 to 255 stay
     * where they are.
     */
    private void increaseBrightness(float distance) {

            int brightness = getScreenBrightness();
            brightness = brightness + 10;
            if (brightness<=255){
                Log.e("activityheight1234", ""+brightness+"");

                setScreenBrightness(currentActivity.getWindow(),brightness);
                Log.d("touch", "volumeUp: "+brightness);
            }
    }

    /**
     * Lowers the music stream volume in proportion to the swipe length. With screenHeight 1920, a
     * maximum of 15 and a 64 px move, the step is (int)(64 / 1920 * 15 * 3) = 1. Moves shorter
     * than about 43 px give a step of 0, and the result is clamped at 0.
     */
    private void decreaseVolume(float distance) {
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int requestedVolume = currentVolume - (int) (distance / screenHeight * maxVolume*3);
        int volume = Math.max(requestedVolume,0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        Log.d("TAG", "volumeUp: "+volume);

            // Switches the icon to the muted image only when the stream reaches 0.
            if (volume == 0){
                volumeIcon.setImageResource(R.drawable.volume_off);
            }else{
                volumeIcon.setImageResource(R.drawable.volume_on);
            }

        volumeSeekBar.setProgress(volume+2);
        mediaPlayer.setVolume(volume,volume);
    }


    /**
     * Same scaling as decreaseVolume, but the step is added and the result is clamped at
     * getStreamMaxVolume; with a maximum of 15, a current volume of 14 and a step of 3, the volume
     * becomes 15.
     */
    private void increaseVolume(float distance) {
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int requestedVolume = currentVolume + (int) (distance / screenHeight * maxVolume*3);
        int volume = Math.min(requestedVolume,maxVolume);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        Log.d("TAG", "volumeUp: "+volume);
        volumeSeekBar.setProgress(volume+2);
        if (volume == 0){
            volumeIcon.setImageResource(R.drawable.volume_off);
        }else{
            volumeIcon.setImageResource(R.drawable.volume_on);
        }

            mediaPlayer.setVolume(volume,volume);

    }

    /**
     * Static entry point that hideControlsRunnable uses to run the visibility toggle.
     */
    public static void toggleBars() {
        toggleControlsVisibility();
    }

    /**
     * Runs on each tick and does nothing unless the player exists and is playing, so the bars and
     * times freeze while paused. Both seek bars take the position in milliseconds, which matches
     * the duration maximum that onPrepared sets.
     */
    private void updatePlaybackProgress() {
        try {
            // Check if MediaPlayer is initialized and playing
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                // Get the current playback position
                int playbackPosition = mediaPlayer.getCurrentPosition();

                // Log MediaPlayer state for debugging
                Log.d(logTag, "mediaPlayerMonitor: " + mediaPlayer.getDuration());

                // Update the current time text views
                currentTimeText.setText(formatTime(mediaPlayer.getCurrentPosition()));
                totalTimeText.setText(formatTime(mediaPlayer.getDuration()));
                currentTimeText2.setText(formatTime(mediaPlayer.getCurrentPosition()));
                totalTimeText2.setText(formatTime(mediaPlayer.getDuration()));

                // Update the SeekBars with the current progress
                videoSeekBar.setProgress(playbackPosition);
                // A programmatic setProgress on videoSeekBar also calls its listener with fromUser
                // false, which is how the position gets saved roughly once a second.
                videoSeekBarSecondary.setProgress(playbackPosition);

                // Ensure the play/pause icon reflects the current state
                updatePlayPauseIcon();
            }

        } catch (IllegalFormatConversionException e) {
        }
    }

    /**
     * Hides the bars only when both are visible; any other combination shows both and schedules a
     * hide in 3000 ms. Only the show path schedules a hide, so hiding does not repeat itself.
     */
    public static void toggleControlsVisibility() {
        if (bottomControl.getVisibility() == View.VISIBLE && titleContainer.getVisibility() == View.VISIBLE) {
            updatePlayPauseIcon();
            bottomControl.setVisibility(View.GONE);
            TranslateAnimation slideUp = new TranslateAnimation(0, 0, 0, -titleContainer.getHeight());
            slideUp.setDuration(500);
            slideUp.setFillAfter(true);
            titleContainer.startAnimation(slideUp);
            titleContainer.setVisibility(View.INVISIBLE);
        } else {
            updatePlayPauseIcon();
            playPauseButton.setVisibility(View.VISIBLE);
            bottomControl.setVisibility(View.VISIBLE);
            TranslateAnimation slideUp = new TranslateAnimation(0, 0, -titleContainer.getHeight(), 0);
            slideUp.setDuration(500);
            slideUp.setFillAfter(true);
            titleContainer.startAnimation(slideUp);
            titleContainer.setVisibility(View.VISIBLE);
            uiHandler.removeCallbacks(hideControlsRunnable);
            uiHandler.postDelayed(hideControlsRunnable, 3000);
        }
    }

    /**
     * Splits milliseconds into fields with integer division. For example, 3,725,000 ms gives 1 h,
     * 2 min, 5 s and the text "1:02:05", while 65,000 ms has no hours and gives "01:05". Digits
     * follow the default locale.
     */
    public static String formatTime(int milliseconds) {
        int seconds = (milliseconds / 1000) % 60;
        int minutes = (milliseconds / (1000 * 60)) % 60;
        int hours = milliseconds / (1000 * 60 * 60);
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        formatBuilder.setLength(0);

        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Cycles the surface size through four modes on each tap. zoomMode advances only after a
     * branch finishes without an exception, so a failure leaves the same mode for the next tap.
     * Each branch also sets the ratio icon.
     */
    private void cycleZoomMode() {
        switch (zoomMode) {
            case 0:
                try {
                    // Mode 0 sizes the surface to the video's own pixel dimensions.
                    int videoWidth = mediaPlayer.getVideoWidth();
                    int videoHeight = mediaPlayer.getVideoHeight();
                    videoLayoutParams.width = videoWidth;
                    videoLayoutParams.height = videoHeight;
                    surfaceView.resize(videoWidth, videoHeight);
                    surfaceView.invalidate();
                    ratioButton.setImageResource(R.drawable.scale);
                    zoomMode++;
                } catch (Exception e) {
                }
                break;
            case 1:
                try {

                    // Mode 1 fits the video to the screen and keeps its aspect ratio. A 1920x1080
                    // video (1.778) on a 1080x2340 portrait screen (0.462) fills the width, so it
                    // is 1080 by 1080 / 1.778 = 607. A 720x1280 video (0.5625) on a 2340x1080
                    // screen fills the height, so it is 0.5625 * 1080 = 607 by 1080.
                    final int videoWidth = mediaPlayer.getVideoWidth();
                    final int videoHeight = mediaPlayer.getVideoHeight();
                    Log.e("TAG", "setVideDisplay: " + videoWidth + " ?? " + videoHeight);
                    // set surfaceView size
                    final float videoRatio = videoWidth / (float) videoHeight;
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    // width and height of screen
                    final int screenW = displayMetrics.widthPixels;
                    final int screenH = displayMetrics.heightPixels;
                    final float screenRatio = screenW / (float) screenH;
                    if (videoRatio > screenRatio) {
                        videoLayoutParams.width = screenW;
                        videoLayoutParams.height = (int) (screenW / videoRatio);
                    } else {
                        videoLayoutParams.width = (int) (videoRatio * screenH);
                        videoLayoutParams.height = screenH;
                    }

                    surfaceView.resize(videoLayoutParams.width, videoLayoutParams.height);
                    surfaceView.invalidate();

                    ratioButton.setImageResource(R.drawable.original);
                    zoomMode++;
                } catch (Exception e) {
                }
                break;
            case 2:
                try {

                    // Mode 2 enlarges the native size five times; for example, 640x360 becomes
                    // 3200x1800, which the layout then crops.
                    int videoWidth = mediaPlayer.getVideoWidth();
                    int videoHeight = mediaPlayer.getVideoHeight();

                    videoLayoutParams.width = videoWidth * 5;
                    videoLayoutParams.height = videoHeight * 5;
                    surfaceView.resize(videoLayoutParams.width, videoLayoutParams.height);

                    surfaceView.invalidate();
                    ratioButton.setImageResource(R.drawable.zoom);
                    zoomMode++;
                } catch (Exception e) {
                }
                break;
            case 3:
                try {
                    int videoWidth;
                    int videoHeight;

                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                    // Integer division runs first, so a 1080 px width gives 1080 / 4 * 3 = 810.
                    // Portrait fixes the width and derives the height; landscape fixes the height
                    // and derives the width, 1080 / 3 * 4 = 1440, so the box stays 4:3.
                    if (metrics.widthPixels < metrics.heightPixels) {
                        videoWidth = metrics.widthPixels;
                        videoHeight = videoWidth / 4 * 3;
                    } else {
                        videoHeight = metrics.heightPixels;
                        videoWidth = videoHeight / 3 * 4;
                    }

                    videoLayoutParams.width = videoWidth;
                    videoLayoutParams.height = videoHeight;

                    surfaceView.resize(videoWidth, videoHeight);
                    surfaceView.invalidate();
                    ratioButton.setImageResource(R.drawable.strach);
                    // Mode 3 wraps the cycle back to native size on the next tap.
                    zoomMode = 0;
                } catch (Exception e) {
                }
                break;
        }
    }


    /**
     * Cannot be dismissed with back. OK opens the system screen where the user can let this
     * package write system settings, which setScreenBrightness needs on API 23 and above.
     */
    private void showWriteSettingsDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Important!");
        builder.setCancelable(false);
        builder.setMessage("Need write setting permission to set screen brightnes, screen rotation, sound profile in video plyer & cutter");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                intent.setData(Uri.parse("package:" + VideoPlayActivity1.this.getPackageName()));
                startActivity(intent);
            }
        });
        builder.show();
    }

    /**
     * Offers to start the current item over or to resume it, titled with the item's name. If
     * currentPosition is outside the list, the first get throws, the outer catch swallows it and
     * no dialog appears.
     */
    private void showResumeDialog() {
        try {
            Log.d(logTag, "intentData: " + currentPosition + "  >>>size " + videoList.size() + "     " + videoList.get(currentPosition).path);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(videoList.get(currentPosition).title);
            // Start over resets and prepares the item synchronously without calling start();
            // onPrepared starts playback.
            builder.setPositiveButton(R.string.start_over, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(videoList.get(currentPosition).path);
                        Log.d(logTag, "intentData: " + currentPosition + "     " + videoList.get(currentPosition).path);
                        mediaPlayer.setDisplay(surfaceHolder);
                        mediaPlayer.prepare();

                    } catch (IOException e) {
                        Log.e("TAG", "intentData:IOException " + e.getMessage());
                        showPlaybackError();
                        e.printStackTrace();
                    }

                    surfaceView.requestFocus();
                    videoSeekBar.setProgress(0);
                    videoSeekBarSecondary.setProgress(0);
                    videoSeekBar.setMax(mediaPlayer.getDuration());
                    videoSeekBarSecondary.setMax(mediaPlayer.getDuration());
                    new Thread(VideoPlayActivity1.this).start();
                    updatePlayPauseIcon();
                }
            });
            // Resume prepares the item the same way, then seeks to the saved offset.
            builder.setNegativeButton(R.string.resume, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    try {
                        if (mediaPlayer != null) {

                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(videoList.get(currentPosition).path);
                            mediaPlayer.setDisplay(surfaceHolder);
                            Log.d(logTag, "intentData: " + currentPosition + "     " + videoList.get(currentPosition).path);
                            mediaPlayer.prepare();
                        }
                        surfaceView.requestFocus();

                        // The key "duration" plus the index holds the saved playback position in
                        // milliseconds, written by savePlaybackState.
                        videoSeekBar.setProgress(PreferenceStore.getInt(getApplicationContext(), "duration" + currentPosition));
                        videoSeekBarSecondary.setProgress(PreferenceStore.getInt(getApplicationContext(), "duration" + currentPosition));
                        mediaPlayer.seekTo(PreferenceStore.getInt(getApplicationContext(), "duration" + currentPosition));
                        videoSeekBar.setMax(mediaPlayer.getDuration());
                        videoSeekBarSecondary.setMax(mediaPlayer.getDuration());
                        new Thread(VideoPlayActivity1.this).start();
                        updatePlayPauseIcon();
                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    Log.e("dialogcancle", "dialogcancle");
                    finish();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
        }
    }

    /**
     * Replaces the shared runnable. initViews calls this before toggleControls so that later
     * removeCallbacks calls target the new instance.
     */
    public static void initHideControlsRunnable() {
        hideControlsRunnable = new Runnable() {
            @Override
            public void run() {
                toggleBars();
            }
        };
    }

    /**
     * Shows the pause image while playing and the play image otherwise; it does nothing once the
     * player has been released.
     */
    public static void updatePlayPauseIcon() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            playPauseButton.setImageResource(R.drawable.pause);
        } else {
            playPauseButton.setImageResource(R.drawable.play);
        }
    }

    /**
     * Reports that the current item cannot play. OK and cancel both move to the next index and
     * prepare it when one exists; past the end, nothing is prepared and only the seek bars and
     * icon are reset. Any exception while building the dialog is logged instead.
     */
    public void showPlaybackError() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(videoList.get(currentPosition).title);
            builder.setMessage("This video can't play");
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    try {
                        // Advancing here means a failed item is skipped rather than retried.
                        currentPosition++;
                        if (currentPosition < videoList.size()) {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(videoList.get(currentPosition).path);
                            Log.d(logTag, "intentData: " + currentPosition + "     " + videoList.get(currentPosition).path);
                            mediaPlayer.setDisplay(surfaceHolder);
                            mediaPlayer.prepare();
                        }
                    } catch (IOException exception) {
                        exception.printStackTrace();
                    } catch (IndexOutOfBoundsException e) {
                    }
                    surfaceView.requestFocus();
                    videoSeekBar.setProgress(0);
                    videoSeekBarSecondary.setProgress(0);
                    videoSeekBar.setMax(mediaPlayer.getDuration());
                    videoSeekBarSecondary.setMax(mediaPlayer.getDuration());
                    new Thread(VideoPlayActivity1.this).start();
                    updatePlayPauseIcon();
                }
            });
            // Cancel takes the same skip-forward path as OK.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    try {
                        currentPosition++;
                        if (currentPosition < videoList.size()) {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(videoList.get(currentPosition).path);
                            Log.d(logTag, "intentData: " + currentPosition + "     " + videoList.get(currentPosition).path);
                            mediaPlayer.setDisplay(surfaceHolder);
                            mediaPlayer.prepare();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    surfaceView.requestFocus();
                    videoSeekBar.setProgress(0);
                    videoSeekBarSecondary.setProgress(0);
                    videoSeekBar.setMax(mediaPlayer.getDuration());
                    videoSeekBarSecondary.setMax(mediaPlayer.getDuration());
                    new Thread(VideoPlayActivity1.this).start();
                    updatePlayPauseIcon();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            Log.e(logTag, "cannotplay: " + e.getMessage());
        }
    }

    /**
     * Jumps back 50 ms for each pixel of horizontal movement. For example, a 12.5 px move gives
     * (int)(1250) / 2 = 625 ms. The new time goes to both the forward label and the secondary seek
     * bar.
     */
    public void seekBackward(float distance) {
        if (mediaPlayer != null) {
            int playbackPosition = mediaPlayer.getCurrentPosition();
            int seekOffset = ((int) (distance * 100)) / 2;
            int time = playbackPosition - seekOffset;
            forwardText.setText(formatTime(time));
            Log.d("TAG", "forward: " + playbackPosition + " +  " + seekOffset + " ==== " + time + " ------------- " + distance);
            videoSeekBarSecondary.setProgress(time);
            mediaPlayer.seekTo(time);
        }
    }

    /**
     * Saves progress only while playing, so nothing is written for a paused or completed player.
     * Position and duration are split into hour, minute and second keys suffixed with the given
     * index, for example 3,725,000 ms gives 1, 2 and 5, and the raw milliseconds are saved for
     * resume seeking.
     */
    protected void savePlaybackState(int position) {
        try {
            Log.v("mediaplayer1234", String.valueOf(surfaceView != null));
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int duration = mediaPlayer.getDuration();
                int playbackPosition = mediaPlayer.getCurrentPosition();
                int durationHour = duration / (1000 * 60 * 60);
                int durationMin = ((duration % (1000 * 60 * 60))) / (1000 * 60);
                int durationSec = (duration % (1000 * 60)) / 1000;
                int positionHour = playbackPosition / (1000 * 60 * 60);
                int positionMin = ((playbackPosition % (1000 * 60 * 60))) / (1000 * 60);
                int positionSec = (playbackPosition % (1000 * 60)) / 1000;
                Log.e("positionofpre", String.valueOf(position));
                // The console print is diagnostic only; the format chosen depends on whether the
                // duration reaches an hour.
                if (durationHour > 0) {
                    System.out.print(" 1 = " + position + (String.format("%02d:%02d:%02d" + "/" + "%02d:%02d:%02d", positionHour, positionMin, positionSec, durationHour, durationMin, durationSec)));
                } else {
                    System.out.print(" 1 = " + position + (String.format("%02d:%02d" + "/" + "%02d:%02d", positionMin, positionSec, durationMin, durationSec)));
                }
                PreferenceStore.putInt(getApplicationContext(), "hour" + position, positionHour);
                PreferenceStore.putInt(getApplicationContext(), "minute" + position, positionMin);
                PreferenceStore.putInt(getApplicationContext(), "second" + position, positionSec);
                PreferenceStore.putInt(getApplicationContext(), "total_hour" + position, durationHour);
                PreferenceStore.putInt(getApplicationContext(), "total_minute" + position, durationMin);
                PreferenceStore.putInt(getApplicationContext(), "total_second" + position, durationSec);
                // Reads the position again instead of reusing playbackPosition, so it can differ
                // from the split fields by the time elapsed since.
                PreferenceStore.putInt(getApplicationContext(), "duration" + position, mediaPlayer.getCurrentPosition());

            }
        } catch (Exception e) {
        }
    }

    /**
     * Writes the system brightness setting and also the window override, which is a fraction of
     * 255; 128 gives about 0.502. The brightness bar is then refreshed from the stored setting.
     */
    void setScreenBrightness(Window window, int brightnessValue) {
        Settings.System.putInt(
                getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS,
                brightnessValue);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        float minimumBrightness = 0.0f;
        float maximumBrightness = 255.0f;
        layoutParams.screenBrightness = (brightnessValue - minimumBrightness) / (maximumBrightness - minimumBrightness);
        window.setAttributes(layoutParams);
        brightnessSeekBar.setProgress(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0)
        );

    }

    /**
     * Called at the end of initViews, because each listener below uses views that initViews has
     * already looked up.
     */
    public void setupListeners() {
        // Both the lock and unlock buttons flip isLocked, so either one acts as a toggle.
        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLocked = !isLocked;
                toggleControls(isLocked);
            }
        });

        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLocked = !isLocked;
                toggleControls(isLocked);
            }
        });

        // Every touch on the video bar postpones the auto-hide by hideDelay.
        videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onStopTrackingTouch(SeekBar seekBar) {
                uiHandler.removeCallbacks(hideControlsRunnable);
                uiHandler.postDelayed(hideControlsRunnable, hideDelay);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                uiHandler.removeCallbacks(hideControlsRunnable);
                uiHandler.postDelayed(hideControlsRunnable, hideDelay);

            }

            // User drags seek straight to the progress value, which is in milliseconds because the
            // bar's maximum is the duration. The label shows the position read before the seek.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (mediaPlayer != null) {
                        if (fromUser) {
                            uiHandler.removeCallbacks(hideControlsRunnable);
                            uiHandler.postDelayed(hideControlsRunnable, hideDelay);
                            Log.e("progressdvvvddsdsdsdsv", String.valueOf(progress));
                            int duration = mediaPlayer.getDuration();
                            int playbackPosition = mediaPlayer.getCurrentPosition();
                            Log.e("musictimeghsufeghh", String.valueOf("" + duration + "  " + playbackPosition));
                            mediaPlayer.seekTo(progress);
                            currentTimeText.setText(formatTime(playbackPosition));

                        }
                        // currentPosition is the list index, so this saves progress for the
                        // current list item. Programmatic setProgress calls from the one-second
                        // tick also land here, which refreshes the saved position about once a
                        // second while playing.
                        savePlaybackState(currentPosition);
                    }
                } catch (Exception e) {
                    Log.e("seek bar", "" + e);
                }
            }


        });

        // Leaving fullscreen returns to the native video size and sensor portrait. Entering
        // fullscreen computes a fit-to-screen size from the current metrics, which are read before
        // the requested landscape rotation takes effect, and then requests sensor landscape.
        fullscreenLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"NewApi", "InlinedApi"})
            @Override
            public void onClick(View view) {
                uiHandler.removeCallbacks(hideControlsRunnable);
                uiHandler.postDelayed(hideControlsRunnable, hideDelay);
                if (isFullscreen){
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    isFullscreen=false;
                    fullscreenIcon.setImageResource(R.drawable.portrait);
                    try {

                        int videoWidth = mediaPlayer.getVideoWidth();
                        int videoHeight = mediaPlayer.getVideoHeight();
                        videoLayoutParams.width = videoWidth;
                        videoLayoutParams.height = videoHeight;
                        surfaceView.resize(videoWidth, videoHeight);
                        surfaceView.invalidate();
                    } catch (Exception e) {
                    }
                }else{
                    final int videoWidth = mediaPlayer.getVideoWidth();
                    final int videoHeight = mediaPlayer.getVideoHeight();
                    Log.e("TAG", "setVideDisplay: " + videoWidth + " ?? " + videoHeight);
                    // set surfaceView size
                    final float videoRatio = videoWidth / (float) videoHeight;
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    // width and height of screen
                    final int screenW = displayMetrics.widthPixels;
                    final int screenH = displayMetrics.heightPixels;
                    final float screenRatio = screenW / (float) screenH;
                    // Wider than the screen means the width is pinned and the height derived;
                    // otherwise the height is pinned and the width derived.
                    if (videoRatio > screenRatio) {
                        videoLayoutParams.width = screenW;
                        videoLayoutParams.height = (int) (screenW / videoRatio);
                    } else {
                        videoLayoutParams.width = (int) (videoRatio * screenH);
                        videoLayoutParams.height = screenH;
                    }

                    surfaceView.resize(videoLayoutParams.width, videoLayoutParams.height);
                    surfaceView.invalidate();

                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    isFullscreen=true;
                    fullscreenIcon.setImageResource(R.drawable.full_screen);
                }



            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Next moves the index forward and, if an item exists there and singleVideoMode is off,
        // loads and starts it straight away. Otherwise it goes back, which saves, releases the
        // player and finishes. Any exception opens the error dialog, which moves the index forward
        // once more.
        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    uiHandler.removeCallbacks(hideControlsRunnable);
                    uiHandler.postDelayed(hideControlsRunnable, hideDelay);
                    // With isLastItem set, the button closes the screen instead of navigating.
                    if (isLastItem) {
                        isLastItem = false;
                        finish();
                    } else {
                        updatePlayPauseIcon();
                        currentPosition = currentPosition + 1;
                        if (videoList.size() > currentPosition && !VideoLibrary.singleVideoMode) {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(videoList.get(currentPosition).path);
                            mediaPlayer.prepare();
                            mediaPlayer.start();

                            videoSeekBar.setProgress(0);
                            videoSeekBar.setMax(mediaPlayer.getDuration());
                            videoSeekBarSecondary.setProgress(0);
                            videoSeekBarSecondary.setMax(mediaPlayer.getDuration());
                            titleText.setText(videoList.get(currentPosition).title);
                            new Thread(VideoPlayActivity1.this).start();
                        } else {
                            onBackPressed();
                        }
                    }
                } catch (Exception e) {
                    showPlaybackError();
                }
            }
        });


        // Previous mirrors next, moving backward. Going below index 0 leaves through
        // onBackPressed.
        previousLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    uiHandler.removeCallbacks(hideControlsRunnable);
                    uiHandler.postDelayed(hideControlsRunnable, hideDelay);
                    if (isLastItem) {
                        isLastItem = false;
                        finish();
                    } else {
                        updatePlayPauseIcon();
                        currentPosition = currentPosition - 1;
                        if (currentPosition >= 0 && videoList.size() > 0&&!VideoLibrary.singleVideoMode) {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(videoList.get(currentPosition).path);
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                            videoSeekBar.setProgress(0);
                            videoSeekBar.setMax(mediaPlayer.getDuration());
                            videoSeekBarSecondary.setProgress(0);
                            videoSeekBarSecondary.setMax(mediaPlayer.getDuration());
                            titleText.setText(videoList.get(currentPosition).title);
                            new Thread(VideoPlayActivity1.this).start();
                        } else {
                            onBackPressed();
                        }
                    }
                } catch (Exception e) {
                    // Backward version of showPlaybackError: OK or cancel steps one more item back
                    // and prepares it when the index is still 0 or higher.
                    AlertDialog.Builder builder = new AlertDialog.Builder(VideoPlayActivity1.this);
                    builder.setTitle(videoList.get(currentPosition).title);
                    builder.setMessage("This video can't play");
                    builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                currentPosition--;
                                if (currentPosition >= 0) {
                                    mediaPlayer.reset();
                                    mediaPlayer.setDataSource(videoList.get(currentPosition).path);
                                    Log.d(logTag, "intentData: " + currentPosition + "     " + videoList.get(currentPosition).path);
                                    mediaPlayer.setDisplay(surfaceHolder);
                                    mediaPlayer.prepare();
                                }
                            } catch (IOException exception) {
                                exception.printStackTrace();
                            }
                            surfaceView.requestFocus();
                            videoSeekBar.setProgress(0);
                            videoSeekBarSecondary.setProgress(0);
                            videoSeekBar.setMax(mediaPlayer.getDuration());
                            videoSeekBarSecondary.setMax(mediaPlayer.getDuration());
                            new Thread(VideoPlayActivity1.this).start();
                            updatePlayPauseIcon();
                        }
                    });
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            Log.e("dialogcancle", "dialogcancle");
                            try {
                                currentPosition--;
                                if (currentPosition >= 0) {
                                    mediaPlayer.reset();
                                    mediaPlayer.setDataSource(videoList.get(currentPosition).path);
                                    Log.d(logTag, "intentData: " + currentPosition + "     " + videoList.get(currentPosition).path);
                                    mediaPlayer.setDisplay(surfaceHolder);
                                    mediaPlayer.prepare();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            surfaceView.requestFocus();
                            videoSeekBar.setProgress(0);
                            videoSeekBarSecondary.setProgress(0);
                            videoSeekBar.setMax(mediaPlayer.getDuration());
                            videoSeekBarSecondary.setMax(mediaPlayer.getDuration());
                            new Thread(VideoPlayActivity1.this).start();
                            updatePlayPauseIcon();
                        }
                    });

                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });

        // Toggles between pause and start on each click and refreshes the icon to match.
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                uiHandler.removeCallbacks(hideControlsRunnable);
                uiHandler.postDelayed(hideControlsRunnable, hideDelay);
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }

                updatePlayPauseIcon();
            }
        });

        // Each tap advances the zoom cycle one mode and postpones the auto-hide.
        scaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uiHandler.removeCallbacks(hideControlsRunnable);
                uiHandler.postDelayed(hideControlsRunnable, hideDelay);
                Log.d(logTag, "onClick: countdsds  " + zoomMode);
                cycleZoomMode();
            }
        });

        // Shows or hides the equalizer panel; a confirmed single tap on the video also hides it.
        equalizerToggleLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (equalizerLayout.getVisibility() == View.VISIBLE) {
                    equalizerLayout.setVisibility(View.GONE);
                } else {
                    equalizerLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Touches that land on the bottom bar but not on one of its child controls are consumed
        // here. That keeps them out of the swipe gestures and keeps pushing the auto-hide back.
        bottomControl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                uiHandler.removeCallbacks(hideControlsRunnable);
                uiHandler.postDelayed(hideControlsRunnable, hideDelay);
                return true;
            }
        });

        // Main gesture handler. Each event goes to the tap detector and the pinch detector first,
        // and then moves are classified as brightness, volume or seek. Returning true for every
        // event keeps the rest of the gesture coming to this listener.
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                gestureDetector.onTouchEvent(motionEvent);
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                boolean isMovingVertically;

                scaleDetector.onTouchEvent(motionEvent);
                switch (motionEvent.getAction()) {
                    // Records the start point for the move deltas and the tap check.
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = x;
                        lastTouchY = y;
                        touchDownX = (int) x;
                        touchDownY = (int) y;
                        return true;

                    // Ends a gesture. It restores full player volume, because seeking mutes it,
                    // re-arms all gesture flags and hides every overlay. If the player has been
                    // released, setVolume throws and the screen finishes.
                    case MotionEvent.ACTION_UP:
                        try {
                            mediaPlayer.setVolume(1.0f, 1.0f);
                            isBrightnessGesture = true;
                            isVolumeGesture = true;
                            isSeekGesture = true;
                            isScaling = true;
                            zoomPercentageText.setVisibility(View.GONE);
                            brightnessIcon.setVisibility(View.GONE);
                            brightnessSeekBar.setVisibility(View.GONE);
                            volumeIcon.setVisibility(View.GONE);
                            volumeSeekBar.setVisibility(View.GONE);
                            forwardLayout.setVisibility(View.GONE);
                            forwardText.setVisibility(View.GONE);

                            if (Math.abs(x - touchDownX) > touchSlop || Math.abs(y - touchDownY) > touchSlop) {
                                isTapPending = false;
                            }
                            lastTouchX = 0;
                            lastTouchY = 0;
                            touchDownX = 0;
                            isTapPending = true;
                        } catch (Exception e) {
                            finish();
                        }
                        return true;

                    case MotionEvent.ACTION_MOVE:

                        // Deltas are measured from the last handled move, not from the down point,
                        // because the last point is updated at the end of each handled move.
                        float dx = x - lastTouchX;
                        float dy = y - lastTouchY;
                        float absChangeX = Math.abs(dx);
                        float absChangeY = Math.abs(dy);
                        if (absChangeX > touchSlop && absChangeY > touchSlop) {
                            // Both axes passed touchSlop, so the larger change decides.
                            // isMovingVertically true selects the brightness/volume branch
                            // below, and false selects the seek branch.
                            isMovingVertically = absChangeX < absChangeY;// Movement is predominantly vertical
                        } else if (absChangeX < touchSlop && absChangeY > touchSlop) {
                            isMovingVertically = true; // Vertical swipe
                        } else if (absChangeX > touchSlop && absChangeY < touchSlop) {
                            isMovingVertically = false;// Horizontal swipe for seek
                        } else {
                            // Too small on both axes: returning before the last point is updated
                            // lets the movement build up over later events until an axis passes
                            // touchSlop.
                            return true;
                        }

                        if (isMovingVertically) {

                            // The left half of the screen controls brightness; for example, with
                            // screenWidth 1080 that is x below 540. Elsewhere, or once the
                            // brightness flag is cleared, a vertical move changes the volume.
                            if (x < (screenWidth / 2) && isBrightnessGesture) {                             //// brightness touch
                                if (bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                                    updatePlayPauseIcon();
                                    bottomControl.setVisibility(View.INVISIBLE);
                                    titleContainer.setVisibility(View.INVISIBLE);
                                }
                                zoomPercentageText.setVisibility(View.GONE);
                                brightnessIcon.setVisibility(View.VISIBLE);
                                brightnessSeekBar.setVisibility(View.VISIBLE);
                                volumeIcon.setVisibility(View.GONE);
                                volumeSeekBar.setVisibility(View.GONE);
                                forwardLayout.setVisibility(View.GONE);
                                forwardText.setVisibility(View.GONE);

                                isBrightnessGesture = true;
                                isVolumeGesture = false;
                                isSeekGesture = false;
                                isScaling = false;
                                // From API 23 on, writing the system brightness needs the
                                // write-settings grant, so its absence leads to the dialog
                                // instead.
                                if (Build.VERSION.SDK_INT >= 23) {
                                    if (Settings.System.canWrite(getApplicationContext())) {
                                        if (dy > 0)// swipe down: decrease brightness
                                        {
                                            decreaseBrightness(absChangeY);

                                        } else if (dy < 0)// swipe up: increase brightness
                                        {
                                            increaseBrightness(absChangeY);
                                        }
                                    } else {
                                        showWriteSettingsDialog();
                                        // One dialog a gesture: the rest of this swipe does nothing.
                                        isBrightnessGesture = false;
                                    }
                                } else {
                                    if (dy > 0)// swipe down: decrease brightness
                                    {
                                        decreaseBrightness(absChangeY);
                                    } else if (dy < 0)// swipe up: increase brightness
                                    {
                                        increaseBrightness(absChangeY);
                                    }
                                }
                            } else if (isVolumeGesture) {                             //// volume touch
                                if (bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                                    updatePlayPauseIcon();
                                    bottomControl.setVisibility(View.INVISIBLE);
                                    titleContainer.setVisibility(View.INVISIBLE);
                                }
                                zoomPercentageText.setVisibility(View.GONE);
                                volumeIcon.setVisibility(View.VISIBLE);
                                volumeSeekBar.setVisibility(View.VISIBLE);
                                brightnessIcon.setVisibility(View.GONE);
                                brightnessSeekBar.setVisibility(View.GONE);
                                forwardLayout.setVisibility(View.GONE);
                                forwardText.setVisibility(View.GONE);
                                isBrightnessGesture = false;
                                isVolumeGesture = true;
                                isSeekGesture = false;
                                isScaling = false;
                                if (dy > 0) //user starts decrese volume
                                {
                                    decreaseVolume(absChangeY);
                                } else if (dy < 0)//user starts increse volume
                                {
                                    increaseVolume(absChangeY);
                                }

                            }


                        } else  //// forward touch
                        {
                            if (isSeekGesture) {
                                if (bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                                    updatePlayPauseIcon();
                                    bottomControl.setVisibility(View.INVISIBLE);
                                    titleContainer.setVisibility(View.INVISIBLE);
                                }
                                zoomPercentageText.setVisibility(View.GONE);
                                brightnessIcon.setVisibility(View.GONE);
                                brightnessSeekBar.setVisibility(View.GONE);
                                volumeIcon.setVisibility(View.GONE);
                                volumeSeekBar.setVisibility(View.GONE);
                                forwardLayout.setVisibility(View.VISIBLE);
                                forwardText.setVisibility(View.VISIBLE);
                                isBrightnessGesture = false;
                                isVolumeGesture = false;
                                isSeekGesture = true;
                                isScaling = false;
                                // The player is muted while scrubbing so repeated seeks are not
                                // heard; ACTION_UP sets the volume back to 1.0.
                                mediaPlayer.setVolume(0.0F, 0.0F);
                                if (dx > 0) // swipe right: seek forward
                                {
                                    seekForward(absChangeX);
                                } else if (dx < 0)// swipe left: seek backward
                                {
                                    seekBackward(absChangeX);
                                }
                            }

                        }
                        // Storing the point only after a move was handled makes the next delta
                        // relative to it.
                        lastTouchX = x;
                        lastTouchY = y;
                        return true;

                }
                return true;
            }
        });


    }
    /**
     * Jumps ahead 50 ms per pixel of horizontal movement. From 60,000 ms, a 40 px move gives 40 *
     * 100 / 2 = 2000 ms, so the target is 62,000 and the label reads "01:02".
     */
    public void seekForward(float distance) {
        if (mediaPlayer != null) {
            int playbackPosition = mediaPlayer.getCurrentPosition();
            int seekOffset = ((int) (distance * 100)) / 2;
            int time = playbackPosition + seekOffset;
            forwardText.setText(formatTime(time));
            Log.d("TAG", "forward: " + playbackPosition + " +  " + seekOffset + " ==== " + time + " ------------- " + distance +" ---- "+mediaPlayer.getDuration());

            videoSeekBarSecondary.setProgress(time);
            mediaPlayer.seekTo(time);
        }
    }


    /**
     * Returns the system brightness setting, or 0 if it cannot be read, and also moves the
     * brightness bar to that value. The brightness helpers treat the value as 0 to 255.
     */
    int getScreenBrightness() {
        brightnessSeekBar.setProgress(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        Log.d("getCurrentBrightness: ", String.valueOf(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0)));

        return Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);

    }

    /**
     * Needs setContentView to have run already, and readIntentData calls it only after videoList
     * is built. It finds the views, creates the player and equalizer, starts the progress tick,
     * shows the bars through toggleControls, and finally attaches all listeners.
     */
    public void initViews() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        currentActivity = this;
        surfaceView = findViewById(R.id.SurfaceView);
        // The holder callback makes surfaceCreated start playback once the drawing surface exists.
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
        forwardLayout = findViewById(R.id.forward);
        forwardText = findViewById(R.id.forward_text);
        forwardText.setVisibility(View.GONE);
        forwardLayout.setVisibility(View.GONE);
        playPauseButton = this.findViewById(R.id.start);
        fullscreenIcon = this.findViewById(R.id.fullscreen);
        videoSeekBar = this.findViewById(R.id.progress);
        videoSeekBarSecondary = this.findViewById(R.id.progress1);
        currentTimeText = this.findViewById(R.id.current);
        totalTimeText = this.findViewById(R.id.total);
        currentTimeText2 = this.findViewById(R.id.current1);
        totalTimeText2 = this.findViewById(R.id.total1);
        bottomControl = this.findViewById(R.id.bottom_control);
        titleText = this.findViewById(R.id.title);
        backButton = this.findViewById(R.id.back);
        titleContainer = findViewById(R.id.title_container);
        lockButton = findViewById(R.id.lock_view);
        unlockButton = findViewById(R.id.ivunlock_view);
        transparentView = findViewById(R.id.rel_transpernt_view);
        previousButton = findViewById(R.id.btn_pre);
        nextButton = findViewById(R.id.btnNext);

        this.audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        scaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
        gestureDetector = new GestureDetector(getApplicationContext(), new GestureListener());
        // Screen size is read once, in the orientation current at this moment, and the gesture
        // code keeps using it after rotation.
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = getResources().getDisplayMetrics().heightPixels;
        Log.e("TAG", "init: " + screenWidth + " >>> " + screenHeight);
        fullscreenLayout = findViewById(R.id.fullscreeen_layout);
        previousLayout = findViewById(R.id.previous_layout);
        nextLayout = findViewById(R.id.next_layout);
        scaleLayout = findViewById(R.id.scale_layout);
        equalizerToggleLayout = findViewById(R.id.lin_equalizer);
        equalizerLayout = findViewById(R.id.layout_equilizer);
        zoomPercentageText = findViewById(R.id.zoom_percentage);
        zoomPercentageText.setVisibility(View.GONE);

        // isLastItem is false at this point when it comes through onCreate, so the enabled images
        // are what normally show.
        if (isLastItem) {
            previousButton.setEnabled(false);
            nextButton.setEnabled(false);
            previousButton.setImageResource(R.drawable.pre_disable);
            nextButton.setImageResource(R.drawable.next_disable);
        } else {
            previousButton.setEnabled(true);
            nextButton.setEnabled(true);
            previousButton.setImageResource(R.drawable.pre);
            nextButton.setImageResource(R.drawable.next);
        }


        mainLayout = findViewById(R.id.main_layout);
        brightnessIcon = findViewById(R.id.brightness);
        brightnessSeekBar = findViewById(R.id.broght_seek);
        // Removing the thumb drawable leaves the progress bars with only their track.
        videoSeekBar.setThumb(null);
        videoSeekBar.setPadding(5, 5, 5, 5);
        brightnessSeekBar.setThumb(null);
        brightnessSeekBar.setPadding(5, 5, 5, 5);
        videoSeekBarSecondary.setThumb(null);
        videoSeekBarSecondary.setPadding(5, 5, 5, 5);
        volumeIcon = findViewById(R.id.volume);
        volumeSeekBar = findViewById(R.id.volume_seek);
        volumeSeekBar.setThumb(null);
        volumeSeekBar.setPadding(5, 5, 5, 5);
        equalizerBand1 = findViewById(R.id.equilizer_Band1);
        equalizerBand2 = findViewById(R.id.equilizer_Band2);
        equalizerBand3 = findViewById(R.id.equilizer_Band3);
        equalizerBand4 = findViewById(R.id.equilizer_Band4);
        equalizerBand5 = findViewById(R.id.equilizer_Band5);

        // This activity receives all player events. onPrepared starts playback and onCompletion
        // moves through the list.
        mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setOnCompletionListener(this);
        this.mediaPlayer.setOnErrorListener(this);
        this.mediaPlayer.setOnInfoListener(this);
        this.mediaPlayer.setOnPreparedListener(this);
        this.mediaPlayer.setOnSeekCompleteListener(this);
        this.mediaPlayer.setOnVideoSizeChangedListener(this);


        this.bandLevels = new int[5];

        // The equalizer is bound to the new player's audio session. If creating it throws, the
        // whole block is skipped, so the band bars get no listener and the preset spinner has no
        // adapter.
        try {
            this.equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
            this.equalizer.setEnabled(true);
            this.minBandLevel = this.equalizer.getBandLevelRange()[0];
            this.maxBandLevel = this.equalizer.getBandLevelRange()[1];

            this.equalizerBand1.setOnSeekBarChangeListener(this);
            this.equalizerBand2.setOnSeekBarChangeListener(this);
            this.equalizerBand3.setOnSeekBarChangeListener(this);
            this.equalizerBand4.setOnSeekBarChangeListener(this);
            this.equalizerBand5.setOnSeekBarChangeListener(this);
            // Bar range is the full gain span; with limits of -1500 and 1500 the maximum is 3000,
            // and a band at 0 sits at progress 1500.
            this.equalizerBand1.setMax(this.maxBandLevel - this.minBandLevel);
            this.equalizerBand1.setProgress(this.equalizer.getBandLevel((short) 0) - this.minBandLevel);
            this.equalizerBand2.setMax(this.maxBandLevel - this.minBandLevel);
            this.equalizerBand2.setProgress(this.equalizer.getBandLevel((short) 1) - this.minBandLevel);
            this.equalizerBand3.setMax(this.maxBandLevel - this.minBandLevel);
            this.equalizerBand3.setProgress(this.equalizer.getBandLevel((short) 2) - this.minBandLevel);
            this.equalizerBand4.setMax(this.maxBandLevel - this.minBandLevel);
            this.equalizerBand4.setProgress(this.equalizer.getBandLevel((short) 3) - this.minBandLevel);
            this.equalizerBand5.setMax(this.maxBandLevel - this.minBandLevel);
            this.equalizerBand5.setProgress(this.equalizer.getBandLevel((short) 4) - this.minBandLevel);

            this.equalizerBands[0] = equalizerBand1;
            this.equalizerBands[1] = equalizerBand2;
            this.equalizerBands[2] = equalizerBand3;
            this.equalizerBands[3] = equalizerBand4;
            this.equalizerBands[4] = equalizerBand5;
            presetSpinner = findViewById(R.id.spinnergo);
            ArrayAdapter<String> presetAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, presetNames);
            presetAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
            presetSpinner.setAdapter(presetAdapter);
            // Position i applies preset i, after which the band bars are moved to the gains the
            // preset set.
            presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {

                        /* Normal */
                        case 0:
                            equalizer.usePreset((short) 0);
                            break;

                        /* Classical */
                        case 1:
                            equalizer.usePreset((short) 1);
                            break;

                        /* Dance */
                        case 2:
                            equalizer.usePreset((short) 2);
                            break;

                        /* Flat */
                        case 3:
                            equalizer.usePreset((short) 3);
                            break;

                        /* Folk */
                        case 4:
                            equalizer.usePreset((short) 4);
                            break;

                        /* Heavy Metal */
                        case 5:
                            equalizer.usePreset((short) 5);
                            break;

                        /* Hip Hop */
                        case 6:
                            equalizer.usePreset((short) 6);
                            break;

                        /* Jazz */
                        case 7:
                            equalizer.usePreset((short) 7);
                            break;

                        /* Pop */
                        case 8:
                            equalizer.usePreset((short) 8);
                            break;

                        /* Rock */
                        case 9:
                            equalizer.usePreset((short) 9);
                            break;
                    }

                    // Reads the gains back because a preset changes all bands at once and the bars
                    // would otherwise show stale positions.
                    for (int i = 0; i < 5; i++) {
                        bandLevels[i] = equalizer.getBandLevel((short) i);
                    }

                    // Update seekbar positions according to current band gain levels
                    equalizerBand1.setProgress(bandLevels[0] - minBandLevel);
                    equalizerBand2.setProgress(bandLevels[1] - minBandLevel);
                    equalizerBand3.setProgress(bandLevels[2] - minBandLevel);
                    equalizerBand4.setProgress(bandLevels[3] - minBandLevel);
                    equalizerBand5.setProgress(bandLevels[4] - minBandLevel);

                    equalizerBand1.refresh();
                    equalizerBand2.refresh();
                    equalizerBand3.refresh();
                    equalizerBand4.refresh();
                    equalizerBand5.refresh();


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

        } catch (Exception e) {
        }


        ratioButton = findViewById(R.id.ratio);

        // Posts the first tick after 200 ms and each later one 1000 ms after the previous run
        // ends. Only a message is sent from the background thread; the view work happens in
        // playbackHandler.
        this.scheduler = Executors.newScheduledThreadPool(1);
        scheduler.scheduleWithFixedDelay(new Runnable() {
            public void run() {
                playbackHandler.sendMessage(playbackHandler.obtainMessage());
            }
        }, 200, 1000, TimeUnit.MILLISECONDS);

        // Status bar colouring needs API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(),R.color.black_de));
        }

        // The bars start invisible. toggleControls with isLocked false, which onCreate set, then
        // slides them back in and cancels any pending hide, so they stay until the first tap.
        bottomControl.setVisibility(View.INVISIBLE);
        titleContainer.setVisibility(View.INVISIBLE);
        VideoPlayActivity1.initHideControlsRunnable();
        toggleControls(isLocked);

        setupListeners();
    }

    /**
     * Reads "position" and "type" from the extras and fills videoList for that type. It calls
     * initViews only at the end, because the views and player set up there are used once the list
     * exists.
     */
    public void readIntentData() {
        videoList = new ArrayList();
        loadingBar = findViewById(R.id.app_video_loading);
        currentPosition = getIntent().getExtras().getInt("position");
        playType = getIntent().getExtras().getString("type");


        // Folder mode plays the serialized "Data" list as is and remembers the folder index from
        // "group".
        if (playType.equalsIgnoreCase("folder") && playType != null) {
            groupName=getIntent().getExtras().getString("group");
            videoList = (ArrayList<VideoData>) getIntent().getExtras().getSerializable("Data");
        }else if (playType.equalsIgnoreCase("file_selected") && playType != null) {

            videoList = (ArrayList<VideoData>) getIntent().getExtras().getSerializable("Data");
            fileIndexList = getIntent().getExtras().getString("list");
            // "list" holds colon-separated indices into "Data"; for example "0:3:5" selects items
            // 0, 3 and 5 in that order.
            String[] list = fileIndexList.split(":");
            for (String index : list) {
                selectedVideos.add(videoList.get(Integer.parseInt(index)));
            }
            videoList.clear();
            videoList.addAll(selectedVideos);
        }else if (playType.equalsIgnoreCase("group_file_selected") && playType != null) {

            fileIndexList = getIntent().getExtras().getString("list");
            positionGroup = getIntent().getExtras().getString("pos");
            String[] list = fileIndexList.split(":");
            for (String index : list) {
                selectedVideos.add(VideoLibrary.folders.get(Integer.parseInt(positionGroup)).getVideos().get(Integer.parseInt(index)));
            }
            videoList.clear();
            videoList.addAll(selectedVideos);
        } else if (playType.equalsIgnoreCase("file") && playType != null) {
            positionGroup = getIntent().getExtras().getString("pos");
            ArrayList<VideoData> list = (ArrayList<VideoData>) getIntent().getSerializableExtra("data");
            for (int i = 0; i < list.size(); i++) {
                selectedVideos.add(list.get(i));
            }
            videoList.clear();
            videoList.addAll(selectedVideos);
        } else if (this.playType.equalsIgnoreCase("lastplay") && this.playType != null) {
            groupName=getIntent().getExtras().getString("group");
            videoList = new ArrayList<>();
            videoList.addAll(VideoLibrary.folders.get(Integer.parseInt(groupName)).getVideos());
        } else if (playType.equalsIgnoreCase("URL") && playType != null) {
            String videoURL = getIntent().getStringExtra("VURL");
            VideoData dataObject = new VideoData();
            dataObject.path = videoURL;
            dataObject.title = videoURL;
            videoList = new ArrayList<>();
            videoList.add(dataObject);
            loadingBar.setVisibility(View.VISIBLE);
        }

        initViews();
    }

    /**
     * Used for URL playback. It stops and resets the player, sets the item's path and prepares
     * synchronously; onPrepared then starts playback. A failure shows the error dialog.
     */
    public void preparePlayer() {
        try {
            mediaPlayer.stop();
            mediaPlayer.reset();
            Log.d(logTag, "playfunction: " + videoList.get(currentPosition).path);
            mediaPlayer.setDataSource(videoList.get(currentPosition).path);

            mediaPlayer.prepare();
        } catch (Exception e) {
            Log.v("CUSTOM_VIDEO_PLAYER", e.getMessage());
            showPlaybackError();
        }
    }

    /**
     * Shows the title, then either prepares the item from the start or asks whether to resume. Any
     * exception ends the attempt with the error dialog.
     */
    void startPlayback() {

        Log.e("TAG", "playfunction: ");
        try {
            titleText.setText(videoList.get(currentPosition).title);
            // The surface's layout params are shared here so the zoom modes and pinch code can
            // write sizes into them.
            videoLayoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
            // The resume check runs only when "SHOW_RESUME1" equals "0"; any other value prepares
            // the item from the start without asking.
            if (PreferenceStore.getString(getApplicationContext(), "SHOW_RESUME1").equals("0")) {
                Log.e(logTag, "playfunction:== " + PreferenceStore.getInt(getApplicationContext(), "second" + currentPosition) + "     " + PreferenceStore.getInt(getApplicationContext(), "minute" + currentPosition));


                // Matching saved position and saved total in hours, minutes and seconds means the
                // item was played to its end, so it starts over. For example, a saved position of
                // 0:42:10 against a total of 1:05:00 differs in hours, so the dialog asks.
                if (PreferenceStore.getInt(getApplicationContext(), "hour" + currentPosition) == PreferenceStore.getInt(getApplicationContext(), "total_hour" + currentPosition) && PreferenceStore.getInt(getApplicationContext(), "second" + currentPosition) == PreferenceStore.getInt(getApplicationContext(), "total_second" + currentPosition) && PreferenceStore.getInt(getApplicationContext(), "minute" + currentPosition) == PreferenceStore.getInt(getApplicationContext(), "total_minute" + currentPosition)) {
                    try {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                        Log.d(logTag, "playfunction: " + videoList.get(currentPosition).path);
                        mediaPlayer.setDataSource(videoList.get(currentPosition).path);
                        mediaPlayer.prepare();
                    } catch (Exception e) {
                        Log.e("TAG", "playfunction:Exception " + e.getMessage());
                        Log.v("CUSTOM_VIDEO_PLAYER", e.getMessage());
                        showPlaybackError();
                    }
                    new Thread(this).start();
                } else {
                    showResumeDialog();
                }
            } else {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(videoList.get(currentPosition).path);
                Log.e("TAG", "playfunction:>>>> " + videoList.get(currentPosition).path);
                mediaPlayer.prepare();
            }
            VideoPlayActivity1.updatePlayPauseIcon();
        } catch (Exception ex) {
            showPlaybackError();
        }
    }

    /**
     * Saves the position before releasing the player, because savePlaybackState reads the player
     * and saves only while it plays. The reference is then set to null so the static helpers and
     * later callbacks skip it.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Log.d("TAG", "intentData_12: " + currentPosition);
        savePlaybackState(currentPosition);

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;

        }
        super.onBackPressed();
    }

    /**
     * Moves to the next item when one exists and singleVideoMode is off; otherwise the screen
     * closes. The save calls pass the index of the item that just ended.
     */
    public void onCompletion(MediaPlayer mp) {
        if (isLastItem) {
            isLastItem = false;
            finish();
        } else {
            Log.d("TAG", "onCompletion: " + currentPosition);
            currentPosition = currentPosition + 1;
            // Loading the next item resets the seek bars to 0 and sets their maxima to its
            // duration.
            if (videoList.size() > currentPosition&&!VideoLibrary.singleVideoMode) {
                try {
                    savePlaybackState(currentPosition - 1);
                    mp.reset();
                    mp.setDataSource(videoList.get(currentPosition).path);
                    mp.prepare();
                    mp.start();

                    titleText.setText(videoList.get(currentPosition).title);
                    surfaceView.requestFocus();
                    videoSeekBar.setProgress(0);
                    videoSeekBar.setMax(mp.getDuration());
                    videoSeekBarSecondary.setProgress(0);
                    videoSeekBarSecondary.setMax(mp.getDuration());
                    titleText.setText(videoList.get(currentPosition).title);
                    new Thread(VideoPlayActivity1.this).start();
                    Log.e("abcabcabc", "" + currentPosition + "   >>   " + videoList.size());
                } catch (Exception exception) {
                    Log.e("TAG", "onCompletion:>>> " + exception.getMessage());
                    showPlaybackError();
                }
            } else {
                try{
                    savePlaybackState(currentPosition -1);
                } catch ( Exception e){

                }

                finish();
            }
        }
    }

    /**
     * Keeps the screen on during playback and clears the static lock flag, then hands off to
     * readIntentData for the remaining setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        helper = new ContextHelper(this.getApplicationContext());
        helper.initialize();
        isLastItem = false;
        isLocked = false;

        readIntentData();
    }

    /**
     * Releases the player and equalizer, and shuts down the scheduler so no more ticks are posted
     * to the handler.
     */
    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (equalizer != null) {
            equalizer.release();
        }
        scheduler.shutdown();
        super.onDestroy();
    }

    /**
     * Returning false makes MediaPlayer call the OnCompletionListener next. Any error therefore
     * ends up in onCompletion, which moves to the next list item or finishes. Only
     * MEDIA_ERROR_UNKNOWN and MEDIA_ERROR_SERVER_DIED are logged.
     */
    public boolean onError(MediaPlayer mediaPlayer, int primaryError, int secondaryError) {
        String errorMessage;
        switch (primaryError) {
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                errorMessage = "Media Error, Error Unknown ";
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                errorMessage = "Media Error, Server Died ";
                break;
            default:
                return false;
        }
        Log.v("CUSTOM_VIDEO_PLAYER", errorMessage + secondaryError);
        return false;
    }

    /**
     * Returning false leaves every info event unhandled.
     */
    public boolean onInfo(MediaPlayer mediaPlayer, int whatInfo, int extra) {
        return false;
    }

    /**
     * Stops orientation tracking and pauses playback, then records the item that was playing so
     * later screens can offer it again. When the index has run one past the end, the previous item
     * is recorded; for example, with 5 items and index 5, item 4 is stored while "LAST_POSITON1"
     * stays 5.
     */
    @Override
    protected void onPause() {


        if (orientationListener != null) {
            orientationListener.disable();
        }

        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        if (videoList != null) {
            try {
                Log.e("pause", "" + currentPosition + "   == " + videoList.size());
                if (videoList.size() > currentPosition) {
                    PreferenceStore.putString(getApplicationContext(), "last_played_video", videoList.get(currentPosition).title);
                    PreferenceStore.putString(getApplicationContext(), "last_bucket", videoList.get(currentPosition).bucketName);
                    PreferenceStore.putString(getApplicationContext(), videoList.get(currentPosition).bucketName, videoList.get(currentPosition).title);
                    PreferenceStore.putString(getApplicationContext(), "LAST_POSITON1", String.valueOf(currentPosition));
                    PreferenceStore.putString(getApplicationContext(), "LAST_GROUP_POSITON1", String.valueOf(groupName));
                    PreferenceStore.putString(getApplicationContext(), "LAST_VIDEO_PATH1", videoList.get(currentPosition).path);
                } else {
                    if (currentPosition >= 0) {
                        PreferenceStore.putString(getApplicationContext(), "last_played_video", videoList.get(currentPosition - 1).title);
                        PreferenceStore.putString(getApplicationContext(), "last_bucket", videoList.get(currentPosition - 1).bucketName);
                        PreferenceStore.putString(getApplicationContext(), videoList.get(currentPosition - 1).bucketName, videoList.get(currentPosition - 1).title);
                        PreferenceStore.putString(getApplicationContext(), "LAST_POSITON1", String.valueOf(currentPosition));
                        PreferenceStore.putString(getApplicationContext(), "LAST_GROUP_POSITON1", groupName);
                        PreferenceStore.putString(getApplicationContext(), "LAST_VIDEO_PATH1", videoList.get(currentPosition - 1).path);
                    }
                }
                Log.e(this.logTag, "onPause:--------------- " + videoList.get(currentPosition).path);
            } catch (Exception e) {
            }
        }
        super.onPause();
    }

    /**
     * Sets both seek bar maxima to the duration in milliseconds, so the progress values equal
     * playback positions.
     */
    public void onPrepared(MediaPlayer mp) {
        videoSeekBar.setMax(mp.getDuration());
        videoSeekBarSecondary.setMax(mp.getDuration());
        mediaPlayer=mp;
        // From here on, band and preset changes act on this new Equalizer for the prepared
        // session; the previous one is released once the new one holds the effect.
        Equalizer previousEqualizer = equalizer;
        equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
        if (previousEqualizer != null) {
            previousEqualizer.release();
        }
        if (this.playType.equalsIgnoreCase("URL")) {
            loadingBar.setVisibility(View.GONE);
        }
        surfaceView.requestFocus();
        // Starting here means every path that only calls prepare() begins playing as soon as
        // preparation finishes.
        mp.start();
    }


    /**
     * Maps the bar's view id to a band index and sets that band's gain to the lowest gain plus
     * progress. With a lowest gain of -1500, progress 2000 gives 500. Views other than the five
     * bands are ignored.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        short band;
        switch (seekBar.getId()) {
            case R.id.equilizer_Band1:
                band = 0;
                break;
            case R.id.equilizer_Band2:
                band = 1;
                break;
            case R.id.equilizer_Band3:
                band = 2;
                break;
            case R.id.equilizer_Band4:
                band = 3;
                break;
            case R.id.equilizer_Band5:
                band = 4;
                break;
            default:
                return;
        }
        equalizer.setBandLevel(band, (short) (minBandLevel + progress));
    }

    @Override
    protected void onResume() {
        // Looks the surface up again and re-registers the callback, so a recreated surface starts
        // playback again through surfaceCreated.
        surfaceView = findViewById(R.id.SurfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
        // Auto rotation runs only while unlocked and when "AUTO_ROTATED1" is "0". The listener is
        // created once, reused, and disabled in onPause.
        if (!isLocked) {
            if (PreferenceStore.getString(getApplicationContext(), "AUTO_ROTATED1").equals("0")) {

                if (orientationListener == null) {
                    orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
                        @Override
                        public void onOrientationChanged(int currentOrientation) {
                            int previousOrientation = lastOrientation;
                            // device angle buckets: 1 upright, 4 at 45-135, 2 at 135-225, 3 at 225-315
                            if (currentOrientation < 315 && currentOrientation >= 45) {
                                if (currentOrientation < 315 && currentOrientation >= 225) {
                                    lastOrientation = 3;
                                } else if (currentOrientation < 225 && currentOrientation >= 135) {
                                    lastOrientation = 2;
                                } else {
                                    lastOrientation = 4;
                                }
                            } else {
                                lastOrientation = 1;
                            }
                            // Calling adjustOrientation only on a bucket change avoids repeating
                            // the request on each sensor reading; for example, 100 degrees is
                            // bucket 4 and, in fullscreen, requests landscape.
                            if (previousOrientation != lastOrientation) {
                                adjustOrientation(lastOrientation, previousOrientation);
                            }
                        }
                    };

                }
                if (orientationListener.canDetectOrientation()) {
                    orientationListener.enable();
                }
            }
        }
        super.onResume();
    }

    public void onSeekComplete(MediaPlayer mp) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Handles touches that no view consumed. Unlike the main layout listener, it sends a lifted
     * finger through the move logic unless the gesture was a tap, applies brightness without the
     * permission check, does not mute while seeking, and treats any movement that is not clearly
     * vertical as a seek.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        float x = ev.getX();
        float y = ev.getY();
        boolean isMovingVertically;

        scaleDetector.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = x;
                lastTouchY = y;
                touchDownX = (int) x;
                touchDownY = (int) y;
                break;

            case MotionEvent.ACTION_UP:

            case MotionEvent.ACTION_MOVE:
                // On lift the flags are re-armed and the overlays hidden. If the finger moved past
                // touchSlop from the down point, the final delta is still applied below; otherwise
                // the event ends here as a tap.
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    isBrightnessGesture = true;
                    isVolumeGesture = true;
                    isSeekGesture = true;
                    zoomPercentageText.setVisibility(View.GONE);
                    brightnessIcon.setVisibility(View.GONE);
                    brightnessSeekBar.setVisibility(View.GONE);
                    volumeIcon.setVisibility(View.GONE);
                    volumeSeekBar.setVisibility(View.GONE);
                    forwardLayout.setVisibility(View.GONE);
                    forwardText.setVisibility(View.GONE);
                    if (Math.abs(x - touchDownX) > touchSlop || Math.abs(y - touchDownY) > touchSlop) {
                        isTapPending = false;
                    }
                    lastTouchX = 0;
                    lastTouchY = 0;
                    touchDownX = 0;
                    boolean wasTap = isTapPending;
                    isTapPending = true;
                    if (wasTap) {
                        return true;
                    }
                }

                float dx = x - lastTouchX;
                float dy = y - lastTouchY;
                float absChangeX = Math.abs(dx);
                float absChangeY = Math.abs(dy);
                if (absChangeX > touchSlop && absChangeY > touchSlop) {
                    isMovingVertically = absChangeX < absChangeY;// Movement is predominantly vertical
                } else if (absChangeX < touchSlop && absChangeY > touchSlop) {
                    isMovingVertically = true; // Vertical swipe
                } else {
                    isMovingVertically = false;// Otherwise treated as a horizontal swipe for seek
                }

                if (isMovingVertically) {
                    if (x < (screenWidth / 2) && isBrightnessGesture) {                             //// brightness touch
                        if (bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                            updatePlayPauseIcon();
                            bottomControl.setVisibility(View.INVISIBLE);
                            titleContainer.setVisibility(View.INVISIBLE);
                        }
                        zoomPercentageText.setVisibility(View.GONE);
                        brightnessIcon.setVisibility(View.VISIBLE);
                        brightnessSeekBar.setVisibility(View.VISIBLE);
                        volumeIcon.setVisibility(View.GONE);
                        volumeSeekBar.setVisibility(View.GONE);
                        forwardLayout.setVisibility(View.GONE);
                        forwardText.setVisibility(View.GONE);
                        isBrightnessGesture = true;
                        isVolumeGesture = false;
                        isSeekGesture = false;


                        if (dy > 0)// swipe down: decrease brightness
                        {
                            decreaseBrightness(absChangeY);

                        } else if (dy < 0)// swipe up: increase brightness
                        {
                            increaseBrightness(absChangeY);
                        }
                    } else if (isVolumeGesture) {                             //// volume touch
                        if (bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                            updatePlayPauseIcon();
                            bottomControl.setVisibility(View.INVISIBLE);
                            titleContainer.setVisibility(View.INVISIBLE);
                        }
                        zoomPercentageText.setVisibility(View.GONE);
                        volumeIcon.setVisibility(View.VISIBLE);
                        volumeSeekBar.setVisibility(View.VISIBLE);
                        brightnessIcon.setVisibility(View.GONE);
                        brightnessSeekBar.setVisibility(View.GONE);
                        forwardLayout.setVisibility(View.GONE);
                        forwardText.setVisibility(View.GONE);
                        isBrightnessGesture = false;
                        isVolumeGesture = true;
                        isSeekGesture = false;

                        if (dy > 0) //user starts decrese volume
                        {
                            decreaseVolume(absChangeY);
                        } else if (dy < 0)//user starts increse volume
                        {
                            increaseVolume(absChangeY);
                        }

                    }


                } else  //// forward touch
                {
                    if (isSeekGesture) {
                        if (bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                            updatePlayPauseIcon();
                            bottomControl.setVisibility(View.INVISIBLE);
                            titleContainer.setVisibility(View.INVISIBLE);
                        }
                        zoomPercentageText.setVisibility(View.GONE);
                        brightnessIcon.setVisibility(View.GONE);
                        brightnessSeekBar.setVisibility(View.GONE);
                        volumeIcon.setVisibility(View.GONE);
                        volumeSeekBar.setVisibility(View.GONE);
                        forwardLayout.setVisibility(View.VISIBLE);
                        forwardText.setVisibility(View.VISIBLE);
                        isBrightnessGesture = false;
                        isVolumeGesture = false;
                        isSeekGesture = true;

                        if (dx > 0) // swipe right: seek forward
                        {
                            seekForward(absChangeX);
                        } else if (dx < 0)// swipe left: seek backward
                        {
                            seekBackward(absChangeX);
                        }
                    }

                }
                lastTouchX = x;
                lastTouchY = y;
                break;
        }
        return true;
    }


    /**
     * A taller-than-wide video requests portrait. Anything else, including 0x0 when the size is
     * unknown, marks fullscreen and requests landscape; for example, 1280x720 goes landscape.
     */
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (width < height) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            isFullscreen=true;
            fullscreenIcon.setImageResource(R.drawable.full_screen);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public void run() {


    }

    public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
    }

    /**
     * Playback can start only once a surface exists to draw on. A recreated surface, for example
     * after returning from the background, runs the start sequence again for the current item. If
     * the player has already been released, the screen finishes.
     */
    public void surfaceCreated(SurfaceHolder holder) {

        Log.e("TAG:", "surfaceCreated: ");
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
            surfaceHolder = holder;
            if (playType.equalsIgnoreCase("URL")) {
                preparePlayer();
            } else {
                startPlayback();
            }
        } else {
            finish();
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Pinch zoom keeps its own running width and height, seeded from the surface in onScaleBegin
     * and scaled on each event.
     */
    private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        private int mHeight;
        private int mWidth;

        @SuppressLint("SetTextI18n")
        public boolean onScale(ScaleGestureDetector detector) {
            try {
                isBrightnessGesture = false;
                isVolumeGesture = false;
                isSeekGesture = false;
                isScaling = true;
                brightnessIcon.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.GONE);
                volumeIcon.setVisibility(View.GONE);
                volumeSeekBar.setVisibility(View.GONE);
                forwardLayout.setVisibility(View.GONE);
                forwardText.setVisibility(View.GONE);
                zoomPercentageText.setVisibility(View.VISIBLE);
                // Scale factors multiply together across events; for example, 1080x607 with a
                // factor of 1.1 becomes 1188x667.
                mWidth = (int) (mWidth * detector.getScaleFactor());
                mHeight = (int) (mHeight * detector.getScaleFactor());

                // A width below 300 px is reset to the current surface size instead of shrinking
                // further, and a width of 10000 or more is not applied. Only sizes that are
                // applied update pinchScale, so the percentage follows the visible zoom.
                if (mWidth < 300) {
                    mWidth = surfaceView.getWidth();
                    mHeight = surfaceView.getHeight();
                } else if (mWidth >= 10000) {

                } else {
                    surfaceView.resize( mWidth, mHeight);
                    videoLayoutParams.height = mHeight;
                    videoLayoutParams.width = mWidth;

                    surfaceView.invalidate();
                    pinchScale *= detector.getScaleFactor();
                    // Clamping keeps the label between 10% and 800%; for example, 1.2 times 1.1
                    // gives 1.32, shown as "132%".
                    pinchScale = Math.max(0.1, Math.min(pinchScale, 8.0));
                    zoomPercentageText.setText("" + (Math.round(pinchScale * 100)) + "%");
                }
            } catch (Exception e) {
            }
            return true;
        }

        /**
         * Clears all swipe flags so a pinch cannot change brightness, volume or position, and
         * shows the zoom label. The current surface size becomes the starting point for the
         * scaling.
         */
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            isBrightnessGesture = false;
            isVolumeGesture = false;
            isSeekGesture = false;
            isScaling = true;
            brightnessIcon.setVisibility(View.GONE);
            brightnessSeekBar.setVisibility(View.GONE);
            volumeIcon.setVisibility(View.GONE);
            volumeSeekBar.setVisibility(View.GONE);
            forwardLayout.setVisibility(View.GONE);
            forwardText.setVisibility(View.GONE);
            zoomPercentageText.setVisibility(View.VISIBLE);
            mWidth = surfaceView.getWidth();
            mHeight = surfaceView.getHeight();
            Log.d("onScaleBegin", "scale=" + detector.getScaleFactor() + ", w=" + mWidth + ", h=" + mHeight);
            return true;
        }

        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.d("onScaleEnd", "scale=" + detector.getScaleFactor() + ", w=" + mWidth + ", h=" + mHeight);
        }
    }
    /**
     * Turns confirmed single taps into control toggling; double taps are consumed and do nothing.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        /**
         * Fires only after the double-tap timeout. It toggles the bars unless the screen is
         * locked, and hides the equalizer panel if it is open.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (!isLocked) {
                toggleControlsVisibility();
            }
            if (equalizerLayout.getVisibility() == View.VISIBLE) {
                equalizerLayout.setVisibility(View.GONE);
            }
            Log.d(logTag, "onSingleTapConfirmed: ");
            return super.onSingleTapConfirmed(e);
        }

    }

}
