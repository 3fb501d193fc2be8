/*
 * Serializable record of one video's path, folder, title, size, dimensions, dates and thumbnail,
 * identified by its path alone. equals and hashCode both use path, so two records with the same
 * path are the same entry in sets, maps and list lookups. path must be set before either method is
 * called. Because the record is serializable, whole lists of it can go into a Bundle, as the
 * adapters do.
 */
package tools.videoplayforiphone.com.model;

import java.io.Serializable;

public class VideoData implements Serializable {
    public int videoCount;
    public String bucketId;
    public String videoId;
    public String path;
    public String frameTime;
    public String folderPath;
    public String title;
    public int duration;
    public String bucketName;
    public String size;
    public String date;
    public String mimeType;
    public int height;
    public String thumbnail;
    public int width;
    public long dateTaken;
    /**
     * Starts at 1, the only view type VideoAdapter creates a holder for and binds.
     */
    public int viewType = 1;

    public int getViewType() {
        return viewType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof VideoData)) {
            return false;
        }
        return this.path.equals(((VideoData) o).path);
    }

    @Override
    public int hashCode() {
        return this.path.hashCode();
    }

    @Override
    public String toString() {
        return "Video_Data1{path='" + this.path + '\'' + ", title='" + this.title + '\'' + ", duration=" + this.duration + ", bucket_name='" + this.bucketName + '\'' + ", bucket_id='" + this.bucketId + '\'' + ", No_of_Video=" + this.videoCount + ", video_thumnail='" + this.thumbnail + '\'' + ", video_id='" + this.videoId + '\'' + ", size='" + this.size + '\'' + ", date='" + this.date + '\'' + ", date1=" + this.dateTaken + ", height=" + this.height + ", width=" + this.width + ", mime_type='" + this.mimeType + '\'' + ", folderpath='" + this.folderPath + '\'' + ", frameatTime='" + this.frameTime + '\'' + '}';
    }
}
