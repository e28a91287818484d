/*
 * Converts JSON objects to and from TestSeriesTestPaperSubmit with Moshi, handling only the key
 * msg. fromJson reads msg when it is present and records that in bit 0 of a mask. With msg present
 * it calls the normal constructor. Without it, it uses a reflective constructor, cached after the
 * first lookup, that applies the class's empty-string default. toJson always writes msg.
 */
package com.bellarix.exam.api.model.testseries.testpaper.submit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class TestSeriesTestPaperSubmitJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TestSeriesTestPaperSubmit>() {

    private val options: JsonReader.Options = JsonReader.Options.of("msg")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "msg"
    )

    @Volatile
    private var constructorRef: Constructor<TestSeriesTestPaperSubmit>? = null

    /**
     * Unknown keys are skipped, and an explicit JSON null for msg throws. An empty object yields
     * the default msg.
     */
    override fun fromJson(reader: JsonReader): TestSeriesTestPaperSubmit {
        var msg: String? = null

        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    msg = stringAdapter.fromJson(reader)
                    if (msg == null) {
                        throw Util.unexpectedNull("msg", "msg", reader)
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }

        reader.endObject()

        // 0xfffffffe means bit 0 was cleared, so msg was read; an object without msg leaves mask
        // at -1 and takes the reflective path.
        if (mask == 0xfffffffe.toInt()) {
            return TestSeriesTestPaperSubmit(msg!!)
        }

        val cachedConstructor = constructorRef
        val finalConstructor =
            cachedConstructor ?: TestSeriesTestPaperSubmit::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }

        // With mask -1, bit 0 is set, so the constructor ignores the null msg argument and applies
        // the declared default.
        return finalConstructor.newInstance(msg, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: TestSeriesTestPaperSubmit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("msg")
        stringAdapter.toJson(writer, value_.msg)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(47) {
            append("GeneratedJsonAdapter(")
            append("TestSeriesTestPaperSubmit")
            append(')')
        }
    }
}
