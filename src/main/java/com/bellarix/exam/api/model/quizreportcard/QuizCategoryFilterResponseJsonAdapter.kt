/*
 * Converts QuizCategoryFilterResponse to and from JSON with the keys children, id and name. Each
 * children element goes through the List<Children> adapter that Moshi resolves. fromJson gathers
 * the keys in any order and builds the object after the closing brace. toJson writes all three
 * keys in a fixed order.
 */
package com.bellarix.exam.api.model.quizreportcard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class QuizCategoryFilterResponseJsonAdapter(moshi: Moshi) : JsonAdapter<QuizCategoryFilterResponse>() {

    private val options: JsonReader.Options = 
        JsonReader.Options.of("children", "id", "name")

    /**
     * Built from a parameterized List<Children> type so that Moshi can find the element adapter.
     * Unlike id and name, its result may be null.
     */
    private val nullableListOfChildrenAdapter: JsonAdapter<List<Children>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Children::class.java), emptySet(), "children")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): QuizCategoryFilterResponse {
        reader.beginObject()
        var children: List<Children>? = null
        var id: Int? = null
        var name: String? = null
        while (reader.hasNext()) {
            // Index 0 is children, 1 is id and 2 is name, matching options. With -1, an unknown
            // key and its value are skipped. A repeated key keeps its last value.
            when (reader.selectName(options)) {
                // There is no null check here, so a JSON null leaves children null, just as an
                // absent key does.
                0 -> children = nullableListOfChildrenAdapter.fromJson(reader)
                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Only id and name are required. For example, {"id":5,"name":"Science"} yields children =
        // null.
        return QuizCategoryFilterResponse(
            children = children,
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: QuizCategoryFilterResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("children")
        // The children name is written even when the list is null. How that null appears is left
        // to the list adapter and the writer.
        nullableListOfChildrenAdapter.toJson(writer, value_.children)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(QuizCategoryFilterResponse)"
}
