/*
 * Converts a blog post between JSON and BlogPosts, mapping each JSON key such as "menu_order" or
 * "ID" to its Kotlin property. Reading matches keys by index against the option table and parses
 * each value with the adapter for its type. It records in a bitmask which defaultable properties
 * were seen, and the mask then chooses between calling the primary constructor directly and
 * calling the default-argument constructor by reflection, cached after the first lookup. Writing
 * emits all 25 keys in one fixed order. The option table, the when branches, the bit constants and
 * the constructor parameter list are tied together by index and must stay in step.
 */
package com.bellarix.exam.api.model.blog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BlogPostsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BlogPosts>() {
  /**
   * A name's index here is its branch number in fromJson and, for defaultable properties, the bit
   * cleared in mask0, so inserting or reordering a name shifts every later branch and bit; keys
   * match exactly, so "ID" is not "id".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date", "parent", "menu_order",
      "link", "modified_tz", "title", "type", "content", "terms", "modified", "ID", "date_gmt",
      "slug", "modified_gmt", "author", "format", "comment_status", "featured_image", "date_tz",
      "ping_status", "meta", "sticky", "guid", "excerpt", "status")

  /**
   * One instance serves every non-null String property; the trailing name is only a label passed
   * to Moshi.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  /**
   * This uses the same String lookup as stringAdapter; the difference lies at the call sites,
   * which keep a JSON null for parent and featured_image instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "parent")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "menuOrder")

  private val termsAdapter: JsonAdapter<Terms> = moshi.adapter(Terms::class.java, emptySet(),
      "terms")

  private val authorAdapter: JsonAdapter<Author> = moshi.adapter(Author::class.java, emptySet(),
      "author")

  private val metaAdapter: JsonAdapter<Meta> = moshi.adapter(Meta::class.java, emptySet(), "meta")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "sticky")

  @Volatile
  private var constructorRef: Constructor<BlogPosts>? = null

  /**
   * The capacity 31 is the exact length of the result: 21 characters, then 9, then 1.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("BlogPosts").append(')') }

  /**
   * A key that appears twice keeps its last value. A JSON null for a non-nullable property throws
   * via Util.unexpectedNull, while an absent terms, author or meta throws via Util.missingProperty
   * only after the whole object is read.
   */
  override fun fromJson(reader: JsonReader): BlogPosts {
    var date: String? = null
    var parent: String? = null
    // menuOrder, id and sticky start at primitive zero values rather than null because, on the
    // reflective path, a null passed to an int or boolean parameter would make newInstance fail;
    // the constructor ignores these placeholders when their mask bit asks for the default.
    var menuOrder: Int? = 0
    var link: String? = null
    var modifiedTz: String? = null
    var title: String? = null
    var type: String? = null
    var content: String? = null
    var terms: Terms? = null
    var modified: String? = null
    var id: Int? = 0
    var dateGmt: String? = null
    var slug: String? = null
    var modifiedGmt: String? = null
    var author: Author? = null
    var format: String? = null
    var commentStatus: String? = null
    var featuredImage: String? = null
    var dateTz: String? = null
    var pingStatus: String? = null
    var meta: Meta? = null
    var sticky: Boolean? = false
    var guid: String? = null
    var excerpt: String? = null
    var status: String? = null
    // All 32 bits start set, and each defaultable key read clears the bit at its option index; for
    // example, reading "link" (index 3) clears 0x8, while terms, author and meta (indexes 8, 14,
    // 20) never clear a bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // Because parent's bit is cleared even when the value is null, an explicit JSON null
          // overrides the default instead of being replaced by it.
          parent = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          menuOrder = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("menuOrder",
              "menu_order", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          modifiedTz = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modifiedTz",
              "modified_tz", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "content", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        // terms has no bit to clear, so its presence is checked when the object is built.
        8 -> terms = termsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("terms", "terms",
            reader)
        9 -> {
          modified = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("modified", "modified", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "ID", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          dateGmt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateGmt",
              "date_gmt", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
              reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          modifiedGmt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modifiedGmt",
              "modified_gmt", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> author = authorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author",
            "author", reader)
        15 -> {
          format = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("format", "format",
              reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          commentStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentStatus",
              "comment_status", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          featuredImage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          dateTz = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTz", "date_tz",
              reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          pingStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pingStatus",
              "ping_status", reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> meta = metaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "meta",
            reader)
        21 -> {
          sticky = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sticky", "sticky",
              reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guid", "guid", reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          excerpt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("excerpt", "excerpt",
              reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed too, otherwise the reader would still sit on the unknown
          // value when the loop asks for the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property that has a default value was present in the JSON.
    if (mask0 == 0xfe104100.toInt()) {
      // 0xfe104100 keeps only bits 8, 14, 20 and 25-31, so reaching this branch means every
      // defaultable key was read and each !! operand received a non-null value in the loop; parent
      // and featuredImage may still be null.
      return BlogPosts(
        date = date!!,
        parent = parent,
        menuOrder = menuOrder!!,
        link = link!!,
        modifiedTz = modifiedTz!!,
        title = title!!,
        type = type!!,
        content = content!!,
        terms = terms ?: throw Util.missingProperty("terms", "terms", reader),
        modified = modified!!,
        id = id!!,
        dateGmt = dateGmt!!,
        slug = slug!!,
        modifiedGmt = modifiedGmt!!,
        author = author ?: throw Util.missingProperty("author", "author", reader),
        format = format!!,
        commentStatus = commentStatus!!,
        featuredImage = featuredImage,
        dateTz = dateTz!!,
        pingStatus = pingStatus!!,
        meta = meta ?: throw Util.missingProperty("meta", "meta", reader),
        sticky = sticky!!,
        guid = guid!!,
        excerpt = excerpt!!,
        status = status!!
      )
    } else {
      // Let the synthetic constructor fill in defaults for the properties missing from the mask.
      val localConstructor: Constructor<BlogPosts> = this.constructorRef ?:
          BlogPosts::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Terms::class.java,
          String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, Author::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Meta::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // After the 25 values come mask0, whose set bits tell the constructor which arguments to
      // replace with their declared defaults, and a null marker. For example, if only "slug"
      // (index 12) is absent, mask0 is 0xfe105100, so slug gets its default and the null left in
      // the slug variable is ignored.
      return localConstructor.newInstance(
          date,
          parent,
          menuOrder,
          link,
          modifiedTz,
          title,
          type,
          content,
          terms ?: throw Util.missingProperty("terms", "terms", reader),
          modified,
          id,
          dateGmt,
          slug,
          modifiedGmt,
          author ?: throw Util.missingProperty("author", "author", reader),
          format,
          commentStatus,
          featuredImage,
          dateTz,
          pingStatus,
          meta ?: throw Util.missingProperty("meta", "meta", reader),
          sticky,
          guid,
          excerpt,
          status,
          mask0,
          null
      )
    }
  }

  /**
   * Every property is written, with parent and featured_image passing through the nullable
   * adapter, in the same key order as the option table; a null BlogPosts is rejected, so writing
   * JSON null needs the adapter wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: BlogPosts?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("parent")
    nullableStringAdapter.toJson(writer, value_.parent)
    writer.name("menu_order")
    intAdapter.toJson(writer, value_.menuOrder)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("modified_tz")
    stringAdapter.toJson(writer, value_.modifiedTz)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("terms")
    termsAdapter.toJson(writer, value_.terms)
    writer.name("modified")
    stringAdapter.toJson(writer, value_.modified)
    writer.name("ID")
    intAdapter.toJson(writer, value_.id)
    writer.name("date_gmt")
    stringAdapter.toJson(writer, value_.dateGmt)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("modified_gmt")
    stringAdapter.toJson(writer, value_.modifiedGmt)
    writer.name("author")
    authorAdapter.toJson(writer, value_.author)
    writer.name("format")
    stringAdapter.toJson(writer, value_.format)
    writer.name("comment_status")
    stringAdapter.toJson(writer, value_.commentStatus)
    writer.name("featured_image")
    nullableStringAdapter.toJson(writer, value_.featuredImage)
    writer.name("date_tz")
    stringAdapter.toJson(writer, value_.dateTz)
    writer.name("ping_status")
    stringAdapter.toJson(writer, value_.pingStatus)
    writer.name("meta")
    metaAdapter.toJson(writer, value_.meta)
    writer.name("sticky")
    booleanAdapter.toJson(writer, value_.sticky)
    writer.name("guid")
    stringAdapter.toJson(writer, value_.guid)
    writer.name("excerpt")
    stringAdapter.toJson(writer, value_.excerpt)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
