/*
 * Converts the test-paper model between JSON and objects with Moshi. fromJson matches each key
 * against a fixed list of names, reads its value with a shared per-type adapter, and clears one
 * bit of a mask for each key it reads. At the end the mask picks either the plain constructor or a
 * cached defaults constructor, found by reflection, that fills unread properties with their
 * declared defaults. toJson writes all ten properties back under the same names.
 */
package com.bellarix.exam.api.model.testseries.testpaper.taketest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TestSeriesTestPaperTakeTestJsonAdapter(moshi: Moshi) : JsonAdapter<TestSeriesTestPaperTakeTest>() {
    /**
     * Order matters: selectName returns the position in this list, and each position maps to one
     * branch and one mask bit in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category_full_name", "timeTaken",
        "noOfQuestions", "testPaperID", "testSeriesID", "correctAnswered", "testPaperName",
        "testPaperInstruction", "testDuration", "sections")
    /**
     * Created once and reused for all four String properties, both when reading and when writing.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, setOf<Annotation>(), "categoryFullName")
    /**
     * Likewise shared by the five Int properties.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, setOf<Annotation>(), "timeTaken")
    /**
     * Built from a parameterized type so that the List element type, SectionsItem, is known at
     * runtime.
     */
    private val nullableListOfSectionsItemAdapter =
        moshi.adapter<List<SectionsItem>>(Types.newParameterizedType(List::class.java,
            SectionsItem::class.java), setOf<Annotation>(), "sections")

    @Volatile
    private var constructorRef: Constructor<TestSeriesTestPaperTakeTest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"TestSeriesTestPaperTakeTest"})"

    /**
     * Reads one JSON object: a JSON null in any of the nine non-null properties fails, absent keys
     * fall back to defaults, and unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): TestSeriesTestPaperTakeTest {
        var categoryFullName: String? = null
        // Int holders start at 0, not null, because the reflective call below unboxes them into
        // int parameters; when a key is absent, its set mask bit makes the constructor use the
        // default instead.
        var timeTaken: Int? = 0
        var noOfQuestions: Int? = 0
        var testPaperID: Int? = 0
        var testSeriesID: Int? = 0
        var correctAnswered: String? = null
        var testPaperName: String? = null
        var testPaperInstruction: String? = null
        var testDuration: Int? = 0
        var sections: List<SectionsItem>? = null
        // -1 has every bit set, and each key that is read clears its own bit; for example, reading
        // only timeTaken gives -1 and ~2 = -3.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> { // Unknown name, skip it.
                    // Both the name and its value must be skipped so the reader stops at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws the exception built by Util.unexpectedNull instead
                    // of reaching the non-null property; a duplicate key overwrites the earlier
                    // value.
                    categoryFullName = this.stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("categoryFullName", "category_full_name", reader)
                    // Clears bit 0: starting from -1, -1 and ~1 gives -2.
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    timeTaken = this.intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("timeTaken", "timeTaken", reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    noOfQuestions = this.intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("noOfQuestions", "noOfQuestions", reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    testPaperID = this.intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("testPaperID", "testPaperID", reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    testSeriesID = this.intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("testSeriesID", "testSeriesID", reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    correctAnswered = this.stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("correctAnswered", "correctAnswered", reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    testPaperName = this.stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("testPaperName", "testPaperName", reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    testPaperInstruction = this.stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("testPaperInstruction", "testPaperInstruction", reader)
                    mask0 = mask0 and (128.inv())
                }
                8 -> {
                    testDuration = this.intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("testDuration", "testDuration", reader)
                    mask0 = mask0 and (256.inv())
                }
                9 -> {
                    // Sections accepts null, so there is no null check; clearing bit 9 (512) marks it as supplied.
                    sections = this.nullableListOfSectionsItemAdapter.fromJson(reader)
                    mask0 = mask0 and (512.inv())
                }
            }
        }
        reader.endObject()

        // Bits 0-8 each stand for one defaulted parameter; -512 means all nine were cleared, so
        // every value came from JSON. An unread sections keeps bit 9 set and passes null, its
        // default; a read one clears bit 9 and goes through the defaults constructor.
        return if (mask0 == (-512).toInt()) {
            // All parameters present, we can use the primary constructor
            TestSeriesTestPaperTakeTest(categoryFullName = categoryFullName as String,
                timeTaken = timeTaken as Int,
                noOfQuestions = noOfQuestions as Int,
                testPaperID = testPaperID as Int,
                testSeriesID = testSeriesID as Int,
                correctAnswered = correctAnswered as String,
                testPaperName = testPaperName as String,
                testPaperInstruction = testPaperInstruction as String,
                testDuration = testDuration as Int, sections = sections)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            (this.constructorRef ?: TestSeriesTestPaperTakeTest::class.java.getDeclaredConstructor(
                String::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.java,
                List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Stores the constructor found by its parameter list (the ten properties, an Int
                // mask, the marker class); the call then passes mask0 and null for the marker, and
                // the constructor uses the default for every set bit.
                this.constructorRef =
                    it }).newInstance(categoryFullName, timeTaken, noOfQuestions, testPaperID,
                testSeriesID, correctAnswered, testPaperName,
                testPaperInstruction, testDuration, sections,
                mask0, null)
        }
    }

    /**
     * Writes all ten properties in the order and under the JSON names that fromJson accepts, each
     * through the adapter it is read with.
     */
    override fun toJson(writer: JsonWriter, value_: TestSeriesTestPaperTakeTest?) {
        // A null model is rejected; callers that need null output must use the nullSafe wrapper
        // the message names.
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in " + ".nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("category_full_name")
        this.stringAdapter.toJson(writer, value_.categoryFullName)
        writer.name("timeTaken")
        this.intAdapter.toJson(writer, value_.timeTaken)
        writer.name("noOfQuestions")
        this.intAdapter.toJson(writer, value_.noOfQuestions)
        writer.name("testPaperID")
        this.intAdapter.toJson(writer, value_.testPaperID)
        writer.name("testSeriesID")
        this.intAdapter.toJson(writer, value_.testSeriesID)
        writer.name("correctAnswered")
        this.stringAdapter.toJson(writer, value_.correctAnswered)
        writer.name("testPaperName")
        this.stringAdapter.toJson(writer, value_.testPaperName)
        writer.name("testPaperInstruction")
        this.stringAdapter.toJson(writer, value_.testPaperInstruction)
        writer.name("testDuration")
        this.intAdapter.toJson(writer, value_.testDuration)
        writer.name("sections")
        this.nullableListOfSectionsItemAdapter.toJson(writer, value_.sections)
        writer.endObject()
    }
}
