/*
 * Converts ChildrenItem to and from a JSON object for Moshi. fromJson matches each key against a
 * fixed option list, keeps the value in a local and clears that key's bit in a mask. It then
 * builds the object directly, or through the Kotlin defaults constructor so that absent keys take
 * their declared defaults. toJson writes all seven keys in one fixed order.
 */
package com.bellarix.exam.api.model.studentsubjects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChildrenItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChildrenItem>() {

    /**
     * Order matters: selectName returns an index into this list, and the when branches and mask
     * bits in fromJson depend on that index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "full_name", "mobile_logo", "name", "has_subscribed", "id", "web_logo", "mobile_logo2"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "fullName"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(), "hasSubscribed"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "id"
    )

    /**
     * The defaults constructor is looked up by reflection on first need and reused; it is volatile
     * so other threads see it, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ChildrenItem>? = null

    override fun fromJson(reader: JsonReader): ChildrenItem? {
        // Every bit starts set, and a set bit tells the defaults constructor to use that
        // parameter's default; reading a key clears its bit.
        var mask = -1
        var fullName: String? = null
        var mobileLogo: String? = null
        var name: String? = null
        // The primitive fields start at false and 0 rather than null so reflection can unbox them
        // when their key is absent; their bit then stays set, so the default replaces the value.
        var hasSubscribed: Boolean? = false
        var id: Int? = 0
        var webLogo: String? = null
        var mobileLogo2: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped along with their values. An explicit JSON null for a known
            // key throws an error naming both the property and the key. A repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }

                0 -> { fullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullName", "full_name", reader); mask = mask and 1.inv() }
                1 -> { mobileLogo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobileLogo", "mobile_logo", reader); mask = mask and 2.inv() }
                2 -> { name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader); mask = mask and 4.inv() }
                3 -> { hasSubscribed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasSubscribed", "has_subscribed", reader); mask = mask and 8.inv() }
                4 -> { id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader); mask = mask and 0x10.inv() }
                5 -> { webLogo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webLogo", "web_logo", reader); mask = mask and 0x20.inv() }
                6 -> { mobileLogo2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobileLogo2", "mobile_logo2", reader); mask = mask and 0x40.inv() }
            }
        }
        reader.endObject()

        // The seven keys clear bits 0 to 6, so with all of them read, -1 with 0x7F cleared is
        // 0xffffff80. If only id arrives, the mask is 0xffffffef and the other branch runs.
        return if (mask == 0xffffff80.toInt()) {
            // all fields present -> primary constructor
            ChildrenItem(
                fullName = fullName!!,
                mobileLogo = mobileLogo!!,
                name = name!!,
                hasSubscribed = hasSubscribed!!,
                id = id!!,
                webLogo = webLogo!!,
                mobileLogo2 = mobileLogo2!!
            )
        } else {
            // This parameter list matches the synthetic constructor Kotlin emits for default
            // values: the seven properties, then the int mask, then the marker type.
            val localCtor = constructorRef
                ?: ChildrenItem::class.java.getDeclaredConstructor(
                    String::class.java,  // fullName
                    String::class.java,  // mobileLogo
                    String::class.java,  // name
                    Boolean::class.javaPrimitiveType, // hasSubscribed
                    Int::class.javaPrimitiveType,     // id
                    String::class.java,  // webLogo
                    String::class.java,  // mobileLogo2
                    Int::class.javaPrimitiveType,     // mask
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            localCtor.newInstance(
                fullName,      // String
                mobileLogo,
                name,
                hasSubscribed, // boolean (autoboxed)
                id,            // int (autoboxed)
                webLogo,
                mobileLogo2,
                mask,
                null           // DefaultConstructorMarker
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ChildrenItem?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("full_name"); stringAdapter.toJson(writer, value.fullName)
        writer.name("mobile_logo"); stringAdapter.toJson(writer, value.mobileLogo)
        writer.name("name"); stringAdapter.toJson(writer, value.name)
        writer.name("has_subscribed"); booleanAdapter.toJson(writer, value.hasSubscribed)
        writer.name("id"); intAdapter.toJson(writer, value.id)
        writer.name("web_logo"); stringAdapter.toJson(writer, value.webLogo)
        writer.name("mobile_logo2"); stringAdapter.toJson(writer, value.mobileLogo2)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChildrenItem)"
}
