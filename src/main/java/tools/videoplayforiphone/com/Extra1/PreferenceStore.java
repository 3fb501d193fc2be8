package tools.videoplayforiphone.com.Extra1;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers over the app's SharedPreferences. Unset strings read as "" and unset ints as 0;
 * the three list settings have their own defaults.
 */
public class PreferenceStore {
    private static final String FILE_NAME = "video_player";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * 0 loads the video thumbnails.
     */
    public static int getThumbnailMode(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    /**
     * 0 hides the file extension, 2 keeps it.
     */
    public static int getExtensionMode(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    /**
     * 5 shows the file size.
     */
    public static int getSizeMode(Context context, String key) {
        return prefs(context).getInt(key, 5);
    }
}
