/*
 * Static binding helpers that load an image into an ImageView through Glide. They skip the load
 * when the value is missing or empty, or when the view's context fails isAvailable.
 */
package com.bellarix.exam.core.ui

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bellarix.exam.core.utils.isAvailable
import kotlin.jvm.JvmStatic

object DataBindingAdapters {

    @JvmStatic
    fun setImageUrl(imageView: ImageView, imageUrl: String?) {
        if (imageUrl != null && !TextUtils.isEmpty(imageUrl) && imageView.context.isAvailable()) {
            Glide.with(imageView.context).load(imageUrl).into(imageView)
        }
    }

    @JvmStatic
    fun setImageResourceId(imageView: ImageView, imageResourceId: Number?) {
        if (imageResourceId != null && imageResourceId != 0 && imageView.context.isAvailable()) {
            // The resource goes in as the placeholder for an empty-string model, so it is shown
            // through the placeholder and not loaded as the model.
            Glide.with(imageView.context).load("").placeholder(imageResourceId.toInt()).into(imageView)
        }
    }


}
