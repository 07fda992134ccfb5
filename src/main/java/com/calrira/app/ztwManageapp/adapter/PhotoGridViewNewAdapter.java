/*
 * Shows a growable photo grid in a RecyclerView with one more cell than there are items, so the
 * last cell is always the add cell. onCreateViewHolder inflates one layout for every cell and
 * wires its click listeners once. onBindViewHolder then decides per position whether the cell
 * shows a photo or the add icon. addItem and removeItem change items and notify the view, and
 * removeItem keeps headerCount equal to the number of server pictures so delete indexes stay
 * right. Callers must keep server pictures ahead of local ones for that count to hold.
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

import com.bumptech.glide.Glide;
import com.calrira.app.ztwManageapp.R;
import com.calrira.app.ztwManageapp.utill.ImageUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Photo grid: one cell per item map ("uri" = picture URL or local content Uri, "type" = "2" server
 * picture, "1" local picture), then a last "+" cell. The first headerCount items are the server
 * pictures; local ones follow.
 */
public class PhotoGridViewNewAdapter extends RecyclerView.Adapter {
    /**
     * The list is public and mutable, so a change made here without addItem or removeItem needs
     * its own notify call, or the grid shows stale cells.
     */
    public List<Map<String, String>> items = new LinkedList<>();
    Context context;
    AddClickListener addClickListener;
    PhotoClickListener photoClickListener;
    DeleteClickListener deleteClickListener;
    /**
     * Counts the leading server pictures; the caller sets it through setHeaderCount and removeItem
     * lowers it.
     */
    int headerCount;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public PhotoGridViewNewAdapter(Context context, AddClickListener addClickListener,
                                   PhotoClickListener photoClickListener, DeleteClickListener deleteClickListener) {
        this.context = context;
        this.addClickListener = addClickListener;
        this.photoClickListener = photoClickListener;
        this.deleteClickListener = deleteClickListener;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    public int getHeaderCount() {
        return headerCount;
    }

    /**
     * The position may equal items.size() to append just before the add cell; a larger one makes
     * LinkedList.add throw IndexOutOfBoundsException.
     */
    public void addItem(Map<String, String> item, int position) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Removing a server picture ("type" "2") also lowers the header count.
     */
    public void removeItem(int position) {
        // The position must be below items.size(); the add cell cannot be removed this way.
        Map<String, String> item = items.remove(position);
        if ("2".equals(item.get("type"))) {
            headerCount--;
        }
        notifyItemRemoved(position);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every cell, the add cell included, uses the same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_photo_grid, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // The position is read when the click happens, so it is right after inserts and removals.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Example: with 3 items the adapter has 4 cells, and position 3 is the add cell.
                if (position == items.size()) {
                    if (addClickListener != null) {
                        addClickListener.onAddClick(v, position);
                    }
                } else if (photoClickListener != null) {
                    photoClickListener.onPhotoClick(v, position);
                }
            }
        });
        // The index is the local picture's place among the local ones (position - headerCount),
        // or -1 for a server picture.
        viewHolder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                // This skips the add cell, whose delete icon is hidden anyway.
                if (position == RecyclerView.NO_POSITION || position >= items.size()) {
                    return;
                }
                // Example: with headerCount 2 and items [server, server, local, local], a delete
                // on position 3 gives index 3 - 2 = 1, the second local picture.
                int index = "2".equals(items.get(position).get("type")) ? -1 : position - headerCount;
                if (deleteClickListener != null) {
                    deleteClickListener.onDeleteClick(v, position, index);
                }
            }
        });
        return viewHolder;
    }

    public void bindItemView(ViewHolder holder, int position) {
        if (position == items.size()) {
            // A recycled photo cell may still have a load running; it must not replace the "+".
            Glide.clear(holder.mIvPhoto);
            holder.mIvPhoto.setImageResource(android.R.drawable.ic_input_add);
            // Photo cells set this back to visible below, because holders are recycled between the
            // two kinds of cell.
            holder.mIvDelete.setVisibility(View.GONE);
        } else {
            ImageUtils.loadImage(context, items.get(position).get("uri"), holder.mIvPhoto, R.drawable.default_list);
            holder.mIvDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The extra cell is the add cell, so an empty list still shows one cell.
        return items.size() + 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        public ImageView mIvPhoto;
        @BindView(R.id.iv_delete)
        public ImageView mIvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            // The generated binding fills mIvPhoto and mIvDelete before AutoUtils scales the view.
            ButterKnife.bind(this, itemView);

            AutoUtils.autoSize(itemView);
        }

    }

    public interface AddClickListener {
        void onAddClick(View view, int position);
    }

    public interface PhotoClickListener {
        void onPhotoClick(View view, int position);
    }

    public interface DeleteClickListener {
        void onDeleteClick(View v, int position, int index);
    }
}
