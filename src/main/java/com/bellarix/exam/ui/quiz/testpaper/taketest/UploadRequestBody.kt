/*
 * Streams a file into an OkHttp request body in fixed-size chunks and reports upload progress as a
 * percentage. writeTo reads the file and, for each chunk, posts a ProgressUpdate to the main
 * looper, which calls the UploadCallback given at construction.
 */
package com.bellarix.exam.ui.quiz.testpaper.taketest

import android.os.Handler
import android.os.Looper

import java.io.File
import java.io.FileInputStream

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink

class UploadRequestBody( private val file: File,
                         private val contentType: String,
                         private val callback: UploadCallback) : RequestBody() {


    override fun contentType(): MediaType? {
        TODO("Not yet implemented")

    }

    override fun writeTo(sink: BufferedSink) {
        val length=file.length()
        val bufferSize = 1048
        val buffer = ByteArray(bufferSize)
        FileInputStream(file).use { fis ->
            var read: Int
            val handler = Handler(Looper.getMainLooper())
            var uploaded = 0L
            // Progress is posted before the chunk is counted, so a 3000-byte file reports 0, 1048
            // and 2096 bytes; an empty file posts nothing.
            while (fis.read(buffer).also { read = it } != -1) {
                handler.post(ProgressUpdate(uploaded, length))
                uploaded += read
                sink.write(buffer, 0, read)
            }
        }

    }
    interface UploadCallback {
        fun onProgressUpdate(percentage: Int)
    }


    inner class  ProgressUpdate (
        private val uploaded: Long,
        private val total: Long): Runnable
    {
        override fun run() {
            // Multiplying by 100 before dividing keeps integer precision, e.g. 1048 of 3000 gives
            // 34.
            callback.onProgressUpdate(((100* uploaded)/total).toInt())
        }

    }
    companion object {
        private  const val DEFAULT_BUFFER_SIZE = 1048
    }

}
