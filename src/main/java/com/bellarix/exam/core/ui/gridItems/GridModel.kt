/*
 * Holds one grid cell's id, title and image, given either as a URL or as a drawable resource.
 */
package com.bellarix.exam.core.ui.gridItems

data class GridModel(var itemId:Int,
                     var title:String,
                     var imageUrl:String,
                     var imageDrawable: Int)
