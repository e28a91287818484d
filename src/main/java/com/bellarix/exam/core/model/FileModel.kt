/*
 * Immutable value describing a file or folder entry with size and counts.
 */
package com.bellarix.exam.core.model

data class FileModel(
    val path: String,
    val fileType: FileType,
    val name: String,
    val sizeInMB: Double,
    val extension: String = "",
    val subFiles: Int = 0
)
