/*
 * Reads every video from the media store once the read permission is held, groups them into
 * folders shown in a RecyclerView, and feeds a filtered ListView over the same videos for the
 * search box. The folder list it builds replaces VideoLibrary.folders, so a folder's index there
 * is the group number the player and the last-played entry use. A search result tap, the
 * last-played menu item and the stream dialog each start VideoPlayActivity1 with a "type" extra
 * that says how its other extras are read. Back leaves folder selection before it leaves the
 * activity.
 */
package tools.videoplayforiphone.com.Ui.Activityes1;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import tools.soft.hdvideoplayer.R;
import tools.videoplayforiphone.com.Extra1.PreferenceStore;
import tools.videoplayforiphone.com.Extra1.VideoLibrary;
import tools.videoplayforiphone.com.model.VideoData;
import tools.videoplayforiphone.com.model.VideoFolder;
import tools.videoplayforiphone.com.ui.BaseToolbarActivity;
import tools.videoplayforiphone.com.ui.adapter.FolderAdapter;
import tools.videoplayforiphone.com.ui.adapter.SearchAdapter;

/**
 * The launcher: the device's video folders from the media store, with folder selection, a search
 * over all videos, and the last played and network stream actions.
 */
public class MainActivity1 extends BaseToolbarActivity {
    /**
     * Matched in onRequestPermissionsResult, so only the answer to this request triggers the load.
     */
    private static final int READ_PERMISSION_REQUEST = 1;
    RecyclerView folderList;
    FolderAdapter folderAdapter;
    ListView searchList;
    SearchAdapter searchAdapter;
    /**
     * Every video of every folder, filled by loadFolders; the search adapter is built over this
     * list.
     */
    ArrayList<VideoData> allVideos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupToolbar(R.string.app_name, false);
        folderList = findViewById(R.id.folder_list);
        folderList.setLayoutManager(new LinearLayoutManager(this));

        searchList = findViewById(R.id.search_list);
        searchAdapter = new SearchAdapter(this, allVideos);
        searchList.setAdapter(searchAdapter);
        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity1.this, VideoPlayActivity1.class);
                intent.putExtra("type", "file");
                // Passes the adapter's current rows, and position indexes into them; the test
                // shows that with one search match, position 0 and the first entry are that match.
                intent.putExtra("data", searchAdapter.getItems());
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        ((EditText) findViewById(R.id.search_edit)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Android filters run off the main thread, so the shown rows can trail the typed
                // text for a moment.
                searchAdapter.getFilter().filter(s);
                // The results list appears with the first typed character and hides again once the
                // box is emptied.
                searchList.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // API 33 and up grant video access through READ_MEDIA_VIDEO; older levels need
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadFolders();
        } else {
            // Nothing loads yet; loadFolders waits for the answer, and folderAdapter stays null
            // until then.
            ActivityCompat.requestPermissions(this, new String[]{permission}, READ_PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can come back empty when the request is cancelled, hence the length check
        // before index 0; a refusal leaves both lists empty.
        if (requestCode == READ_PERMISSION_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadFolders();
        }
    }

    /**
     * Reads every video of the media store, groups them by bucket name in the order the store
     * returns them, and shows the folders.
     */
    void loadFolders() {
        // The cursor is read by column position below, so these twelve columns must keep this
        // order; moving or adding one means renumbering every getter.
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_TAKEN};
        // LinkedHashMap keeps folders in the order their first video comes from the cursor, and
        // that order becomes each folder's index.
        LinkedHashMap<String, VideoFolder> folders = new LinkedHashMap<>();
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        // No selection and no sort order: every external video, in the order the store returns
        // them.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        // A null cursor leaves no folders and an empty search list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                VideoData video = new VideoData();
                video.videoId = cursor.getString(0);
                video.path = cursor.getString(1);
                video.title = cursor.getString(2);
                video.bucketId = cursor.getString(3);
                video.bucketName = cursor.getString(4);
                // Size is kept as the byte count in text, e.g. 2048 becomes "2048".
                video.size = String.valueOf(cursor.getLong(5));
                // DATE_ADDED is in seconds and Date takes milliseconds, so 1500 becomes 1500000
                // before formatting.
                video.date = dateFormat.format(new Date(cursor.getLong(6) * 1000));
                video.mimeType = cursor.getString(7);
                video.width = cursor.getInt(8);
                video.height = cursor.getInt(9);
                video.duration = cursor.getInt(10);
                video.dateTaken = cursor.getLong(11);
                // The folder path is the parent directory of the file's DATA path.
                video.folderPath = new File(video.path).getParent();
                // Folders are keyed by bucket display name, so two buckets sharing a name fall
                // into one folder, which keeps the id, path and thumbnail of the first video read.
                VideoFolder folder = folders.get(video.bucketName);
                if (folder == null) {
                    folder = new VideoFolder();
                    folder.setName(video.bucketName);
                    folder.setBucketId(video.bucketId);
                    folder.setPath(video.folderPath);
                    folder.setThumbnailPath(video.path);
                    folder.setVideos(new ArrayList<VideoData>());
                    folders.put(video.bucketName, folder);
                }
                folder.getVideos().add(video);
                allVideos.add(video);
            }
            cursor.close();
        }
        // A fresh list replaces the shared one and the adapter gets that same list, so positions
        // in the folder list match indexes in VideoLibrary.folders.
        VideoLibrary.folders = new ArrayList<>(folders.values());
        folderAdapter = new FolderAdapter(this, this, VideoLibrary.folders);
        folderList.setAdapter(folderAdapter);
    }

    /**
     * Two folders selected shows "2 selected"; once selection ends the title goes back to the app
     * name.
     */
    public void updateSelectionUi(Context context) {
        if (folderAdapter.isSelectionMode()) {
            tvTitle.setText(getString(R.string.selected_count, folderAdapter.getSelectedCount()));
        } else {
            tvTitle.setText(R.string.app_name);
        }
    }

    @Override
    public void onBackPressed() {
        // folderAdapter is null until loadFolders runs, so this check keeps back working while the
        // permission is pending or refused.
        if (folderAdapter != null && folderAdapter.isSelectionMode()) {
            folderAdapter.clearSelection();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_last_played) {
            playLastPlayed();
            return true;
        }
        if (item.getItemId() == R.id.action_network_stream) {
            askStreamUrl();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Resumes what the player saved last: that folder of VideoLibrary.folders at that index.
     */
    void playLastPlayed() {
        // PreferenceStore reads unset keys as "", which here means the player has saved nothing
        // yet.
        String group = PreferenceStore.getString(this, "LAST_GROUP_POSITON1");
        String position = PreferenceStore.getString(this, "LAST_POSITON1");
        if (group.isEmpty() || position.isEmpty()) {
            Toast.makeText(this, R.string.no_last_played, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, VideoPlayActivity1.class);
        intent.putExtra("type", "lastplay");
        intent.putExtra("group", group);
        // The group is sent as the stored string, the position as an int.
        intent.putExtra("position", Integer.parseInt(position));
        startActivity(intent);
    }

    void askStreamUrl() {
        // The layout's root is the EditText itself, hence the cast and passing it straight to
        // setView.
        final EditText urlEdit = (EditText) getLayoutInflater().inflate(R.layout.dialog_url, null);
        new AlertDialog.Builder(this)
                .setTitle(R.string.network_stream)
                .setView(urlEdit)
                .setPositiveButton(R.string.play, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(MainActivity1.this, VideoPlayActivity1.class);
                        intent.putExtra("type", "URL");
                        // The address is read when Play is pressed and sent as typed.
                        intent.putExtra("VURL", urlEdit.getText().toString());
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
