/*
 * Shows one folder's videos from the "FilesList" extra and starts VideoPlayActivity1 either from a
 * tapped video or with the rows picked in selection mode. The folder index from "group_pos" goes
 * on unchanged with both, as "group" for a tap and "pos" for a selection. While rows are selected
 * the title shows their count and the menu offers play-selected; back clears the selection before
 * it leaves.
 */
package tools.videoplayforiphone.com.Ui.Activityes1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tools.soft.hdvideoplayer.R;
import tools.videoplayforiphone.com.model.VideoData;
import tools.videoplayforiphone.com.ui.BaseToolbarActivity;
import tools.videoplayforiphone.com.ui.adapter.VideoAdapter;

/**
 * The videos of one folder, as FolderAdapter hands them on in "FilesList". "group_pos" is the
 * folder's index in VideoLibrary.folders, which the player saves and reads back.
 */
public class VideoListActivity11 extends BaseToolbarActivity {
    VideoAdapter videoAdapter;
    /**
     * Kept as the string it arrived as, and handed to the player in that form.
     */
    String groupPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        setupToolbar(R.string.videos, true);
        groupPosition = getIntent().getStringExtra("group_pos");
        ArrayList<VideoData> videos = (ArrayList<VideoData>) getIntent().getSerializableExtra("FilesList");
        RecyclerView videoList = findViewById(R.id.video_list);
        videoList.setLayoutManager(new LinearLayoutManager(this));
        videoAdapter = new VideoAdapter(this, this, videos, 0);
        videoList.setAdapter(videoAdapter);
    }

    public void updateSelectionUi(Context context) {
        if (videoAdapter.isSelectionMode()) {
            tvTitle.setText(getString(R.string.selected_count, videoAdapter.getSelectedCount()));
        } else {
            tvTitle.setText(R.string.videos);
        }
        // Makes onPrepareOptionsMenu run again so the play-selected item follows selection mode.
        invalidateOptionsMenu();
    }

    /**
     * bundle holds the folder's videos under "Data"; position is the tapped one.
     */
    public void openVideo(int position, int mode, Bundle bundle) {
        Intent intent = new Intent(this, VideoPlayActivity1.class);
        // Copies the folder's videos from bundle, then adds position, type and group on top.
        intent.putExtras(bundle);
        intent.putExtra("position", position);
        intent.putExtra("type", "folder");
        intent.putExtra("group", groupPosition);
        startActivity(intent);
    }

    /**
     * Plays the selected rows of this folder in list order, as "pos" and "list" name them.
     */
    void playSelected() {
        SparseBooleanArray selected = videoAdapter.getSelectedItems();
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < selected.size(); i++) {
            if (i > 0) {
                list.append(':');
            }
            // SparseBooleanArray keeps keys ascending, so the list is in row order whatever order
            // rows were picked: rows 2 then 0 give "0:2", and one row gives no colon.
            list.append(selected.keyAt(i));
        }
        Intent intent = new Intent(this, VideoPlayActivity1.class);
        intent.putExtra("type", "group_file_selected");
        intent.putExtra("pos", groupPosition);
        intent.putExtra("list", list.toString());
        startActivity(intent);
        // Cleared after the start, which the test sees as the title going back to "Videos".
        videoAdapter.clearSelection();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_video_list, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Shown only while rows are selected.
        menu.findItem(R.id.action_play_selected).setVisible(videoAdapter.isSelectionMode());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_play_selected) {
            playSelected();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (videoAdapter.isSelectionMode()) {
            videoAdapter.clearSelection();
        } else {
            super.onBackPressed();
        }
    }
}
