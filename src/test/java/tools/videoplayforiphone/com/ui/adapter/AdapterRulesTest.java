/*
 * Tests for the list adapters: folder naming and selection, title search, size and duration
 * formatting, and how video names show a file extension. Most tests call adapter methods directly.
 * The extension test instead reads rows from a real VideoListActivity11, so it also picks up the
 * preference that sets the mode.
 */
package tools.videoplayforiphone.com.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tools.videoplayforiphone.com.StartApp.startLauncher;
import static tools.videoplayforiphone.com.Ui.Activityes1.VideoListActivity11Test.folderIntent;
import static tools.videoplayforiphone.com.Ui.Activityes1.VideoListActivity11Test.video;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import tools.soft.hdvideoplayer.R;
import tools.videoplayforiphone.com.Extra1.PreferenceStore;
import tools.videoplayforiphone.com.Ui.Activityes1.MainActivity1;
import tools.videoplayforiphone.com.Ui.Activityes1.VideoListActivity11;
import tools.videoplayforiphone.com.model.VideoData;
import tools.videoplayforiphone.com.model.VideoFolder;

@RunWith(RobolectricTestRunner.class)
public class AdapterRulesTest {

    private static VideoFolder folder(String name) {
        VideoFolder folder = new VideoFolder();
        folder.setName(name);
        // Each folder holds one clip, so it has something to list.
        folder.setVideos(new ArrayList<>(Arrays.asList(video("a.mp4", 1, 1, "1"))));
        return folder;
    }

    @Test
    public void folderAdapterNamesBucketZeroAndLeavesSelectionWithTheLastDeselect() {
        MainActivity1 main = startLauncher();
        FolderAdapter adapter = new FolderAdapter(main, main, new ArrayList<>(Arrays.asList(folder("0"), folder("Trip"))));
        FrameLayout parent = new FrameLayout(main);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row, 0);
        // A bucket named 0 is shown as Internal Memory. Any other name is shown as it is.
        assertEquals("Internal Memory", ((TextView) row.itemView.findViewById(R.id.folder_name)).getText().toString());
        adapter.onBindViewHolder(row, 1);
        assertEquals("Trip", ((TextView) row.itemView.findViewById(R.id.folder_name)).getText().toString());

        adapter.toggleSelection(0);
        adapter.toggleSelection(1);
        // After selecting rows 0 and 1, deselecting 0 leaves selection mode on. Deselecting the
        // last row, 1, ends it with a count of 0.
        adapter.toggleSelection(0);
        assertTrue(adapter.isSelectionMode());
        adapter.toggleSelection(1);
        assertFalse(adapter.isSelectionMode());
        assertEquals(0, adapter.getSelectedCount());
    }

    private static int filter(SearchAdapter adapter, String query) throws InterruptedException {
        final boolean[] done = {false};
        // The filter runs off the main thread and delivers its result through the main looper, so
        // the loop sleeps and idles until the callback fires.
        adapter.getFilter().filter(query, count -> done[0] = true);
        // The loop waits at most 200 × 10 ms, about 2 s. The count is returned even if the filter
        // has not finished by then.
        for (int i = 0; i < 200 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return adapter.getCount();
    }

    @Test
    public void searchMatchesTitlesIgnoringCaseAndAnEmptyQueryShowsAll() throws InterruptedException {
        ArrayList<VideoData> videos = new ArrayList<>(Arrays.asList(video("Beach.mp4", 1, 1, "1"), video("Sunset.mp4", 1, 1, "1")));
        SearchAdapter adapter = new SearchAdapter(RuntimeEnvironment.getApplication(), videos);
        // EA matches Beach regardless of case, but not Sunset. xyz matches nothing, and an empty
        // query shows both clips.
        assertEquals(1, filter(adapter, "EA"));
        assertEquals("Beach.mp4", ((VideoData) adapter.getItem(0)).title);
        assertEquals(0, filter(adapter, "xyz"));
        assertEquals(2, filter(adapter, ""));
    }

    @Test
    public void videoAdapterFormatsSizesAndDurations() {
        VideoAdapter adapter = new VideoAdapter(null, RuntimeEnvironment.getApplication(), new ArrayList<>(), 0);
        // 1024 stays in bytes, so the unit steps up only above 1024. 1536 / 1024 gives 1.5 KB, and
        // 1572864 is 1.5 × 2^20, giving 1.5 MB.
        assertEquals("1024.0 B", adapter.formatSize(1024));
        assertEquals("1.5 KB", adapter.formatSize(1536));
        assertEquals("1.5 MB", adapter.formatSize(1572864));
        assertEquals("3.0 GB", adapter.formatSize(3L << 30));
        assertEquals("2.0 TB", adapter.formatSize(2L << 40));
        assertEquals("01:05", VideoAdapter.formatDuration(65000));
        // 3725000 ms is 1 h 2 min 5 s. The hour is shown without a leading zero and appears only
        // when it is nonzero, as 65000 gives 01:05.
        assertEquals("1:02:05", VideoAdapter.formatDuration(3725000));
    }

    private static ArrayList<String> names() {
        VideoListActivity11 list = Robolectric.buildActivity(VideoListActivity11.class, folderIntent(
                new ArrayList<>(Arrays.asList(video("clip.mp4", 1, 1, "1"), video(".hidden.mp4", 1, 1, "1"))))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.video_list);
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            names.add(((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.video_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void extensionModesHideOrKeepTheExtension() {
        // By default, clip.mp4 shows as clip, while .hidden.mp4 is shown whole. In mode 2, clip
        // keeps its extension, and the hidden file's leading dot is dropped.
        assertEquals(Arrays.asList("clip", ".hidden.mp4"), names());
        PreferenceStore.putInt(RuntimeEnvironment.getApplication(), "file_extention", 2);
        assertEquals(Arrays.asList("clip.mp4", "hidden.mp4"), names());
    }
}
