package tools.videoplayforiphone.com.Extra1;

import java.util.ArrayList;

import tools.videoplayforiphone.com.model.VideoFolder;

/**
 * The device's video folders as the launcher last read them. The player picks folders out of it by
 * index.
 */
public class VideoLibrary {
    public static ArrayList<VideoFolder> folders = new ArrayList<>();
    /**
     * When set, the player plays only the opened video: next, previous and completion leave.
     */
    public static boolean singleVideoMode;
}
