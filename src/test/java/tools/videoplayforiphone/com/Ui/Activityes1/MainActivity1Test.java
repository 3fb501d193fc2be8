/*
 * Drives the launcher against a media store seeded with three videos in two buckets, with the read
 * permission granted by startLauncher. Each test taps rows, the search box, menu items or the
 * stream dialog, then checks the title, whether the activity is finishing, or the intent it
 * started. Row order follows the store, so the folder tests match by name rather than by position.
 */
package tools.videoplayforiphone.com.Ui.Activityes1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tools.videoplayforiphone.com.StartApp.addVideo;
import static tools.videoplayforiphone.com.StartApp.startLauncher;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import tools.soft.hdvideoplayer.R;
import tools.videoplayforiphone.com.Extra1.PreferenceStore;
import tools.videoplayforiphone.com.model.VideoData;

@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test {
    private MainActivity1 activity;

    @Before
    public void setUp() {
        // The store names each bucket after the path's first folder, giving Movies with two videos
        // and DCIM with one.
        addVideo("Movies/Trip/", "Beach.mp4", "video/mp4", 1000);
        addVideo("Movies/Trip/", "Sunset.mp4", "video/mp4", 2000);
        addVideo("DCIM/Camera/", "Party.mp4", "video/mp4", 3000);
        activity = startLauncher();
    }

    private View row(int position) {
        // Idling the main looper lets the RecyclerView lay out, so a view holder exists for the
        // position.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.folder_list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private Intent nextStarted() {
        // Runs pending main-thread work first, so a start posted from a click has been recorded.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsTheMediaStoreFoldersWithTheirCounts() {
        ArrayList<String> rows = new ArrayList<>();
        // Two rows, one per bucket; contains is used because their order is not fixed.
        for (int i = 0; i < 2; i++) {
            rows.add(text(row(i), R.id.folder_name) + " " + text(row(i), R.id.no_video));
        }
        assertTrue(rows.toString(), rows.contains("Movies 2 Video"));
        assertTrue(rows.toString(), rows.contains("DCIM 1 Video"));
    }

    @Test
    public void selectionCountsInTheTitleAndBackClearsItFirst() {
        // A long click enters selection with one folder, and a plain click then adds the second.
        row(0).performLongClick();
        row(1).performClick();
        assertEquals("2 selected", activity.tvTitle.getText().toString());
        // The first back only clears selection; the second finishes the activity.
        activity.onBackPressed();
        assertEquals("Video Player", activity.tvTitle.getText().toString());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapOpensTheFolderVideos() {
        String name = text(row(0), R.id.folder_name);
        row(0).performClick();
        Intent intent = nextStarted();
        assertEquals(VideoListActivity11.class.getName(), intent.getComponent().getClassName());
        ArrayList<VideoData> videos = (ArrayList<VideoData>) intent.getSerializableExtra("FilesList");
        // Row 0 may be either bucket, so the expected count follows its name; its index in
        // VideoLibrary.folders is 0, sent as the string "0".
        assertEquals(name.equals("Movies") ? 2 : 1, videos.size());
        assertEquals(name, videos.get(0).bucketName);
        assertEquals("0", intent.getStringExtra("group_pos"));
    }

    @Test
    public void searchFiltersAndATapPlaysTheResult() throws InterruptedException {
        ListView results = activity.findViewById(R.id.search_list);
        ((EditText) activity.findViewById(R.id.search_edit)).setText("SUN");
        // Filtering finishes off the main thread, so the loop waits up to 100 rounds of 20 ms for
        // the single match; "SUN" finding Sunset.mp4 shows the match ignores case.
        for (int i = 0; i < 100 && results.getAdapter().getCount() != 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getAdapter().getCount());
        results.performItemClick(null, 0, 0);
        Intent intent = nextStarted();
        assertEquals(VideoPlayActivity1.class.getName(), intent.getComponent().getClassName());
        assertEquals("file", intent.getStringExtra("type"));
        assertEquals(0, intent.getIntExtra("position", -1));
        assertEquals("Sunset.mp4", ((ArrayList<VideoData>) intent.getSerializableExtra("data")).get(0).title);
    }

    @Test
    public void lastPlayedResumesWhatThePlayerSaved() {
        shadowOf(activity).clickMenuItem(R.id.action_last_played);
        // Nothing is saved yet, so only a toast appears and no activity starts.
        assertEquals(null, nextStarted());
        // The same keys the player writes: folder 1, video 0.
        PreferenceStore.putString(activity, "LAST_GROUP_POSITON1", "1");
        PreferenceStore.putString(activity, "LAST_POSITON1", "0");
        shadowOf(activity).clickMenuItem(R.id.action_last_played);
        Intent intent = nextStarted();
        assertEquals("lastplay", intent.getStringExtra("type"));
        assertEquals("1", intent.getStringExtra("group"));
        assertEquals(0, intent.getIntExtra("position", -1));
    }

    @Test
    public void networkStreamPlaysTheEnteredAddress() {
        shadowOf(activity).clickMenuItem(R.id.action_network_stream);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.url_edit)).setText("http://localhost/live.mp4");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent intent = nextStarted();
        assertEquals("URL", intent.getStringExtra("type"));
        assertEquals("http://localhost/live.mp4", intent.getStringExtra("VURL"));
    }
}
