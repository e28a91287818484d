/*
 * Converts WorkFromHomeItem to and from JSON with Moshi, delegating each property to an adapter
 * for its type. fromJson reads keys in any order through the options table and records which of
 * the eight properties appeared in a bit mask. It then builds the object through the primary
 * constructor, or through the cached reflective default-argument constructor when any property is
 * missing. toJson writes all eight keys in a fixed order.
 */
package com.bellarix.exam.api.model.featured

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WorkFromHomeItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkFromHomeItem>() {

    /**
     * Positions here are the indexes selectName returns, so this order must match the when
     * branches 0 to 7 in fromJson; reordering one without the other assigns values to the wrong
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pwa_url", "id", "title", "image_mobile", "image_web",
        "has_pwa_url", "url", "image_mobile2"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "pwaUrl")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "hasPwaUrl")

    @Volatile
    private var constructorRef: Constructor<WorkFromHomeItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WorkFromHomeItem)"

    override fun fromJson(reader: JsonReader): WorkFromHomeItem {
        reader.beginObject()

        var pwaUrl: String? = null
        var id = 0
        var title: String? = null
        var imageMobile: String? = null
        var imageWeb: String? = null
        var hasPwaUrl = false
        var url: String? = null
        var imageMobile2: String? = null
        // Each bit still set marks a property absent from the JSON, so its default is used
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key not in options is skipped together with its value, so unknown keys
                    // never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is kept as null and still clears bit 0, so an explicit null
                    // overrides the declared default.
                    pwaUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // Non-null properties reject JSON null with an error naming both the property
                    // and the key; a repeated key overwrites the earlier value.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    imageMobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageMobile", "image_mobile", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    imageWeb = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageWeb", "image_web", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    hasPwaUrl = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasPwaUrl", "has_pwa_url", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    imageMobile2 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFF00 has only the low eight bits clear, meaning all eight keys were seen; a null
        // for title, imageMobile, imageWeb or url would have thrown above, so the !! casts hold.
        if (mask == 0xFFFFFF00.toInt()) {
            return WorkFromHomeItem(
                pwaUrl = pwaUrl,
                id = id,
                title = title!!,
                imageMobile = imageMobile!!,
                imageWeb = imageWeb!!,
                hasPwaUrl = hasPwaUrl,
                url = url!!,
                imageMobile2 = imageMobile2
            )
        } else {
            // Example: JSON with only id and title leaves mask 0xFFFFFFF9, so this path runs; bits
            // 0 and 3 to 7 stay set, and the constructor uses defaults for those parameters,
            // ignoring the null or false locals passed for them.
            val localConstructor: Constructor<WorkFromHomeItem> = constructorRef ?: WorkFromHomeItem::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // The trailing mask and null fill the synthetic constructor's bitmask and marker
            // parameters, the last two types in the lookup above.
            return localConstructor.newInstance(
                pwaUrl,
                id,
                title,
                imageMobile,
                imageWeb,
                hasPwaUrl,
                url,
                imageMobile2,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WorkFromHomeItem?) {
        // A null item is refused instead of written as JSON null; nullSafe() wraps this adapter
        // for that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys go out in options order, and both nullable strings reach their adapter even when
        // null.
        writer.beginObject()
        writer.name("pwa_url")
        nullableStringAdapter.toJson(writer, value_.pwaUrl)

        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("image_mobile")
        stringAdapter.toJson(writer, value_.imageMobile)

        writer.name("image_web")
        stringAdapter.toJson(writer, value_.imageWeb)

        writer.name("has_pwa_url")
        booleanAdapter.toJson(writer, value_.hasPwaUrl)

        writer.name("url")
        stringAdapter.toJson(writer, value_.url)

        writer.name("image_mobile2")
        nullableStringAdapter.toJson(writer, value_.imageMobile2)

        writer.endObject()
    }
}
