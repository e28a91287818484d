/*
 * Converts a question object to and from JSON for Moshi, using fixed key names matched by index in
 * a JsonReader.Options table. fromJson reads keys in any order into local variables. It clears one
 * bit of a mask for each scalar field it reads, then calls the plain constructor when every such
 * bit is cleared. Otherwise it falls back to the reflective default-argument constructor, which it
 * caches in a volatile field. toJson writes the properties in a fixed order through the same
 * delegate adapters, and in fromJson a JSON null is accepted only for options.
 */
package com.bellarix.exam.api.model.testseries.testpaper.taketest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuestionsItemJsonAdapter(moshi: Moshi) : JsonAdapter<QuestionsItem>() {
    /**
     * The index of each name here is the case number in fromJson's when, so reordering this list
     * without renumbering the cases would route values into the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "questionID",
        "question",
        "commonQuestion",
        "attemptedQuestion",
        "reviewLaterQuestion",
        "isCorrectAnswered",
        "commonQuestionID",
        "questionMark",
        "timeTaken",
        "negativeMark",
        "hasNegativeMarks",
        "markedReview",
        "hasCommonQuestion",
        "options",
    )

    /**
     * One Int adapter serves both questionID and timeTaken, and one String adapter serves all
     * eleven string fields. The last argument only labels the lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "questionID")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "question")
    private val nullableListOfOptionsItemAdapter: JsonAdapter<List<OptionsItem?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OptionsItem::class.java), emptySet(),
            "options")

    /**
     * Filled on the first fromJson call that needs the default-argument constructor, and volatile
     * so other threads see the stored reference. Two threads racing here can only repeat the
     * lookup of the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<QuestionsItem>? = null

    override fun fromJson(
        reader: JsonReader
    ): QuestionsItem {
        var questionID: Int = 0
        var question: String? = null
        var commonQuestion: String? = null
        var attemptedQuestion: String? = null
        var reviewLaterQuestion: String? = null
        var isCorrectAnswered: String? = null
        var commonQuestionID: String? = null
        var questionMark: String? = null
        var timeTaken: Int = 0
        var negativeMark: String? = null
        var hasNegativeMarks: String? = null
        var markedReview: String? = null
        var hasCommonQuestion: String? = null
        var options: List<OptionsItem?>? = null
        // Starts with all 32 bits set (-1), and bit n is cleared when the field at index n (0 to
        // 12) is read. Bits still set at the end tell the synthetic constructor which parameters
        // to take from their defaults.
        var mask0: Int = 0.inv()

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index in options, or -1 for an unknown name, whose
            // name and value are both skipped so extra keys do not fail parsing.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws a JsonDataException naming the field and path
                    // instead of leaving the variable null, and the same holds for every case
                    // except options. A repeated key overwrites the earlier value and clears the
                    // same bit again.
                    questionID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionID",
                            "questionID", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    question = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question",
                            "question", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    commonQuestion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commonQuestion",
                            "commonQuestion", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    attemptedQuestion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attemptedQuestion",
                            "attemptedQuestion", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    reviewLaterQuestion = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("reviewLaterQuestion", "reviewLaterQuestion", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    isCorrectAnswered = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isCorrectAnswered", "isCorrectAnswered", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    commonQuestionID = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("commonQuestionID", "commonQuestionID", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    questionMark = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("questionMark", "questionMark", reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    timeTaken = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("timeTaken", "timeTaken", reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    negativeMark = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("negativeMark", "negativeMark", reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    hasNegativeMarks = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("hasNegativeMarks", "hasNegativeMarks", reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    markedReview = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("markedReview", "markedReview", reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    hasCommonQuestion = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("hasCommonQuestion", "hasCommonQuestion", reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    // options accepts JSON null and clears no mask bit, so its presence or absence
                    // never changes which constructor is used.
                    options = nullableListOfOptionsItemAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // -8192 is ~8191, so all 13 low bits are cleared. Every key from questionID to
        // hasCommonQuestion was read non-null, which is why the !! assertions below hold. If only
        // timeTaken is missing, mask0 is -8192 | 256 = -7936 and the reflective branch runs.
        if (mask0 == -8192) {
            return QuestionsItem(
                questionID = questionID,
                question = question!!,
                commonQuestion = commonQuestion!!,
                attemptedQuestion = attemptedQuestion!!,
                reviewLaterQuestion = reviewLaterQuestion!!,
                isCorrectAnswered = isCorrectAnswered!!,
                commonQuestionID = commonQuestionID!!,
                questionMark = questionMark!!,
                timeTaken = timeTaken,
                negativeMark = negativeMark!!,
                hasNegativeMarks = hasNegativeMarks!!,
                markedReview = markedReview!!,
                hasCommonQuestion = hasCommonQuestion!!,
                options = options
            )
        } else {
            // Some defaulted fields were absent: the synthetic constructor fills them in from the mask
            val localConstructor: Constructor<QuestionsItem> = this.constructorRef
                ?: QuestionsItem::class.java.getDeclaredConstructor(
                    kotlin.Int::class.javaPrimitiveType,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.Int::class.javaPrimitiveType,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    List::class.java,
                    kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also{
                    // Storing the constructor means getDeclaredConstructor normally runs once per
                    // adapter instance rather than on every parse.
                    this.constructorRef = it
                }
            // Arguments follow the constructor's parameter order, then the mask and a null marker.
            // As with any Kotlin default-argument constructor, a defaulted parameter whose bit is
            // still set gets its declared default instead of the value passed here.
            return localConstructor.newInstance(
                questionID,
                question,
                commonQuestion,
                attemptedQuestion,
                reviewLaterQuestion,
                isCorrectAnswered,
                commonQuestionID,
                questionMark,
                timeTaken,
                negativeMark,
                hasNegativeMarks,
                markedReview,
                hasCommonQuestion,
                options,
                mask0,
                null)
        }
    }

    /**
     * A null item throws, so callers wanting null output must wrap this adapter with nullSafe().
     * Each property's key is written in the same order as the options table.
     */
    override fun toJson(writer: JsonWriter, value_: QuestionsItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("questionID")
        this.intAdapter.toJson(writer, value_.questionID)
        writer.name("question")
        this.stringAdapter.toJson(writer, value_.question)
        writer.name("commonQuestion")
        this.stringAdapter.toJson(writer, value_.commonQuestion)
        writer.name("attemptedQuestion")
        this.stringAdapter.toJson(writer, value_.attemptedQuestion)
        writer.name("reviewLaterQuestion")
        this.stringAdapter.toJson(writer, value_.reviewLaterQuestion)
        writer.name("isCorrectAnswered")
        this.stringAdapter.toJson(writer, value_.isCorrectAnswered)
        writer.name("commonQuestionID")
        this.stringAdapter.toJson(writer, value_.commonQuestionID)
        writer.name("questionMark")
        this.stringAdapter.toJson(writer, value_.questionMark)
        writer.name("timeTaken")
        this.intAdapter.toJson(writer, value_.timeTaken)
        writer.name("negativeMark")
        this.stringAdapter.toJson(writer, value_.negativeMark)
        writer.name("hasNegativeMarks")
        this.stringAdapter.toJson(writer, value_.hasNegativeMarks)
        writer.name("markedReview")
        this.stringAdapter.toJson(writer, value_.markedReview)
        writer.name("hasCommonQuestion")
        this.stringAdapter.toJson(writer, value_.hasCommonQuestion)
        writer.name("options")
        this.nullableListOfOptionsItemAdapter.toJson(writer, value_.options)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact result length: 21 characters of prefix, 13 for the class name and
     * one for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("QuestionsItem").append(')') }
}
