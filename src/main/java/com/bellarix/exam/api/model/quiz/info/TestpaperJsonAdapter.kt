/*
 * Converts between Testpaper and its JSON object form with Moshi. fromJson reads six snake_case
 * keys into nullable locals, skips unknown keys, and builds a Testpaper only after the whole
 * object is consumed. toJson writes the same six keys in a fixed order. Strings and ints go
 * through two delegate adapters taken once from the Moshi instance passed in.
 */
package com.bellarix.exam.api.model.quiz.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TestpaperJsonAdapter(moshi: Moshi) : JsonAdapter<Testpaper>() {
    /**
     * This key order fixes the indexes that selectName returns (access_token is 0, time_allowed is
     * 5), so reordering it means renumbering the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token",
            "expiry_end_datetime", "expiry_start_datetime", "id", "name", "time_allowed")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "accessToken")

    /**
     * One int adapter serves both id and time_allowed.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "id")

    override fun toString(): String {
        return (StringBuilder(31)
                .append("GeneratedJsonAdapter(Testpaper)")
                .toString())
    }

    override fun fromJson(reader: JsonReader): Testpaper {
        // The locals start as null so that, after the loop, null means the key never appeared.
        var local_accessToken: String? = null
        var local_expiryEndDatetime: String? = null
        var local_expiryStartDatetime: String? = null
        var local_id: Int? = null
        var local_name: String? = null
        var local_timeAllowed: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched key (-1) is skipped together with its value, so extra server
                    // fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a key that is present fails at once here, separately
                // from the missing-key check done later.
                0 -> local_accessToken = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
                1 -> local_expiryEndDatetime = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("expiryEndDatetime",
                        "expiry_end_datetime", reader)
                2 -> local_expiryStartDatetime = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("expiryStartDatetime",
                        "expiry_start_datetime", reader)
                3 -> local_id = intAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("id", "id", reader)
                4 -> local_name = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("name", "name", reader)
                5 -> local_timeAllowed = intAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("timeAllowed", "time_allowed", reader)
            }
        }
        reader.endObject()
        // Each absent key makes missingProperty throw. For example, an object with every key
        // except time_allowed is read fully and then fails on the last argument. A repeated key
        // just overwrites the earlier value.
        return Testpaper(
                local_accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
                local_expiryEndDatetime ?: throw Util.missingProperty("expiryEndDatetime", "expiry_end_datetime", reader),
                local_expiryStartDatetime ?: throw Util.missingProperty("expiryStartDatetime", "expiry_start_datetime", reader),
                local_id ?: throw Util.missingProperty("id", "id", reader),
                local_name ?: throw Util.missingProperty("name", "name", reader),
                local_timeAllowed ?: throw Util.missingProperty("timeAllowed", "time_allowed", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Testpaper?) {
        // A null Testpaper cannot be written directly; wrap this adapter with nullSafe() to emit
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("expiry_end_datetime")
        stringAdapter.toJson(writer, value_.expiryEndDatetime)
        writer.name("expiry_start_datetime")
        stringAdapter.toJson(writer, value_.expiryStartDatetime)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("time_allowed")
        intAdapter.toJson(writer, value_.timeAllowed)
        writer.endObject()
    }
}
