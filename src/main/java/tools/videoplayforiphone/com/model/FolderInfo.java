/*
 * Serializable holder for a folder's path, size, title and video list. Two folders count as equal
 * when their titles match, and hashCode also uses the title, so title must be non-null before
 * either is called.
 */
package tools.videoplayforiphone.com.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FolderInfo implements Serializable {
    public String path;
    public String size;
    public String title;
    /**
     * Package-private, so only classes in this package reach the list directly; toString prints
     * it.
     */
    ArrayList<VideoData> videos;

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof FolderInfo)) {
            return false;
        }
        return getTitle().equals(((FolderInfo) obj).getTitle());
    }

    @Override
    public int hashCode() {
        return getTitle().hashCode();
    }

    @Override
    public String toString() {
        return "Video_Folder_Data1{title='" + this.title + '\'' + ", path='" + this.path + '\'' + ", size='" + this.size + '\'' + ", video_data1s=" + this.videos + '}';
    }
}
