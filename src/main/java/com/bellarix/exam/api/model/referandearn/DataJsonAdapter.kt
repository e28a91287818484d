/*
 * Reads and writes the referral Data object as JSON, mapping its four snake_case keys to the
 * non-null string fields. Reading walks the object once and matches each key against a prebuilt
 * options table. Data is built only after the whole object is consumed, so presence is checked for
 * every field at the end rather than when each key is first seen.
 */
package com.bellarix.exam.api.model.referandearn

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Data>() {
  /**
   * Capacity 26 is the exact length of the result: 21 characters of prefix, 4 for the name and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(")
      append("Data")
      append(')')
    }

  /**
   * The position of each key here is the number selectName returns, so branches 0 to 3 in fromJson
   * must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("referral_code",
      "referral_invite_msg", "referral_share_image", "referral_share_msg")

  /**
   * One String adapter serves all four fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "referralCode")

  public override fun fromJson(reader: JsonReader): Data {
    var referralCode: String? = null
    var referralInviteMsg: String? = null
    var referralShareImage: String? = null
    var referralShareMsg: String? = null
    reader.beginObject()
    // Keys may come in any order, and a repeated key overwrites the earlier value. An explicit
    // JSON null throws at once rather than waiting for the end.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> referralCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("referralCode", "referral_code", reader)
        1 -> referralInviteMsg = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("referralInviteMsg", "referral_invite_msg", reader)
        2 -> referralShareImage = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("referralShareImage", "referral_share_image", reader)
        3 -> referralShareMsg = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("referralShareMsg", "referral_share_msg", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so the first such field throws a
    // missing-property error naming both the Kotlin and the JSON name.
    return Data(
        referralCode = referralCode ?: throw Util.missingProperty("referralCode", "referral_code",
            reader),
        referralInviteMsg = referralInviteMsg ?: throw
            Util.missingProperty("referralInviteMsg", "referral_invite_msg", reader),
        referralShareImage = referralShareImage ?: throw
            Util.missingProperty("referralShareImage", "referral_share_image", reader),
        referralShareMsg = referralShareMsg ?: throw
            Util.missingProperty("referralShareMsg", "referral_share_msg", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("referral_code")
    stringAdapter.toJson(writer, value_.referralCode)
    writer.name("referral_invite_msg")
    stringAdapter.toJson(writer, value_.referralInviteMsg)
    writer.name("referral_share_image")
    stringAdapter.toJson(writer, value_.referralShareImage)
    writer.name("referral_share_msg")
    stringAdapter.toJson(writer, value_.referralShareMsg)
    writer.endObject()
  }
}
