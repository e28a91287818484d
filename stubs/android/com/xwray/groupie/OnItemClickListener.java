// Stand-in for the groupie library's OnItemClickListener (com.xwray.groupie), not served by Maven
// Central: told when a row of a GroupAdapter is clicked.
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.NonNull;

public interface OnItemClickListener {

    void onItemClick(@NonNull Item<?> item, @NonNull View view);
}
