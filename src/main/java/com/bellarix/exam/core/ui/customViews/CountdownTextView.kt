/*
 * Text view that formats a remaining time given in milliseconds as hours, minutes and seconds.
 */
package com.bellarix.exam.core.ui.customViews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/**
 * Shows the time left in a test as HH:MM:SS.
 */
class CountdownTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setTime(millis: Long) {
        // Negative input shows 00:00:00. For example, 3725000 ms is 3725 s, which shows as
        // 01:02:05.
        val seconds = millis.coerceAtLeast(0L) / 1000
        text = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
