/*
 * Converts between JSON objects and QuizTestPaperResult instances, holding one delegate adapter
 * per value type that is looked up once from the given Moshi instance. fromJson reads each key
 * into a nullable local, matching the key by its position in options, and skips unknown keys.
 * After the whole object has been read, it builds the result and throws if any required property
 * never appeared. toJson writes every property back under the same JSON names and in the same
 * order as options, so a written result can be read back in. The JSON names mix snake_case and
 * camelCase, and this adapter keeps them as they are.
 */
package com.bellarix.exam.api.model.quiz.testpaper.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The delegate adapters are resolved once, when this class is constructed, so each fromJson or
 * toJson call only reuses them.
 */
class QuizTestPaperResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuizTestPaperResult>() {

    /**
     * The position of each name in this list is the number that selectName returns, and the when
     * branches in fromJson depend on it. For example, the key "score" gives 9 and "has_opt_sec_q"
     * gives 20. If an entry is inserted or reordered here, the branches must be renumbered to
     * match, or values will land in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "category_full_name",
        "category_id",
        "correctAnswered",
        "incorrectAnswered",
        "marksObtained",
        "noOfQuestions",
        "notAnswered",
        "notEvaluated",
        "questionErrorTypes",
        "score",
        "sections",
        "testDuration",
        "testPaperID",
        "testPaperInstruction",
        "testPaperName",
        "testPaperType",
        "questionTypesBase",
        "timeTaken",
        "totalMarks",
        "user_info",
        "has_opt_sec_q"
    )

    // Common adapters
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "categoryFullName")

    /**
     * A single Int adapter serves every Int property, not only categoryId. The field name passed
     * here does not bind it to that property.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "categoryId")

    /**
     * Shared by marksObtained, score and totalMarks, which are all read and written as Double.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "marksObtained")

    /**
     * The adapter is built from a parameterized List<QuestionErrorType> type so Moshi can resolve
     * the element type. It is declared nullable because this property may be absent or null.
     */
    private val questionErrorTypesAdapter: JsonAdapter<List<QuestionErrorType>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, QuestionErrorType::class.java),
            emptySet(),
            "questionErrorTypes"
        )

    private val sectionsAdapter: JsonAdapter<List<Section>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Section::class.java),
            emptySet(),
            "sections"
        )

    /**
     * questionTypesBase has no fixed shape, so it is kept as whatever generic value Moshi's Object
     * adapter produces, such as a map, list, string, number, boolean or null.
     */
    private val anyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "questionTypesBase")

    private val userInfoAdapter: JsonAdapter<UserInfo?> =
        moshi.adapter(UserInfo::class.java, emptySet(), "userInfo")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "hasOptSecQ")

    /**
     * Gives a readable label when the adapter is printed, for example in logs or error messages.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(QuizTestPaperResult)"

    /**
     * A local left at null means its key was never seen. Required properties are checked only
     * after the whole object has been read. If a key appears twice, the later value overwrites the
     * earlier one.
     */
    override fun fromJson(reader: JsonReader): QuizTestPaperResult {
        var categoryFullName: String? = null
        var categoryId: Int? = null
        var correctAnswered: Int? = null
        var incorrectAnswered: Int? = null
        var marksObtained: Double? = null
        var noOfQuestions: Int? = null
        var notAnswered: Int? = null
        var notEvaluated: Int? = null
        var questionErrorTypes: List<QuestionErrorType>? = null
        var score: Double? = null
        var sections: List<Section>? = null
        var testDuration: Int? = null
        var testPaperID: Int? = null
        var testPaperInstruction: String? = null
        var testPaperName: String? = null
        var testPaperType: Int? = null
        var questionTypesBase: Any? = null
        var timeTaken: Int? = null
        var totalMarks: Double? = null
        var userInfo: UserInfo? = null
        var hasOptSecQ: Boolean? = null

        // The reader must be positioned at a JSON object. Any other token makes beginObject throw
        // before any property is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // A name that matches none of the options entries gives -1. Every other result indexes
            // into options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    // Both the name and its value must be consumed. Otherwise the next loop
                    // iteration would read the unknown value as if it were a name.
                    reader.skipValue()
                }

                // A required property that its adapter returns as null fails right away, with both
                // the Kotlin property name and the JSON key in the message.
                0 -> categoryFullName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "categoryFullName",
                        "category_full_name",
                        reader
                    )

                1 -> categoryId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "categoryId",
                        "category_id",
                        reader
                    )

                2 -> correctAnswered = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "correctAnswered",
                        "correctAnswered",
                        reader
                    )

                3 -> incorrectAnswered = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "incorrectAnswered",
                        "incorrectAnswered",
                        reader
                    )

                4 -> marksObtained = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "marksObtained",
                        "marksObtained",
                        reader
                    )

                5 -> noOfQuestions = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "noOfQuestions",
                        "noOfQuestions",
                        reader
                    )

                6 -> notAnswered = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "notAnswered",
                        "notAnswered",
                        reader
                    )

                7 -> notEvaluated = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "notEvaluated",
                        "notEvaluated",
                        reader
                    )

                // This property is nullable, so a null value is stored without a check. A missing
                // key and an explicit null both end up as null.
                8 -> questionErrorTypes = questionErrorTypesAdapter.fromJson(reader)

                9 -> score = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "score",
                        "score",
                        reader
                    )

                10 -> sections = sectionsAdapter.fromJson(reader)

                11 -> testDuration = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "testDuration",
                        "testDuration",
                        reader
                    )

                12 -> testPaperID = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "testPaperID",
                        "testPaperID",
                        reader
                    )

                13 -> testPaperInstruction = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "testPaperInstruction",
                        "testPaperInstruction",
                        reader
                    )

                14 -> testPaperName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "testPaperName",
                        "testPaperName",
                        reader
                    )

                15 -> testPaperType = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "testPaperType",
                        "testPaperType",
                        reader
                    )

                // Stored as read, with no null check. See anyAdapter for the shapes it may take.
                16 -> questionTypesBase = anyAdapter.fromJson(reader)

                17 -> timeTaken = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "timeTaken",
                        "timeTaken",
                        reader
                    )

                18 -> totalMarks = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "totalMarks",
                        "totalMarks",
                        reader
                    )

                19 -> userInfo = userInfoAdapter.fromJson(reader)

                20 -> hasOptSecQ = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "hasOptSecQ",
                        "has_opt_sec_q",
                        reader
                    )
            }
        }
        // The object is closed before any required property is validated. A missing key is
        // therefore reported only after the entire object has been consumed.
        reader.endObject()

        // Every non-null property that never appeared causes missingProperty to be thrown, naming
        // the property and its JSON key. The four nullable properties are passed through, null or
        // not.
        return QuizTestPaperResult(
            categoryFullName = categoryFullName
                ?: throw Util.missingProperty("categoryFullName", "category_full_name", reader),
            categoryId = categoryId
                ?: throw Util.missingProperty("categoryId", "category_id", reader),
            correctAnswered = correctAnswered
                ?: throw Util.missingProperty("correctAnswered", "correctAnswered", reader),
            incorrectAnswered = incorrectAnswered
                ?: throw Util.missingProperty(
                    "incorrectAnswered",
                    "incorrectAnswered",
                    reader
                ),
            marksObtained = marksObtained
                ?: throw Util.missingProperty("marksObtained", "marksObtained", reader),
            noOfQuestions = noOfQuestions
                ?: throw Util.missingProperty("noOfQuestions", "noOfQuestions", reader),
            notAnswered = notAnswered
                ?: throw Util.missingProperty("notAnswered", "notAnswered", reader),
            notEvaluated = notEvaluated
                ?: throw Util.missingProperty("notEvaluated", "notEvaluated", reader),
            questionErrorTypes = questionErrorTypes, // nullable in data class
            score = score
                ?: throw Util.missingProperty("score", "score", reader),
            sections = sections, // nullable in data class
            testDuration = testDuration
                ?: throw Util.missingProperty("testDuration", "testDuration", reader),
            testPaperID = testPaperID
                ?: throw Util.missingProperty("testPaperID", "testPaperID", reader),
            testPaperInstruction = testPaperInstruction
                ?: throw Util.missingProperty(
                    "testPaperInstruction",
                    "testPaperInstruction",
                    reader
                ),
            testPaperName = testPaperName
                ?: throw Util.missingProperty("testPaperName", "testPaperName", reader),
            testPaperType = testPaperType
                ?: throw Util.missingProperty("testPaperType", "testPaperType", reader),
            questionTypesBase = questionTypesBase, // nullable
            timeTaken = timeTaken
                ?: throw Util.missingProperty("timeTaken", "timeTaken", reader),
            totalMarks = totalMarks
                ?: throw Util.missingProperty("totalMarks", "totalMarks", reader),
            userInfo = userInfo, // nullable
            hasOptSecQ = hasOptSecQ
                ?: throw Util.missingProperty("hasOptSecQ", "has_opt_sec_q", reader)
        )
    }

    /**
     * Writes all 21 keys in the same order as options, using the same JSON names that fromJson
     * expects.
     */
    override fun toJson(
        writer: JsonWriter,
        value: QuizTestPaperResult?
    ) {
        // This adapter does not accept a null result. Callers that need null must wrap it with
        // nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("category_full_name")
        stringAdapter.toJson(writer, value.categoryFullName)

        writer.name("category_id")
        intAdapter.toJson(writer, value.categoryId)

        writer.name("correctAnswered")
        intAdapter.toJson(writer, value.correctAnswered)

        writer.name("incorrectAnswered")
        intAdapter.toJson(writer, value.incorrectAnswered)

        writer.name("marksObtained")
        doubleAdapter.toJson(writer, value.marksObtained)

        writer.name("noOfQuestions")
        intAdapter.toJson(writer, value.noOfQuestions)

        writer.name("notAnswered")
        intAdapter.toJson(writer, value.notAnswered)

        writer.name("notEvaluated")
        intAdapter.toJson(writer, value.notEvaluated)

        // A null list is handed to the delegate. Whether the key then appears with a null value
        // depends on the writer's serializeNulls setting.
        writer.name("questionErrorTypes")
        questionErrorTypesAdapter.toJson(writer, value.questionErrorTypes)

        writer.name("score")
        doubleAdapter.toJson(writer, value.score)

        writer.name("sections")
        sectionsAdapter.toJson(writer, value.sections)

        writer.name("testDuration")
        intAdapter.toJson(writer, value.testDuration)

        writer.name("testPaperID")
        intAdapter.toJson(writer, value.testPaperID)

        writer.name("testPaperInstruction")
        stringAdapter.toJson(writer, value.testPaperInstruction)

        writer.name("testPaperName")
        stringAdapter.toJson(writer, value.testPaperName)

        writer.name("testPaperType")
        intAdapter.toJson(writer, value.testPaperType)

        writer.name("questionTypesBase")
        anyAdapter.toJson(writer, value.questionTypesBase)

        writer.name("timeTaken")
        intAdapter.toJson(writer, value.timeTaken)

        writer.name("totalMarks")
        doubleAdapter.toJson(writer, value.totalMarks)

        // The snake_case key user_info is kept here so the output matches what fromJson reads.
        writer.name("user_info")
        userInfoAdapter.toJson(writer, value.userInfo)

        writer.name("has_opt_sec_q")
        booleanAdapter.toJson(writer, value.hasOptSecQ)

        writer.endObject()
    }
}
