/*
 * Reads and writes ContentCategories from JSON objects keyed id, name and subjects. fromJson
 * collects the fields in any order, requires id and name, and leaves subjects optional by
 * delegating to Moshi's adapter for List<Subject>. toJson writes the three keys in a fixed order.
 */
package com.bellarix.exam.api.model.home.quizlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContentCategoriesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentCategories>() {
    /**
     * The when branches in fromJson match on these positions, 0 to 2, so their order must stay in
     * step with those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "subjects")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "id")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "name")

    /**
     * The element type is given at runtime as List<Subject>, and a null list is accepted.
     */
    private val nullableListOfSubjectAdapter: JsonAdapter<List<Subject>?> =
            moshi.adapter<List<Subject>?>(Types.newParameterizedType(List::class.java,
            Subject::class.java), emptySet(), "subjects")

    /**
     * The capacity is 39: 21 characters for the prefix, 17 for ContentCategories and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ContentCategories").append(')')
    }

    override fun fromJson(reader: JsonReader): ContentCategories {
        var id: Int? = null
        var name: String? = null
        var subjects: List<Subject>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)

                1 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)

                // Both an explicit null and an absent subjects key leave the list null.
                2 -> subjects = this.nullableListOfSubjectAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the id or name key is absent, missingProperty throws here, after the whole object has
        // been read.
        return ContentCategories(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            subjects = subjects
        )
    }

    /**
     * A null value throws, so callers need nullSafe to write nullable values, and subjects is
     * written even when it is null.
     */
    override fun toJson(writer: JsonWriter, value: ContentCategories?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("subjects")
        this.nullableListOfSubjectAdapter.toJson(writer, value.subjects)
        writer.endObject()
    }
}
