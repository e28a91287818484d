/*
 * Converts SelectedSubject to and from JSON. fromJson streams an object's keys, in any order, into
 * nullable locals and then checks that each one was present before building the object. toJson
 * writes the seven properties back under their JSON names in a fixed order. One reader-options
 * table and three value adapters are built once from the Moshi instance and shared by every call.
 */
package com.bellarix.exam.api.model.reportcard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SelectedSubjectJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SelectedSubject>() {
    /**
     * Index order here must match the when branches in fromJson, because selectName returns the
     * position of the matched key. Reordering one list without the other would put values into the
     * wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "checked",
            "id",
            "mobile_logo",
            "name",
            "text",
            "web_logo",
            "mobile_logo2",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "checked")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")
    /**
     * One String adapter serves all five text properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "mobileLogo")

    override fun toString(): String = "GeneratedJsonAdapter(SelectedSubject)"

    override fun fromJson(reader: JsonReader): SelectedSubject {
        // Locals start as null, so a null after the loop means the key never appeared.
        var checked: Boolean? = null
        var id: Int? = null
        var mobileLogo: String? = null
        var name: String? = null
        var text: String? = null
        var webLogo: String? = null
        var mobileLogo2: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys yield -1 and fall to the else branch. A repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null for a key that is present fails here, separately from the
                // later missing-key check.
                0 -> checked =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checked", "checked", reader)

                1 -> id =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                2 -> mobileLogo =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobileLogo", "mobile_logo", reader)

                3 -> name =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)

                4 -> text =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)

                5 -> webLogo =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webLogo", "web_logo", reader)

                6 -> mobileLogo2 =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobileLogo2", "mobile_logo2", reader)

                else -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key, so extra fields in the JSON are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any key absent from the object throws here. For example, an object without web_logo
        // fails even if the other six keys are valid.
        return SelectedSubject(
            checked = checked ?: throw Util.missingProperty("checked", "checked", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            mobileLogo = mobileLogo ?: throw Util.missingProperty("mobileLogo", "mobile_logo", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
            webLogo = webLogo ?: throw Util.missingProperty("webLogo", "web_logo", reader),
            mobileLogo2 = mobileLogo2 ?: throw Util.missingProperty("mobileLogo2", "mobile_logo2", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SelectedSubject?) {
        // This adapter never writes a null literal; callers that need one must use the nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("checked")
        booleanAdapter.toJson(writer, value_.checked)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("mobile_logo")
        stringAdapter.toJson(writer, value_.mobileLogo)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("web_logo")
        stringAdapter.toJson(writer, value_.webLogo)
        writer.name("mobile_logo2")
        stringAdapter.toJson(writer, value_.mobileLogo2)
        writer.endObject()
    }
}
