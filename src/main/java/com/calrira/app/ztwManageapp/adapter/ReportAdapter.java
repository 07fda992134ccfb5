/*
 * Shows report records, each a string map, in a RecyclerView and reports taps with the tapped
 * row's map. setData appends pages of maps, and null empties the list. bindItemView writes title,
 * person, type and time, then picks a status label from "state". The label mapping depends on the
 * current user's type from MyApplication. Rows are sized through AutoUtils when their holder is
 * built.
 */
package com.calrira.app.ztwManageapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrira.app.ztwManageapp.MyApplication;
import com.calrira.app.ztwManageapp.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ReportAdapter extends RecyclerView.Adapter {
    OnReportClickListener listener;
    /**
     * Stays null until the first setData; getItemCount treats null as zero rows.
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

    public ReportAdapter(Context context) {
        this.context = context;
    }

    /**
     * 追加数据，传入 null 时清空
     *
     * @param mBeans
     */
    public void setData(List<Map<String, String>> mBeans) {
        // Null replaces the list with an empty one. Any other list is added to the end. Example:
        // setData of 10 maps, then 5 more, gives 15 rows; setData(null) then gives 0.
        if (mBeans == null) {
            this.items = new LinkedList<Map<String, String>>();
        } else {
            if (this.items == null) {
                this.items = new LinkedList<Map<String, String>>();
            }
            this.items.addAll(mBeans);
        }
        // Redraws every row, because appended and cleared data are both reported the same way.
        super.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnReportClickListener listener) {
        this.listener = listener;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_report, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Registered once per created view. The map comes from the view tag, which each bind
        // overwrites, so a recycled view reports its current record.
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
        // Runs only while getItemCount is above zero, so items is non-null here.
        Map<String, String> mMap = items.get(position);
        // The click handler made in createItemViewHolder reads this tag.
        holder.itemView.setTag(mMap);
        holder.mTvName.setText(mMap.get("title"));
        holder.mTvTsr.setText(mMap.get("tsr"));
        holder.mTvTsdx.setText(mMap.get("reType"));
        holder.mTvDate.setText(mMap.get("time"));
        // A missing or empty state always shows the unprocessed label set in the else branch.
        if (!TextUtils.isEmpty(mMap.get("state"))) {
            // The user type is read again on every bind, so a current user must be present; type
            // "2" gets its own state labels.
            if ("2".equals(MyApplication.instance.getUser().getType())) {

                // For this user type "0" through "4" each have a label. Any other value leaves the
                // text from the view's previous bind.
                switch (mMap.get("state")) {
                    case "0":
                        holder.mTvState.setText("未处理");
                        break;
                    case "1":
                        holder.mTvState.setText("处理完成");
                        break;
                    case "2":
                        holder.mTvState.setText("执法处理中");
                        break;
                    case "3":
                        holder.mTvState.setText("市场处理中");
                        break;
                    case "4":
                        holder.mTvState.setText("已取缔");
                        break;
                }
            } else {
                // For other users "2" reads as unprocessed and "0" has no case. Example: state "2"
                // shows the enforcement label for type "2" but the unprocessed label here.
                switch (mMap.get("state")) {
                    case "1":
                        holder.mTvState.setText("处理完成");
                        break;
                    case "2":
                        holder.mTvState.setText("未处理");
                        break;
                    case "3":
                        holder.mTvState.setText("市场处理中");
                        break;
                    case "4":
                        holder.mTvState.setText("取缔");
                        break;
                }
            }

        } else {
            holder.mTvState.setText("未处理");
        }

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * ButterKnife fills the annotated fields through the matching _ViewBinding class; AutoUtils
     * then scales the row's sizes.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView mTvName;
        @BindView(R.id.tv_tsr)
        public TextView mTvTsr;
        @BindView(R.id.tv_tsdx)
        public TextView mTvTsdx;
        @BindView(R.id.tv_date)
        public TextView mTvDate;
        @BindView(R.id.tv_status)
        public TextView mTvState;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            AutoUtils.autoSize(itemView);
        }

    }

    public interface OnReportClickListener {
        void onItemClick(View v, Map<String, String> map);
    }
}
