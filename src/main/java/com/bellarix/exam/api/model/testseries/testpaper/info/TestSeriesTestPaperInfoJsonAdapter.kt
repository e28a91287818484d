/*
 * Reads and writes TestSeriesTestPaperInfo as a JSON object with seven snake_case keys, using
 * shared Boolean, String and Int adapters taken from the given Moshi. fromJson stores each known
 * key's value in a local and clears that key's bit in mask0. Along the way it rejects JSON nulls
 * and skips unknown keys. When all seven keys were seen it calls the primary constructor.
 * Otherwise it passes the locals and the mask to the synthetic defaults constructor, which is
 * looked up by reflection and kept in constructorRef. toJson writes every property in declared
 * order.
 */
package com.bellarix.exam.api.model.testseries.testpaper.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker

public class TestSeriesTestPaperInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TestSeriesTestPaperInfo>() {
    /**
     * selectName returns 0 to 6 following this order, and the when branches below rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("can_show_result",
        "instruction", "is_published", "name", "id", "validity_start_date",
        "validity_end_date")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "canShowResult")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "instruction")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "id")

    /**
     * 45 is the exact length: 21 for "GeneratedJsonAdapter(", 23 for the type name and 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("TestSeriesTestPaperInfo").append(')') }

    /**
     * Volatile, so a constructor that one thread stores is visible to the others; two threads that
     * both arrive first may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TestSeriesTestPaperInfo>? = null


    public override fun fromJson(reader: JsonReader): TestSeriesTestPaperInfo {
        // These starting values only fill parameter slots: when a key is missing its bit stays
        // set, and the defaults constructor substitutes the declared default.
        var canShowResult: Boolean = false
        var instruction: String? = null
        var isPublished: Boolean = false
        var name: String? = null
        var id: Int = 0
        var validityStartDate: String? = null
        var validityEndDate: String? = null
        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a primitive Boolean field still comes back as null from the
                    // adapter, so it raises unexpectedNull instead of becoming false.
                    canShowResult = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canShowResult",
                            "can_show_result", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    instruction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instruction",
                            "instruction", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    isPublished = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPublished",
                            "is_published", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    // Each field owns one bit in declared order, from 0x1 for can_show_result to
                    // 0x40 for validity_end_date; id is bit 4, 0x10.
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    validityStartDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validityStartDate",
                            "validity_start_date", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    validityEndDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validityEndDate",
                            "validity_end_date", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so the reader is
                    // left at the next member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has exactly bits 0 to 6 clear, so every key appeared with a non-null value.
        // If only validity_end_date is missing, the mask is 0xffffffc0: bit 6 stays set and
        // validityEndDate becomes "".
        if (mask0 == 0xffffff80.toInt()) {
            return TestSeriesTestPaperInfo(
                canShowResult = canShowResult,
                instruction = instruction as String,
                isPublished = isPublished,
                name = name as String,
                id = id,
                validityStartDate = validityStartDate as String,
                validityEndDate = validityEndDate as String,
            )
        } else {
            // Some defaulted parameters are missing; use the synthetic defaults constructor
            val localConstructorRef = this.constructorRef ?:
                    TestSeriesTestPaperInfo::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // The argument order must match the getDeclaredConstructor parameter list: the seven
            // fields, then the mask, then a null marker.
            return localConstructorRef.newInstance(canShowResult, instruction, isPublished, name, id,
                    validityStartDate, validityEndDate, mask0, null as DefaultConstructorMarker?)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: TestSeriesTestPaperInfo?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including ones that hold defaults, so the output always
        // contains all seven keys.
        writer.beginObject()
        writer.name("can_show_result")
        booleanAdapter.toJson(writer, value_.canShowResult)
        writer.name("instruction")
        stringAdapter.toJson(writer, value_.instruction)
        writer.name("is_published")
        booleanAdapter.toJson(writer, value_.isPublished)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("validity_start_date")
        stringAdapter.toJson(writer, value_.validityStartDate)
        writer.name("validity_end_date")
        stringAdapter.toJson(writer, value_.validityEndDate)
        writer.endObject()
    }
}
