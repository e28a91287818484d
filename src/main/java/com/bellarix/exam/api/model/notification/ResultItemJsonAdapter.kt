/*
 * Converts notification result JSON objects to ResultItem and back with Moshi. fromJson matches
 * each snake_case key to its index in options and reads the value with the adapter for its type.
 * It records in a bit mask which defaulted parameters appeared, and that mask decides between a
 * direct constructor call and a reflective call to the Kotlin defaults constructor, whose handle
 * is cached in constructorRef. The order of options, the when branches and the mask bits must stay
 * aligned. toJson writes the same key names back out.
 */
package com.bellarix.exam.api.model.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResultItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResultItem>() {
  /**
   * selectName returns a key's position in this list, and fromJson uses that position both as its
   * when branch and as the mask bit it clears. Inserting or reordering a name therefore shifts
   * every later branch and bit. Key 9, "actor", is the only one that clears no bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actor_content_type",
      "level", "unread", "emailed", "verb", "target_object_id", "description", "timesince",
      "actor_object_id", "actor", "deleted", "public", "action_object_content_type", "recipient",
      "target_content_type", "id", "slug", "action_object", "action_object_object_id", "timestamp")

  /**
   * One adapter per value type is shared by every property of that type; for example intAdapter
   * reads and writes actor_content_type, recipient, id and slug.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "actorContentType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "level")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "unread")

  /**
   * javaObjectType asks for the boxed Integer adapter, giving an Int? reader for target_object_id,
   * where a JSON null is kept instead of being rejected.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "targetObjectId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val actorAdapter: JsonAdapter<Actor> = moshi.adapter(Actor::class.java, emptySet(),
      "actor")

  @Volatile
  private var constructorRef: Constructor<ResultItem>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ResultItem").append(')')
    }

  override fun fromJson(reader: JsonReader): ResultItem {
    // These starting values only fill the slots. In the reflective path, a value still marked by a
    // set mask bit is replaced by the constructor's own default, so only values read from keys
    // reach ResultItem.
    var actorContentType: Int? = 0
    var level: String? = null
    var unread: Boolean? = false
    var emailed: Boolean? = false
    var verb: String? = null
    var targetObjectId: Int? = null
    var description: String? = null
    var timesince: String? = null
    var actorObjectId: String? = null
    var actor: Actor? = null
    var deleted: Boolean? = false
    var public_: Boolean? = false
    var actionObjectContentType: String? = null
    var recipient: Int? = 0
    var targetContentType: String? = null
    var id: Int? = 0
    var slug: Int? = 0
    var actionObject: String? = null
    var actionObjectObjectId: String? = null
    var timestamp: String? = null
    reader.beginObject()
    // Each cleared bit marks a defaulted parameter that was present in the JSON
    var mask0 = -1
    while (reader.hasNext()) {
      // Non-nullable properties reject a JSON null at once through unexpectedNull, which names
      // both the Kotlin property and the JSON key. A key repeated in the object is read again, and
      // the later value wins.
      when (reader.selectName(options)) {
        0 -> {
          actorContentType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actorContentType",
              "actor_content_type", reader)
          // Bit n matches options index n: actor_content_type is index 0, so 0xfffffffe clears bit
          // 0, and timestamp at index 19 clears bit 19 with 0xfff7ffff.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          level = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          unread = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unread", "unread",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          emailed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailed",
              "emailed", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          verb = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verb", "verb", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // A JSON null is accepted here and still clears the bit, so an explicit null overrides
          // the property's default rather than falling back to it.
          targetObjectId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          timesince = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timesince",
              "timesince", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          actorObjectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actorObjectId",
              "actor_object_id", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        // actor clears no bit, so its absence is not seen during the loop; both constructor paths
        // below throw missingProperty when it was never read.
        9 -> {
          actor = actorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actor", "actor",
              reader)
        }
        10 -> {
          deleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted",
              "deleted", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          public_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("public_", "public",
              reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          actionObjectContentType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          recipient = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipient",
              "recipient", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          targetContentType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          slug = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          actionObject = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          actionObjectObjectId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
              "timestamp", reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName drops the unrecognised key and skipValue consumes its whole value, including
          // nested objects or arrays, leaving the reader on the next key.
          reader.skipValue()
        }
      }
    }
    // endObject expects the closing brace, which is next once hasNext has reported no more names.
    reader.endObject()
    // 0xfff00200 has bits 0 to 19 cleared except bit 9, which actor never clears, while bits 20 to
    // 31 stay set because options has only twenty names. It is reached only when all nineteen keys
    // that clear a bit were read. Each of those branches throws on a null it cannot hold, so the
    // casts below succeed. If only "level" were missing, bit 1 would stay set, making the mask
    // 0xfff00202 and taking the else path.
    if (mask0 == 0xfff00200.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return ResultItem(
          actorContentType = actorContentType as Int,
          level = level as String,
          unread = unread as Boolean,
          emailed = emailed as Boolean,
          verb = verb as String,
          targetObjectId = targetObjectId,
          description = description,
          timesince = timesince as String,
          actorObjectId = actorObjectId as String,
          actor = actor ?: throw Util.missingProperty("actor", "actor", reader),
          deleted = deleted as Boolean,
          public = public_ as Boolean,
          actionObjectContentType = actionObjectContentType,
          recipient = recipient as Int,
          targetContentType = targetContentType,
          id = id as Int,
          slug = slug as Int,
          actionObject = actionObject,
          actionObjectObjectId = actionObjectObjectId,
          timestamp = timestamp as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ResultItem::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
          String::class.java, Actor::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The handle is stored inside also, so one lookup both fills the cache and serves this
          // call.
          this.constructorRef = it
        }
      // The arguments follow the parameter types requested above. mask0 fills the extra Int slot
      // and tells the defaults constructor which parameters to replace with their defaults, where
      // a set bit means the default is used. The trailing null fills the
      // DEFAULT_CONSTRUCTOR_MARKER slot.
      return localConstructor.newInstance(
          actorContentType,
          level,
          unread,
          emailed,
          verb,
          targetObjectId,
          description,
          timesince,
          actorObjectId,
          actor ?: throw Util.missingProperty("actor", "actor", reader),
          deleted,
          public_,
          actionObjectContentType,
          recipient,
          targetContentType,
          id,
          slug,
          actionObject,
          actionObjectObjectId,
          timestamp,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property under the same JSON keys fromJson accepts, so the output can be read
   * back by this adapter. Nullable properties go through the nullable adapters, which pass a null
   * on to the writer.
   */
  override fun toJson(writer: JsonWriter, value_: ResultItem?) {
    if (value_ == null) {
      // A null ResultItem is rejected before beginObject, so nothing is written for it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in a fixed order matching options, but fromJson does not depend on key
    // order when reading them back.
    writer.beginObject()
    writer.name("actor_content_type")
    intAdapter.toJson(writer, value_.actorContentType)
    writer.name("level")
    stringAdapter.toJson(writer, value_.level)
    writer.name("unread")
    booleanAdapter.toJson(writer, value_.unread)
    writer.name("emailed")
    booleanAdapter.toJson(writer, value_.emailed)
    writer.name("verb")
    stringAdapter.toJson(writer, value_.verb)
    writer.name("target_object_id")
    nullableIntAdapter.toJson(writer, value_.targetObjectId)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("timesince")
    stringAdapter.toJson(writer, value_.timesince)
    writer.name("actor_object_id")
    stringAdapter.toJson(writer, value_.actorObjectId)
    writer.name("actor")
    actorAdapter.toJson(writer, value_.actor)
    writer.name("deleted")
    booleanAdapter.toJson(writer, value_.deleted)
    writer.name("public")
    booleanAdapter.toJson(writer, value_.public)
    writer.name("action_object_content_type")
    nullableStringAdapter.toJson(writer, value_.actionObjectContentType)
    writer.name("recipient")
    intAdapter.toJson(writer, value_.recipient)
    writer.name("target_content_type")
    nullableStringAdapter.toJson(writer, value_.targetContentType)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("slug")
    intAdapter.toJson(writer, value_.slug)
    writer.name("action_object")
    nullableStringAdapter.toJson(writer, value_.actionObject)
    writer.name("action_object_object_id")
    nullableStringAdapter.toJson(writer, value_.actionObjectObjectId)
    writer.name("timestamp")
    stringAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
