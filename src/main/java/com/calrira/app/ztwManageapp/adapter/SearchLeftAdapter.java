/*
 * Shows a list of maps as rows of text, using each map's "name" value as the row label. The row
 * whose index equals the selected position is drawn in the blue color and every other row in
 * black. Callers hand over the list with setItems and the highlighted index with
 * setSelectedPosition. A tap on a row's inner layout is passed to the registered listener with
 * that row's index.
 */
package com.calrira.app.ztwManageapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrira.app.ztwManageapp.R;
import com.calrira.app.ztwManageapp.bean.ViewHolder;

import java.util.LinkedList;
import java.util.Map;

public class SearchLeftAdapter extends BaseAdapter {

	SearchLeftAdapter.OnLeftItemClickListener itemClickListener;

	public interface OnLeftItemClickListener {
		void onItemClick(int position);
	}

	/**
	 * -1 matches no row index, so no row is highlighted until a position is set.
	 */
	private int selectedPosition = -1;
	private Boolean enabled = true;
	private Context context;
	public LinkedList<Map<String, String>> items;

	public SearchLeftAdapter(Context context) {
		this.context = context;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public LinkedList<Map<String, String>> getItems() {
		return items;
	}

	public void setOnItemClickListener(SearchLeftAdapter.OnLeftItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void setItems(LinkedList<Map<String, String>> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is only asked for rows once a list has been set.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.item_search_left_layout, null);
		LinearLayout layout = ViewHolder.get(convertView, R.id.layout_search);
		TextView textView = ViewHolder.get(convertView, R.id.tv_left);

		// Every map must have a "name" entry, because toString is called on the value straight
		// away.
		textView.setText(items.get(position).get("name").toString());
		if(position==selectedPosition){
			textView.setTextColor(context.getResources().getColor(R.color.button_blue));
		}else {
			textView.setTextColor(context.getResources().getColor(R.color.text_black));
		}
		// The listener is set again on each bind, so a recycled row reports its current position
		// and not the one it was first built for.
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(position);
				}
			}
		});
		return convertView;
	}

}
