/*
 * Converts TeacherSelectedSubjects to and from a JSON object with Moshi. Keys are matched by their
 * index in options, and each value goes to an adapter for its type. A bitmask of the properties
 * seen chooses between the primary constructor and a cached, reflected defaults constructor. The
 * children value is read and written through a List<ChildrenItem> adapter that comes from the same
 * Moshi instance.
 */
package com.bellarix.exam.api.model.TeacherSelectedSubjects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeacherSelectedSubjectsJsonAdapter(moshi: Moshi) :
    JsonAdapter<TeacherSelectedSubjects>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "full_name", "children", "name", "has_test_series", "show_test_series", "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "fullName"
    )

    /**
     * fromJson assigns whatever this adapter returns without the null check applied to the other
     * fields, matching the nullable children property.
     */
    private val nullableListOfChildrenItemAdapter: JsonAdapter<List<ChildrenItem>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ChildrenItem::class.java), emptySet(), "children"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "hasTestSeries"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "id"
    )

    @Volatile
    private var constructorRef: Constructor<TeacherSelectedSubjects>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TeacherSelectedSubjects)"

    override fun fromJson(reader: JsonReader): TeacherSelectedSubjects {
        var fullName: String? = null
        var children: List<ChildrenItem>? = null
        var name: String? = null
        var hasTestSeries = false
        var showTestSeries = false
        var id = 0
        // Bits 0 to 5 follow the options order, but children (bit 1) never clears its bit: it has
        // no default, so the value read, or null when the key is absent, goes to the constructor
        // unchanged.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    fullName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fullName", "full_name", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> children = nullableListOfChildrenItemAdapter.fromJson(reader)

                2 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    hasTestSeries = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hasTestSeries", "has_test_series", reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    showTestSeries = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("showTestSeries", "show_test_series", reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 32.inv()
                }
            }
        }

        reader.endObject()

        // 0xffffffc2 has every bit set except bits 0, 2, 3, 4 and 5, so it matches only when all
        // five keys with defaults were present; for example, a missing show_test_series leaves bit
        // 4 set, which gives 0xffffffd2 and takes the reflective path.
        return if (mask0 == 0xffffffc2.toInt()) {
            TeacherSelectedSubjects(
                fullName = fullName!!,
                children = children,
                name = name!!,
                hasTestSeries = hasTestSeries,
                showTestSeries = showTestSeries,
                id = id
            )
        } else {
            // In Kotlin, Boolean::class.java and Int::class.java are the primitive classes, which
            // this lookup needs in order to match the constructor's boolean and int parameters,
            // including the trailing mask int.
            val localConstructor: Constructor<TeacherSelectedSubjects> = constructorRef ?: TeacherSelectedSubjects::class.java.getDeclaredConstructor(
                String::class.java, List::class.java, String::class.java,
                Boolean::class.java, Boolean::class.java, Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // mask0 tells the constructor which parameters to replace with their defaults, and the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(
                fullName, children, name, hasTestSeries, showTestSeries, id, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TeacherSelectedSubjects?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All six keys are written in options order, so reading this output back clears every mask
        // bit that has a default and takes the direct constructor.
        writer.beginObject()

        writer.name("full_name")
        stringAdapter.toJson(writer, value_.fullName)

        writer.name("children")
        nullableListOfChildrenItemAdapter.toJson(writer, value_.children)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("has_test_series")
        booleanAdapter.toJson(writer, value_.hasTestSeries)

        writer.name("show_test_series")
        booleanAdapter.toJson(writer, value_.showTestSeries)

        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.endObject()
    }
}
