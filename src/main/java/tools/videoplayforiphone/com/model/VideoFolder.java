/*
 * Mutable folder entry with a display name, bucket id, path, thumbnail path and the folder's list
 * of videos. FolderAdapter reads it to label rows and to build the extras for the video list
 * screen. It keeps Object's identity equality, and setIndex and setSortOrder accept values without
 * keeping them.
 */
package tools.videoplayforiphone.com.model;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoFolder implements Serializable {
    public String name;
    public String bucketId;
    /**
     * May be null until setVideos is called; setVideos stores the list object it is given, not a
     * copy.
     */
    public ArrayList<VideoData> videos;

    public String path;
    public String thumbnailPath;

    // The index is not stored.
    public void setIndex(int index) {
    }

    public String getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public void setVideos(ArrayList<VideoData> videos) {
        this.videos = videos;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<VideoData> getVideos() {
        return this.videos;
    }

    // The sort order is not stored.
    public void setSortOrder(String order) {
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getThumbnailPath() {
        return this.thumbnailPath;
    }
}
