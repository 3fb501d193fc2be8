/*
 * Adds nothing to AppCompatTextView; both constructors pass straight through, the two-argument one
 * serving layout inflation.
 */
package tools.videoplayforiphone.com.widgets1;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view for layouts.
 */
public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
