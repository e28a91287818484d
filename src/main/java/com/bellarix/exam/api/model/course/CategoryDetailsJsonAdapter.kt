/*
 * Converts JSON objects with snake_case keys into CategoryDetails and back, using Moshi's
 * streaming reader and writer. One delegate adapter is built per property type up front, and each
 * is shared by every property of that type. fromJson reads the object once and records in a 32-bit
 * mask which defaulted properties it saw. It then calls the constructor directly if every one was
 * present, and otherwise falls back to the Kotlin defaults constructor, which it finds by
 * reflection and caches. toJson writes all 26 keys in a fixed order through the same delegates.
 */
package com.bellarix.exam.api.model.course

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only to resolve the delegate adapters in the field initializers; the
 * class does not keep a reference to it.
 */
class CategoryDetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CategoryDetails>() {
  /**
   * Positions in this list are the indexes that selectName returns in fromJson, and both the when
   * branches and the mask bits depend on them, so inserting a key shifts every later branch and
   * bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("is_subject",
      "is_chapter", "practice", "has_previous_year_questions", "mobile_logo",
      "is_subscription_available", "has_video", "has_practice", "full_name",
      "children", "parent_id", "name", "has_onlinetest", "has_test_series",
      "show_test_series", "id", "category", "has_subscription", "status",
      "web_logo", "mobile_logo2", "free_onlinetest", "free_video_count",
      "paid_onlinetest", "paid_previous_year_count", "paid_practice_count")

  /**
   * One adapter serves all ten boolean properties; the last argument names a property only for
   * Moshi's error messages.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isSubject")

  private val practiceAdapter: JsonAdapter<Practice> = moshi.adapter(Practice::class.java,
      emptySet(), "practice")

  /**
   * Shared by mobile_logo, status, web_logo and mobile_logo2, all of which accept a JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "mobileLogo")

  /**
   * Shared by the nine non-null string properties, from full_name through the five count fields;
   * the delegate itself may return null, which fromJson rejects.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fullName")

  /**
   * Built from a parameterized type so that Moshi resolves an adapter for the element type
   * ChildrenItem, not a raw list.
   */
  private val nullableListOfChildrenItemAdapter: JsonAdapter<List<ChildrenItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChildrenItem::class.java),
      emptySet(), "children")

  private val nullableListOfCategoryItemAdapter: JsonAdapter<List<CategoryItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CategoryItem::class.java),
      emptySet(), "category")

  @Volatile
  private var constructorRef: Constructor<CategoryDetails>? = null

  /**
   * Capacity 37 matches the output length: 21 characters for the prefix, 15 for the class name and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CategoryDetails").append(')') }

  /**
   * Expects the reader at the start of an object and leaves it just past that object's end.
   */
  override fun fromJson(reader: JsonReader): CategoryDetails {
    // Locals start at placeholder values; a defaulted property's placeholder reaches the
    // constructor only while its mask bit is still set, and then the declared default replaces it.
    var isSubject: Boolean = false
    var isChapter: Boolean = false
    var practice: Practice? = null
    var hasPreviousYearQuestions: Boolean = false
    var mobileLogo: String? = null
    var isSubscriptionAvailable: Boolean = false
    var hasVideo: Boolean = false
    var hasPractice: Boolean = false
    var fullName: String? = null
    var children: List<ChildrenItem>? = null
    var parentId: String? = null
    var name: String? = null
    var hasOnlinetest: Boolean = false
    var hasTestSeries: Boolean = false
    var showTestSeries: Boolean = false
    var id: String? = null
    var category: List<CategoryItem>? = null
    var hasSubscription: Boolean = false
    var status: String? = null
    var webLogo: String? = null
    var mobileLogo2: String? = null
    var freeOnlineTest: String? = null
    var freeVideoCount: String? = null
    var paidOnlineTest: String? = null
    var paidPreviousYearCount: String? = null
    var paidPracticeCount: String? = null
    // -1 has all 32 bits set, and reading the key at option index i clears bit i, so a set bit
    // means "not read, use the default". For example, is_chapter (index 1) is ANDed with
    // 0xfffffffd, which clears bit 1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their whole value, nested objects included, so
          // extra fields in the input do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a non-nullable property throws a JsonDataException naming
          // both the Kotlin and JSON names, instead of falling back to the default. A repeated key
          // just overwrites the earlier value.
          isSubject = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSubject",
              "is_subject", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          isChapter = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isChapter",
              "is_chapter", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // practice clears no bit because it has no default; if the key is absent,
          // missingProperty is thrown after the loop in both construction paths.
          practice = practiceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("practice",
              "practice", reader)
        }
        3 -> {
          hasPreviousYearQuestions =
              booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasPreviousYearQuestions",
              "has_previous_year_questions", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // Nullable properties keep a JSON null and still clear their bit, so an explicit null
          // overrides the default, while a missing key does not.
          mobileLogo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          isSubscriptionAvailable = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isSubscriptionAvailable", "is_subscription_available",
              reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          hasVideo = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasVideo",
              "has_video", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          hasPractice = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasPractice",
              "has_practice", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          fullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullName",
              "full_name", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // children and category clear no bit either, so when their keys are absent they stay
          // null and are passed as null in both paths.
          children = nullableListOfChildrenItemAdapter.fromJson(reader)
        }
        10 -> {
          parentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parentId",
              "parent_id", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          hasOnlinetest = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasOnlinetest",
              "has_onlinetest", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          hasTestSeries = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("hasTestSeries", "has_test_series", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          showTestSeries = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("showTestSeries", "show_test_series", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          category = nullableListOfCategoryItemAdapter.fromJson(reader)
        }
        17 -> {
          hasSubscription = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("hasSubscription", "has_subscription", reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          webLogo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          mobileLogo2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          freeOnlineTest = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("freeOnlineTest", "free_onlinetest", reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          freeVideoCount = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("freeVideoCount", "free_video_count", reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          paidOnlineTest = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("paidOnlineTest", "paid_onlinetest", reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          paidPreviousYearCount = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("paidPreviousYearCount", "paid_previous_year_count", reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          paidPracticeCount = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("paidPracticeCount", "paid_practice_count", reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfc010204 has bits 2, 9 and 16 set, for the three properties that never clear a bit, plus
    // bits 26 to 31, which lie beyond the 26 options. Equality therefore means every defaulted key
    // was read, and that is also what makes the !! below hold. If only status were missing, bit 18
    // would stay set, mask0 would be 0xfc050204, and the reflective path would run.
    if (mask0 == 0xfc010204.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return CategoryDetails(
        isSubject = isSubject,
        isChapter = isChapter,
        practice = practice ?: throw Util.missingProperty("practice", "practice", reader),
        hasPreviousYearQuestions = hasPreviousYearQuestions,
        mobileLogo = mobileLogo,
        isSubscriptionAvailable = isSubscriptionAvailable,
        hasVideo = hasVideo,
        hasPractice = hasPractice,
        fullName = fullName!!,
        children = children,
        parentId = parentId!!,
        name = name!!,
        hasOnlinetest = hasOnlinetest,
        hasTestSeries = hasTestSeries,
        showTestSeries = showTestSeries,
        id = id!!,
        category = category,
        hasSubscription = hasSubscription,
        status = status,
        webLogo = webLogo,
        mobileLogo2 = mobileLogo2,
        freeOnlineTest = freeOnlineTest!!,
        freeVideoCount = freeVideoCount!!,
        paidOnlineTest = paidOnlineTest!!,
        paidPreviousYearCount = paidPreviousYearCount!!,
        paidPracticeCount = paidPracticeCount!!,
      )
    }
    // Reflectively invoke the synthetic defaults constructor (cached lazily)
    val localConstructorRef = this.constructorRef ?:
        CategoryDetails::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Practice::class.java, Boolean::class.javaPrimitiveType,
        String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, String::class.java, MutableList::class.java,
        String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, String::class.java, MutableList::class.java,
        Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // The parameter list must match the declared order and types of CategoryDetails
            // exactly; Kotlin List parameters compile to java.util.List, which is what
            // MutableList::class.java resolves to.
            this.constructorRef = it }
    // The defaults constructor takes the 26 values, then the mask, whose set bits tell it which
    // values to replace with defaults, then a marker argument passed as null; placeholder false or
    // null values in those slots are discarded there.
    return localConstructorRef.newInstance(isSubject, isChapter, practice ?:
        throw Util.missingProperty("practice", "practice", reader), hasPreviousYearQuestions,
        mobileLogo, isSubscriptionAvailable, hasVideo, hasPractice, fullName, children,
        parentId, name, hasOnlinetest, hasTestSeries, showTestSeries, id, category,
        hasSubscription, status, webLogo, mobileLogo2, freeOnlineTest, freeVideoCount,
        paidOnlineTest, paidPreviousYearCount, paidPracticeCount, mask0, null)
  }

  /**
   * Writes every property on each call, with keys in the same order as the options list, so the
   * output does not depend on which keys the original input carried.
   */
  override fun toJson(writer: JsonWriter, value: CategoryDetails?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_subject")
    booleanAdapter.toJson(writer, value.isSubject)
    writer.name("is_chapter")
    booleanAdapter.toJson(writer, value.isChapter)
    writer.name("practice")
    practiceAdapter.toJson(writer, value.practice)
    writer.name("has_previous_year_questions")
    booleanAdapter.toJson(writer, value.hasPreviousYearQuestions)
    writer.name("mobile_logo")
    // Null values go through the nullable delegates, which write a JSON null; whether the writer
    // keeps such an entry depends on its serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.mobileLogo)
    writer.name("is_subscription_available")
    booleanAdapter.toJson(writer, value.isSubscriptionAvailable)
    writer.name("has_video")
    booleanAdapter.toJson(writer, value.hasVideo)
    writer.name("has_practice")
    booleanAdapter.toJson(writer, value.hasPractice)
    writer.name("full_name")
    stringAdapter.toJson(writer, value.fullName)
    writer.name("children")
    nullableListOfChildrenItemAdapter.toJson(writer, value.children)
    writer.name("parent_id")
    stringAdapter.toJson(writer, value.parentId)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("has_onlinetest")
    booleanAdapter.toJson(writer, value.hasOnlinetest)
    writer.name("has_test_series")
    booleanAdapter.toJson(writer, value.hasTestSeries)
    writer.name("show_test_series")
    booleanAdapter.toJson(writer, value.showTestSeries)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("category")
    nullableListOfCategoryItemAdapter.toJson(writer, value.category)
    writer.name("has_subscription")
    booleanAdapter.toJson(writer, value.hasSubscription)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("web_logo")
    nullableStringAdapter.toJson(writer, value.webLogo)
    writer.name("mobile_logo2")
    nullableStringAdapter.toJson(writer, value.mobileLogo2)
    writer.name("free_onlinetest")
    stringAdapter.toJson(writer, value.freeOnlineTest)
    writer.name("free_video_count")
    stringAdapter.toJson(writer, value.freeVideoCount)
    writer.name("paid_onlinetest")
    stringAdapter.toJson(writer, value.paidOnlineTest)
    writer.name("paid_previous_year_count")
    stringAdapter.toJson(writer, value.paidPreviousYearCount)
    writer.name("paid_practice_count")
    stringAdapter.toJson(writer, value.paidPracticeCount)
    writer.endObject()
  }
}
