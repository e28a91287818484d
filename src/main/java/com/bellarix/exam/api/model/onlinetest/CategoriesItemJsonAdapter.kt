/*
 * Turns a JSON object into a CategoriesItem and back, matching six keys by name. fromJson reads
 * keys in any order, skips unknown ones, and records in a bit mask which properties arrived. When
 * all six arrive it calls the plain constructor. Otherwise it calls the Kotlin defaults
 * constructor, which is found once by reflection and kept in constructorRef, so the missing
 * properties take their declared defaults. toJson writes all six keys in a fixed order, and one
 * Int adapter and one String adapter from the shared Moshi instance each serve three properties.
 */
package com.bellarix.exam.api.model.onlinetest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
    "RedundantNullableReturnType",
    "RedundantVisibilityModifier",
    "RedundantModalityModifier",
)
public class CategoriesItemJsonAdapter(moshi: Moshi) : JsonAdapter<CategoriesItem>() {
        /**
         * This field is read and written without a lock, so two threads may both look up the
         * constructor; that only repeats the same lookup.
         */
        @Volatile
        private var constructorRef: Constructor<CategoriesItem>? = null

    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CategoriesItem").append(')') }


    /**
     * selectName returns a position in this list, so the order here must match the numbered
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parent","mobile_logo","name","weight","id","web_logo"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "parent"
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "mobileLogo"
        )

    public override fun fromJson(reader: JsonReader): CategoriesItem {
        // Each bit stays set while its property is absent, so the defaults constructor fills it in.
        var constructorSentinel = -1
        // The Int slots start at 0 rather than null because a reflective call cannot unbox null
        // into an int parameter, and the defaults constructor ignores the value while its bit is
        // still set.
        var parent: Int? = 0
        var mobileLogo: String? = null
        var name: String? = null
        var weight: Int? = 0
        var id: Int? = 0
        var webLogo: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped along with its value, so extra fields in the
            // input do not fail parsing.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws here instead of falling back to the default,
                    // because the property type is non-null.
                    parent = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parent",
                            "parent", reader)
                    constructorSentinel = constructorSentinel and 1.inv()
                }

                1 -> {
                    mobileLogo = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobileLogo",
                            "mobile_logo", reader)
                    constructorSentinel = constructorSentinel and 2.inv()
                }

                2 -> {
                    name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    constructorSentinel = constructorSentinel and 4.inv()
                }

                3 -> {
                    weight = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight",
                            "weight", reader)
                    constructorSentinel = constructorSentinel and 8.inv()
                }

                4 -> {
                    id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    constructorSentinel = constructorSentinel and 0x10.inv()
                }

                5 -> {
                    webLogo = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webLogo",
                            "web_logo", reader)
                    constructorSentinel = constructorSentinel and 0x20.inv()
                }

                else -> {}
            }
        }
        reader.endObject()
        // A mask of -64 means bits 0 to 5 are all cleared, so every key was read; with only name
        // missing, the mask would be -60 and the reflective path runs.
        if (constructorSentinel == -64) {
            @Suppress("UNCHECKED_CAST")
            return CategoriesItem(parent as Int, mobileLogo as String, name as String, weight as Int, id as Int,
                    webLogo as String)
        } else {
            // This constructor takes the six values, then the mask, then a marker argument that
            // receives null.
            val localConstructor = this.constructorRef ?:
                    CategoriesItem::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(parent, mobileLogo, name, weight, id, webLogo,
                    constructorSentinel, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: CategoriesItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, defaults included, so a key that was missing on input comes
        // back out holding its default value.
        writer.beginObject()
        writer.name("parent")
        this.intAdapter.toJson(writer, value_.parent)
        writer.name("mobile_logo")
        this.stringAdapter.toJson(writer, value_.mobileLogo)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("weight")
        this.intAdapter.toJson(writer, value_.weight)
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.name("web_logo")
        this.stringAdapter.toJson(writer, value_.webLogo)
        writer.endObject()
    }
    }
