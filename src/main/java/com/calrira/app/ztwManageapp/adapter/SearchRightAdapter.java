/*
 * Shows a list of maps as tappable rows of text, using each map's "name" value as the label. The
 * row at the selected position is drawn in the blue color and all others in black. Callers replace
 * the list with setItems, choose the highlight with setSelectedPosition, and get row taps through
 * the registered listener. Unlike the left-hand list, the whole row view takes the click and the
 * list starts out empty instead of null.
 */
package com.calrira.app.ztwManageapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrira.app.ztwManageapp.R;
import com.calrira.app.ztwManageapp.bean.ViewHolder;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class SearchRightAdapter extends BaseAdapter {
	SearchRightAdapter.OnRightItemClickListener itemClickListener;
	private int lastPosition = -1;
	HashMap<String ,Boolean> checkedStates =new HashMap<>();
	private int selectedPosition = -1;

	public interface OnRightItemClickListener {
		void onItemClick(int position);
	}

	private Context context;
	public LinkedList<Map<String, String>> items;

	public SearchRightAdapter(Context context) {
		this.context = context;
		// Starting with an empty list makes getCount return 0 before any data arrives.
		items=new LinkedList<>();
	}
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
	public void setOnItemClickListener(SearchRightAdapter.OnRightItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public LinkedList<Map<String, String>> getItems() {
		return items;
	}

	public void setItems(LinkedList<Map<String, String>> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// setItems can still store null, so the null check is kept.
		return items!=null? items.size():0;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_search_right_layout, null);
		// Set on every bind so that a recycled row reports the position it is showing now.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(position);
				}
			}
		});
		final TextView textView = ViewHolder.get(convertView, R.id.tv_right);
		// String concatenation turns a missing "name" entry into the text "null" instead of
		// throwing.
		textView.setText("" + items.get(position).get("name"));
		if(position==selectedPosition){
			textView.setTextColor(context.getResources().getColor(R.color.button_blue));
		}else {
			textView.setTextColor(context.getResources().getColor(R.color.text_black));
		}
		return convertView;
	}
}
