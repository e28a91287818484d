/*
 * Base for the list items, adding a divider flag that SeparatorDecoration reads for each row; it
 * defaults to true.
 */
package com.bellarix.exam.core.ui.list

import androidx.viewbinding.ViewBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * List item that SeparatorDecoration draws a divider under unless it overrides
 * shouldDrawDivider to false.
 */
abstract class BaseBindableItem<T : ViewBinding> : BindableItem<T>() {

    open fun shouldDrawDivider(): Boolean = true
}
