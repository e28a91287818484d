/*
 * Serializes TokenRenewRequest to JSON and parses it back through Moshi's streaming API. Four
 * fields are nullable and share nullable adapters, so a JSON null stays null. Only realm must be
 * present and non-null. Unknown keys are skipped, and toJson writes the keys in a fixed order.
 */
package com.bellarix.exam.api.model.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TokenRenewRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TokenRenewRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token", "user_id", "api_id",
      "api_hash", "realm")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "realm")

  override fun toString(): String = "GeneratedJsonAdapter(TokenRenewRequest)"

  override fun fromJson(reader: JsonReader): TokenRenewRequest {
    var token: String? = null
    var userId: Int? = null
    // These start with the constructor defaults, so a missing api_id or api_hash ends up as an
    // empty string, while an explicit JSON null overwrites it with null.
    var apiId: String? = ""
    var apiHash: String? = ""
    var realm: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = nullableStringAdapter.fromJson(reader)
        // user_id is read as a boxed Int, so a JSON null becomes null instead of making the parse
        // fail.
        1 -> userId = nullableIntAdapter.fromJson(reader)
        2 -> apiId = nullableStringAdapter.fromJson(reader)
        3 -> apiHash = nullableStringAdapter.fromJson(reader)
        // realm uses the non-null adapter: an explicit null fails here, and a missing key fails
        // after the loop.
        4 -> realm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("realm", "realm",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TokenRenewRequest(
        token = token,
        userId = userId,
        apiId = apiId,
        apiHash = apiHash,
        realm = realm ?: throw Util.missingProperty("realm", "realm", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TokenRenewRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    nullableStringAdapter.toJson(writer, value.token)
    writer.name("user_id")
    nullableIntAdapter.toJson(writer, value.userId)
    writer.name("api_id")
    nullableStringAdapter.toJson(writer, value.apiId)
    writer.name("api_hash")
    nullableStringAdapter.toJson(writer, value.apiHash)
    writer.name("realm")
    stringAdapter.toJson(writer, value.realm)
    writer.endObject()
  }
}
