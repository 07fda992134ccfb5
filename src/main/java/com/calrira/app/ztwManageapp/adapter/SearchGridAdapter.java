/*
 * Shows a grid of strings and draws one cell, chosen by setSelectedPosition, with highlight
 * colours. setData and setSelectedPosition only store values; the grid shows them after the caller
 * refreshes it. getView inflates or reuses a cell, sets its text, then sets colour and background
 * for the selected or normal state.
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

import java.util.ArrayList;

public class SearchGridAdapter extends BaseAdapter {
    public ArrayList<String> data;
    /**
     * -1 matches no position because positions start at 0, so no cell is highlighted until one is
     * set.
     */
    private int selectedPosition = -1;
    private Boolean flagEnabled = true;
    private Context context;

    public SearchGridAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent; later binds reuse the cell.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_gird_layout, null);
        }
        // The text view is fetched through ViewHolder.get with the tv_gid id instead of being
        // looked up directly here.
        TextView tvGird = ViewHolder.get(convertView, R.id.tv_gid);
        // Requires data to be set; getCount returns zero while it is null, so getView is not
        // reached then.
        tvGird.setText(data.get(position));
        // Both branches set colour and background, so a reused cell never keeps the highlight from
        // another position.
        if (position == selectedPosition) {
            tvGird.setTextColor(context.getResources().getColor(R.color.button_blue));
            tvGird.setBackgroundResource(R.drawable.selector_select);
        } else {
            tvGird.setTextColor(context.getResources().getColor(R.color.text_black));
            tvGird.setBackgroundResource(R.color.selct_color);
        }
        return convertView;
    }

}
