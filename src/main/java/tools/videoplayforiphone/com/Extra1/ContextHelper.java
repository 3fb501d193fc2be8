package tools.videoplayforiphone.com.Extra1;

import android.content.Context;

/**
 * Keeps the application context and stores the defaults of the player's settings.
 */
public class ContextHelper {
    private final Context context;

    public ContextHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Unset settings get their defaults: "SHOW_RESUME1" "0" asks whether to resume, and
     * "AUTO_ROTATED1" "0" follows the sensor. Values already stored are kept.
     */
    public void initialize() {
        if (PreferenceStore.getString(context, "SHOW_RESUME1").isEmpty()) {
            PreferenceStore.putString(context, "SHOW_RESUME1", "0");
        }
        if (PreferenceStore.getString(context, "AUTO_ROTATED1").isEmpty()) {
            PreferenceStore.putString(context, "AUTO_ROTATED1", "0");
        }
    }
}
