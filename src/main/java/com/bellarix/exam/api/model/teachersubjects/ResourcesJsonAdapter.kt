/*
 * Converts Resources to and from JSON objects. fromJson matches each key against a fixed name
 * table, decodes its value with a shared String, Int or nullable-String adapter, and records in a
 * bitmask which properties were seen. It then builds the object directly when all keys were
 * present, or through Kotlin's default-argument constructor, which is found by reflection and
 * cached. toJson writes all eight keys in the table's order.
 */
package com.bellarix.exam.api.model.teachersubjects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class ResourcesJsonAdapter(moshi: Moshi) : JsonAdapter<Resources>() {
    /**
     * The order here fixes the index selectName returns, so the when branches and the mask bits
     * depend on it: index n clears bit 1 shl n.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "symbol",
            "color",
            "name",
            "data_type",
            "logo",
            "id",
            "logo_mobile",
            "logo_mobile2"
        )
    /**
     * One adapter serves all five non-null String properties; the last argument only names the
     * property for error reporting.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "symbol")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "dataType")
    private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "logoMobile2")

    /**
     * Holds the reflective lookup after the first fromJson that needs defaults; if two threads
     * race, both simply look it up.
     */
    @Volatile
    private var constructorRef: Constructor<Resources>? = null
    override fun fromJson(reader: JsonReader): Resources {
        var symbol: String? = null
        var color: String? = null
        var name: String? = null
        // dataType and id start at 0 rather than null because Constructor.newInstance rejects null
        // for a primitive int parameter; the 0 is ignored when the mask asks for the default.
        var dataType: Int? = 0
        var logo: String? = null
        var id: Int? = 0
        var logoMobile: String? = null
        var logoMobile2: String? = null
        // Each bit marks a property still missing from the JSON and left to its default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys yield -1, and their name and value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here throws instead of falling back to the default; only a
                    // missing key gets the default.
                    symbol = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("symbol", "symbol", reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    color = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("color", "color", reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    dataType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dataType", "data_type", reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    logo = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("logo", "logo", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    logoMobile = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("logoMobile", "logo_mobile", reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    // An explicit null is kept and clears the bit, so logoMobile2 becomes null;
                    // only an absent key yields the empty-string default.
                    logoMobile2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // 0xFF.inv() is -256, meaning all eight low bits were cleared, so every key was present
        // and the !! cannot fail.
        return if (mask0 == 0xFF.inv()) {
            Resources(
                symbol = symbol!!,
                color = color!!,
                name = name!!,
                dataType = dataType!!,
                logo = logo!!,
                id = id!!,
                logoMobile = logoMobile!!,
                logoMobile2 = logoMobile2
            )
        } else {
            // The parameter list matches the default-argument constructor: eight properties, an
            // int mask and a marker. Example: JSON with only id and name clears 0x20 and 0x4, so
            // the other six properties take their declared defaults.
            val localConstructor: Constructor<Resources> = constructorRef ?: Resources::class.java.getDeclaredConstructor(
                java.lang.String::class.java,
                java.lang.String::class.java,
                java.lang.String::class.java,
                Int::class.javaPrimitiveType,
                java.lang.String::class.java,
                Int::class.javaPrimitiveType,
                java.lang.String::class.java,
                java.lang.String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(symbol, color, name, dataType, logo, id,
                logoMobile, logoMobile2, mask0, null)
        }
    }

    /**
     * A null value throws unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Resources?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("symbol")
        stringAdapter.toJson(writer, value.symbol)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("data_type")
        intAdapter.toJson(writer, value.dataType)
        writer.name("logo")
        stringAdapter.toJson(writer, value.logo)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("logo_mobile")
        stringAdapter.toJson(writer, value.logoMobile)
        writer.name("logo_mobile2")
        nullableStringAdapter.toJson(writer, value.logoMobile2)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(Resources)"
}
