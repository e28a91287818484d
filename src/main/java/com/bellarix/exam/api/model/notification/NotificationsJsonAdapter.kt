/*
 * Converts the JSON object of a notifications page to and from a Notifications value, with a fixed
 * JSON key for each of its six properties. fromJson matches keys through options, decodes each
 * value with the adapter for its type, and records in a bit mask which properties were found. With
 * every Int, Boolean and String property found, it calls the primary constructor. Otherwise it
 * calls a constructor looked up by reflection and cached in constructorRef, passing the mask so
 * the missing properties take their defaults.
 */
package com.bellarix.exam.api.model.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [Notifications].
 */
class NotificationsJsonAdapter(moshi: Moshi) : JsonAdapter<Notifications>() {
    /**
     * The constructor is looked up on first use and stored here. If two threads race, each does
     * the same lookup and stores an equal result.
     */
    @Volatile
    private var constructorRef: Constructor<Notifications>? = null
    /**
     * selectName returns a key's position in this list, so the order must match the cases 0 to 5
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result",
            "unread_count", "total_page", "has_next", "current_page", "item_per_page")
    /**
     * The list type is nullable, so an explicit JSON null for result is accepted and stored as
     * null.
     */
    private val nullableListOfResultItemAdapter: JsonAdapter<List<ResultItem>?> =
                moshi.adapter(Types.newParameterizedType(List::class.java, ResultItem::class.java),
                        emptySet(), "result")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
                "unreadCount")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
                emptySet(), "hasNext")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
                emptySet(), "currentPage")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("Notifications").append(')')
    }

    override fun fromJson(reader: JsonReader): Notifications {
        var result: List<ResultItem>? = null
        var unreadCount: Int? = 0
        var totalPage: Int? = 0
        var hasNext: Boolean? = false
        var currentPage: String? = null
        var itemPerPage: Int? = 0
        // Every bit starts set. Finding unread_count clears bit 1 (value 2), and the later keys
        // clear bits 2 to 5. Bit 0 is never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result = nullableListOfResultItemAdapter.fromJson(reader)
                1 -> {
                    // An explicit JSON null for a non-null property throws the exception from
                    // Util.unexpectedNull, which names both the Kotlin and JSON names.
                    unreadCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "unreadCount",
                        "unread_count", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    totalPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "totalPage",
                        "total_page", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    hasNext = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "hasNext",
                        "has_next", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    currentPage = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("currentPage", "current_page", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    itemPerPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "itemPerPage",
                        "item_per_page", reader)
                    mask0 = mask0 and 32.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present, so the primary constructor can be used.
        if (mask0 == 0xFFFFFFC1.toInt()) {
            return Notifications(
                result = result,
                unreadCount = unreadCount!!,
                totalPage = totalPage!!,
                hasNext = hasNext!!,
                currentPage = currentPage!!,
                itemPerPage = itemPerPage!!
            )
        }
        // The looked-up constructor takes the six property types, an int mask and the marker type.
        val localConstructor: Constructor<Notifications> = this.constructorRef ?:
        Notifications::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Where a mask bit is still set, the constructor uses that property's default and ignores
        // the local passed for it. For example, the 0 held in unreadCount is ignored when
        // unread_count was absent.
        return localConstructor.newInstance(result, unreadCount, totalPage, hasNext, currentPage,
                itemPerPage, mask0, null)
    }

    /**
     * All six keys are always written, in the fixed order below, whatever their values.
     */
    override fun toJson(writer: JsonWriter, value_: Notifications?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("result")
        nullableListOfResultItemAdapter.toJson(writer, value_.result)
        writer.name("unread_count")
        intAdapter.toJson(writer, value_.unreadCount)
        writer.name("total_page")
        intAdapter.toJson(writer, value_.totalPage)
        writer.name("has_next")
        booleanAdapter.toJson(writer, value_.hasNext)
        writer.name("current_page")
        stringAdapter.toJson(writer, value_.currentPage)
        writer.name("item_per_page")
        intAdapter.toJson(writer, value_.itemPerPage)
        writer.endObject()
    }
}
