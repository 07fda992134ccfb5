/*
 * Turns each string map in items into a row inflated from list_item_market_black, filling three
 * text views from the name, remark and time keys. Rows are bound with ButterKnife and passed
 * through AutoUtils.autoSize. items starts null, which counts as zero rows, until setData runs.
 */
package com.calrira.app.ztwManageapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrira.app.ztwManageapp.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Lists black-listed markets held as string maps: name, remark and time.
 */
public class MarketBlackListAdapter extends RecyclerView.Adapter {
    public List<Map<String, String>> items = null;
    Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        bindItemView((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public MarketBlackListAdapter(Context context) {
        this.context = context;
    }

    /**
     * 追加数据，传入 null 时清空
     *
     * @param mBeans
     */
    public void setData(List<Map<String, String>> mBeans) {
        // Example: setData(A) then setData(B) shows A followed by B. setData(null) replaces the
        // list with an empty one, and an empty list adds nothing but still refreshes.
        if (mBeans == null) {
            this.items = new LinkedList<Map<String, String>>();
        } else {
            if (this.items == null) {
                this.items = new LinkedList<Map<String, String>>();
            }
            this.items.addAll(mBeans);
        }
        // A full refresh is signalled, so every visible row is rebound even when items were only
        // appended.
        super.notifyDataSetChanged();
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_market_black, parent, false);
        return new ViewHolder(view);
    }

    public void bindItemView(ViewHolder holder, int position) {
        Map<String, String> mMap = items.get(position);
        holder.mTvName.setText(mMap.get("name"));
        holder.mTvRemark.setText(mMap.get("remark"));
        // The date column shows the map's time value exactly as given, with no parsing or
        // formatting; a missing key leaves it empty.
        holder.mTvDate.setText(mMap.get("time"));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView mTvName;
        @BindView(R.id.tv_remark)
        public TextView mTvRemark;
        @BindView(R.id.tv_date)
        public TextView mTvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            AutoUtils.autoSize(itemView);
        }

    }
}
