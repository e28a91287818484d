/*
 * Reads and writes UserActiveSubscriptions as a JSON object with the keys msg and data. fromJson
 * collects both values and tracks, in a one-bit mask, whether msg was seen. It then either calls
 * the constructor directly or goes through a cached reflective constructor that applies msg's
 * empty-string default. data has no mask bit and stays null when its key is absent.
 */
package com.bellarix.exam.api.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserActiveSubscriptionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserActiveSubscriptions>() {
    /**
     * Index 0 is msg and index 1 is data, matching the when branches below; any other name makes
     * selectName return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("msg", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        kotlin.collections.emptySet(), "msg")

    /**
     * The parameterized List<DataItem> type makes each element parse as DataItem; no
     * unexpectedNull check follows its use, so whatever this adapter returns, null included, is
     * stored.
     */
    private val nullableListOfDataItemAdapter: JsonAdapter<List<DataItem>?> =
        moshi.adapter<List<DataItem>?>(Types.newParameterizedType(List::class.java,
        DataItem::class.java), kotlin.collections.emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<UserActiveSubscriptions>? = null

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("UserActiveSubscriptions").append(')') }

    override fun fromJson(reader: JsonReader): UserActiveSubscriptions {
        var msg: String? = null
        var data: List<DataItem>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // msg
                    msg = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("msg", "msg", reader)
                    // A JSON null for msg throws before this line, so a cleared bit 0 always means
                    // a non-null msg; a duplicate msg key just overwrites the value.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    // data
                    data = this.nullableListOfDataItemAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If msg is present, mask0 goes from -1 (0xffffffff) to 0xfffffffe and the direct path
        // runs; if msg is absent, it stays -1 and the synthetic constructor substitutes "".
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            UserActiveSubscriptions(
                msg = msg!!,
                data = data
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<UserActiveSubscriptions> =
                this.constructorRef ?: UserActiveSubscriptions::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask tells the synthetic constructor which arguments to replace with defaults,
            // so a null msg is passed here only when bit 0 is still set.
            localConstructor.newInstance(
                /* 0 msg */ msg,
                /* 1 data */ data,
                /* 2 mask0 */ mask0,
                /* 3 DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserActiveSubscriptions?) {
        if (value_ == null) {
            // Writing a null value is rejected here rather than emitting a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written in options order, and data is handed to its adapter even
        // when null.
        writer.beginObject()
        writer.name("msg")
        this.stringAdapter.toJson(writer, value_.msg)
        writer.name("data")
        this.nullableListOfDataItemAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
