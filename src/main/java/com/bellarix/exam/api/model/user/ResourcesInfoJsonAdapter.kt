/*
 * Converts ResourcesInfo values to and from JSON objects through Moshi. The constructor asks the
 * Moshi instance once for one delegate adapter per value type, and these are kept as fields and
 * shared by every call. fromJson reads the keys in a single pass in any order, with each key
 * routed by its index in the options table into a nullable local. It then requires all nineteen
 * properties before it builds the object. toJson writes the same nineteen keys back in the fixed
 * order of that table.
 */
package com.bellarix.exam.api.model.user

import com.bellarix.exam.api.model.course.Practice

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The Moshi passed in is used only during construction, to look up the delegate adapters, so an
 * instance of this class can serve any number of reads and writes afterwards.
 */
class ResourcesInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ResourcesInfo>() {

    /**
     * selectName returns a key's position in this list, so the order here must match the numbered
     * branches in fromJson. For example, "name" sits at index 2 and is handled by branch 2.
     * Inserting or moving an entry without renumbering the branches would route keys into the
     * wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "category",
        "practice",
        "name",
        "has_subscription",
        "show_test_series",
        "mobile_logo",
        "is_chapter",
        "has_video",
        "is_subscription_available",
        "has_onlinetest",
        "parent_id",
        "has_test_series",
        "full_name",
        "has_previous_year_questions",
        "children",
        "is_subject",
        "web_logo",
        "id",
        "has_practice",
    )

    /**
     * The final string argument only labels the lookup for Moshi's error reporting. It has no
     * effect on which JSON key is read.
     */
    private val listOfResourcesCategoryAdapter: JsonAdapter<List<ResourcesCategory>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ResourcesCategory::class.java,
            ),
            emptySet(),
            "category",
        )

    private val practiceAdapter: JsonAdapter<Practice> =
        moshi.adapter(
            Practice::class.java,
            emptySet(),
            "practice",
        )

    /**
     * This single String adapter serves all five string properties (name, mobile_logo, parent_id,
     * full_name, web_logo), even though it was looked up under the "name" label.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    /**
     * The primitive boolean class is requested here, and this one adapter is shared by all ten
     * boolean properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "has_subscription",
        )

    /**
     * The list adapter delegates each element to whatever adapter Moshi has for Children, so
     * nested objects are parsed recursively.
     */
    private val listOfChildrenAdapter: JsonAdapter<List<Children>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Children::class.java,
            ),
            emptySet(),
            "children",
        )

    /**
     * This adapter is used only for the id property.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "id",
        )

    /**
     * Returns a fixed label naming ResourcesInfo, which is useful in logs and error messages. The
     * capacity hint only presizes the builder.
     */
    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(").append("ResourcesInfo").append(")")
        }

    /**
     * Fills one nullable local per property while scanning the object, then validates and
     * constructs the result. If a key appears twice, the later value overwrites the earlier one,
     * because each branch simply reassigns its local.
     */
    @Suppress("UNCHECKED_CAST", "ComplexMethod")
    override fun fromJson(reader: JsonReader): ResourcesInfo {
        // Null in these locals means "key not seen yet". The post-loop checks rely on that meaning
        // to tell a missing key apart from a present one.
        var category: List<ResourcesCategory>? = null
        var practice: Practice? = null
        var name: String? = null
        var has_subscription: Boolean? = null
        var show_test_series: Boolean? = null
        var mobile_logo: String? = null
        var is_chapter: Boolean? = null
        var has_video: Boolean? = null
        var is_subscription_available: Boolean? = null
        var has_onlinetest: Boolean? = null
        var parent_id: String? = null
        var has_test_series: Boolean? = null
        var full_name: String? = null
        var has_previous_year_questions: Boolean? = null
        var children: List<Children>? = null
        var is_subject: Boolean? = null
        var web_logo: String? = null
        var id: Int? = null
        var has_practice: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields the index of a known key, or -1 for any key that is not in
            // options.
            when (reader.selectName(options)) {
                // A key that is present but holds JSON null fails here at once with
                // unexpectedNull. This differs from an absent key, which is only reported by the
                // missingProperty checks after the loop.
                0 -> {
                    category =
                        listOfResourcesCategoryAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("category", "category", reader)
                }
                1 -> {
                    practice = practiceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("practice", "practice", reader)
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                }
                3 -> {
                    has_subscription = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("has_subscription", "has_subscription", reader)
                }
                4 -> {
                    show_test_series = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("show_test_series", "show_test_series", reader)
                }
                5 -> {
                    mobile_logo = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mobile_logo", "mobile_logo", reader)
                }
                6 -> {
                    is_chapter = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("is_chapter", "is_chapter", reader)
                }
                7 -> {
                    has_video = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("has_video", "has_video", reader)
                }
                8 -> {
                    is_subscription_available = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("is_subscription_available", "is_subscription_available", reader)
                }
                9 -> {
                    has_onlinetest = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("has_onlinetest", "has_onlinetest", reader)
                }
                10 -> {
                    parent_id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("parent_id", "parent_id", reader)
                }
                11 -> {
                    has_test_series = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("has_test_series", "has_test_series", reader)
                }
                12 -> {
                    full_name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("full_name", "full_name", reader)
                }
                13 -> {
                    has_previous_year_questions = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("has_previous_year_questions", "has_previous_year_questions", reader)
                }
                14 -> {
                    children = listOfChildrenAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("children", "children", reader)
                }
                15 -> {
                    is_subject = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("is_subject", "is_subject", reader)
                }
                16 -> {
                    web_logo = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("web_logo", "web_logo", reader)
                }
                17 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }
                18 -> {
                    has_practice = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("has_practice", "has_practice", reader)
                }
                -1 -> {
                    // On -1 the name has not been consumed yet, so skipName must run before
                    // skipValue discards the value. That value may be a whole nested object or
                    // array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. It has to come after the loop ends and before validation, so
        // the reader sits past the object.
        reader.endObject()

        // The checks run in options order, so only the first absent key is reported. For example,
        // if both "name" and "id" are absent, the error names "name".
        if (category == null) throw Util.missingProperty("category", "category", reader)
        if (practice == null) throw Util.missingProperty("practice", "practice", reader)
        if (name == null) throw Util.missingProperty("name", "name", reader)
        if (has_subscription == null) throw Util.missingProperty("has_subscription", "has_subscription", reader)
        if (show_test_series == null) throw Util.missingProperty("show_test_series", "show_test_series", reader)
        if (mobile_logo == null) throw Util.missingProperty("mobile_logo", "mobile_logo", reader)
        if (is_chapter == null) throw Util.missingProperty("is_chapter", "is_chapter", reader)
        if (has_video == null) throw Util.missingProperty("has_video", "has_video", reader)
        if (is_subscription_available == null) throw Util.missingProperty("is_subscription_available", "is_subscription_available", reader)
        if (has_onlinetest == null) throw Util.missingProperty("has_onlinetest", "has_onlinetest", reader)
        if (parent_id == null) throw Util.missingProperty("parent_id", "parent_id", reader)
        if (has_test_series == null) throw Util.missingProperty("has_test_series", "has_test_series", reader)
        if (full_name == null) throw Util.missingProperty("full_name", "full_name", reader)
        if (has_previous_year_questions == null) throw Util.missingProperty("has_previous_year_questions", "has_previous_year_questions", reader)
        if (children == null) throw Util.missingProperty("children", "children", reader)
        if (is_subject == null) throw Util.missingProperty("is_subject", "is_subject", reader)
        if (web_logo == null) throw Util.missingProperty("web_logo", "web_logo", reader)
        if (id == null) throw Util.missingProperty("id", "id", reader)
        if (has_practice == null) throw Util.missingProperty("has_practice", "has_practice", reader)

        // Every local was checked for null just above, so none of these non-null assertions can
        // throw here.
        return ResourcesInfo(
            category = category!!,
            practice = practice!!,
            name = name!!,
            has_subscription = has_subscription!!,
            show_test_series = show_test_series!!,
            mobile_logo = mobile_logo!!,
            is_chapter = is_chapter!!,
            has_video = has_video!!,
            is_subscription_available = is_subscription_available!!,
            has_onlinetest = has_onlinetest!!,
            parent_id = parent_id!!,
            has_test_series = has_test_series!!,
            full_name = full_name!!,
            has_previous_year_questions = has_previous_year_questions!!,
            children = children!!,
            is_subject = is_subject!!,
            web_logo = web_logo!!,
            id = id!!,
            has_practice = has_practice!!,
        )
    }

    /**
     * Writes one ResourcesInfo as a JSON object. A null value is rejected rather than written as
     * JSON null, and the message tells callers to wrap the adapter with nullSafe when they need
     * that.
     */
    override fun toJson(writer: JsonWriter, value_: ResourcesInfo?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // All nineteen keys are always written, in the same order as options. For example, the
        // output begins {"category":[...],"practice":{...},"name":"..." and ends with
        // "id":5,"has_practice":true}.
        writer.beginObject()
        writer.name("category")
        // Each element of the category list is serialized by the ResourcesCategory adapter that
        // Moshi supplied at construction.
        listOfResourcesCategoryAdapter.toJson(writer, value_.category)
        writer.name("practice")
        practiceAdapter.toJson(writer, value_.practice)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("has_subscription")
        booleanAdapter.toJson(writer, value_.has_subscription)
        writer.name("show_test_series")
        booleanAdapter.toJson(writer, value_.show_test_series)
        writer.name("mobile_logo")
        stringAdapter.toJson(writer, value_.mobile_logo)
        writer.name("is_chapter")
        booleanAdapter.toJson(writer, value_.is_chapter)
        writer.name("has_video")
        booleanAdapter.toJson(writer, value_.has_video)
        writer.name("is_subscription_available")
        booleanAdapter.toJson(writer, value_.is_subscription_available)
        writer.name("has_onlinetest")
        booleanAdapter.toJson(writer, value_.has_onlinetest)
        writer.name("parent_id")
        stringAdapter.toJson(writer, value_.parent_id)
        writer.name("has_test_series")
        booleanAdapter.toJson(writer, value_.has_test_series)
        writer.name("full_name")
        stringAdapter.toJson(writer, value_.full_name)
        writer.name("has_previous_year_questions")
        booleanAdapter.toJson(writer, value_.has_previous_year_questions)
        writer.name("children")
        // The children list is written through the same list adapter that fromJson uses, so nested
        // Children objects round-trip symmetrically.
        listOfChildrenAdapter.toJson(writer, value_.children)
        writer.name("is_subject")
        booleanAdapter.toJson(writer, value_.is_subject)
        writer.name("web_logo")
        stringAdapter.toJson(writer, value_.web_logo)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("has_practice")
        booleanAdapter.toJson(writer, value_.has_practice)
        writer.endObject()
    }
}
