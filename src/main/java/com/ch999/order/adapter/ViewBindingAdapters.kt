package com.ch999.order.adapter

import android.view.View
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.ch999.jiujibase.util.UiExtensions
import com.scorpio.mylib.utils.ImageLoaderUtils

object ViewBindingAdapters {
    /**
     * Static so generated binding code can call it for this layout XML attribute.
     */
    @BindingAdapter("android:imageUrl")
    @JvmStatic
    fun setImageUrl(view: ImageView, imageUrl: String) {
        ImageLoaderUtils.loadImage(imageUrl, view)
    }

    /**
     * Clicks go through the single-click wrapper instead of a plain listener.
     */
    @BindingAdapter("android:singleClick")
    @JvmStatic
    fun setSingleClick(view: View, value: View.OnClickListener) {
        UiExtensions.setOnSingleClickListener(view, value)
    }
}
