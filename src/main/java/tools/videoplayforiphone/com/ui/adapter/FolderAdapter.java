/*
 * RecyclerView adapter that lists video folders with their video counts, opens a folder's video
 * list on tap and keeps a multi-row selection started by a long press. Selection state is a
 * SparseBooleanArray keyed by row position plus the selectionMode flag. Every change goes through
 * setSelected, which refreshes all rows and tells MainActivity1 to update its selection UI. An
 * interstitial ad is requested once when the adapter is built and shown, if loaded, after a folder
 * is opened.
 */
package tools.videoplayforiphone.com.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import tools.soft.hdvideoplayer.R;
import tools.videoplayforiphone.com.Extra1.PreferenceStore;
import tools.videoplayforiphone.com.Ui.Activityes1.MainActivity1;
import tools.videoplayforiphone.com.Ui.Activityes1.VideoListActivity11;
import tools.videoplayforiphone.com.model.VideoFolder;
import tools.videoplayforiphone.com.Extra1.ContextHelper;
import tools.videoplayforiphone.com.widgets1.CustomTextView;

public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * With the three-argument constructor this starts as the caller's own list; updateFolders
     * later replaces it with a fresh one.
     */
    ArrayList<VideoFolder> folders = new ArrayList<>();
    private InterstitialAd interstitialAd;
    /**
     * True while at least one row is selected; while it is set, a tap toggles selection instead of
     * opening the folder.
     */
    public  boolean selectionMode=false;
    /**
     * Position of the last folder opened by a tap, starting at 0.
     */
    int previousPosition = 0;

    Context context;
    MainActivity1 mainActivity;
    /**
     * Holds only true entries, because deselecting deletes the key, so size() equals the number of
     * selected rows.
     */
    private SparseBooleanArray selectedItems;



    /**
     * Only context is set here: mainActivity and selectedItems stay null, so binding and selection
     * depend on the three-argument constructor.
     */
    public FolderAdapter(Activity applicationContext) {
        this.context = applicationContext;
    }

    /**
     * folderList is kept by reference, not copied, so later changes to it are seen by both the
     * caller and the adapter.
     */
    public FolderAdapter(MainActivity1 mainActivity, Context applicationContext, final ArrayList<VideoFolder> folderList) {
        folders = folderList;
        this.context = applicationContext;
        this.mainActivity = mainActivity;
        new ContextHelper(context);
        selectedItems = new SparseBooleanArray();
        loadInterstitialAd(context);
    }
    /**
     * The ad is requested once per adapter. After it closes or fails to load, the field becomes
     * null and nothing requests another, so showInterstitialAd then does nothing.
     */
    private void loadInterstitialAd(final Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_inter));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                interstitialAd = null;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                interstitialAd = null;
                Log.i("dsityadmobintr", "onAdFailedToLoad: "+i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.i("dsityadmobintr", "onAdLeftApplication: ");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }
    /**
     * Shows the ad only if one exists and has finished loading; either way the folder has already
     * been opened.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }
    @Override
    public int getItemCount() {
        return folders.size();
    }

    /**
     * Marks or unmarks one position, then redraws every row. selectionMode turns on with any call
     * and back off once no position stays selected. For example, deselecting the only selected row
     * leaves a count of 0 and ends selection mode.
     */
    public void setSelected(int position, boolean select) {
        if (select)
            selectedItems.put(position, select);
        else selectedItems.delete(position);
        notifyDataSetChanged();

        if (!selectionMode)
            selectionMode = true;

        if (getSelectedCount() <= 0) {
            selectionMode = false;
        }
        // Called after the mode is settled, so the activity reads the final selectionMode and
        // count.
        mainActivity.updateSelectionUi(context);
    }


    /**
     * If folders is still the list the constructor received, clear empties the caller's list as
     * well; a fresh list then receives newFolders' references. The selection is dropped without
     * changing selectionMode or calling updateSelectionUi.
     */
    public void updateFolders(ArrayList<VideoFolder> newFolders) {
        folders.clear();
        folders = new ArrayList<>();
        selectedItems = new SparseBooleanArray();
        this.folders.addAll(newFolders);
        Log.e("TAG", "AddAll: " + newFolders.size() + " >>> " + folders.size());
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_album_items, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FolderViewHolder folderViewHolder = (FolderViewHolder) holder;

        try {
            // A bucket named "0" is shown as "Internal Memory". The whole block is in a try, so a
            // null video list leaves that row's count and colours as they were.
            if ("0".equalsIgnoreCase(this.folders.get(position).getName())) {
                folderViewHolder.folderNameText.setText("Internal Memory");
            } else {
                folderViewHolder.folderNameText.setText(this.folders.get(position).getName());
            }
            // Shows the size of the folder's video list, e.g. "12 Video" for 12 entries, with the
            // same word for any count.
            folderViewHolder.noVideoText.setText(this.folders.get(position).getVideos().size() + " Video");
            // Rows get a black name and gray count unless last_played is "1" and last_bucket
            // equals this folder's name. In that case neither colour is set here.
            if (!PreferenceStore.getString(context, "last_played").equals("1")) {
                folderViewHolder.folderNameText.setTextColor(ContextCompat.getColor(context, R.color.black));
                folderViewHolder.noVideoText.setTextColor(ContextCompat.getColor(context, R.color.gray));
            } else if (!PreferenceStore.getString(context, "last_bucket").equals((folders.get(position)).getName())) {
                folderViewHolder.folderNameText.setTextColor(ContextCompat.getColor(context, R.color.black));
                folderViewHolder.noVideoText.setTextColor(ContextCompat.getColor(context, R.color.gray));
            }
        } catch (Exception ex) {

        }

        // SparseBooleanArray.get returns false for an unset position, so the boxed value is never
        // null and unselected rows get the white background, which also resets recycled views.
        Boolean b = selectedItems.get(position);
        if (b!=null){
            if (b)
                folderViewHolder.selectionBg.setBackgroundResource(R.drawable.bg_video_selected);
            else
                folderViewHolder.selectionBg.setBackgroundColor(context.getResources().getColor(R.color.white));

        }


        // Both listeners capture the position from this bind, so they act on the row as it was
        // when last bound.
        folderViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionMode)
                    toggleSelection(position);
                else {
                    selectionMode = false;
                    Log.e("TAG", "onClick:-- " + position + " >>> " + previousPosition);

                    folders.get(position).setIndex(1);
                    folders.get(previousPosition).setIndex(0);
                    // Records the opened row so the next tap can pass it to setIndex(0).
                    previousPosition = position;
                    // The video list screen receives three extras: the folder's whole video list
                    // as a serializable under FilesList, the row position as a string under
                    // group_pos, and the bucket id under bucket_id.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("FilesList", folders.get(position).getVideos());
                    bundle.putString("group_pos", String.valueOf(position));
                    bundle.putString("bucket_id", folders.get(position).getBucketId());
                    Intent intent = new Intent(context, VideoListActivity11.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    showInterstitialAd();
                }


            }
        });
        // A long press toggles the row whether or not selection mode is on, and returns true so
        // the press is consumed.
        folderViewHolder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                toggleSelection(position);
                return true;
            }
        });
    }





    /**
     * Flips the stored state: an unset position reads as false and becomes selected, and a
     * selected one is deleted.
     */
    public void toggleSelection(int pos) {
        setSelected(pos, !selectedItems.get(pos));
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * Returns the live array, whose keys are row positions as they were when selected.
     */
    public SparseBooleanArray getSelectedItems() {
        return selectedItems;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * Replaces the array instead of clearing it, so an array obtained earlier from
     * getSelectedItems keeps the old selection.
     */
    public void clearSelection() {
        selectionMode = false;
        selectedItems = new SparseBooleanArray();
        notifyDataSetChanged();
        mainActivity.updateSelectionUi(context);
    }

    /**
     * Caches the row's views, looked up once when the holder is created from row_album_items.
     */
    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        FrameLayout rootView;
        RelativeLayout selectionBg;

        CustomTextView folderNameText;
        CustomTextView noVideoText;

        public FolderViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.rootview);
            selectionBg = itemView.findViewById(R.id.selection_bg);
            folderNameText = itemView.findViewById(R.id.folder_name);
            noVideoText = itemView.findViewById(R.id.no_video);
        }
    }

}
