/*
 * Backs a swipeable RecyclerView of account rows: each row is a string map whose "name" entry is
 * shown, with pull-out edit and delete actions. The host hands over the list through setData and
 * registers up to three callbacks. On every bind, bindViewHolder attaches new click listeners that
 * pass the row's map to the item, edit or delete callback. The inherited mItemManger tracks which
 * swipe layouts are open, so each bind ends by registering the row with it, and a delete tap first
 * closes open rows before calling back.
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

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.calrira.app.ztwManageapp.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AlipayAccountListAdapter extends RecyclerSwipeAdapter {
    /**
     * Starts as an empty list, so getItemCount returns 0 before setData is called. The field is
     * public and may be replaced or changed from outside.
     */
    public List<Map<String, String>> data = new LinkedList<Map<String, String>>();

    Context context;

    public AlipayAccountListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference and does not notify the view, so the caller must call
     * notifyDataSetChanged afterwards; later changes to that list appear on the next bind. A null
     * list counts as zero rows.
     */
    public void setData(List<Map<String, String>> list) {
        data = list;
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
        return data != null ? data.size() : 0;
    }

    /**
     * Tells the swipe manager which child id in a row is its SwipeLayout; the id is the same for
     * every position.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    /**
     * Holds a row's views. ButterKnife.bind fills the four annotated fields from itemView, and
     * then AutoUtils.autoSize is applied to the inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.swipe)
        SwipeLayout swipeLayout;
        @BindView(R.id.tv_name)
        public TextView mTvName;
        @BindView(R.id.tv_edit)
        TextView mTvEdit;
        @BindView(R.id.tv_delete)
        TextView mTvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent is passed only
        // so the layout params are resolved.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_alipayaccount, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Each bind creates new listeners that capture this position's map and replace those of the
     * row's previous occupant, so a recycled row never calls back with an old item.
     */
    public void bindViewHolder(final ViewHolder holder, int position) {
        final Map<String, String> item = data.get(position);
        // PullOut makes the hidden edit and delete views slide in beside the surface view rather
        // than be uncovered beneath it.
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        holder.itemView.setTag(item);
        holder.mTvName.setText(item.get("name"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, item);
                }
            }
        });
        holder.mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editListener != null) {
                    editListener.onEditClick(v, item);
                }
            }
        });
        holder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    // Clears this row's open state and closes every open row before the callback,
                    // so a row that moves into the deleted slot does not show up already swiped
                    // open.
                    mItemManger.removeShownLayouts(holder.swipeLayout);
                    mItemManger.closeAllItems();
                    deleteListener.onDeleteClick(v, item);
                }
            }
        });
        // Registers the row with the swipe manager so its open or closed state follows the
        // position when the holder is recycled.
        mItemManger.bindView(holder.itemView, position);
    }

    /**
     * Callbacks receive the tapped view and the list's own map for that row.
     */
    public static interface OnItemClickListener {
        void onItemClick(View view, Map<String, String> item);
    }

    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        itemClickListener = l;
    }

    public static interface OnEditListener {
        void onEditClick(View view, Map<String, String> item);
    }

    OnEditListener editListener;

    public void setOnEditListener(OnEditListener l) {
        editListener = l;
    }

    public static interface OnDeleteListener {
        void onDeleteClick(View view, Map<String, String> item);
    }

    OnDeleteListener deleteListener;

    public void setOnDeleteListener(OnDeleteListener l) {
        deleteListener = l;
    }
}
