/*
 * Turns a JSON object with the keys institute_id, institute__name, institute__slug and is_active
 * into a Membership and back. fromJson walks the object once, matching each key to an index in the
 * options table, holding each value in a nullable local and skipping unknown keys. Only after the
 * object closes does it build the Membership, throwing if any of the four keys never appeared.
 * toJson writes all four keys in a fixed order, using nested adapters taken from the supplied
 * Moshi.
 */
package com.bellarix.exam.api.model.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MembershipJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Membership>() {
    /**
     * selectName returns a position in this list, so the order here must match the branch numbers
     * 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "institute_id",
            "institute__name",
            "institute__slug",
            "is_active",
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "instituteId")

    /**
     * Shared by institute__name and institute__slug; all three adapters are resolved once here and
     * reused for every call.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "instituteName")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isActive")

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("Membership").append(')') }

    override fun fromJson(reader: JsonReader): Membership {
        var instituteId: Int? = null
        var instituteName: String? = null
        var instituteSlug: String? = null
        var isActive: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a known key throws at once, unlike a missing key,
                // which is caught after the loop; a repeated key simply overwrites the earlier
                // value.
                0 ->
                    instituteId =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("instituteId", "institute_id", reader)

                1 ->
                    instituteName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("instituteName", "institute__name", reader)

                2 ->
                    instituteSlug =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("instituteSlug", "institute__slug", reader)

                3 ->
                    isActive =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isActive", "is_active", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Example: {"institute_id": 3, "is_active": true} reaches here with both name locals still
        // null, so the constructor call below throws missingProperty for instituteName.
        reader.endObject()
        return Membership(
            instituteId =
                instituteId
                    ?: throw Util.missingProperty("instituteId", "institute_id", reader),
            instituteName =
                instituteName
                    ?: throw Util.missingProperty("instituteName", "institute__name", reader),
            instituteSlug =
                instituteSlug
                    ?: throw Util.missingProperty("instituteSlug", "institute__slug", reader),
            isActive =
                isActive
                    ?: throw Util.missingProperty("isActive", "is_active", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Membership?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("institute_id")
        intAdapter.toJson(writer, value.instituteId)
        writer.name("institute__name")
        stringAdapter.toJson(writer, value.instituteName)
        writer.name("institute__slug")
        stringAdapter.toJson(writer, value.instituteSlug)
        writer.name("is_active")
        booleanAdapter.toJson(writer, value.isActive)
        writer.endObject()
    }
}
