/*
 * Converts FeaturedBoxFiltered to and from a JSON object with five list-valued keys. Reading
 * matches each name against a prebuilt option table and passes the value to one of three list
 * adapters, which are fetched once from Moshi at construction. Writing emits the same five names
 * in a fixed order.
 */
package com.bellarix.exam.api.model.featured

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * JSON adapter for [FeaturedBoxFiltered].
 */
class FeaturedBoxFilteredJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeaturedBoxFiltered>() {
    /**
     * The order of these names fixes the indices that selectName returns, so the when branches 0–4
     * in fromJson must follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("featured_parent",
        "teacher_resource", "work_from_home", "featured_teacher", "featured_student")

    /**
     * This adapter is shared by featured_parent, featured_teacher and featured_student. The
     * trailing string is the property name that Moshi uses in its error messages.
     */
    private val nullableListOfFeaturedItemAdapter: JsonAdapter<List<FeaturedItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,FeaturedItem::class.java),
            emptySet(), "featuredParent")
    private val nullableListOfTeacherResourceItemAdapter: JsonAdapter<List<TeacherResourceItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,TeacherResourceItem::class.java),
            emptySet(), "teacherResource")
    private val nullableListOfWorkFromHomeItemAdapter: JsonAdapter<List<WorkFromHomeItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,WorkFromHomeItem::class.java),
            emptySet(), "workFromHome")

    /**
     * The capacity of 41 matches the result length: 21 characters for the prefix, 19 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("FeaturedBoxFiltered").append(')')
        }

    override fun fromJson(reader: JsonReader): FeaturedBoxFiltered {
        // Each local stays null if its key never appears, and a repeated key overwrites the
        // earlier value.
        var featuredParent: List<FeaturedItem>? = null
        var teacherResource: List<TeacherResourceItem>? = null
        var workFromHome: List<WorkFromHomeItem>? = null
        var featuredTeacher: List<FeaturedItem>? = null
        var featuredStudent: List<FeaturedItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> featuredParent = nullableListOfFeaturedItemAdapter.fromJson(reader)
                1 -> teacherResource = nullableListOfTeacherResourceItemAdapter.fromJson(reader)
                2 -> workFromHome = nullableListOfWorkFromHomeItemAdapter.fromJson(reader)
                3 -> featuredTeacher = nullableListOfFeaturedItemAdapter.fromJson(reader)
                4 -> featuredStudent = nullableListOfFeaturedItemAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next name, so
                    // the loop can continue.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeaturedBoxFiltered(
            featuredParent = featuredParent,
            teacherResource = teacherResource,
            workFromHome = workFromHome,
            featuredTeacher = featuredTeacher,
            featuredStudent = featuredStudent
        )
    }

    /**
     * Writes all five names even when a list is null; whether a null value is then emitted depends
     * on the list adapter and the writer.
     */
    override fun toJson(writer: JsonWriter, value_: FeaturedBoxFiltered?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("featured_parent")
        nullableListOfFeaturedItemAdapter.toJson(writer, value_.featuredParent)
        writer.name("teacher_resource")
        nullableListOfTeacherResourceItemAdapter.toJson(writer, value_.teacherResource)
        writer.name("work_from_home")
        nullableListOfWorkFromHomeItemAdapter.toJson(writer, value_.workFromHome)
        writer.name("featured_teacher")
        nullableListOfFeaturedItemAdapter.toJson(writer, value_.featuredTeacher)
        writer.name("featured_student")
        nullableListOfFeaturedItemAdapter.toJson(writer, value_.featuredStudent)
        writer.endObject()
    }
}
