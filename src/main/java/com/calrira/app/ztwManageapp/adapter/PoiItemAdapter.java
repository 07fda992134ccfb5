/*
 * Shows map search places as rows with a title and snippet, and marks at most one row as chosen
 * with a check image. getView fills recycled rows, and each bind attaches a click handler that
 * captures that row's position and image. A tap shows the check, hides the image checked before,
 * stores the position and passes the index to the listener. selectedView and selectedPosition
 * together hold the selection. setPoiItems resets the position to -1 for a new list.
 */
package com.calrira.app.ztwManageapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.calrira.app.ztwManageapp.R;

import java.util.List;

public class PoiItemAdapter extends BaseAdapter {
    /**
     * The check image now shown, kept so the next tap on another row can hide it; on a recycled
     * row it may belong to whichever place that row now holds.
     */
    ImageView selectedView;
    /**
     * The row last tapped in the current list, or -1.
     */
    int selectedPosition = -1;

    OnPoiSelectedListener listener;
    private List<PoiItem> poiItems;
    private Context context;

    @Override
    public Object getItem(int position) {
        // Delegates to getPoiItem, so an index past the end or a null list yields null instead of
        // throwing.
        return getPoiItem(position);
    }

    public PoiItemAdapter(Context context, List<PoiItem> poiItems) {
        super();
        this.context = context;
        this.poiItems = poiItems;
    }

    public void setPoiItems(List<PoiItem> poiItems) {
        this.poiItems = poiItems;
        // Only the list and position change here; the list view does not redraw until the caller
        // notifies it.
        this.selectedPosition = -1;
    }

    public void setOnPoiSelectedListener(OnPoiSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return poiItems != null ? poiItems.size() : 0;
    }

    public PoiItem getPoiItem(int position) {
        // Example: with three places, position 2 returns the third and position 3 returns null.
        return (poiItems != null && poiItems.size() > position) ? poiItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        if (poiItems != null) {
            poiItems.size();
        }
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_location_select, null);
        }
        final RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.main);
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_name);
        TextView addressView = (TextView) convertView.findViewById(R.id.tv_address);
        final ImageView ivSelected = (ImageView) convertView.findViewById(R.id.iv_selected);
        // Reads the list directly, so it relies on the list being non-null and the position being
        // below getCount, which the list view keeps.
        PoiItem poiItem = poiItems.get(position);
        nameView.setText(poiItem.getTitle());
        addressView.setText(poiItem.getSnippet());
        // A recycled row shows the check only when it now holds the tapped place.
        ivSelected.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        if (position == selectedPosition) {
            // Recorded during binding so that a tap on a different row can hide this image after
            // the list is redrawn.
            selectedView = ivSelected;
        }
        // Set again on every bind so the handler always holds this row's current position and
        // image, not those from an earlier bind of a recycled view.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap neither changes the selection nor shows the check.
                if (listener != null) {
                    ivSelected.setVisibility(View.VISIBLE);
                    // Skipped when the same row is tapped twice, because its image has just been
                    // made visible.
                    if (selectedView != null && selectedView != ivSelected) {
                        selectedView.setVisibility(View.INVISIBLE);
                    }
                    selectedView = ivSelected;
                    selectedPosition = position;
                    listener.onSelected(position);
                }
            }
        });

        return convertView;
    }

    public interface OnPoiSelectedListener {
        void onSelected(int index);
    }
}
