/*
 * Reads and writes OptionsItem JSON for Moshi. One string adapter serves the three text keys, and
 * an int adapter serves optionID. fromJson takes the keys in any order and clears a mask bit for
 * each key it reads. It then builds the object with the plain constructor when all four keys were
 * read, and otherwise with a cached reflective constructor that fills in the declared defaults.
 * toJson writes all four keys in a fixed order.
 */
package com.bellarix.exam.api.model.onlinetest.attempt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptionsItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OptionsItem>() {
    /**
     * selectName returns a key's position in this list, 0 to 3, and both the fromJson branches and
     * the mask bits use that position, so reordering the list means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isCorrectOption", "optionID",
        "selected", "option")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "isCorrectOption")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "optionID")

    @Volatile
    private var constructorRef: Constructor<OptionsItem>? = null

    /**
     * The capacity 33 is the exact length of the result: 21 characters of prefix, 11 of class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("OptionsItem").append(')')
    }

    override fun fromJson(reader: JsonReader): OptionsItem {
        var isCorrectOption: String? = null
        // This starts at 0 rather than null because the reflective call passes it to a primitive
        // int parameter, and that parameter cannot take null even when its default is used.
        var optionID: Int? = 0
        var selected: String? = null
        var option: String? = null
        // All 32 bits start set; a bit still set among the low four tells the defaults constructor
        // to use that property's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key given twice keeps its last value, and a JSON null for any known key throws
            // through Util.unexpectedNull instead of falling back to the default.
            when (reader.selectName(this.options)) {
                0 -> {
                    isCorrectOption = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isCorrectOption", "isCorrectOption", reader)
                    // $mask = $mask and (1 shl argumentIndex).inv()
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    optionID = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "optionID", "optionID", reader)
                    // $mask = $mask and (1 shl argumentIndex).inv()
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    selected = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "selected", "selected", reader)
                    // $mask = $mask and (1 shl argumentIndex).inv()
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    option = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("option",
                        "option", reader)
                    // $mask = $mask and (1 shl argumentIndex).inv()
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF0 means bits 0 to 3 are all cleared, so every key arrived. For example, if only
        // optionID and option are present, the mask is 0xFFFFFFF5, and isCorrectOption and
        // selected become empty strings through the reflective branch.
        return if (mask0 == 0xFFFFFFF0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            OptionsItem(
                isCorrectOption = isCorrectOption!!,
                optionID = optionID!!,
                selected = selected!!,
                option = option!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "DEPRECATION") val localConstructor = this.constructorRef ?:
                OptionsItem::class.java.getDeclaredConstructor(String::class.java, Int::class.java,
                    String::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // The constructor is cached so the lookup runs once; the field is volatile,
                    // and a race between threads only repeats the lookup.
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                isCorrectOption,
                optionID,
                selected,
                option,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: OptionsItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isCorrectOption")
        this.stringAdapter.toJson(writer, value.isCorrectOption)
        writer.name("optionID")
        this.intAdapter.toJson(writer, value.optionID)
        writer.name("selected")
        this.stringAdapter.toJson(writer, value.selected)
        writer.name("option")
        this.stringAdapter.toJson(writer, value.option)
        writer.endObject()
    }
}
