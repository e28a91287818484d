/*
 * Converts TestSeriesTestPaperLeaderboard to and from JSON, using Moshi adapters for Int, String
 * and Boolean, plus a List adapter whose elements are read by the adapter Moshi resolves for
 * ResultsItem. fromJson matches keys by index and rejects explicit nulls for every property except
 * results. A bit mask tracks which of the defaulted keys appeared. When all of them are present it
 * uses the primary constructor; any gap goes through the cached synthetic defaults constructor.
 * toJson writes the six keys in declaration order.
 */
package com.bellarix.exam.api.model.testseries.testpaper.leaderboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TestSeriesTestPaperLeaderboardJsonAdapter(moshi: Moshi) : JsonAdapter<TestSeriesTestPaperLeaderboard>() {

    /**
     * Positions 0 to 5 select the when branches and set the mask bit numbering, so results at
     * position 4 owns bit 16 but never clears it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "score",
        "name",
        "rank",
        "has_attempted",
        "results",
        "time_taken"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "score")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "hasAttempted")

    /**
     * Although the declared type is non-null, a JSON null read through this adapter comes back as
     * null and is stored unchanged.
     */
    private val nullableListOfResultsItemAdapter: JsonAdapter<List<ResultsItem>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ResultsItem::class.java),
            emptySet(),
            "results"
        )

    @Volatile
    private var constructorRef: Constructor<TestSeriesTestPaperLeaderboard>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(TestSeriesTestPaperLeaderboard)"
    }

    override fun fromJson(reader: JsonReader): TestSeriesTestPaperLeaderboard {
        // As in ResultsItem's adapter, these placeholders matter only for keys that were seen;
        // absent ones are replaced through the mask.
        var score: Int? = 0
        var name: String? = null
        var rank: Int? = 0
        var hasAttempted: Boolean? = false
        var results: List<ResultsItem>? = null
        var timeTaken: Int? = 0
        // Each cleared bit marks a defaulted property that was present in the JSON.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> {
                    score = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("score", "score", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    rank = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rank", "rank", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    hasAttempted = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hasAttempted", "has_attempted", reader)
                    mask = mask and 8.inv()
                }

                // results is nullable and has no default, so it gets no null check and no mask
                // bit; a JSON null and an absent key both leave it null.
                4 -> results = nullableListOfResultsItemAdapter.fromJson(reader)

                5 -> {
                    timeTaken = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timeTaken", "time_taken", reader)
                    mask = mask and 32.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All defaulted properties present: no defaults needed.
        if (mask == -48) {
            // Clearing bits 1, 2, 4, 8 and 32 from -1 gives -48; bit 16 stays set because results
            // is never tracked, so this path runs whenever the five defaulted keys all appear.
            return TestSeriesTestPaperLeaderboard(
                score!!,
                name!!,
                rank!!,
                hasAttempted!!,
                results,
                timeTaken!!
            )
        }

        // Otherwise use the synthetic defaults constructor with the mask.
        var localCtor = constructorRef
        if (localCtor == null) {
            // There are seven type slots for six properties: the Int after List is timeTaken, the
            // next Int is the mask, and the marker comes last.
            localCtor = TestSeriesTestPaperLeaderboard::class.java.getDeclaredConstructor(
                Int::class.java,
                String::class.java,
                Int::class.java,
                Boolean::class.java,
                List::class.java,
                Int::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localCtor
        }

        // Example: JSON with only rank and results gives mask -1 & ~4 = -5, so score, name,
        // hasAttempted and timeTaken take their defaults while results is passed as read.
        return localCtor.newInstance(
            score,
            name,
            rank,
            hasAttempted,
            results,
            timeTaken,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: TestSeriesTestPaperLeaderboard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("score")
        intAdapter.toJson(writer, value_.score)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("rank")
        intAdapter.toJson(writer, value_.rank)

        writer.name("has_attempted")
        booleanAdapter.toJson(writer, value_.hasAttempted)

        writer.name("results")
        // results goes to the list adapter unchanged, whether or not it is null.
        nullableListOfResultsItemAdapter.toJson(writer, value_.results)

        writer.name("time_taken")
        intAdapter.toJson(writer, value_.timeTaken)

        writer.endObject()
    }
}
