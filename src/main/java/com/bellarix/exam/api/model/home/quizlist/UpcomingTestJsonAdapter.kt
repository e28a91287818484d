/*
 * Converts between JSON objects and UpcomingTest for Moshi. fromJson makes one pass over the
 * object, matches each key to an index in options, and keeps values in nullable locals. It builds
 * the result only after endObject, so a key holding null and a key that is absent fail with
 * different errors. toJson writes the six keys back in a fixed order. Both directions share two
 * delegate adapters taken from the Moshi instance when the adapter is constructed.
 */
package com.bellarix.exam.api.model.home.quizlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpcomingTestJsonAdapter(moshi: Moshi) : JsonAdapter<UpcomingTest>() {

    /**
     * Each key's position is the index selectName returns, so this order must match the when
     * branches in fromJson; for example "testpaper_id" is index 3 and fills testpaperId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "batch_id",
        "testpaper__expiry_end_datetime",
        "testpaper__expiry_start_datetime",
        "testpaper_id",
        "testpaper__name",
        "testpaper__time_allowed"
    )

    /**
     * One Int adapter serves batchId, testpaperId and testpaperTimeAllowed; the name passed is
     * only a label for error messages.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "batchId")
    /**
     * Likewise a single String adapter serves all three string properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "testpaperExpiryEndDatetime")

    override fun toString(): String = "GeneratedJsonAdapter(UpcomingTest)"

    /**
     * Keys may come in any order; a repeated key is not rejected, and its later value overwrites
     * the earlier one.
     */
    override fun fromJson(reader: JsonReader): UpcomingTest {

        // Locals start as null so a key never seen can be detected after the loop, while a JSON
        // null value is refused as soon as it is read.
        var batchId: Int? = null
        var testpaperExpiryEndDatetime: String? = null
        var testpaperExpiryStartDatetime: String? = null
        var testpaperId: Int? = null
        var testpaperName: String? = null
        var testpaperTimeAllowed: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {

            when (reader.selectName(options)) {

                // A present key whose value is JSON null throws at once; for example "batch_id":
                // null fails here, naming both batchId and batch_id.
                0 -> batchId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("batchId", "batch_id", reader)

                1 -> testpaperExpiryEndDatetime =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("testpaperExpiryEndDatetime", "testpaper__expiry_end_datetime", reader)

                2 -> testpaperExpiryStartDatetime =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("testpaperExpiryStartDatetime", "testpaper__expiry_start_datetime", reader)

                3 -> testpaperId =
                    intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("testpaperId", "testpaper_id", reader)

                4 -> testpaperName =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("testpaperName", "testpaper__name", reader)

                5 -> testpaperTimeAllowed =
                    intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("testpaperTimeAllowed", "testpaper__time_allowed", reader)

                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so skipName must
                    // run before skipValue; any extra key and its whole value, even a nested
                    // object, are dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // An absent key can only be known once the object is closed, so the missing-property
        // checks below run after endObject.
        reader.endObject()

        // Final null checks for required properties
        return UpcomingTest(
            batchId = batchId ?: throw Util.missingProperty("batchId", "batch_id", reader),
            testpaperExpiryEndDatetime = testpaperExpiryEndDatetime
                ?: throw Util.missingProperty("testpaperExpiryEndDatetime", "testpaper__expiry_end_datetime", reader),
            testpaperExpiryStartDatetime = testpaperExpiryStartDatetime
                ?: throw Util.missingProperty("testpaperExpiryStartDatetime", "testpaper__expiry_start_datetime", reader),
            testpaperId = testpaperId
                ?: throw Util.missingProperty("testpaperId", "testpaper_id", reader),
            testpaperName = testpaperName
                ?: throw Util.missingProperty("testpaperName", "testpaper__name", reader),
            testpaperTimeAllowed = testpaperTimeAllowed
                ?: throw Util.missingProperty("testpaperTimeAllowed", "testpaper__time_allowed", reader)
        )
    }

    /**
     * Writes all six properties in fixed order; a null value throws, and callers that need JSON
     * null must use the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: UpcomingTest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("batch_id")
        intAdapter.toJson(writer, value_.batchId)

        writer.name("testpaper__expiry_end_datetime")
        stringAdapter.toJson(writer, value_.testpaperExpiryEndDatetime)

        writer.name("testpaper__expiry_start_datetime")
        stringAdapter.toJson(writer, value_.testpaperExpiryStartDatetime)

        writer.name("testpaper_id")
        intAdapter.toJson(writer, value_.testpaperId)

        writer.name("testpaper__name")
        stringAdapter.toJson(writer, value_.testpaperName)

        writer.name("testpaper__time_allowed")
        intAdapter.toJson(writer, value_.testpaperTimeAllowed)

        writer.endObject()
    }
}
