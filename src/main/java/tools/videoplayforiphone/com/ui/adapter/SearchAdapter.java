/*
 * ListView adapter that searches videos by title through Android's Filter. The first filter run
 * takes a snapshot of the current items as originalItems, and every later query is matched against
 * that snapshot. publishResults then swaps items for the matching list, so getCount, getItem and
 * getView read the latest result.
 */
package tools.videoplayforiphone.com.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import tools.soft.hdvideoplayer.R;
import tools.videoplayforiphone.com.model.VideoData;

public class SearchAdapter extends BaseAdapter implements Filterable {
    public ArrayList<VideoData> items = new ArrayList<>();
    /**
     * Set on the first filtering pass and not refreshed by this class, so later changes to items
     * are not searched.
     */
    ArrayList<VideoData> originalItems;
    SearchFilter filter;
    LayoutInflater inflater;
    /**
     * Rows whose position maps to true here get a highlight colour; nothing in this class adds
     * entries.
     */
    private SparseBooleanArray highlightedItems;

    public SearchAdapter(Context context, ArrayList<VideoData> items) {
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.highlightedItems = new SparseBooleanArray();
    }

    public ArrayList<VideoData> getItems() {
        return this.items;
    }

    /**
     * Returns 0 instead of throwing if items is null.
     */
    @Override
    public int getCount() {
        try {
            return this.items.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Filter getFilter() {
        // Created on first request and then reused for every query.
        if (this.filter == null) {
            this.filter = new SearchFilter();
            notifyDataSetChanged();
        }
        return this.filter;
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        SearchViewHolder viewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.search_item, null);
            viewHolder = new SearchViewHolder();
            viewHolder.titleText = view.findViewById(R.id.search_title);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SearchViewHolder) view.getTag();
        }
        // A position mapped to true gets the colour constant; any other position gets colour 0.
        view.setBackgroundColor(this.highlightedItems.get(position) ? -1724598812 : 0);
        viewHolder.titleText.setText(this.items.get(position).title);
        return view;
    }

    public class SearchViewHolder {

        TextView titleText;

    }

    private class SearchFilter extends Filter {
        private SearchFilter() {
        }


        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            Locale current = Locale.getDefault();

            FilterResults result = new FilterResults();
            if (originalItems == null)
                originalItems = new ArrayList<>(items);
            if (charSequence == null || charSequence.length() <= 0) {
                synchronized (this) {
                    result.values = SearchAdapter.this.originalItems;
                    result.count = SearchAdapter.this.originalItems.size();
                }

            } else {
                ArrayList<VideoData> resultItems = new ArrayList<>();
                String query = charSequence.toString().toLowerCase(current);
                     if (SearchAdapter.this.originalItems.size()>0){
                        for (int i = 0, l = SearchAdapter.this.originalItems.size(); i < l; i++) {
                            VideoData item = SearchAdapter.this.originalItems.get(i);
                            if (SearchAdapter.this.originalItems.get(i).title.toLowerCase(current).contains(query))
                                resultItems.add(item);
                        }
                    }

                    result.count = resultItems.size();
                    result.values = resultItems;
            }

            return result;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            Log.e("published", "published");
            Log.i("publish result", "publish result");
            // Runs on the UI thread. items becomes the result list, which for an empty query is
            // originalItems itself, not a copy.
            SearchAdapter.this.items = (ArrayList) filterResults.values;
            // A query with no matches invalidates the list instead of only reporting a change.
            if (filterResults.count > 0) {
                SearchAdapter.this.notifyDataSetChanged();
            } else {
                SearchAdapter.this.notifyDataSetInvalidated();
            }
        }
    }
}
