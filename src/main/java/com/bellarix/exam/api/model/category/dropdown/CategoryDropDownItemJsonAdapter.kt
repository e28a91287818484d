/*
 * Reads and writes CategoryDropDownItem, whose id and text both have constructor defaults.
 * fromJson records in a bit mask which keys were seen. When both appear, it calls the ordinary
 * constructor; otherwise it calls Kotlin's synthetic defaults constructor with that mask, so
 * absent fields take their declared defaults. toJson writes both fields unconditionally.
 */
package com.bellarix.exam.api.model.category.dropdown

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class CategoryDropDownItemJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryDropDownItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "text")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "text")

    @Volatile
    private var constructorRef: Constructor<CategoryDropDownItem>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CategoryDropDownItem").append(')')
    }

    override fun fromJson(reader: JsonReader): CategoryDropDownItem {
        // Starts at 0 rather than null so it can still be passed as the primitive int parameter
        // when id is absent.
        var id: Int? = 0
        var text: String? = null
        // Each set bit means "use the default" for that parameter, with bit 0 for id and bit 1 for
        // text; starting at -1 sets every bit.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                            "text", reader)
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading both keys leaves 0xfffffffc. If only text is read, the mask is 0xfffffffd, so
        // bit 0 stays set, the else branch runs and id falls back to 0.
        return if (_mask0 == 0xfffffffc.toInt()) {
            CategoryDropDownItem(
                id = id as Int,
                text = text as String
            )
        } else {
            val localConstructor: Constructor<CategoryDropDownItem> = this.constructorRef ?:
            CategoryDropDownItem::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // The trailing null fills the marker parameter that sets this constructor apart from
            // the ordinary one.
            localConstructor.newInstance(
                id,
                text,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CategoryDropDownItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
