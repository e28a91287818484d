/*
 * Converts a Course to and from a JSON object with the keys "status" and "categories", handing
 * each value to a Moshi adapter that is obtained once at construction. fromJson collects the
 * fields into nullable locals in whatever order they arrive, then builds the Course only after the
 * object closes, so both keys are required. toJson writes them back in a fixed order.
 */
package com.bellarix.exam.api.model.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class CourseJsonAdapter(moshi: Moshi) : JsonAdapter<Course>() {
    /**
     * The positions in this list are the indexes that the when branches in fromJson match on, so
     * reordering the names breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "categories")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "status")

    private val listOfCategoryWithChildrenAdapter: JsonAdapter<List<CategoryWithChildren>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CategoryWithChildren::class.java),
        emptySet(), "categories")

    /**
     * The capacity of 28 is the exact length of "GeneratedJsonAdapter(Course)": 21 characters for
     * the prefix, 6 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Course").append(')')
    }

    override fun fromJson(reader: JsonReader): Course {
        var status: String? = null
        var categories: List<CategoryWithChildren>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is rejected here at once, while a repeated key just overwrites
                    // the value read earlier.
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "status", reader)
                }
                1 -> {
                    categories = listOfCategoryWithChildrenAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("categories", "categories", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are only detected at this point; for example, {"status":"ok"} throws a
        // missing-property error for categories.
        return Course(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            categories = categories ?: throw Util.missingProperty("categories", "categories", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Course?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("categories")
        listOfCategoryWithChildrenAdapter.toJson(writer, value_.categories)
        writer.endObject()
    }
}
