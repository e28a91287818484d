/*
 * Converts between JSON objects and ResultsItem, reading the nine snake_case keys and writing them
 * all back in options order. fromJson records each key it sees in a bitmask. When all nine arrive,
 * it calls the primary constructor directly; otherwise it passes the mask to the reflective
 * constructor that fills in defaults, so missing keys take the data class defaults. A key that is
 * present but holds JSON null fails instead of defaulting.
 */
package com.bellarix.exam.api.model.testseries.testpaper.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Auto-generated Moshi Adapter
 */
class ResultsItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResultsItem>() {
    /**
     * A key's position here is the index selectName returns, which picks both the when branch
     * below and the mask bit that branch clears, so all three must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "can_take_test", "can_show_result", "instruction", "is_published", "name", "has_attempted",
            "id", "validity_start_date", "validity_end_date")

    /**
     * One adapter per value type, shared by every property of that type: four Booleans, four
     * Strings and the single Int.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "canTakeTest")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "instruction")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "id")

    override fun toString(): String = "GeneratedJsonAdapter(ResultsItem)"

    override fun fromJson(reader: JsonReader): ResultsItem {
        // These starting values are placeholders. When a key never appears, its mask bit stays set
        // and the defaults constructor ignores the value passed for it, so these nulls never reach
        // the object.
        var canTakeTest: Boolean? = false
        var canShowResult: Boolean? = false
        var instruction: String? = null
        var isPublished: Boolean? = false
        var name: String? = null
        var hasAttempted: Boolean? = false
        var id: Int? = 0
        var validityStartDate: String? = null
        var validityEndDate: String? = null
        // All bits start set, and key index n clears bit n; any bit still set among the low nine
        // marks a missing key.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    canTakeTest = booleanAdapter.fromJson(reader)
                    // A key present with JSON null is rejected rather than given its default,
                    // because every property type is non-null.
                    if (canTakeTest == null) {
                        throw Util.unexpectedNull("canTakeTest", "can_take_test", reader)
                    }
                    // Clears bit 0; a repeated key overwrites the value and clears the same bit
                    // again.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    canShowResult = booleanAdapter.fromJson(reader)
                    if (canShowResult == null) {
                        throw Util.unexpectedNull("canShowResult", "can_show_result", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    instruction = stringAdapter.fromJson(reader)
                    if (instruction == null) {
                        throw Util.unexpectedNull("instruction", "instruction", reader)
                    }
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    isPublished = booleanAdapter.fromJson(reader)
                    if (isPublished == null) {
                        throw Util.unexpectedNull("isPublished", "is_published", reader)
                    }
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    hasAttempted = booleanAdapter.fromJson(reader)
                    if (hasAttempted == null) {
                        throw Util.unexpectedNull("hasAttempted", "has_attempted", reader)
                    }
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    validityStartDate = stringAdapter.fromJson(reader)
                    if (validityStartDate == null) {
                        throw Util.unexpectedNull("validityStartDate", "validity_start_date", reader)
                    }
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    validityEndDate = stringAdapter.fromJson(reader)
                    if (validityEndDate == null) {
                        throw Util.unexpectedNull("validityEndDate", "validity_end_date", reader)
                    }
                    mask = mask and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask equals this only when each of the low nine bits is cleared. Example: JSON with only
        // id and name clears just bits 6 and 4, so the reflective path runs.
        return if (mask == 0xfffffe00.toInt()) {
            // Every key was seen and null-checked, so none of these casts or !! can fail here.
            ResultsItem(
                    canTakeTest = canTakeTest as Boolean,
                    canShowResult = canShowResult as Boolean,
                    instruction = instruction!!,
                    isPublished = isPublished as Boolean,
                    name = name!!,
                    hasAttempted = hasAttempted as Boolean,
                    id = id as Int,
                    validityStartDate = validityStartDate!!,
                    validityEndDate = validityEndDate!!
            )
        } else {
            // The parameter types must follow the nine properties in declaration order, then the
            // Int mask and the marker type, to match Kotlin's synthetic defaults constructor.
            val booleanType = Boolean::class.javaPrimitiveType
            val intType = Int::class.javaPrimitiveType
            // Reuses the cached constructor when present; two threads racing here may each look it
            // up, which only repeats the reflection.
            val localConstructor: Constructor<ResultsItem> = this.constructorRef ?: ResultsItem::class.java.getDeclaredConstructor(booleanType, booleanType, String::class.java, booleanType, String::class.java, booleanType, intType, String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the same order; set mask bits tell the constructor which
            // properties to replace with defaults, and the trailing null fills the marker slot.
            localConstructor.newInstance(canTakeTest, canShowResult, instruction, isPublished, name, hasAttempted, id, validityStartDate, validityEndDate, mask, null)
        }
    }

    /**
     * Writes all nine keys on every call in options order, including ones that hold default
     * values.
     */
    override fun toJson(writer: JsonWriter, value_: ResultsItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("can_take_test")
        booleanAdapter.toJson(writer, value_.canTakeTest)
        writer.name("can_show_result")
        booleanAdapter.toJson(writer, value_.canShowResult)
        writer.name("instruction")
        stringAdapter.toJson(writer, value_.instruction)
        writer.name("is_published")
        booleanAdapter.toJson(writer, value_.isPublished)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("has_attempted")
        booleanAdapter.toJson(writer, value_.hasAttempted)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("validity_start_date")
        stringAdapter.toJson(writer, value_.validityStartDate)
        writer.name("validity_end_date")
        stringAdapter.toJson(writer, value_.validityEndDate)
        writer.endObject()
    }

    /**
     * Cached synthetic constructor that fills in defaults for absent fields.
     */
    @Volatile
    private var constructorRef: Constructor<ResultsItem>? = null
}
