/*
 * Opens the folder list straight from an intent built the way FolderAdapter builds it, with three
 * hand-made videos. The tests check how rows show video details, how selection changes the title
 * and the menu, and what each way of playing sends to VideoPlayActivity1. Back leaves only once
 * nothing is selected, and the toolbar home button leaves at once.
 */
package tools.videoplayforiphone.com.Ui.Activityes1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import tools.soft.hdvideoplayer.R;
import tools.videoplayforiphone.com.model.VideoData;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivity11Test {
    private VideoListActivity11 activity;

    /**
     * Builds a VideoData as loadFolders would fill it, without a media store; size is the byte
     * count as text and the path ends in the title.
     */
    public static VideoData video(String title, int width, int height, String size) {
        VideoData video = new VideoData();
        video.title = title;
        video.path = "/storage/emulated/0/Movies/" + title;
        video.bucketName = "Movies";
        video.width = width;
        video.height = height;
        video.size = size;
        video.date = "Dec 1, 2026";
        return video;
    }

    /**
     * The list as FolderAdapter opens it for folder 1 of the launcher.
     */
    public static Intent folderIntent(ArrayList<VideoData> videos) {
        // group_pos "1" is what the tap and selection tests expect back as "group" and "pos".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity11.class);
        intent.putExtra("FilesList", videos);
        intent.putExtra("group_pos", "1");
        return intent;
    }

    @Before
    public void setUp() {
        ArrayList<VideoData> videos = new ArrayList<>();
        // 1572864 bytes is 1.5 × 1048576, shown as "1.5 MB"; 2048 bytes is 2 × 1024, shown as "2.0
        // KB".
        videos.add(video("Beach.mp4", 1920, 1080, "1572864"));
        videos.add(video("Sunset.mkv", 1280, 720, "2048"));
        videos.add(video("Party.mp4", 640, 480, "100"));
        activity = Robolectric.buildActivity(VideoListActivity11.class, folderIntent(videos)).setup().get();
    }

    private View row(int position) {
        RecyclerView list = activity.findViewById(R.id.video_list);
        // Rows off screen have no view holder, so the list scrolls to the row and lays out before
        // looking it up.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private boolean playSelectedShown() {
        shadowOf(Looper.getMainLooper()).idle();
        // The menu lives on the toolbar, so visibility is read there after idling lets it update.
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        return menu.findItem(R.id.action_play_selected).isVisible();
    }

    @Test
    public void rowsShowTheVideoDetails() {
        View row = row(0);
        // The shown name drops the extension, and the resolution reads width x height.
        assertEquals("Beach", text(row, R.id.video_name));
        assertEquals("1920x1080", text(row, R.id.resolution));
        assertEquals("Dec 1, 2026", text(row, R.id.date));
        assertEquals("1.5 MB", text(row, R.id.size));
        assertEquals("/storage/emulated/0/Movies/Beach.mp4", text(row, R.id.location));
        assertEquals("Sunset", text(row(1), R.id.video_name));
        assertEquals("2.0 KB", text(row(1), R.id.size));
    }

    @Test
    public void selectionCountsInTheTitleAndBackClearsItFirst() {
        // Hidden before any selection; a long click selects the row, shows the item and puts the
        // count in the title.
        assertFalse(playSelectedShown());
        row(1).performLongClick();
        assertEquals("1 selected", activity.tvTitle.getText().toString());
        assertTrue(playSelectedShown());
        // The first back clears selection and hides the item; the second finishes.
        activity.onBackPressed();
        assertEquals("Videos", activity.tvTitle.getText().toString());
        assertFalse(playSelectedShown());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theToolbarHomeButtonLeaves() {
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapPlaysTheFolderFromThatVideo() {
        row(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity1.class.getName(), intent.getComponent().getClassName());
        assertEquals("folder", intent.getStringExtra("type"));
        // position is the tapped row, group comes from group_pos, and Data holds the whole folder
        // of three.
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals("1", intent.getStringExtra("group"));
        assertEquals(3, ((ArrayList<VideoData>) intent.getSerializableExtra("Data")).size());
    }

    @Test
    public void playSelectedPlaysTheChosenRows() {
        row(2).performLongClick();
        row(0).performClick();
        shadowOf(activity).clickMenuItem(R.id.action_play_selected);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("group_file_selected", intent.getStringExtra("type"));
        assertEquals("1", intent.getStringExtra("pos"));
        // Rows picked as 2 then 0 still come out ascending as "0:2", and the title shows the
        // selection was cleared after the start.
        assertEquals("0:2", intent.getStringExtra("list"));
        assertEquals("Videos", activity.tvTitle.getText().toString());
    }
}
