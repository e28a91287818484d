/*
 * Converts PracticeAttemptResponse to and from a JSON object with the keys correct_option,
 * explanation, is_correct and option_selected. fromJson reads each key once through the options
 * table and sends its value to the Int, String or Boolean adapter. The two Int fields share one
 * adapter. Values are held in nullable locals until the object closes, and a key that never
 * arrived is reported then. toJson writes the same four keys in a fixed order and does not accept
 * a null value.
 */
package com.bellarix.exam.api.model.practice.attempt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PracticeAttemptResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PracticeAttemptResponse>() {
    /**
     * The index order must match the when branches in fromJson: 0 is correct_option, 1
     * explanation, 2 is_correct, 3 option_selected.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "correct_option",
        "explanation",
        "is_correct",
        "option_selected"
    )

    /**
     * Used for both correct_option and option_selected.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "correctOption"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "explanation"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "isCorrect"
    )

    /**
     * 45 = 21 characters of prefix + 23 of class name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PracticeAttemptResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): PracticeAttemptResponse {
        var correctOption: Int? = null
        var explanation: String? = null
        var isCorrect: Boolean? = null
        var optionSelected: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys come back as -1 and are skipped, so the reply may carry extra fields. A
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> correctOption = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("correctOption", "correct_option", reader)

                1 -> explanation = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("explanation", "explanation", reader)

                2 -> isCorrect = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isCorrect", "is_correct", reader)

                3 -> optionSelected = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("optionSelected", "option_selected", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, a reply with no explanation key reaches this point with explanation still
        // null and throws missingProperty, even when the other three were read.
        return PracticeAttemptResponse(
            correctOption = correctOption
                ?: throw Util.missingProperty("correctOption", "correct_option", reader),
            explanation = explanation
                ?: throw Util.missingProperty("explanation", "explanation", reader),
            isCorrect = isCorrect
                ?: throw Util.missingProperty("isCorrect", "is_correct", reader),
            optionSelected = optionSelected
                ?: throw Util.missingProperty("optionSelected", "option_selected", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PracticeAttemptResponse?) {
        // Callers that need to write null must wrap this adapter with nullSafe(), which handles
        // null itself before delegating here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("correct_option")
        intAdapter.toJson(writer, value_.correctOption)
        writer.name("explanation")
        stringAdapter.toJson(writer, value_.explanation)
        writer.name("is_correct")
        booleanAdapter.toJson(writer, value_.isCorrect)
        writer.name("option_selected")
        intAdapter.toJson(writer, value_.optionSelected)
        writer.endObject()
    }
}
