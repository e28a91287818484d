/*
 * Converts JSON objects to and from TestSeriesTestPaperResult with Moshi, mapping thirteen
 * snake_case keys onto the class's properties. fromJson matches keys against a fixed options table
 * and fills local variables. It records in a bit mask which of the twelve non-list fields were
 * seen. When all twelve are present it calls the ordinary constructor; otherwise it looks up the
 * defaults-filling constructor by reflection once and caches it. toJson writes every property back
 * under the same keys in one fixed order, using nested adapters built once from the Moshi instance
 * passed in.
 */
package com.bellarix.exam.api.model.testseries.testpaper.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class TestSeriesTestPaperResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TestSeriesTestPaperResult>() {

    /**
     * Each key's position in this table is the index that the when branches in fromJson test, so
     * reordering or inserting a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "category_full_name",
        "test_paper_instruction",
        "test_duration",
        "correct_answered",
        "not_answered",
        "test_paper_name",
        "sections",
        "time_taken",
        "score",
        "has_attempted",
        "test_paper_id",
        "no_of_questions",
        "incorrect_answered"
    )

    /**
     * This one String adapter serves all four string fields, not only categoryFullName, and
     * intAdapter is shared in the same way by the eight Int fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "categoryFullName"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "testDuration"
    )

    /**
     * sections may be absent or JSON null, so its result is stored without a null check, and it is
     * the only field that clears no mask bit.
     */
    private val nullableListOfSectionsItemAdapter: JsonAdapter<List<SectionsItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SectionsItem::class.java
            ),
            emptySet(),
            "sections"
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "hasAttempted"
    )

    /**
     * The defaults constructor is looked up on the first incomplete object and then reused.
     * Volatile lets other threads see the stored reference, and if two threads race, each does its
     * own lookup and stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TestSeriesTestPaperResult>? = null

    /**
     * Unknown keys are skipped, and a JSON null for any field except sections throws through
     * Util.unexpectedNull. A repeated key overwrites the earlier value and clears the same bit
     * again.
     */
    override fun fromJson(reader: JsonReader): TestSeriesTestPaperResult {
        var categoryFullName: String? = null
        var testPaperInstruction: String? = null
        var testDuration: Int? = 0

        var correctAnswered: Int? = 0
        var notAnswered: Int? = 0
        var testPaperName: String? = null

        var sections: List<SectionsItem>? = null
        var timeTaken: Int? = 0
        var score: String? = null

        var hasAttempted: Boolean? = false
        var testPaperId: Int? = 0
        var noOfQuestions: Int? = 0
        var incorrectAnswered: Int? = 0

        // The mask starts with all 32 bits set, and each field read clears its own bit, so a bit
        // still set marks a field absent from the JSON.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a key outside the table, so both that name and its
                    // whole value are consumed to keep the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    categoryFullName = stringAdapter.fromJson(reader)
                    if (categoryFullName == null) {
                        throw Util.unexpectedNull(
                            "categoryFullName",
                            "category_full_name",
                            reader
                        )
                    }
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    testPaperInstruction = stringAdapter.fromJson(reader)
                    if (testPaperInstruction == null) {
                        throw Util.unexpectedNull(
                            "testPaperInstruction",
                            "test_paper_instruction",
                            reader
                        )
                    }
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    testDuration = intAdapter.fromJson(reader)
                    if (testDuration == null) {
                        throw Util.unexpectedNull(
                            "testDuration",
                            "test_duration",
                            reader
                        )
                    }
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    correctAnswered = intAdapter.fromJson(reader)
                    if (correctAnswered == null) {
                        throw Util.unexpectedNull(
                            "correctAnswered",
                            "correct_answered",
                            reader
                        )
                    }
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    notAnswered = intAdapter.fromJson(reader)
                    if (notAnswered == null) {
                        throw Util.unexpectedNull(
                            "notAnswered",
                            "not_answered",
                            reader
                        )
                    }
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    testPaperName = stringAdapter.fromJson(reader)
                    if (testPaperName == null) {
                        throw Util.unexpectedNull(
                            "testPaperName",
                            "test_paper_name",
                            reader
                        )
                    }
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    sections = nullableListOfSectionsItemAdapter.fromJson(reader)
                }

                7 -> {
                    timeTaken = intAdapter.fromJson(reader)
                    if (timeTaken == null) {
                        throw Util.unexpectedNull(
                            "timeTaken",
                            "time_taken",
                            reader
                        )
                    }
                    // timeTaken is index 7 and clears bit 7 (0xffffff7f has only bit 7 off); bit 6
                    // belongs to sections, which never clears it.
                    mask = mask and 0xffffff7f.toInt()
                }

                8 -> {
                    score = stringAdapter.fromJson(reader)
                    if (score == null) {
                        throw Util.unexpectedNull(
                            "score",
                            "score",
                            reader
                        )
                    }
                    mask = mask and 0xfffffeff.toInt()
                }

                9 -> {
                    hasAttempted = booleanAdapter.fromJson(reader)
                    if (hasAttempted == null) {
                        throw Util.unexpectedNull(
                            "hasAttempted",
                            "has_attempted",
                            reader
                        )
                    }
                    mask = mask and 0xfffffdff.toInt()
                }

                10 -> {
                    testPaperId = intAdapter.fromJson(reader)
                    if (testPaperId == null) {
                        throw Util.unexpectedNull(
                            "testPaperId",
                            "test_paper_id",
                            reader
                        )
                    }
                    mask = mask and 0xfffffbff.toInt()
                }

                11 -> {
                    noOfQuestions = intAdapter.fromJson(reader)
                    if (noOfQuestions == null) {
                        throw Util.unexpectedNull(
                            "noOfQuestions",
                            "no_of_questions",
                            reader
                        )
                    }
                    mask = mask and 0xfffff7ff.toInt()
                }

                12 -> {
                    incorrectAnswered = intAdapter.fromJson(reader)
                    if (incorrectAnswered == null) {
                        throw Util.unexpectedNull(
                            "incorrectAnswered",
                            "incorrect_answered",
                            reader
                        )
                    }
                    mask = mask and 0xffffefff.toInt()
                }
            }
        }

        reader.endObject()

        // 0xffffe040 has bits 0 to 5 and 7 to 12 cleared, with bit 6 and bits 13 to 31 still set,
        // so it matches only when all twelve non-sections keys appeared. For example, a payload
        // missing only score leaves bit 8 set, giving 0xffffe140, which fails this test and falls
        // through to the reflective path.
        if (mask == 0xffffe040.toInt()) {
            // On this path every non-null local was assigned and null-checked, so none of the !!
            // assertions can fail.
            return TestSeriesTestPaperResult(
                categoryFullName = categoryFullName!!,
                testPaperInstruction = testPaperInstruction!!,
                testDuration = testDuration!!,
                correctAnswered = correctAnswered!!,
                notAnswered = notAnswered!!,
                testPaperName = testPaperName!!,
                sections = sections,
                timeTaken = timeTaken!!,
                score = score!!,
                hasAttempted = hasAttempted!!,
                testPaperId = testPaperId!!,
                noOfQuestions = noOfQuestions!!,
                incorrectAnswered = incorrectAnswered!!
            )
        }

        val cachedConstructor = constructorRef
        // The parameter types follow the Kotlin synthetic defaults constructor: the thirteen
        // properties in declaration order, then an Int mask and a DefaultConstructorMarker. Any
        // mismatch makes getDeclaredConstructor throw NoSuchMethodException.
        val finalConstructor =
            cachedConstructor ?: TestSeriesTestPaperResult::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }

        // Each bit still set in mask makes the constructor use that property's declared default
        // instead of the passed argument. The trailing null fills the marker parameter.
        return finalConstructor.newInstance(
            categoryFullName,
            testPaperInstruction,
            testDuration,
            correctAnswered,
            notAnswered,
            testPaperName,
            sections,
            timeTaken,
            score,
            hasAttempted,
            testPaperId,
            noOfQuestions,
            incorrectAnswered,
            mask,
            null
        )
    }

    /**
     * All thirteen keys are written in a fixed order under the names fromJson reads. A null value
     * object is rejected rather than written as JSON null, so callers that need that must wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TestSeriesTestPaperResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("category_full_name")
        stringAdapter.toJson(writer, value_.categoryFullName)

        writer.name("test_paper_instruction")
        stringAdapter.toJson(writer, value_.testPaperInstruction)

        writer.name("test_duration")
        intAdapter.toJson(writer, value_.testDuration)

        writer.name("correct_answered")
        intAdapter.toJson(writer, value_.correctAnswered)

        writer.name("not_answered")
        intAdapter.toJson(writer, value_.notAnswered)

        writer.name("test_paper_name")
        stringAdapter.toJson(writer, value_.testPaperName)

        writer.name("sections")
        // sections is the one property that may be null, and it is handed to the list adapter as
        // is.
        nullableListOfSectionsItemAdapter.toJson(writer, value_.sections)

        writer.name("time_taken")
        intAdapter.toJson(writer, value_.timeTaken)

        writer.name("score")
        stringAdapter.toJson(writer, value_.score)

        writer.name("has_attempted")
        booleanAdapter.toJson(writer, value_.hasAttempted)

        writer.name("test_paper_id")
        intAdapter.toJson(writer, value_.testPaperId)

        writer.name("no_of_questions")
        intAdapter.toJson(writer, value_.noOfQuestions)

        writer.name("incorrect_answered")
        intAdapter.toJson(writer, value_.incorrectAnswered)

        writer.endObject()
    }

    override fun toString(): String {
        // The 47 only presizes the builder; the result is
        // GeneratedJsonAdapter(TestSeriesTestPaperResult).
        return buildString(47) {
            append("GeneratedJsonAdapter(")
            append("TestSeriesTestPaperResult")
            append(')')
        }
    }
}
