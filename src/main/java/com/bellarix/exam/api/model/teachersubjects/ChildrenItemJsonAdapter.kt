/*
 * Converts ChildrenItem to and from a JSON object for Moshi. fromJson reads keys into locals and
 * records in a bit mask which of the seven properties appeared. If all appeared it calls the
 * primary constructor; otherwise it reflectively calls the constructor Kotlin generates for
 * default arguments, so absent keys get ChildrenItem's defaults. Nulls are rejected for every key
 * except mobile_logo, and toJson always writes all seven keys in declaration order.
 */
package com.bellarix.exam.api.model.teachersubjects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ChildrenItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChildrenItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("full_name", "mobile_logo",
        "name", "has_subscribed", "id", "web_logo", "mobile_logo2")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "fullName")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "mobileLogo")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "hasSubscribed")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<ChildrenItem>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ChildrenItem").append(')') }

    override fun fromJson(reader: JsonReader): ChildrenItem {
        var fullName: String? = null
        var mobileLogo: String? = null
        var name: String? = null
        // These two start as false and 0 rather than null because they fill boolean and int slots
        // in the reflective call, which cannot take null. Their mask bits stay set when the key is
        // absent, so the constructor's defaults replace these placeholders.
        var hasSubscribed: Boolean? = false
        var id: Int? = 0
        var webLogo: String? = null
        var mobileLogo2: String? = null
        reader.beginObject()
        // All 32 bits start set. Branch i clears bit i (value 1 shl i), so a bit that is still set
        // marks a property that was not seen.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullName",
                        "full_name", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // This is the only key whose null is stored rather than rejected. Its bit is
                    // cleared either way, so an explicit null overrides the "" default.
                    mobileLogo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    hasSubscribed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasSubscribed",
                        "has_subscribed", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    webLogo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webLogo",
                        "web_logo", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    mobileLogo2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "mobileLogo2", "mobile_logo2", reader)
                    mask = mask and 64.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with the low seven bits cleared, meaning all seven keys were read. For
        // example, a body with only name and id gives -1 and not 4 and not 16, which is -21, so it
        // takes the reflective path.
        if (mask == 0xffffff80.toInt()) {
            // Every property was present, so the primary constructor can be used.
            return ChildrenItem(
                fullName = fullName!!,
                mobileLogo = mobileLogo,
                name = name!!,
                hasSubscribed = hasSubscribed!!,
                id = id!!,
                webLogo = webLogo!!,
                mobileLogo2 = mobileLogo2!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ChildrenItem> = this.constructorRef ?:
                    ChildrenItem::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Boolean::class.java, Int::class.java,
                    String::class.java, String::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The lookup lists the seven property types, then an Int for the mask, then the marker
            // type that identifies the defaults constructor. Here the mask tells that constructor
            // which arguments to replace with defaults, and the final null fills the marker slot.
            return localConstructor.newInstance(
                fullName,
                mobileLogo,
                name,
                hasSubscribed,
                id,
                webLogo,
                mobileLogo2,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChildrenItem?) {
        // Callers that need null entries must wrap this adapter with nullSafe; this method writes
        // only whole objects.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("full_name")
        stringAdapter.toJson(writer, value_.fullName)
        writer.name("mobile_logo")
        nullableStringAdapter.toJson(writer, value_.mobileLogo)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("has_subscribed")
        // Primitive and default-valued properties are always written, even when the parsed JSON
        // lacked their key.
        booleanAdapter.toJson(writer, value_.hasSubscribed)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("web_logo")
        stringAdapter.toJson(writer, value_.webLogo)
        writer.name("mobile_logo2")
        stringAdapter.toJson(writer, value_.mobileLogo2)
        writer.endObject()
    }
}
