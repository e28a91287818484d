// Stand-in for the groupie library's GroupieViewHolder (com.xwray.groupie), not served by Maven
// Central: a RecyclerView holder that knows the item bound to it and hands row clicks to the
// adapter's OnItemClickListener.
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class GroupieViewHolder extends RecyclerView.ViewHolder {

    @Nullable
    private Item<?> item;
    @Nullable
    private OnItemClickListener onItemClickListener;

    private final View.OnClickListener onClickListener = view -> {
        if (item != null && onItemClickListener != null) {
            onItemClickListener.onItemClick(item, view);
        }
    };

    public GroupieViewHolder(@NonNull View rootView) {
        super(rootView);
    }

    void bind(@NonNull Item<?> item, @Nullable OnItemClickListener onItemClickListener) {
        this.item = item;
        this.onItemClickListener = onItemClickListener;
        if (onItemClickListener != null) {
            // Set for every item when a listener exists; groupie sets it only for items whose
            // isClickable is true, and it has long-click listeners too.
            itemView.setOnClickListener(onClickListener);
        }
    }

    void unbind() {
        item = null;
        onItemClickListener = null;
    }

    /** The item bound to this holder now, or null once it is recycled. */
    @Nullable
    public Item<?> getItem() {
        return item;
    }

    @NonNull
    public View getRoot() {
        return itemView;
    }
}
