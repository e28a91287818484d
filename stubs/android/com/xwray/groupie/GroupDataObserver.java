// Part of the stand-in for the groupie library (com.xwray.groupie), not served by Maven Central:
// how a Section tells its parent (a Section or the GroupAdapter) that its rows changed.
package com.xwray.groupie;

import androidx.annotation.NonNull;

public interface GroupDataObserver {

    /**
     * Only this whole-group notice exists; groupie's observer also has ranged insert, remove and
     * move calls.
     */
    void onChanged(@NonNull Group group);
}
