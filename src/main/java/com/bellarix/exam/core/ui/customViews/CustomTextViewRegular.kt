/*
 * Text view that sets its typeface once, at construction, from a regular font file in the app's
 * assets.
 */
package com.bellarix.exam.core.ui.customViews

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view drawn in the OpenSans regular face from assets/opensans_regular.ttf.
 */
class CustomTextViewRegular @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        // The asset name must match the file in assets exactly, or createFromAsset throws.
        typeface = Typeface.createFromAsset(context.assets, "opensans_regular.ttf")
    }
}
