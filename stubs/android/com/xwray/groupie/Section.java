// Stand-in for the groupie library's Section (com.xwray.groupie), which Maven Central does not
// serve. Written from the app's callers: an optional header row followed by child groups (items or
// sections, nested to any depth). With hide-when-empty set, a section whose children show no rows
// shows nothing, header included. Every change is passed up to the parents, so the RecyclerView
// showing it updates.
package com.xwray.groupie;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Section implements Group, GroupDataObserver {

    private final List<Group> children = new ArrayList<>();
    private final List<GroupDataObserver> observers = new ArrayList<>();
    @Nullable
    private Group header;
    private boolean hideWhenEmpty;

    public Section() {
    }

    public void add(@NonNull Group group) {
        group.registerGroupDataObserver(this);
        children.add(group);
        notifyChanged();
    }

    /** Replaces all children (the header stays) with groups. */
    public void update(@NonNull Collection<? extends Group> groups) {
        // Reports one onChanged for the whole section, where groupie's Section diffs the old and
        // new children with DiffUtil and reports only the rows that changed.
        detachChildren();
        for (Group group : groups) {
            group.registerGroupDataObserver(this);
            children.add(group);
        }
        notifyChanged();
    }

    /** Removes all children; the header stays. */
    public void clear() {
        detachChildren();
        notifyChanged();
    }

    public void setHeader(@NonNull Group header) {
        if (this.header != null) {
            this.header.unregisterGroupDataObserver(this);
        }
        header.registerGroupDataObserver(this);
        this.header = header;
        notifyChanged();
    }

    public void removeHeader() {
        if (header != null) {
            header.unregisterGroupDataObserver(this);
            header = null;
            notifyChanged();
        }
    }

    public boolean isHideWhenEmpty() {
        return hideWhenEmpty;
    }

    public void setHideWhenEmpty(boolean hideWhenEmpty) {
        if (this.hideWhenEmpty != hideWhenEmpty) {
            this.hideWhenEmpty = hideWhenEmpty;
            notifyChanged();
        }
    }

    @Override
    public int getItemCount() {
        int body = bodyCount();
        if (body == 0 && hideWhenEmpty) {
            return 0;
        }
        return (header == null ? 0 : header.getItemCount()) + body;
    }

    @NonNull
    @Override
    public Item<?> getItem(int position) {
        if (position < 0 || position >= getItemCount()) {
            throw new IndexOutOfBoundsException("Section has " + getItemCount() + " rows, asked for " + position);
        }
        int rest = position;
        if (header != null) {
            int count = header.getItemCount();
            if (rest < count) {
                return header.getItem(rest);
            }
            rest -= count;
        }
        for (Group child : children) {
            int count = child.getItemCount();
            if (rest < count) {
                return child.getItem(rest);
            }
            rest -= count;
        }
        throw new IndexOutOfBoundsException("Section has " + getItemCount() + " rows, asked for " + position);
    }

    @Override
    public void registerGroupDataObserver(@NonNull GroupDataObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterGroupDataObserver(@NonNull GroupDataObserver observer) {
        observers.remove(observer);
    }

    /** A child or the header changed. */
    @Override
    public void onChanged(@NonNull Group group) {
        notifyChanged();
    }

    private int bodyCount() {
        int count = 0;
        for (Group child : children) {
            count += child.getItemCount();
        }
        return count;
    }

    private void detachChildren() {
        for (Group child : children) {
            child.unregisterGroupDataObserver(this);
        }
        children.clear();
    }

    /**
     * Observers only ever get onChanged for the whole section here, while groupie's Section also
     * reports inserted, removed, moved and changed row ranges; for example, its add reports an
     * inserted range.
     */
    private void notifyChanged() {
        for (GroupDataObserver observer : new ArrayList<>(observers)) {
            observer.onChanged(this);
        }
    }
}
