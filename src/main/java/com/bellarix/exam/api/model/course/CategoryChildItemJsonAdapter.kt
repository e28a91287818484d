/*
 * Converts CategoryChildItem to and from JSON with Moshi, mapping the snake_case keys onto the
 * data class properties. fromJson reads keys in any order into local nullable holders and records
 * in a bitmask which defaulted properties were present. It then calls either the ordinary
 * constructor or a cached synthetic constructor that fills in defaults. The Int and String
 * delegate adapters are shared by every field of that type, and toJson writes all six keys in a
 * fixed order.
 */
package com.bellarix.exam.api.model.course

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CategoryChildItemJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryChildItem>() {

    /**
     * selectName returns a key's index in this list, so these positions must match the branches of
     * the when in fromJson; a key not listed gives -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("parent", "mobile_logo", "name", "weight", "id", "web_logo")

    /**
     * Primitive int adapter shared by parent, weight and id; the last argument only names the
     * field in error messages.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "parent")

    /**
     * Used for both logo fields, and it may yield null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "mobileLogo")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    // Cached synthetic constructor that applies the default values for unset properties
    @Volatile
    private var constructorRef: Constructor<CategoryChildItem>? = null

    /**
     * A capacity of 39 is the exact length of the resulting text.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CategoryChildItem").append(')')
    }

    override fun fromJson(reader: JsonReader): CategoryChildItem {
        // Each holder starts null, so after the loop a required key that never appeared can be
        // told apart from one that did.
        var parent: Int? = null
        var mobileLogo: String? = null
        var name: String? = null
        var weight: Int? = null
        var id: Int? = null
        var webLogo: String? = null

        // Each set bit marks a constructor parameter that still needs its default, with bit n
        // standing for parameter n; starting at -1 sets every bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field fails here with unexpectedNull, while an absent
                // key only fails after the loop with missingProperty.
                0 -> parent = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("parent", "parent", reader)
                1 -> {
                    mobileLogo = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1 (0x2), mobileLogo's parameter position, even when the value
                    // read is null, so an explicit null is kept instead of the empty-string
                    // default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                3 -> weight = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("weight", "weight", reader)
                4 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                5 -> {
                    webLogo = nullableStringAdapter.fromJson(reader)
                    // Clears bit 5 (0x20), matching webLogo's parameter position.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both logo keys were seen, since -1 with 0x2 and 0x20 cleared is 0xffffffdd, so no
        // default is needed and the ordinary constructor is enough.
        if (mask0 == 0xffffffdd.toInt()) {
            return CategoryChildItem(
                parent = parent ?: throw Util.missingProperty("parent", "parent", reader),
                mobileLogo = mobileLogo,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                weight = weight ?: throw Util.missingProperty("weight", "weight", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                webLogo = webLogo,
            )
        }

        // The synthetic constructor takes the six properties, then the int mask, then the marker;
        // it is looked up on first need and reused through constructorRef.
        val localConstructor: Constructor<CategoryChildItem> = this.constructorRef
            ?: CategoryChildItem::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }

        // Example: JSON with only mobile_logo leaves mask0 at 0xfffffffd, so bit 5 stays set and
        // webLogo receives its empty-string default; the trailing null fills the marker slot.
        return localConstructor.newInstance(
            parent ?: throw Util.missingProperty("parent", "parent", reader),
            mobileLogo,
            name ?: throw Util.missingProperty("name", "name", reader),
            weight ?: throw Util.missingProperty("weight", "weight", reader),
            id ?: throw Util.missingProperty("id", "id", reader),
            webLogo,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CategoryChildItem?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order, and null logo values are passed to the nullable
        // adapter here rather than skipped.
        writer.beginObject()
        writer.name("parent")
        intAdapter.toJson(writer, value_.parent)
        writer.name("mobile_logo")
        nullableStringAdapter.toJson(writer, value_.mobileLogo)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("weight")
        intAdapter.toJson(writer, value_.weight)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("web_logo")
        nullableStringAdapter.toJson(writer, value_.webLogo)
        writer.endObject()
    }
}
