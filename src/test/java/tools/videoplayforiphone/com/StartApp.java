package tools.videoplayforiphone.com;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import tools.soft.hdvideoplayer.R;
import tools.videoplayforiphone.com.Ui.Activityes1.MainActivity1;

/**
 * Starts the app on the device, which is Robolectric here: the video files of the folder named by
 * -Dvideos go into the device's media store, as copying them onto a phone would, then the launcher
 * starts and the folder rows it shows are printed. Surefire leaves it out of the test run:
 * mvn -q test -Dtest=StartApp -Dvideos=/path/to/folder
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Puts one video into the device's media store. relativePath starts with Movies, DCIM or
     * Pictures, and the store names the bucket after that first folder.
     */
    public static void addVideo(String relativePath, String name, String mimeType, long size) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.RELATIVE_PATH, relativePath);
        values.put(MediaStore.Video.Media.MIME_TYPE, mimeType);
        values.put(MediaStore.Video.Media.SIZE, size);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * The launcher as the user sees it once the read permission is granted.
     */
    public static MainActivity1 startLauncher() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void start() {
        File folder = new File(System.getProperty("videos", ".")).getAbsoluteFile();
        File[] files = folder.listFiles();
        if (files == null) {
            throw new IllegalArgumentException("not a folder: " + folder);
        }
        for (File file : files) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName().replace(' ', '_'));
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            if (file.isFile() && mimeType != null && mimeType.startsWith("video/")) {
                addVideo("Movies/" + folder.getName() + "/", file.getName(), mimeType, file.length());
            }
        }
        MainActivity1 activity = startLauncher();
        RecyclerView folderList = activity.findViewById(R.id.folder_list);
        System.out.println(activity.tvTitle.getText());
        for (int i = 0; i < folderList.getAdapter().getItemCount(); i++) {
            folderList.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = folderList.findViewHolderForAdapterPosition(i);
            System.out.println(((TextView) row.itemView.findViewById(R.id.folder_name)).getText() + "  "
                    + ((TextView) row.itemView.findViewById(R.id.no_video)).getText());
        }
    }
}
