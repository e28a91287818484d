/*
 * Converts between a JSON object with a single testPaperID key and OnlineTestSubmitResponse for
 * Moshi. Bit 0 of a mask records whether that key was read. Building the result takes the plain
 * constructor when it was, and a cached default-argument constructor when it was not.
 */
package com.bellarix.exam.api.model.onlinetest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OnlineTestSubmitResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OnlineTestSubmitResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("testPaperID")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "testPaperID")

    @Volatile
    private var constructorRef: Constructor<OnlineTestSubmitResponse>? = null

    override fun toString(): String {
        // 46 is the exact length: 21 characters for the prefix, 24 for the type name and 1 for the
        // parenthesis.
        return buildString(46) {
            append("GeneratedJsonAdapter(")
            append("OnlineTestSubmitResponse")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): OnlineTestSubmitResponse? {
        var testPaperID: Int = 0
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val _tmp: Int? = intAdapter.fromJson(reader)
                    if (_tmp == null) {

                        // A JSON null is rejected because the property is a non-null Int.
                        throw Util.unexpectedNull("testPaperID", "testPaperID", reader)
                    } else {
                        testPaperID = _tmp
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // For {"testPaperID": 7} the mask is 0xfffffffe and the plain constructor gets 7; for {}
        // the mask stays -1.
        if (mask == 0xfffffffe.toInt()) {
            // Every parameter with a default value was read, so the primary constructor can be called directly
            return OnlineTestSubmitResponse(
                testPaperID = testPaperID
            )
        }
        // Looked up once and reused, with the parameters int, int mask and the marker type.
        val localConstructor: Constructor<OnlineTestSubmitResponse>? = this.constructorRef ?:
            OnlineTestSubmitResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // With bit 0 still set, the constructor ignores the passed 0 and applies the declared
        // default.
        val instance = localConstructor!!.newInstance(
                testPaperID,
                mask,
                null
            )
        return instance
    }

    override fun toJson(writer: JsonWriter, value_: OnlineTestSubmitResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("testPaperID")
        intAdapter.toJson(writer, value_.testPaperID)
        writer.endObject()
    }
}
