/*
 * Lists charge records as string maps. Each row shows the map's "name", "type", "time" and "money"
 * entries in its name, content, date and fee views. setItems appends batches, or clears the list
 * on null, and redraws everything. Each row's click listener reads the bound map back from the
 * view tag. The listener field is package-private and is only read here, so clicks call back only
 * once something in the package assigns it.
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

public class ChargeHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Private, and null until setItems runs; getItemCount counts null as zero rows.
     */
    private List<Map<String, String>> items = null;

    Context context;

    public ChargeHistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends the batch, so repeated pages build up: a call with 20 maps and then another with 20
     * gives 40 rows. Passing null drops all rows. notifyDataSetChanged redraws every row, not only
     * the added ones.
     */
    public void setItems(List<Map<String, String>> list) {
        if (list == null) {
            items = new LinkedList<Map<String, String>>();
        } else {
            if (items == null) {
                items = new LinkedList<Map<String, String>>();
            }
            items.addAll(list);
        }
        super.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        public TextView mTvName;
        @BindView(R.id.tv_content)
        public TextView mTvContent;
        @BindView(R.id.tv_date)
        public TextView mTvDate;
        @BindView(R.id.tv_fee)
        public TextView mTvFee;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_chargehistory, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        // Attached once per inflated row; the map comes from the tag that bindViewHolder
        // refreshes, so a reused row never reports an earlier item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, (Map<String, String>) v.getTag());
                }
            }
        });
        return viewHolder;
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        Map<String, String> item = items.get(position);
        holder.itemView.setTag(item);
        holder.mTvName.setText(item.get("name"));
        // The content view shows the "type" entry, and the fee view shows "money" exactly as
        // given, with no formatting.
        holder.mTvContent.setText(item.get("type"));
        holder.mTvDate.setText(item.get("time"));
        holder.mTvFee.setText(item.get("money"));
    }

    public static interface OnItemClickListener {
        void onItemClick(View view, Map<String, String> item);
    }

    OnItemClickListener listener;
}
