/*
 * Converts JSON objects to OnlineTestTestPaper and back for Moshi. fromJson finds each key's
 * position in options, reads the value with one of three shared adapters, and clears a bit in a
 * mask for each defaulted field it sees. The mask then chooses between the plain constructor and a
 * default-filling constructor, which is found by reflection and cached in constructorRef. toJson
 * writes all ten keys back in a fixed order.
 */
package com.bellarix.exam.api.model.onlinetest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OnlineTestTestPaperJsonAdapter(moshi: Moshi) : JsonAdapter<OnlineTestTestPaper>() {

    /**
     * selectName returns a key's position in this list, so the order must match the when branches
     * in fromJson and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "category_full_name",
        "timeTaken",
        "noOfQuestions",
        "category_id",
        "testPaperID",
        "correctAnswered",
        "testPaperName",
        "testPaperInstruction",
        "testDuration",
        "sections"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "categoryFullName")
    /**
     * One primitive int adapter serves all five Int fields, just as stringAdapter serves all four
     * String fields.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "timeTaken")
    private val nullableListOfSectionsItemAdapter: JsonAdapter<List<SectionsItem>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SectionsItem::class.java),
            emptySet(),
            "sections"
        )

    @Volatile
    private var constructorRef: Constructor<OnlineTestTestPaper>? = null

    override fun toString(): String = "GeneratedJsonAdapter(OnlineTestTestPaper)"

    override fun fromJson(reader: JsonReader): OnlineTestTestPaper {
        var categoryFullName: String? = null
        var timeTaken = 0
        var noOfQuestions = 0
        var categoryId = 0
        var testPaperID = 0
        var correctAnswered: String? = null
        var testPaperName: String? = null
        var testPaperInstruction: String? = null
        var testDuration = 0
        var sections: List<SectionsItem>? = null
        // A bit still set means the field was absent and takes its default value
        var mask0 = 0xFFFFFFFF.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null in any of the nine defaulted fields throws instead of
                // falling back to the default. A repeated key simply overwrites the earlier value.
                0 -> { categoryFullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryFullName", "category_full_name", reader); mask0 = mask0 and 1.inv() }
                1 -> { timeTaken = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeTaken", "timeTaken", reader); mask0 = mask0 and 2.inv() }
                2 -> { noOfQuestions = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noOfQuestions", "noOfQuestions", reader); mask0 = mask0 and 4.inv() }
                3 -> { categoryId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId", "category_id", reader); mask0 = mask0 and 8.inv() }
                4 -> { testPaperID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("testPaperID", "testPaperID", reader); mask0 = mask0 and 0x10.inv() }
                5 -> { correctAnswered = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("correctAnswered", "correctAnswered", reader); mask0 = mask0 and 0x20.inv() }
                6 -> { testPaperName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("testPaperName", "testPaperName", reader); mask0 = mask0 and 0x40.inv() }
                7 -> { testPaperInstruction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("testPaperInstruction", "testPaperInstruction", reader); mask0 = mask0 and 0x80.inv() }
                8 -> { testDuration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("testDuration", "testDuration", reader); mask0 = mask0 and 0x100.inv() }
                // sections has no default and no mask bit, so a missing key and a JSON null both
                // leave it null.
                9 -> { sections = nullableListOfSectionsItemAdapter.fromJson(reader) }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // 0xFFFFFE00 is the starting mask with its low nine bits cleared, meaning every defaulted
        // field was present. For example, if only timeTaken is absent, the mask is 0xFFFFFE02 and
        // the reflective path below runs instead.
        if (mask0 == 0xFFFFFE00.toInt()) {
            // Every defaulted key was read, and each string branch either assigned a value or
            // threw, so the non-null assertions cannot fail here.
            return OnlineTestTestPaper(
                categoryFullName!!,
                timeTaken,
                noOfQuestions,
                categoryId,
                testPaperID,
                correctAnswered!!,
                testPaperName!!,
                testPaperInstruction!!,
                testDuration,
                sections
            )
        }
        // The parameter list mirrors the Kotlin default constructor: the ten properties, then an
        // Int holding the mask, then a marker parameter. It must be updated whenever the data
        // class's properties change.
        val localConstructor = constructorRef ?: OnlineTestTestPaper::class.java
            .getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Passing mask0 lets that constructor use the declared default for each set bit, so absent
        // strings arrive here as null but end up as the empty string. The trailing null fills the
        // marker slot.
        return localConstructor.newInstance(
            categoryFullName,
            timeTaken,
            noOfQuestions,
            categoryId,
            testPaperID,
            correctAnswered,
            testPaperName,
            testPaperInstruction,
            testDuration,
            sections,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: OnlineTestTestPaper?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // All ten keys are written each time, in the same order as options; the sections name is
        // written even when its value is null.
        writer.name("category_full_name")
        stringAdapter.toJson(writer, value_.categoryFullName)
        writer.name("timeTaken")
        intAdapter.toJson(writer, value_.timeTaken)
        writer.name("noOfQuestions")
        intAdapter.toJson(writer, value_.noOfQuestions)
        writer.name("category_id")
        intAdapter.toJson(writer, value_.categoryId)
        writer.name("testPaperID")
        intAdapter.toJson(writer, value_.testPaperID)
        writer.name("correctAnswered")
        stringAdapter.toJson(writer, value_.correctAnswered)
        writer.name("testPaperName")
        stringAdapter.toJson(writer, value_.testPaperName)
        writer.name("testPaperInstruction")
        stringAdapter.toJson(writer, value_.testPaperInstruction)
        writer.name("testDuration")
        intAdapter.toJson(writer, value_.testDuration)
        writer.name("sections")
        nullableListOfSectionsItemAdapter.toJson(writer, value_.sections)
        writer.endObject()
    }
}
