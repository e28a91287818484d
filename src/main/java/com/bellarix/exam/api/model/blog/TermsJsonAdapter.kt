/*
 * Reads and writes Terms as a JSON object with the optional keys category and post_tag. Each list
 * is delegated to a Moshi adapter for List of CategoryItem or List of PostTagItem, so every
 * post_tag element is read by the PostTagItem adapter. Both properties are nullable and have no
 * defaults, so the constructor is always called directly.
 */
package com.bellarix.exam.api.model.blog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TermsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Terms>() {
    /**
     * The index of each name here selects the branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category", "post_tag")

    private val nullableListOfCategoryItemAdapter: JsonAdapter<List<CategoryItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CategoryItem::class.java),
        emptySet(), "category")

    /**
     * Elements of this list are parsed by whatever adapter Moshi supplies for PostTagItem.
     */
    private val nullableListOfPostTagItemAdapter: JsonAdapter<List<PostTagItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PostTagItem::class.java),
        emptySet(), "postTag")

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Terms").append(')')
    }

    override fun fromJson(reader: JsonReader): Terms {
        // Absent keys leave these at null, so an empty object yields Terms(null, null).
        var category: List<CategoryItem>? = null
        var postTag: List<PostTagItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys and their values are dropped.
                    reader.skipValue()
                }
                0 -> category = nullableListOfCategoryItemAdapter.fromJson(reader)
                // A JSON null for either key is stored as null rather than rejected.
                1 -> postTag = nullableListOfPostTagItemAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Terms(
            category = category,
            postTag = postTag
        )
    }

    override fun toJson(writer: JsonWriter, value_: Terms?) {
        // A null Terms is refused; wrap the adapter with nullSafe to accept it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        nullableListOfCategoryItemAdapter.toJson(writer, value_.category)
        writer.name("post_tag")
        // Both keys are always written in this order, including when the list is null.
        nullableListOfPostTagItemAdapter.toJson(writer, value_.postTag)
        writer.endObject()
    }
}
