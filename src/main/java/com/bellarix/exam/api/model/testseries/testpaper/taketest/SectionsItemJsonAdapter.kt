/*
 * Reads and writes a test section as JSON for Moshi in the same pattern as the question adapter:
 * keys are matched by index and scalar fields clear mask bits. The question list is delegated to a
 * list adapter obtained from the same Moshi instance. The plain constructor is used only when both
 * sectionID and testSectionName were read. Otherwise a reflective default-argument constructor,
 * cached in a volatile field, fills in the missing ones.
 */
package com.bellarix.exam.api.model.testseries.testpaper.taketest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SectionsItemJsonAdapter(moshi: Moshi) : JsonAdapter<SectionsItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("questions", "sectionID", "testSectionName")
    private val nullableListOfQuestionsItemAdapter: JsonAdapter<List<QuestionsItem?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, QuestionsItem::class.java), emptySet(), "questions")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sectionID")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "testSectionName")

    @Volatile
    private var constructorRef: Constructor<SectionsItem>? = null

    override fun fromJson(reader: JsonReader): SectionsItem {
        var questions: List<QuestionsItem?>? = null
        var sectionID: Int = 0
        var testSectionName: String? = null
        // Bit 1 tracks sectionID and bit 2 tracks testSectionName, while bit 0, for questions, is
        // never cleared.
        var mask0: Int = 0.inv()

       reader.beginObject()
        while (reader.hasNext()){
         when(reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                // A missing or null questions key leaves the list null, which SectionsItem's
                // nullable property accepts.
                questions = nullableListOfQuestionsItemAdapter.fromJson(reader)
            }
            1 -> {
                sectionID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionID",
                        "sectionID", reader)
                mask0 = mask0 and 2.inv()
            }
            2 -> {
                testSectionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("testSectionName",
                        "testSectionName", reader)
                mask0 = mask0 and 4.inv()
            }
         }
        }
       reader.endObject()
       // -7 is ~6, meaning bits 1 and 2 are cleared. For {"questions":[],"sectionID":3} mask0 is
       // -1 and ~2 = -3, so the reflective path runs and testSectionName takes its declared
       // default.
       if (mask0 == -7) {
            return SectionsItem(
                    questions = questions,
                    sectionID = sectionID,
                    testSectionName = testSectionName!!
            )
       } else {
           // Some defaulted fields were absent: the synthetic constructor fills them in from the mask
           val localConstructor: Constructor<SectionsItem> = this.constructorRef
                   ?: SectionsItem::class.java.getDeclaredConstructor(List::class.java, kotlin.Int::class.javaPrimitiveType,
                           kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType,
                           Util.DEFAULT_CONSTRUCTOR_MARKER).also{ this.constructorRef = it }
           // The still-set bit 0 has no effect because questions declares no default, so the list
           // read (or null) is passed through. A set bit 1 or 2 makes the constructor use the
           // default of sectionID or testSectionName.
           return localConstructor.newInstance(
                   questions,
                   sectionID,
                   testSectionName,
                   mask0,
                   null
           )
       }
    }

    /**
     * Throws on a null item, and otherwise writes the three keys in the same order as the options
     * table.
     */
    override fun toJson(writer: JsonWriter, value_: SectionsItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("questions")
        this.nullableListOfQuestionsItemAdapter.toJson(writer, value_.questions)
        writer.name("sectionID")
        this.intAdapter.toJson(writer, value_.sectionID)
        writer.name("testSectionName")
        this.stringAdapter.toJson(writer, value_.testSectionName)
        writer.endObject()
    }

    /**
     * 34 is the exact result length: 21 for the prefix, 12 for the class name and one for the
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SectionsItem").append(')') }
}
