/*
 * Converts a Question to and from a JSON object with 33 known keys, using Moshi. The constructor
 * builds a key table and a set of delegate adapters, several of them shared by fields of the same
 * type. fromJson walks the object once, stores each value in a local nullable variable chosen by
 * its key index, and builds the Question after endObject. Twenty properties are required and throw
 * on a JSON null or a missing key, while the other thirteen stay null when absent. toJson writes
 * all 33 keys in table order with the same delegates.
 */
package com.bellarix.exam.api.model.quiz.testpaper.taketest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated adapter for model [Question].
 */
internal class QuestionJsonAdapter(moshi: Moshi) : JsonAdapter<Question>() {
    /**
     * A name's position is its branch number in fromJson, from 0 for alternate_solutions to 32 for
     * timeTaken, so inserting or reordering a name shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alternate_solutions",
            "attemptedQuestion", "reviewLaterQuestion", "is_partially_correct", "viewedQuestion",
            "aws", "aws2", "commonQuestion", "commonQuestionID", "hasCommonQuestion",
            "hasNegativeMarks", "img2_exists", "img2_tmp", "img2_tmp_access_url", "img_exists",
            "img_tmp", "img_tmp_access_url", "isCorrectAnswered", "markedReview", "negativeMark",
            "options", "question", "questionID", "questionLabel", "questionMark", "questionType",
            "questionTypeBase", "previousAnswer", "previousUserAnswer", "previousMRQAnswer",
            "currentMRQAnswer", "solutions", "timeTaken")

    /**
     * The list adapters are built from a parameterized List type, so the element adapter is looked
     * up as well; being nullable, they pass a JSON null through as a null list rather than an
     * empty one.
     */
    private val nullableListOfAlternateSolutionAdapter:
            JsonAdapter<List<AlternateSolution>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AlternateSolution::class.java),
            emptySet(), "alternateSolutions")

    /**
     * One adapter serves all 15 required string properties, and the label given is only the first
     * of them; rejecting nulls is left to the Elvis checks in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "attemptedQuestion")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "reviewLaterQuestion")

    /**
     * The nullable adapters ask for the boxed class through javaObjectType, whereas the required
     * boolean, int and double adapters use the primitive class.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is_partially_correct")

    private val nullableAwsAdapter: JsonAdapter<Aws?> = moshi.adapter(Aws::class.java,
            emptySet(), "aws")

    private val nullableAws2Adapter: JsonAdapter<Aws2?> = moshi.adapter(Aws2::class.java,
            emptySet(), "aws2")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "img2Exists")

    private val nullableListOfOptionAdapter: JsonAdapter<List<Option>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Option::class.java),
            emptySet(), "options")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "questionID")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
            emptySet(), "questionMark")

    /**
     * The label names the Kotlin property questionBaseType, which is filled from the JSON key
     * questionTypeBase.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "questionBaseType")

    /**
     * A type argument has to be a class, so the list element is given as the boxed Integer rather
     * than the primitive int.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
            "previousMRQAnswer")

    private val nullableListOfSolutionAdapter: JsonAdapter<List<Solution>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Solution::class.java),
            emptySet(), "solutions")

    /**
     * Capacity 30 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 8 for
     * "Question" and 1 for ")".
     */
    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(").append("Question").append(')')
            }

    /**
     * For the optional properties a null local cannot tell an absent key from an explicit JSON
     * null; both reach the constructor as null.
     */
    override fun fromJson(reader: JsonReader): Question {
        var alternateSolutions: List<AlternateSolution>? = null
        var attemptedQuestion: String? = null
        var reviewLaterQuestion: String? = null
        var isPartiallyCorrect: Boolean? = null
        var viewedQuestion: Boolean? = null
        var aws: Aws? = null
        var aws2: Aws2? = null
        var commonQuestion: String? = null
        var commonQuestionID: String? = null
        var hasCommonQuestion: String? = null
        var hasNegativeMarks: String? = null
        var img2Exists: Boolean? = null
        var img2Tmp: String? = null
        var img2TmpAccessUrl: String? = null
        var imgExists: Boolean? = null
        var imgTmp: String? = null
        var imgTmpAccessUrl: String? = null
        var isCorrectAnswered: String? = null
        var markedReview: String? = null
        var negativeMark: String? = null
        var options: List<Option>? = null
        var question: String? = null
        var questionID: Int? = null
        var questionLabel: String? = null
        var questionMark: Double? = null
        var questionType: Int? = null
        var questionTypeBase: Int? = null
        var previousAnswer: Int? = null
        var previousUserAnswer: String? = null
        var previousMRQAnswer: List<Int>? = null
        var currentMRQAnswer: List<Int>? = null
        var solutions: List<Solution>? = null
        var timeTaken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // this.options is required because the local options list declared above shadows the
            // key table.
            when (reader.selectName(this.options)) {
                0 -> alternateSolutions = nullableListOfAlternateSolutionAdapter.fromJson(reader)
                // A required key sent as JSON null throws here at once, naming both the Kotlin
                // property and the JSON key; only keys that never appear reach missingProperty
                // after the loop.
                1 -> attemptedQuestion = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("attemptedQuestion", "attemptedQuestion", reader)

                2 -> reviewLaterQuestion = nullableStringAdapter.fromJson(reader)
                // The JSON key is_partially_correct fills the local isPartiallyCorrect, which is
                // later passed to the constructor parameter is_partially_correct.
                3 -> isPartiallyCorrect = nullableBooleanAdapter.fromJson(reader)
                4 -> viewedQuestion = nullableBooleanAdapter.fromJson(reader)
                5 -> aws = nullableAwsAdapter.fromJson(reader)
                6 -> aws2 = nullableAws2Adapter.fromJson(reader)
                7 -> commonQuestion = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("commonQuestion", "commonQuestion", reader)

                8 -> commonQuestionID = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("commonQuestionID", "commonQuestionID", reader)

                9 -> hasCommonQuestion = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("hasCommonQuestion", "hasCommonQuestion", reader)

                10 -> hasNegativeMarks = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("hasNegativeMarks", "hasNegativeMarks", reader)

                11 -> img2Exists = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("img2Exists", "img2_exists", reader)

                12 -> img2Tmp = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("img2Tmp", "img2_tmp", reader)

                13 -> img2TmpAccessUrl = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("img2TmpAccessUrl", "img2_tmp_access_url", reader)

                14 -> imgExists = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("imgExists", "img_exists", reader)

                15 -> imgTmp = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("imgTmp", "img_tmp", reader)

                16 -> imgTmpAccessUrl = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("imgTmpAccessUrl", "img_tmp_access_url", reader)

                17 -> isCorrectAnswered = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isCorrectAnswered", "isCorrectAnswered", reader)

                18 -> markedReview = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("markedReview", "markedReview", reader)

                19 -> negativeMark = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("negativeMark", "negativeMark", reader)

                // This assigns the local options list, not the key table used by selectName.
                20 -> options = nullableListOfOptionAdapter.fromJson(reader)
                21 -> question = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("question", "question", reader)

                22 -> questionID = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("questionID", "questionID", reader)

                23 -> questionLabel = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("questionLabel", "questionLabel", reader)

                24 -> questionMark = doubleAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("questionMark", "questionMark", reader)

                25 -> questionType = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("questionType", "questionType", reader)

                // The value of questionTypeBase is kept in a local of the same name and passed to
                // the constructor as questionBaseType.
                26 -> questionTypeBase = nullableIntAdapter.fromJson(reader)
                27 -> previousAnswer = nullableIntAdapter.fromJson(reader)
                28 -> previousUserAnswer = nullableStringAdapter.fromJson(reader)
                // Both answer lists share one adapter; a JSON null or an absent key leaves either
                // list null.
                29 -> previousMRQAnswer = nullableListOfIntAdapter.fromJson(reader)
                30 -> currentMRQAnswer = nullableListOfIntAdapter.fromJson(reader)
                31 -> solutions = nullableListOfSolutionAdapter.fromJson(reader)
                32 -> timeTaken = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("timeTaken", "timeTaken", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming the value as well keeps the reader positioned on the next name, so
                    // unknown keys are ignored rather than rejected.
                    reader.skipValue()
                }
            }
        }
        // Duplicate keys are not rejected; a later value has simply overwritten the earlier one in
        // its local.
        reader.endObject()
        // The required checks run in argument order, so when several keys are missing the
        // exception names the first one in this list, for example attemptedQuestion before
        // commonQuestion.
        return Question(
                alternateSolutions = alternateSolutions,
                attemptedQuestion = attemptedQuestion ?: throw
                        Util.missingProperty("attemptedQuestion", "attemptedQuestion", reader),
                reviewLaterQuestion = reviewLaterQuestion,
                is_partially_correct = isPartiallyCorrect,
                viewedQuestion = viewedQuestion,
                aws = aws,
                aws2 = aws2,
                commonQuestion = commonQuestion ?: throw
                        Util.missingProperty("commonQuestion", "commonQuestion", reader),
                commonQuestionID = commonQuestionID ?: throw
                        Util.missingProperty("commonQuestionID", "commonQuestionID", reader),
                hasCommonQuestion = hasCommonQuestion ?: throw
                        Util.missingProperty("hasCommonQuestion", "hasCommonQuestion", reader),
                hasNegativeMarks = hasNegativeMarks ?: throw
                        Util.missingProperty("hasNegativeMarks", "hasNegativeMarks", reader),
                img2Exists = img2Exists ?: throw Util.missingProperty("img2Exists", "img2_exists",
                        reader),
                img2Tmp = img2Tmp ?: throw Util.missingProperty("img2Tmp", "img2_tmp", reader),
                img2TmpAccessUrl = img2TmpAccessUrl ?: throw
                        Util.missingProperty("img2TmpAccessUrl", "img2_tmp_access_url", reader),
                imgExists = imgExists ?: throw Util.missingProperty("imgExists", "img_exists",
                        reader),
                imgTmp = imgTmp ?: throw Util.missingProperty("imgTmp", "img_tmp", reader),
                imgTmpAccessUrl = imgTmpAccessUrl ?: throw Util.missingProperty("imgTmpAccessUrl",
                        "img_tmp_access_url", reader),
                isCorrectAnswered = isCorrectAnswered ?: throw Util.missingProperty("isCorrectAnswered",
                        "isCorrectAnswered", reader),
                markedReview = markedReview ?: throw Util.missingProperty("markedReview",
                        "markedReview", reader),
                negativeMark = negativeMark ?: throw Util.missingProperty("negativeMark",
                        "negativeMark", reader),
                options = options,
                question = question ?: throw Util.missingProperty("question", "question", reader),
                questionID = questionID ?: throw Util.missingProperty("questionID", "questionID",
                        reader),
                questionLabel = questionLabel ?: throw Util.missingProperty("questionLabel",
                        "questionLabel", reader),
                questionMark = questionMark ?: throw Util.missingProperty("questionMark",
                        "questionMark", reader),
                questionType = questionType ?: throw Util.missingProperty("questionType",
                        "questionType", reader),
                questionBaseType = questionTypeBase,
                previousAnswer = previousAnswer,
                previousUserAnswer = previousUserAnswer,
                previousMRQAnswer = previousMRQAnswer,
                currentMRQAnswer = currentMRQAnswer,
                solutions = solutions,
                timeTaken = timeTaken ?: throw Util.missingProperty("timeTaken", "timeTaken", reader)
        )
    }

    /**
     * A null Question is rejected here; writing a nullable value needs the nullSafe() wrapper that
     * the message names.
     */
    override fun toJson(writer: JsonWriter, value_: Question?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; for the optional properties the
        // writer's serializeNulls setting decides whether such a name and its null appear in the
        // output.
        writer.beginObject()
        writer.name("alternate_solutions")
        nullableListOfAlternateSolutionAdapter.toJson(writer, value_.alternateSolutions)
        writer.name("attemptedQuestion")
        stringAdapter.toJson(writer, value_.attemptedQuestion)
        writer.name("reviewLaterQuestion")
        nullableStringAdapter.toJson(writer, value_.reviewLaterQuestion)
        writer.name("is_partially_correct")
        // The property is_partially_correct goes out under the same key fromJson reads for it.
        nullableBooleanAdapter.toJson(writer, value_.is_partially_correct)
        writer.name("viewedQuestion")
        nullableBooleanAdapter.toJson(writer, value_.viewedQuestion)
        writer.name("aws")
        nullableAwsAdapter.toJson(writer, value_.aws)
        writer.name("aws2")
        nullableAws2Adapter.toJson(writer, value_.aws2)
        writer.name("commonQuestion")
        stringAdapter.toJson(writer, value_.commonQuestion)
        writer.name("commonQuestionID")
        stringAdapter.toJson(writer, value_.commonQuestionID)
        writer.name("hasCommonQuestion")
        stringAdapter.toJson(writer, value_.hasCommonQuestion)
        writer.name("hasNegativeMarks")
        stringAdapter.toJson(writer, value_.hasNegativeMarks)
        writer.name("img2_exists")
        booleanAdapter.toJson(writer, value_.img2Exists)
        writer.name("img2_tmp")
        stringAdapter.toJson(writer, value_.img2Tmp)
        writer.name("img2_tmp_access_url")
        stringAdapter.toJson(writer, value_.img2TmpAccessUrl)
        writer.name("img_exists")
        booleanAdapter.toJson(writer, value_.imgExists)
        writer.name("img_tmp")
        stringAdapter.toJson(writer, value_.imgTmp)
        writer.name("img_tmp_access_url")
        stringAdapter.toJson(writer, value_.imgTmpAccessUrl)
        writer.name("isCorrectAnswered")
        stringAdapter.toJson(writer, value_.isCorrectAnswered)
        writer.name("markedReview")
        stringAdapter.toJson(writer, value_.markedReview)
        writer.name("negativeMark")
        stringAdapter.toJson(writer, value_.negativeMark)
        writer.name("options")
        nullableListOfOptionAdapter.toJson(writer, value_.options)
        writer.name("question")
        stringAdapter.toJson(writer, value_.question)
        writer.name("questionID")
        intAdapter.toJson(writer, value_.questionID)
        writer.name("questionLabel")
        stringAdapter.toJson(writer, value_.questionLabel)
        writer.name("questionMark")
        doubleAdapter.toJson(writer, value_.questionMark)
        writer.name("questionType")
        intAdapter.toJson(writer, value_.questionType)
        // The questionBaseType property is written under questionTypeBase, the key that fromJson
        // maps back into it.
        writer.name("questionTypeBase")
        nullableIntAdapter.toJson(writer, value_.questionBaseType)
        writer.name("previousAnswer")
        nullableIntAdapter.toJson(writer, value_.previousAnswer)
        writer.name("previousUserAnswer")
        nullableStringAdapter.toJson(writer, value_.previousUserAnswer)
        writer.name("previousMRQAnswer")
        nullableListOfIntAdapter.toJson(writer, value_.previousMRQAnswer)
        writer.name("currentMRQAnswer")
        nullableListOfIntAdapter.toJson(writer, value_.currentMRQAnswer)
        writer.name("solutions")
        // A null solutions list is handed to the nullable list adapter, so it is written as null
        // rather than as an empty array.
        nullableListOfSolutionAdapter.toJson(writer, value_.solutions)
        writer.name("timeTaken")
        stringAdapter.toJson(writer, value_.timeTaken)
        writer.endObject()
    }
}
