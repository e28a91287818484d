/*
 * Converts between JSON objects and Block for Moshi. fromJson reads keys in any order by their
 * index in options, keeps each value in a nullable local and skips unknown keys. It builds the
 * Block only after the object is closed. toJson writes the eight keys back in a fixed order. Three
 * delegate adapters, fetched once from the Moshi instance, handle the string, boolean and int
 * values.
 */
package com.bellarix.exam.api.model.home.teacherDashboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BlockJsonAdapter(moshi: Moshi) : JsonAdapter<Block>() {

    /**
     * Each key's position is the index selectName yields, matching the when branches below;
     * "position" at index 4 fills the Int position, while "position_name" at index 5 fills
     * positionName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "content",
        "hide_in_mobile",
        "id",
        "is_title",
        "position",
        "position_name",
        "title",
        "weight"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "content")

    /**
     * hideInMobile and isTitle share this adapter, which expects a JSON true or false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "hideInMobile")

    /**
     * id, position and weight share this adapter; the name argument only labels errors.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(Block)"

    /**
     * Duplicate keys are not rejected; the last occurrence wins because each branch simply
     * reassigns its local.
     */
    override fun fromJson(reader: JsonReader): Block {

        // local variables
        var content: String? = null
        var hideInMobile: Boolean? = null
        var id: Int? = null
        var isTitle: Boolean? = null
        var position: Int? = null
        var positionName: String? = null
        var title: String? = null
        var weight: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with a JSON null value throws immediately, reporting both the
                // property name and the JSON key.
                0 -> content = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("content", "content", reader)

                1 -> hideInMobile = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hideInMobile", "hide_in_mobile", reader)

                2 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                3 -> isTitle = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isTitle", "is_title", reader)

                4 -> position = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("position", "position", reader)

                5 -> positionName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("positionName", "position_name", reader)

                6 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)

                7 -> weight = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("weight", "weight", reader)

                -1 -> {
                    // An unmatched name is left unconsumed by selectName, so it is skipped before
                    // its value, and nested values under unknown keys are skipped whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // An object lacking "weight" is still read to the end and then fails on weight in the
        // checks below.
        reader.endObject()

        // FINAL NULL CHECKS
        return Block(
            content = content ?: throw Util.missingProperty("content", "content", reader),
            hideInMobile = hideInMobile ?: throw Util.missingProperty("hideInMobile", "hide_in_mobile", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            isTitle = isTitle ?: throw Util.missingProperty("isTitle", "is_title", reader),
            position = position ?: throw Util.missingProperty("position", "position", reader),
            positionName = positionName ?: throw Util.missingProperty("positionName", "position_name", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            weight = weight ?: throw Util.missingProperty("weight", "weight", reader)
        )
    }

    /**
     * A null Block is rejected rather than written as JSON null; the nullSafe() wrapper deals with
     * null before this method runs.
     */
    override fun toJson(writer: JsonWriter, value_: Block?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("content"); stringAdapter.toJson(writer, value_.content)
        writer.name("hide_in_mobile"); booleanAdapter.toJson(writer, value_.hideInMobile)
        writer.name("id"); intAdapter.toJson(writer, value_.id)
        writer.name("is_title"); booleanAdapter.toJson(writer, value_.isTitle)
        writer.name("position"); intAdapter.toJson(writer, value_.position)
        writer.name("position_name"); stringAdapter.toJson(writer, value_.positionName)
        writer.name("title"); stringAdapter.toJson(writer, value_.title)
        writer.name("weight"); intAdapter.toJson(writer, value_.weight)
        writer.endObject()
    }
}
