/*
 * Reads and writes QuestionsItem JSON for Moshi. It keeps one adapter per property type, and a
 * list adapter for options delegates each element to the OptionsItem adapter. fromJson reads keys
 * in any order, skips unknown ones and clears one mask bit for each defaulted property it reads.
 * The final mask picks either the plain constructor or a cached reflective one that applies
 * defaults to the missing properties. toJson always writes all seven keys in declaration order and
 * rejects a null value.
 */
package com.bellarix.exam.api.model.onlinetest.attempt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuestionsItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuestionsItem>() {
    /**
     * Each key's position, 0 to 6, is its branch number in fromJson and also its bit in the mask,
     * so this list, the branches and the bit constants must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timeTaken", "questionID",
        "question", "isAttempted", "options", "isCorrectAnswered", "explanation")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "timeTaken")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "question")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isAttempted")
    private val nullableListOfOptionsItemAdapter: JsonAdapter<List<OptionsItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OptionsItem::class.java),
            emptySet(), "options")

    @Volatile
    private var constructorRef: Constructor<QuestionsItem>? = null

    /**
     * 35 is the exact result length: 21 for the prefix, 13 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("QuestionsItem").append(')')
    }

    override fun fromJson(reader: JsonReader): QuestionsItem {
        // The Int and Boolean locals start at 0 and false, not null, because the reflective call
        // passes them to primitive parameters, which reject null even when the default is used.
        var timeTaken: Int? = 0
        var questionID: Int? = 0
        var question: String? = null
        var isAttempted: Boolean? = false
        var options: List<OptionsItem>? = null
        var isCorrectAnswered: String? = null
        var explanation: String? = null
        // Bits 0 to 3, 5 and 6 track the six defaulted properties; a set bit asks the defaults
        // constructor for that property's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and JSON null for any key other than
            // options throws through Util.unexpectedNull.
            when (reader.selectName(this.options)) {
                0 -> {
                    timeTaken = this.intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("timeTaken", "timeTaken", reader)
                    // $mask = $mask and (1 shl argumentIndex).inv()
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    questionID = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionID", "questionID", reader)
                    // $mask = $mask and (1 shl argumentIndex).inv()
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    question = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question", "question", reader)
                    // $mask = $mask and (1 shl argumentIndex).inv()
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    isAttempted = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAttempted", "isAttempted", reader)
                    // $mask = $mask and (1 shl argumentIndex).inv()
                    mask0 = mask0 and 0x8.inv()
                }
                // options is accepted as null and clears no mask bit, so a missing key and a JSON
                // null both leave it null.
                4 -> options = this.nullableListOfOptionsItemAdapter.fromJson(reader)
                5 -> {
                    isCorrectAnswered = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isCorrectAnswered", "isCorrectAnswered", reader)
                    // $mask = $mask and (1 shl argumentIndex).inv()
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    explanation = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("explanation", "explanation", reader)
                    // $mask = $mask and (1 shl argumentIndex).inv()
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF90 has bits 0 to 3, 5 and 6 cleared, and bit 4 for options is never cleared. For
        // example, if only timeTaken, question and options are present, the mask is 0xFFFFFFFA,
        // and the reflective branch gives questionID 0, isAttempted false and empty strings for
        // isCorrectAnswered and explanation.
        return if (mask0 == 0xFFFFFF90.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            QuestionsItem(
                timeTaken = timeTaken!!,
                questionID = questionID!!,
                question = question!!,
                isAttempted = isAttempted!!,
                options = options,
                isCorrectAnswered = isCorrectAnswered!!,
                explanation = explanation!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "DEPRECATION") val localConstructor = this.constructorRef ?:
                QuestionsItem::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
                    String::class.java, Boolean::class.java,
                    List::class.java, String::class.java,
                    String::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // The constructor is cached after the first lookup; the field is volatile, and
                    // concurrent first calls only repeat the lookup.
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                timeTaken,
                questionID,
                question,
                isAttempted,
                options,
                isCorrectAnswered,
                explanation,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: QuestionsItem?) {
        // Only a non-null QuestionsItem can be written; callers that hold a nullable value must
        // wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeTaken")
        this.intAdapter.toJson(writer, value.timeTaken)
        writer.name("questionID")
        this.intAdapter.toJson(writer, value.questionID)
        writer.name("question")
        this.stringAdapter.toJson(writer, value.question)
        writer.name("isAttempted")
        this.booleanAdapter.toJson(writer, value.isAttempted)
        writer.name("options")
        // The list adapter is declared with a nullable type, so a null options value is handed to
        // it unchanged.
        this.nullableListOfOptionsItemAdapter.toJson(writer, value.options)
        writer.name("isCorrectAnswered")
        this.stringAdapter.toJson(writer, value.isCorrectAnswered)
        writer.name("explanation")
        this.stringAdapter.toJson(writer, value.explanation)
        writer.endObject()
    }
}
