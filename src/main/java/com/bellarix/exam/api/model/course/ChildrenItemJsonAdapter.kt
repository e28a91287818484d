/*
 * Converts ChildrenItem objects to and from JSON objects with six keys, handing each value to an
 * adapter obtained from the supplied Moshi. fromJson records in a bit mask which of the two
 * nullable logo keys appeared. When both appeared it calls the ChildrenItem constructor directly;
 * otherwise it calls a reflectively looked-up defaults constructor that is cached in
 * constructorRef. toJson writes every property back under the same keys in a fixed order.
 */
package com.bellarix.exam.api.model.course

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ChildrenItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChildrenItem>() {
  /**
   * Each key's position in this list is the index selectName returns, so the when branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("parent", "mobile_logo", "name",
      "weight", "id", "web_logo")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "parent")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "mobileLogo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Cached defaults constructor, looked up by the first fromJson call that needs it; concurrent
   * first calls may each look it up and overwrite it with an equal value.
   */
  @Volatile
  private var constructorRef: Constructor<ChildrenItem>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ChildrenItem").append(')') }

  override fun fromJson(reader: JsonReader): ChildrenItem {
    var parent: Int? = null
    var mobileLogo: String? = null
    var name: String? = null
    var weight: Int? = null
    var id: Int? = null
    var webLogo: String? = null
    // Every bit starts set. Bit n stands for constructor parameter n (parent is 0, mobileLogo 1,
    // webLogo 5), and a set bit tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> parent = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parent", "parent",
            reader)
        1 -> {
          mobileLogo = nullableStringAdapter.fromJson(reader)
          // Cleared even when the value is JSON null, so an explicit null is passed through
          // instead of the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> weight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight",
            reader)
        4 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        5 -> {
          webLogo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffdd means bits 1 and 5 are both cleared. Example: with only web_logo present the mask
    // is 0xffffffdf, which fails this test, so the else branch runs and mobileLogo gets its
    // default.
    if (mask0 == 0xffffffdd.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return ChildrenItem(
        parent = parent ?: throw Util.missingProperty("parent", "parent", reader),
        mobileLogo = mobileLogo,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        weight = weight ?: throw Util.missingProperty("weight", "weight", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        webLogo = webLogo
      )
    } else {
      // Reads the volatile field once so the null check and the use see the same reference.
      val localConstructorRef = this.constructorRef
      val _constructorRef_0:
          Constructor<ChildrenItem>
      if (localConstructorRef == null) {
        _constructorRef_0 = ChildrenItem::class.java.getDeclaredConstructor(Int::class.java,
            String::class.java, String::class.java, Int::class.java, Int::class.java, String::class.java,
            Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = _constructorRef_0
      } else {
        _constructorRef_0 = localConstructorRef
      }
      // Required values are still checked for absence here, and the trailing null fills the marker
      // parameter.
      return _constructorRef_0.newInstance(
        parent ?: throw Util.missingProperty("parent", "parent", reader),
        mobileLogo,
        name ?: throw Util.missingProperty("name", "name", reader),
        weight ?: throw Util.missingProperty("weight", "weight", reader),
        id ?: throw Util.missingProperty("id", "id", reader),
        webLogo,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ChildrenItem?) {
    // A null ChildrenItem is rejected, but null logo properties are still written under their
    // keys.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("parent")
    intAdapter.toJson(writer, value_.parent)
    writer.name("mobile_logo")
    nullableStringAdapter.toJson(writer, value_.mobileLogo)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("weight")
    intAdapter.toJson(writer, value_.weight)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("web_logo")
    nullableStringAdapter.toJson(writer, value_.webLogo)
    writer.endObject()
  }
}
