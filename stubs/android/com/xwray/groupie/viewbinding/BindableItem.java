// Stand-in for the groupie viewbinding module's BindableItem (com.xwray.groupie.viewbinding), not
// served by Maven Central. Written from the app's items: an Item whose view holder keeps a
// ViewBinding made once per row view by initializeViewBinding, and whose bind gets that binding.
package com.xwray.groupie.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xwray.groupie.Item;

public abstract class BindableItem<T extends ViewBinding> extends Item<GroupieViewHolder<T>> {

    /**
     * Groupie's BindableItem adds a payloads bind overload that defaults to this one; this stub
     * lacks it.
     */
    public abstract void bind(@NonNull T viewBinding, int position);

    @NonNull
    public abstract T initializeViewBinding(@NonNull View view);

    @NonNull
    @Override
    public GroupieViewHolder<T> createViewHolder(@NonNull View itemView) {
        return new GroupieViewHolder<>(initializeViewBinding(itemView));
    }

    @Override
    public void bind(@NonNull GroupieViewHolder<T> viewHolder, int position) {
        bind(viewHolder.binding, position);
    }
}
