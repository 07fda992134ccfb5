/*
 * Shows self-check records, each a string map, in a RecyclerView and reports a tapped row's map to
 * the listener. setData appends pages, and null clears the list. bindItemView writes title, type
 * and time and turns "state" into a two-way status label. Click handlers are attached once per
 * created row and read the map tagged during binding.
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

public class SelfCheckAdapter extends RecyclerView.Adapter {
    OnSelfCheckClickListener listener;
    /**
     * Null before the first setData; getItemCount counts it as zero rows.
     */
    public List<Map<String, String>> items = null;
    Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SelfCheckAdapter(Context context) {
        this.context = context;
    }

    /**
     * 追加数据，传入 null 时清空
     *
     * @param mBeans
     */
    public void setData(List<Map<String, String>> mBeans) {
        // Null empties the list; otherwise the maps go after the current ones. Example: 20 rows
        // plus a page of 10 gives 30.
        if (mBeans == null) {
            this.items = new LinkedList<Map<String, String>>();
        } else {
            if (this.items == null) {
                this.items = new LinkedList<Map<String, String>>();
            }
            this.items.addAll(mBeans);
        }
        // A full redraw follows both appending and clearing.
        super.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnSelfCheckClickListener listener) {
        this.listener = listener;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_selfcheck, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The map is read from the view tag at tap time, so a recycled row reports the record it
        // currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, (Map<String, String>) v.getTag());
                }
            }
        });
        return viewHolder;
    }

    public void bindItemView(ViewHolder holder, int position) {
        // Reached only when getItemCount is above zero, so items is non-null.
        Map<String, String> mMap = items.get(position);
        holder.itemView.setTag(mMap);
        holder.mTvName.setText(mMap.get("title"));
        holder.mTvType.setText(mMap.get("reType"));
        holder.mTvDate.setText(mMap.get("time"));
        // Only a state of exactly "1" shows the handled label; null, empty or any other value
        // shows unprocessed. Example: "1" gives handled and "0" gives unprocessed.
        if(mMap.get("state")!=null && mMap.get("state").equals("1")){
            holder.mTvStatus.setText("已处理");
        }else{
            holder.mTvStatus.setText("未处理");
        }

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * ButterKnife fills the four fields; AutoUtils then scales the row's sizes.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView mTvName;
        @BindView(R.id.tv_status)
        public TextView mTvStatus;
        @BindView(R.id.tv_type)
        public TextView mTvType;
        @BindView(R.id.tv_date)
        public TextView mTvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            AutoUtils.autoSize(itemView);
        }

    }

    public interface OnSelfCheckClickListener {
        void onItemClick(View v, Map<String, String> map);
    }
}
