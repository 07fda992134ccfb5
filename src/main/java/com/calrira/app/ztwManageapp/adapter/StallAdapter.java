/*
 * Lists stalls, each a string map, in a RecyclerView with photo, name, seller, phone, scope, date
 * and a rented flag. A tap reports that row's map. setData appends pages, and null clears the
 * list. getItemData returns a row's map by position. bindItemView picks the seller name from two
 * keys and chooses the status text, badge and image resource from "state".
 */
package com.calrira.app.ztwManageapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrira.app.ztwManageapp.R;
import com.calrira.app.ztwManageapp.utill.ImageUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class StallAdapter extends RecyclerView.Adapter {
    OnStallClickListener listener;
    /**
     * Null until setData is first called; getItemCount counts it as zero rows.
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

    public StallAdapter(Context context) {
        this.context = context;
    }

    /**
     * 追加数据，传入 null 时清空
     *
     * @param mBeans
     */
    public void setData(List<Map<String, String>> mBeans) {
        // Null swaps in an empty list; any other list is added after the rows already held.
        if (mBeans == null) {
            this.items = new LinkedList<Map<String, String>>();
        } else {
            if (this.items == null) {
                this.items = new LinkedList<Map<String, String>>();
            }
            this.items.addAll(mBeans);
        }
        // Redraws all rows after each change.
        super.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnStallClickListener listener) {
        this.listener = listener;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_stall, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Reads the map from the tag written in bindItemView, so a recycled row reports its
        // current stall.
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
        // Only called for positions below getItemCount, so items is non-null here.
        Map<String, String> mMap = items.get(position);
        holder.itemView.setTag(mMap);
        holder.mTvName.setText(mMap.get("name"));

        // Seller falls back to shName when syz is missing or empty. Example: syz "" and shName "A"
        // shows "A".
        if (TextUtils.isEmpty(mMap.get("syz"))) {
            holder.mTvSeller.setText(mMap.get("shName"));
        } else {
            holder.mTvSeller.setText(mMap.get("syz"));
        }
        holder.mTvTel.setText(mMap.get("syzTel"));
        holder.mTvScope.setText(mMap.get("jyfw"));
        holder.mTvDate.setText(mMap.get("time"));
        // State "1" gives the rented text, pink badge and default_list resource. Any other value,
        // including null, gives the not-rented text, green badge and rent_not resource.
        if (mMap.get("state") != null && mMap.get("state").equals("1")) {
            holder.mTvStatus.setText("已租");
            holder.mTvStatus.setBackgroundResource(R.drawable.shape_corder_text_pink);
            // Both branches pass picUrl and differ only in the drawable handed to ImageUtils.
            ImageUtils.loadImage(context, mMap.get("picUrl"), holder.mIvPhoto, R.drawable.default_list);
        } else {
            holder.mTvStatus.setText("未租");
            holder.mTvStatus.setBackgroundResource(R.drawable.shape_corner_text_green);
            ImageUtils.loadImage(context, mMap.get("picUrl"), holder.mIvPhoto, R.drawable.rent_not);
        }

    }

    public Map<String, String> getItemData(int position) {
        // Needs setData to have run, since items.size() is read. Example: with 4 rows, 3 returns
        // the fourth map, and 4 or -1 returns null.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * ButterKnife fills the seven fields through StallAdapter$ViewHolder_ViewBinding; AutoUtils
     * then scales the row's sizes.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        public ImageView mIvPhoto;
        @BindView(R.id.tv_name)
        public TextView mTvName;
        @BindView(R.id.tv_status)
        public TextView mTvStatus;
        @BindView(R.id.tv_seller)
        public TextView mTvSeller;
        @BindView(R.id.tv_tel)
        public TextView mTvTel;
        @BindView(R.id.tv_scope)
        public TextView mTvScope;
        @BindView(R.id.tv_date)
        public TextView mTvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            AutoUtils.autoSize(itemView);
        }

    }

    public interface OnStallClickListener {
        void onItemClick(View v, Map<String, String> map);
    }
}
