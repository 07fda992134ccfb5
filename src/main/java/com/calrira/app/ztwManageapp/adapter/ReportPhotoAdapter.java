/*
 * Shows report photos from a list of path strings in a RecyclerView and reports taps with the
 * tapped path. setData replaces the whole list with a copy and redraws. bindItemView tags each row
 * with its path and loads the image through ImageUtils. Each created row gets one click handler
 * that reads the tag, so recycled rows report their current photo.
 */
package com.calrira.app.ztwManageapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrira.app.ztwManageapp.R;
import com.calrira.app.ztwManageapp.utill.ImageUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.LinkedList;
import java.util.List;

public class ReportPhotoAdapter extends RecyclerView.Adapter {
    OnPhotoClickListener listener;
    /**
     * Null until the first setData; getItemCount counts it as zero rows.
     */
    public List<String> photoPaths = null;
    Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ReportPhotoAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置所有数据
     *
     * @param paths
     */
    public void setData(List<String> paths) {
        // A fresh list each time, so earlier photos are dropped and later edits to the caller's
        // list do not reach the adapter. Null gives an empty list.
        this.photoPaths = new LinkedList<>();
        if (paths != null) {
            photoPaths.addAll(paths);
        }
        super.notifyDataSetChanged();
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_pic_report, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The handler sits on the whole row and reads the path tag, so it reports the photo bound
        // last rather than the one bound at creation.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, (String) v.getTag());
                }
            }
        });
        return viewHolder;
    }

    public void bindItemView(ViewHolder holder, int position) {
        // Tagging happens before the image load so a tap always finds the current path.
        holder.itemView.setTag(photoPaths.get(position));
        // The launcher icon resource is passed to ImageUtils along with the path and target view.
        ImageUtils.loadImage(context, photoPaths.get(position), holder.mIvPhoto, R.mipmap.ic_launcher);
    }

    @Override
    public int getItemCount() {
        return photoPaths != null ? photoPaths.size() : 0;
    }

    /**
     * ButterKnife fills mIvPhoto; AutoUtils then scales the row's sizes.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        public ImageView mIvPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            AutoUtils.autoSize(itemView);
        }

    }

    public interface OnPhotoClickListener {
        void onItemClick(View v, String photoPath);
    }
}
