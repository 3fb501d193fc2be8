/*
 * RecyclerView adapter for one folder's videos. Each row shows a thumbnail, duration, trimmed
 * title, resolution, date, optional size and path, styled by PreferenceStore settings. A tap hands
 * the full list and the tapped position to VideoListActivity11.openVideo. Long presses, and taps
 * during selection mode, toggle a position-keyed selection, and each change triggers a full
 * refresh plus the activity's updateSelectionUi.
 */
package tools.videoplayforiphone.com.ui.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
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

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

import tools.soft.hdvideoplayer.R;
import tools.videoplayforiphone.com.Extra1.PreferenceStore;
import tools.videoplayforiphone.com.Ui.Activityes1.VideoListActivity11;
import tools.videoplayforiphone.com.model.VideoData;
import tools.videoplayforiphone.com.Extra1.ContextHelper;
import tools.videoplayforiphone.com.widgets1.CustomTextView;
import tools.videoplayforiphone.com.widgets1.roundedimageview.RoundedImageView;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference; the same list object goes into the bundle built on each tap.
     */
    private final ArrayList<VideoData> videos;
    private final Context context;
    public boolean selectionMode = false;
    private SparseBooleanArray selectedItems;
    VideoListActivity11 activity;
     /**
      * Passed unchanged to openVideo on each tap.
      */
     int mode=0;

    public VideoAdapter(VideoListActivity11 videoListActivity, Context context, ArrayList<VideoData> videos, int mode) {

        this.context = context;

        this.videos = videos;
        this.mode = mode;
        activity = videoListActivity;

        Log.e("TAG", "FilesGridAdapter1: "+videos.size() );

        new ContextHelper(context);
        selectedItems = new SparseBooleanArray();
        setHasStableIds(true);
    }

    /**
     * Takes milliseconds and drops the part below one second. 3,725,000 ms gives 3725 s, which is
     * 1 h, 2 min and 5 s, printed as "1:02:05"; 65,000 ms gives "01:05". Java's % keeps the sign,
     * so -1000 to -1999 ms gives seconds -1 and an empty string, while -1 ms truncates to 0 s and
     * gives "00:00".
     */
    public static String formatDuration(int duration) {
        int totalSeconds = duration / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        formatBuilder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else if (seconds== -1) {
            return formatter.format("").toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    @Override
    public int getItemCount() {
        if (this.videos == null) {
            return 0;
        }
        return this.videos.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids follow the video's path, as VideoData.hashCode does, so an item keeps its id when
        // items before it are added or removed.
        return this.videos.get(i).hashCode();
    }

    /**
     * Picks the largest unit whose value is above 1 and prints it with one decimal. 1536 bytes
     * gives 1.5 KB, printed as "1.5 KB". Exactly 1024 bytes gives kb 1.0, which is not above 1, so
     * it prints "1024.0 B".
     */
    public String formatSize(long size) {
        double kb = size / 1024.0d;
        double mb = kb / 1024.0d;
        double gb = mb / 1024.0d;
        double tb = gb / 1024.0d;
        DecimalFormat oneDecimal = new DecimalFormat("0.0");
        if (tb > 1.0d) {
            return oneDecimal.format(tb).concat(" TB");
        } else if (gb > 1.0d) {
            return oneDecimal.format(gb).concat(" GB");
        } else if (mb > 1.0d) {
            return oneDecimal.format(mb).concat(" MB");
        } else if (kb > 1.0d) {
            return oneDecimal.format(kb).concat(" KB");
        } else {
            return oneDecimal.format(size).concat(" B");
        }
    }

    /**
     * Same rules as FolderAdapter.setSelected: selectionMode stays on while any position is
     * selected, and the activity's selection UI is updated after every change.
     */
    public void setSelected(int position, boolean selected) {

        if (selected)
            selectedItems.put(position, selected);
        else selectedItems.delete(position);
        notifyDataSetChanged();
        if (!selectionMode)
            selectionMode = true;
        if (getSelectedCount() <= 0)
            selectionMode = false;
        activity.updateSelectionUi(context);
    }

    /**
     * Uses each VideoData's viewType, which starts at 1.
     */
    @Override
    public int getItemViewType(int position) {
        return videos.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        Log.d("TAG", "onCreateViewHolder: " + viewType);
        // Only view type 1 gets a holder, inflated with parent as layout parent but not attached
        // to it.
        if (viewType != 1) {
            return null;
        }
        return new VideoViewHolder(layoutInflater.inflate(R.layout.row_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        String str = "";
        // Only view type 1 is bound; other types match no case.
        switch (holder.getItemViewType()) {
            case 1:
                VideoData file = this.videos.get(position);
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                // Glide loads the thumbnail from the file path only when thumbnail mode is 0;
                // otherwise the image view keeps what it had.
                if (PreferenceStore.getThumbnailMode(context, "thumbnail") == 0) {
                    try {
                        Glide.with(context).load(file.path).into(videoViewHolder.thumbnail);
                    } catch (Exception ex) {
                    }
                }
                videoViewHolder.durationText.setVisibility(View.VISIBLE);
                // Reads the duration by creating a MediaPlayer for the path on every bind and
                // releasing it at once. MediaPlayer.create returns null when the file can't be
                // prepared, and the resulting exception leads to "00:00".
                try {
                    MediaPlayer player = MediaPlayer.create(context, Uri.parse(this.videos.get(position).path));
                    int duration = player.getDuration();
                    player.release();
                    videoViewHolder.durationText.setText(formatDuration(duration));
                } catch (Exception e) {
                    videoViewHolder.durationText.setText("00:00");
                }
                // Extension mode 2 keeps the full title and only drops a leading dot, e.g.
                // ".clip.mp4" becomes "clip.mp4". replaceFirst takes a regex, and "." matches the
                // first character, which here is the dot. Other modes cut from the last dot when a
                // dot appears after the first character: "clip.v1.mp4" becomes "clip.v1", while
                // ".hidden" is kept whole.
                if (PreferenceStore.getExtensionMode(context, "file_extention") == 2) {
                    str = videos.get(position).title;
                    if (str.startsWith(".")) {
                        str = str.replaceFirst(".", "");
                    }
                } else {
                    str = videos.get(position).title;
                    if (str.indexOf(".") > 0) {
                        str = str.substring(0, str.lastIndexOf("."));
                    }
                }
                videoViewHolder.nameText.setText(str);
                videoViewHolder.resolutionText.setVisibility(View.VISIBLE);
                videoViewHolder.resolutionText.setText(videos.get(position).width + "x" + videos.get(position).height);

                videoViewHolder.dateText.setText(videos.get(position).date);
                // Size mode 5 parses size as a decimal byte count and shows it through formatSize,
                // e.g. "1572864" shows "1.5 MB"; other modes hide the view.
                if (PreferenceStore.getSizeMode(context, "size") == 5) {
                    videoViewHolder.sizeText.setVisibility(View.VISIBLE);
                    videoViewHolder.sizeText.setText(formatSize(Long.parseLong(this.videos.get(position).size)));
                } else {
                    videoViewHolder.sizeText.setVisibility(View.GONE);
                }
                videoViewHolder.dateText.setText(videos.get(position).date);

                if (PreferenceStore.getSizeMode(context, "size") == 5) {
                    videoViewHolder.sizeText.setVisibility(View.VISIBLE);
                    videoViewHolder.sizeText.setText(formatSize(Long.parseLong(this.videos.get(position).size)));
                } else {
                    videoViewHolder.sizeText.setVisibility(View.GONE);
                }
                // Set on every bind, so a recycled holder always ends with these colours.
                videoViewHolder.durationText.setTextColor(ContextCompat.getColor(context, R.color.gray));
                videoViewHolder.nameText.setTextColor(ContextCompat.getColor(context, R.color.black));
                videoViewHolder.sizeText.setTextColor(ContextCompat.getColor(context, R.color.gray));
                videoViewHolder.dateText.setTextColor(ContextCompat.getColor(context, R.color.gray));
                videoViewHolder.locationText.setTextColor(ContextCompat.getColor(context, R.color.gray));
                videoViewHolder.resolutionText.setTextColor(ContextCompat.getColor(context, R.color.gray));
                Log.i("jj", "onBindViewHolder: "+videos.get(position).folderPath);
                // The location line shows the full file path, not folderPath.
                videoViewHolder.locationText.setText(videos.get(position).path);

                // The listener captures this bind's position. Outside selection mode, the whole
                // videos list goes into the bundle under Data, and openVideo receives the
                // position, this adapter's mode and that bundle.
                videoViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d("TAG", "onClick: "+position+" >> "+videos.get(position).getViewType());
                        if (selectionMode)
                            toggleSelection(position);
                        else {
                            selectionMode = false;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("Data",videos);

                            activity.openVideo(position, mode,bundle);

                        }
                    }
                });
                // get returns false for an unselected position, so b is never null and unselected
                // rows are reset to white.
                Boolean b = selectedItems.get(position);
                if (b!=null){
                    if (b)
                        videoViewHolder.selectionBg.setBackgroundResource(R.drawable.bg_video_selected);
                    else
                        videoViewHolder.selectionBg.setBackgroundColor(context.getResources().getColor(R.color.white));

                }



                // A long press toggles selection in any mode and returns true to consume the
                // event.
                videoViewHolder.mainLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        toggleSelection(position);
                        return true;
                    }
                });
        }
    }


    /**
     * An unset position reads false and becomes selected; a selected one is removed from the
     * array.
     */
    public void toggleSelection(int pos) {
        setSelected(pos, !selectedItems.get(pos));
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    public SparseBooleanArray getSelectedItems() {
        return selectedItems;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * Replaces the array, so arrays returned earlier by getSelectedItems keep the old entries; the
     * activity is told only after selectionMode is reset.
     */
    public void clearSelection() {
        selectedItems = new SparseBooleanArray();
        notifyDataSetChanged();
        selectionMode = false;
        activity.updateSelectionUi(context);
    }

    /**
     * Caches each row's views from row_video_item, looked up once per holder.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        private final FrameLayout mainLayout;
         CustomTextView  durationText;
         RoundedImageView thumbnail;
         CustomTextView nameText;
         CustomTextView  sizeText;
        CustomTextView  dateText;
         CustomTextView   locationText;
        CustomTextView  resolutionText;
        private final RelativeLayout selectionBg;



        public VideoViewHolder(View itemView) {

            super(itemView);
            durationText = itemView.findViewById(R.id._time);
            selectionBg = itemView.findViewById(R.id.selection_bg);

            mainLayout=itemView.findViewById(R.id.mainlayout);

            thumbnail = itemView.findViewById(R.id.video_img);
            nameText = itemView.findViewById(R.id.video_name);
            sizeText = itemView.findViewById(R.id.size);
            dateText = itemView.findViewById(R.id.date);
            locationText = itemView.findViewById(R.id.location);
            resolutionText = itemView.findViewById(R.id.resolution);
        }
    }

}
