/*
 * Classifies a filesystem entry as FILE or FOLDER.
 */
package com.bellarix.exam.core.model

import java.io.File

enum class FileType {
    FILE, FOLDER;

    companion object {
        fun getFileType(file: File): FileType {
            // Anything that is not a directory, including a path that does not exist, counts as
            // FILE.
            return if (file.isDirectory) {
                FOLDER
            } else {
                FILE
            }
        }
    }
}
