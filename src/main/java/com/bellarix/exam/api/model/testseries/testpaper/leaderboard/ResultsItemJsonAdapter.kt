/*
 * Converts ResultsItem to and from JSON objects, handing each value to a Moshi String or Int
 * adapter that is fetched once when the adapter is built. fromJson matches keys against a fixed
 * options table, rejects explicit JSON nulls, skips unknown keys and clears one mask bit for each
 * key it finds. When all seven keys arrive it calls the primary constructor. Otherwise it looks
 * up, caches and calls Kotlin's synthetic defaults constructor, which fills in each property whose
 * bit is still set. toJson writes all seven keys in declaration order.
 */
package com.bellarix.exam.api.model.testseries.testpaper.leaderboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResultsItemJsonAdapter(moshi: Moshi) : JsonAdapter<ResultsItem>() {

    /**
     * Order matters: selectName returns the position of the matched key, so score is 0 and
     * time_taken is 6, which lines up with the when branches and with mask bits 1 through 64
     * below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "score",
            "attempted_at",
            "correct",
            "incorrect",
            "user_name",
            "not_attempted",
            "time_taken"
        )

    /**
     * The last argument is the property name Moshi uses in error messages; this one String adapter
     * serves score, attemptedAt and userName.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "score")

    /**
     * Shared by correct, incorrect, notAttempted and timeTaken.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "correct")

    @Volatile
    private var constructorRef: Constructor<ResultsItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ResultsItem)"

    override fun fromJson(reader: JsonReader): ResultsItem {

        // Strings start as null and Ints start at 0; for absent keys these placeholders never
        // reach the object, because the mask tells the defaults constructor to replace them.
        var score: String? = null
        var attemptedAt: String? = null
        var correct: Int? = 0
        var incorrect: Int? = 0
        var userName: String? = null
        var notAttempted: Int? = 0
        var timeTaken: Int? = 0

        // Each cleared bit marks a property that was present in the JSON.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for any key not listed in options.
            when (reader.selectName(options)) {

                0 -> {
                    score = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected rather than defaulted, and the error names
                    // both the Kotlin property and the JSON key.
                    if (score == null) {
                        throw Util.unexpectedNull("score", "score", reader)
                    }
                    // Clearing bit 1 records that score was supplied; a repeated key just
                    // overwrites the value and clears the same bit again.
                    mask = mask and 1.inv()
                }

                1 -> {
                    attemptedAt = stringAdapter.fromJson(reader)
                    if (attemptedAt == null) {
                        throw Util.unexpectedNull("attemptedAt", "attempted_at", reader)
                    }
                    mask = mask and 2.inv()
                }

                2 -> {
                    correct = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("correct", "correct", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    incorrect = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("incorrect", "incorrect", reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    userName = stringAdapter.fromJson(reader)
                    if (userName == null) {
                        throw Util.unexpectedNull("userName", "user_name", reader)
                    }
                    mask = mask and 16.inv()
                }

                5 -> {
                    notAttempted = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("notAttempted", "not_attempted", reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    timeTaken = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timeTaken", "time_taken", reader)
                    mask = mask and 64.inv()
                }

                -1 -> {
                    // Unknown keys are discarded together with their whole values, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All properties present: no defaults needed.
        if (mask == -128) {
            // This runs only when bits 1 through 64 were all cleared: -1 minus 127 gives -128, so
            // every local is non-null and none of the !! casts can fail.
            return ResultsItem(
                score!!,
                attemptedAt!!,
                correct!!,
                incorrect!!,
                userName!!,
                notAttempted!!,
                timeTaken!!
            )
        }

        // Otherwise use the synthetic defaults constructor with the mask.
        var localCtor = constructorRef
        if (localCtor == null) {
            // The signature is the seven properties, then an Int mask, then Kotlin's constructor
            // marker; Int::class.java is primitive int here, and the types must match the
            // generated constructor exactly or the lookup throws.
            localCtor = ResultsItem::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.java,
                Int::class.java,
                String::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localCtor
        }

        // Example: JSON with only score and correct gives mask -1 & ~1 & ~4 = -6, so attemptedAt,
        // userName and the other Ints take their defaults; the trailing null fills the marker
        // parameter.
        return localCtor.newInstance(
            score,
            attemptedAt,
            correct,
            incorrect,
            userName,
            notAttempted,
            timeTaken,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResultsItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // No key is ever omitted, even when its value is an empty string or zero.
        writer.beginObject()

        writer.name("score")
        stringAdapter.toJson(writer, value_.score)

        writer.name("attempted_at")
        stringAdapter.toJson(writer, value_.attemptedAt)

        writer.name("correct")
        intAdapter.toJson(writer, value_.correct)

        writer.name("incorrect")
        intAdapter.toJson(writer, value_.incorrect)

        writer.name("user_name")
        stringAdapter.toJson(writer, value_.userName)

        writer.name("not_attempted")
        intAdapter.toJson(writer, value_.notAttempted)

        writer.name("time_taken")
        intAdapter.toJson(writer, value_.timeTaken)

        writer.endObject()
    }
}
