/*
 * Turns a JSON object with the single key membership into a MembershipResponse and back,
 * delegating the list to a List<Membership> adapter from the supplied Moshi. Unknown keys are
 * skipped, and unlike the Membership fields the list is optional: a missing key or a JSON null
 * both leave it null.
 */
package com.bellarix.exam.api.model.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MembershipResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MembershipResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("membership")

    /**
     * The element type has to be spelled out with Types.newParameterizedType because
     * List::class.java alone carries no element type.
     */
    private val nullableListOfMembershipAdapter: JsonAdapter<List<Membership>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Membership::class.java),
            emptySet(),
            "membership",
        )

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("MembershipResponse").append(')') }

    override fun fromJson(reader: JsonReader): MembershipResponse {
        var membership: List<Membership>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here, so a JSON null is kept; if the key repeats, the last value
                // wins.
                0 -> membership = nullableListOfMembershipAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MembershipResponse(
            membership = membership,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MembershipResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("membership")
        // The membership key is written on every call, even when the list is null.
        nullableListOfMembershipAdapter.toJson(writer, value.membership)
        writer.endObject()
    }
}
