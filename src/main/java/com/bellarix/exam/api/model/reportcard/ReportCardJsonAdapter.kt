/*
 * Converts ReportCard to and from JSON, delegating each field to an adapter obtained once from the
 * supplied Moshi instance, including list adapters built with Types.newParameterizedType. fromJson
 * reads keys in any order into nullable locals and skips unknown keys. It rejects an explicit null
 * for any field except test_series, and once the object closes it throws if a required key never
 * appeared. toJson writes all eight keys in one fixed order with the same adapters.
 */
package com.bellarix.exam.api.model.reportcard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReportCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportCard>() {
    /**
     * Indexes 0 to 7 in fromJson's when map to these names in this order, so inserting or
     * reordering a name shifts every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category_id", "email", "name",
            "practice", "selected_subjects", "test_series", "testpaper", "user_id")
    /**
     * Shared by both category_id and user_id, just as stringAdapter serves both email and name.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "categoryId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "email")
    private val practiceAdapter: JsonAdapter<Practice> = moshi.adapter(Practice::class.java,
        emptySet(), "practice")
    private val listOfSelectedSubjectAdapter: JsonAdapter<List<SelectedSubject>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SelectedSubject::class.java),
        emptySet(), "selectedSubjects")
    private val nullableListOfTestSeriesAdapter: JsonAdapter<List<TestSeries>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TestSeries::class.java),
        emptySet(), "testSeries")
    private val testpaperAdapter: JsonAdapter<Testpaper> = moshi.adapter(Testpaper::class.java,
        emptySet(), "testpaper")

    override fun toString(): String = "GeneratedJsonAdapter(ReportCard)"

    override fun fromJson(reader: JsonReader): ReportCard {
        var categoryId: Int? = null
        var email: String? = null
        var name: String? = null
        var practice: Practice? = null
        var selectedSubjects: List<SelectedSubject>? = null
        var testSeries: List<TestSeries>? = null
        var testpaper: Testpaper? = null
        var userId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> categoryId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId", "category_id", reader)
                1 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // Nested objects and lists are read by their own adapters, which consume the whole
                // value, and a null result is rejected like a null scalar.
                3 -> practice = practiceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("practice", "practice", reader)
                4 -> selectedSubjects = listOfSelectedSubjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedSubjects", "selected_subjects", reader)
                // Unlike the other fields, no null check follows, so a JSON null and an absent
                // test_series both leave testSeries null.
                5 -> testSeries = nullableListOfTestSeriesAdapter.fromJson(reader)
                6 -> testpaper = testpaperAdapter.fromJson(reader) ?: throw Util.unexpectedNull("testpaper", "testpaper", reader)
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                7 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in argument order, so an object lacking both email and
        // user_id reports email first, while testSeries passes through as is.
        return ReportCard(
            categoryId = categoryId ?: throw Util.missingProperty("categoryId", "category_id", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            practice = practice ?: throw Util.missingProperty("practice", "practice", reader),
            selectedSubjects = selectedSubjects ?: throw Util.missingProperty("selectedSubjects",
                    "selected_subjects", reader),
            testSeries = testSeries,
            testpaper = testpaper ?: throw Util.missingProperty("testpaper", "testpaper", reader),
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReportCard?) {
        // Null input throws instead of writing JSON null; wrap the adapter with nullSafe() for
        // that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category_id")
        intAdapter.toJson(writer, value_.categoryId)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("practice")
        practiceAdapter.toJson(writer, value_.practice)
        writer.name("selected_subjects")
        listOfSelectedSubjectAdapter.toJson(writer, value_.selectedSubjects)
        // This is written like the required fields, and a null testSeries is handed to the list
        // adapter unchanged.
        writer.name("test_series")
        nullableListOfTestSeriesAdapter.toJson(writer, value_.testSeries)
        writer.name("testpaper")
        testpaperAdapter.toJson(writer, value_.testpaper)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }
}
