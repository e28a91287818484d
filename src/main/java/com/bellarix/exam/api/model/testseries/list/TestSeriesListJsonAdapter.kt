/*
 * Converts between TestSeriesList and a JSON object with the keys category_full_name,
 * category_name, data and category_id. It uses String, Int and DataItem-list adapters, each
 * obtained once from the supplied Moshi. fromJson reads keys in any order into locals and records
 * in a bitmask which non-null fields it saw. It then calls either the plain constructor or a
 * defaults constructor found by reflection and cached in constructorRef. toJson writes all four
 * keys in a fixed order.
 */
package com.bellarix.exam.api.model.testseries.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker

public class TestSeriesListJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TestSeriesList>() {
    /**
     * The position of each name here is the value selectName returns, so the when branches in
     * fromJson depend on this order; an unknown key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category_full_name",
        "category_name", "data", "category_id")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "categoryFullName")

    private val nullableListOfDataItemAdapter: JsonAdapter<List<DataItem>?> =
            moshi.adapter<List<DataItem>?>(Types.newParameterizedType(List::class.java,
            DataItem::class.java), emptySet(), "data")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "categoryId")

    /**
     * The capacity of 36 is the exact length: 21 for "GeneratedJsonAdapter(", 14 for the type name
     * and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("TestSeriesList").append(')') }

    @Volatile
    private var constructorRef: Constructor<TestSeriesList>? = null


    public override fun fromJson(reader: JsonReader): TestSeriesList {
        var categoryFullName: String? = null
        var categoryName: String? = null
        var categoryId: Int = 0
        var data: List<DataItem>? = null
        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null fails here, and the error names both the property and the key,
                    // so null never reaches the non-null constructor parameter.
                    categoryFullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryFullName",
                            "category_full_name", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    categoryName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryName",
                            "category_name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                // data is nullable, so a JSON null is kept as it is and no mask bit is cleared.
                2 -> data = nullableListOfDataItemAdapter.fromJson(reader)
                3 -> {
                    categoryId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId",
                            "category_id", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bit 2 is never cleared, so 0xfffffff4 means exactly bits 0, 1 and 3 are clear: both
        // names and category_id were read, which keeps the String casts below from failing. With
        // only category_name present the mask is 0xfffffffd, so the else branch runs.
        if (mask0 == 0xfffffff4.toInt()) {
            return TestSeriesList(
                categoryFullName = categoryFullName as String,
                categoryName = categoryName as String,
                data = data,
                categoryId = categoryId,
            )
        } else {
            // Some defaulted parameters are missing; use the synthetic defaults constructor
            val localConstructorRef = this.constructorRef ?:
                    TestSeriesList::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // The mask tells the synthetic constructor which parameters to replace with their
            // declared defaults, and the marker argument is always null.
            return localConstructorRef.newInstance(categoryFullName, categoryName, data, categoryId,
                    mask0, null as DefaultConstructorMarker?)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: TestSeriesList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category_full_name")
        stringAdapter.toJson(writer, value_.categoryFullName)
        writer.name("category_name")
        stringAdapter.toJson(writer, value_.categoryName)
        writer.name("data")
        nullableListOfDataItemAdapter.toJson(writer, value_.data)
        writer.name("category_id")
        intAdapter.toJson(writer, value_.categoryId)
        writer.endObject()
    }
}
