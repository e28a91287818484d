// Stand-in for the groupie library's Group (com.xwray.groupie), which Maven Central does not serve.
// Written from the app's callers: anything a GroupAdapter or Section can hold (an Item or a Section).
package com.xwray.groupie;

import androidx.annotation.NonNull;

public interface Group {

    /** Number of rows this group shows now. */
    int getItemCount();

    /** The row at position, 0 <= position < getItemCount(). */
    @NonNull
    Item<?> getItem(int position);

    /** The observer hears of every change in this group's rows. */
    void registerGroupDataObserver(@NonNull GroupDataObserver observer);

    /**
     * There is no getPosition(Item) here, which groupie's Group declares.
     */
    void unregisterGroupDataObserver(@NonNull GroupDataObserver observer);
}
