/*
 * Converts TeacherBannerResponse to and from a JSON object whose only known key is blocks, and
 * hands the list itself to the Block list adapter that Moshi supplies at construction. Reading
 * walks the object's names, keeps blocks and skips every other name; writing always emits the
 * blocks name.
 */
package com.bellarix.exam.api.model.home.teacherDashboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TeacherBannerResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TeacherBannerResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("blocks")

    private val nullableListOfBlockAdapter: JsonAdapter<List<Block>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Block::class.java),
            emptySet(), "blocks")

    /**
     * Capacity 43 is the exact length of the result: 21 characters of prefix, 21 of the class name
     * and one closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("TeacherBannerResponse").append(')') }

    override fun fromJson(reader: JsonReader): TeacherBannerResponse {
        var blocks: List<Block>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing or null blocks key leaves the field null; if the key repeats, the last
                // value wins.
                0 -> blocks = nullableListOfBlockAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TeacherBannerResponse(
            blocks = blocks
        )
    }

    override fun toJson(writer: JsonWriter, value_: TeacherBannerResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("blocks")
        nullableListOfBlockAdapter.toJson(writer, value_.blocks)
        writer.endObject()
    }
}
