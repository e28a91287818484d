// Stand-in for the groupie library's GroupAdapter (com.xwray.groupie), which Maven Central does not
// serve. Written from the app's callers: a RecyclerView adapter over a list of groups (items and
// nested sections) shown one after the other. The view type of a row is its item's layout id; the
// spanSizeLookup asks each item's getSpanSize(spanCount, position) for a GridLayoutManager; a row
// click goes to the OnItemClickListener set here. Any change in a group redraws the list.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupAdapter<VH extends GroupieViewHolder> extends RecyclerView.Adapter<VH>
        implements GroupDataObserver {

    private final List<Group> groups = new ArrayList<>();
    // The last item seen for each view type; it makes the view holders of that type.
    private final Map<Integer, Item<?>> itemsByViewType = new HashMap<>();
    @Nullable
    private OnItemClickListener onItemClickListener;
    private int spanCount = 1;

    private final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return getItem(position).getSpanSize(spanCount, position);
        }
    };

    public GroupAdapter() {
    }

    public void add(@NonNull Group group) {
        group.registerGroupDataObserver(this);
        groups.add(group);
        // Every change redraws the whole list with notifyDataSetChanged; groupie sends ranged
        // insert, remove and change notices instead.
        notifyDataSetChanged();
    }

    /** Takes every group out of the adapter. */
    public void clear() {
        for (Group group : groups) {
            group.unregisterGroupDataObserver(this);
        }
        groups.clear();
        notifyDataSetChanged();
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    @NonNull
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    @Nullable
    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** The item shown at adapter position. */
    @NonNull
    public Item<?> getItem(int position) {
        int rest = position;
        for (Group group : groups) {
            int count = group.getItemCount();
            if (rest < count) {
                return group.getItem(rest);
            }
            rest -= count;
        }
        throw new IndexOutOfBoundsException("Adapter has " + getItemCount() + " rows, asked for " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups) {
            count += group.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Item<?> item = getItem(position);
        // The view type is always the layout id; groupie asks the item's getViewType, which
        // defaults to its layout.
        itemsByViewType.put(item.getLayout(), item);
        return item.getLayout();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Item<?> item = itemsByViewType.get(viewType);
        if (item == null) {
            throw new IllegalStateException("No item has layout " + viewType);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return (VH) item.createViewHolder(itemView);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Item item = getItem(position);
        holder.bind(item, onItemClickListener);
        item.bind(holder, position);
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        // Only the holder is cleared; groupie also calls the item's unbind hook, which this Item
        // does not have.
        holder.unbind();
    }

    /** A group changed: show the rows anew. */
    @Override
    public void onChanged(@NonNull Group group) {
        notifyDataSetChanged();
    }
}
