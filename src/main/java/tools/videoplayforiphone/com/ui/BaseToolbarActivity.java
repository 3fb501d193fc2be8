/*
 * Base activity that installs the layout's toolbar as the action bar and shows a string-resource
 * title in a custom text view instead of the built-in title. It can also show a back arrow that
 * closes the activity. Subclasses call setupToolbar after their layout is set, since it looks up
 * R.id.toolbar.
 */
package tools.videoplayforiphone.com.ui;

import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import tools.soft.hdvideoplayer.R;
import tools.videoplayforiphone.com.widgets1.CustomTextView;

public class BaseToolbarActivity extends AppCompatActivity {
    private Toolbar toolbar;
    public CustomTextView tvTitle;

    /**
     * title is a string resource id, not text. The back icon is always set; showBackBtn only
     * decides whether the home/up button is shown and enabled.
     */
    public void setupToolbar(int title, boolean showBackBtn) {
        this.toolbar = findViewById(R.id.toolbar);
        this.tvTitle = this.toolbar.findViewById(R.id.tv_tital);
        this.tvTitle.setText(getResources().getString(title));
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar ab = getSupportActionBar();
        if (showBackBtn) {
            ab.setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            return;
        }
        ab.setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this activity instead of navigating to a parent; super still runs
        // and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
