/*
 * Converts between JSON objects with snake_case keys and Batches values. fromJson reads the keys
 * in any order into nullable locals, picking the branch by each key's index in options, then
 * builds the Batches once the object is closed. The eight scalar fields are required, and
 * content_categories is optional and delegated to the list adapter that Moshi supplies. toJson
 * writes the same keys back in one fixed order, so a read followed by a write keeps every known
 * key and drops unknown ones.
 */
package com.bellarix.exam.api.model.home.quizlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The adapters are fetched from moshi once, when the object is constructed, and reused for every
 * read and write; the Moshi instance itself is not kept.
 */
class BatchesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Batches>() {
    /**
     * The position of each key here is the index that selectName returns, and the when branches in
     * fromJson depend on it, so reordering or inserting a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("batch_code",
            "has_enrollment_request", "has_request_approved", "id", "institute_id", "name",
            "has_study_materials", "has_videos", "content_categories")

    /**
     * One instance serves both batch_code and name, just as booleanAdapter serves all four flags
     * and intAdapter serves both id and institute_id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "batchCode")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "hasEnrollmentRequest")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    /**
     * The List<ContentCategories> type is built at runtime because the generic argument is erased,
     * and a null result from this adapter is kept rather than rejected.
     */
    private val nullableListOfContentCategoriesAdapter:
            JsonAdapter<List<ContentCategories>?> =
            moshi.adapter<List<ContentCategories>?>(Types.newParameterizedType(List::class.java,
            ContentCategories::class.java), emptySet(), "contentCategories")

    /**
     * The capacity is the exact output length: 21 characters for the prefix, 7 for Batches and 1
     * for the closing parenthesis makes 29.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Batches").append(')')
    }

    override fun fromJson(reader: JsonReader): Batches {
        // A null local means the key has not been seen yet; if a key appears twice, the later
        // value overwrites the earlier one.
        var batchCode: String? = null
        var hasEnrollmentRequest: Boolean? = null
        var hasRequestApproved: Boolean? = null
        var id: Int? = null
        var instituteId: Int? = null
        var name: String? = null
        var hasStudyMaterials: Boolean? = null
        var hasVideos: Boolean? = null
        var contentCategories: List<ContentCategories>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for a required field fails at once through unexpectedNull,
                // which names both the Kotlin property and the JSON key.
                0 -> batchCode = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("batchCode", "batch_code", reader)

                1 -> hasEnrollmentRequest = this.booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("hasEnrollmentRequest",
                                "has_enrollment_request", reader)

                2 -> hasRequestApproved = this.booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("hasRequestApproved", "has_request_approved",
                                reader)

                3 -> id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)

                4 -> instituteId = this.intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("instituteId", "institute_id", reader)

                5 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)

                6 -> hasStudyMaterials = this.booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("hasStudyMaterials",
                                "has_study_materials", reader)

                7 -> hasVideos = this.booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("hasVideos", "has_videos",
                                reader)

                // This branch has no null check, so an explicit null and an absent key both leave
                // contentCategories null.
                8 -> contentCategories = this.nullableListOfContentCategoriesAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Once the object is closed, a required local that is still null means its key never
        // appeared. For example, an object that has every key except institute_id throws
        // missingProperty here.
        return Batches(
            batchCode = batchCode ?: throw Util.missingProperty("batchCode", "batch_code",
                    reader),
            hasEnrollmentRequest = hasEnrollmentRequest ?:
                    throw Util.missingProperty("hasEnrollmentRequest", "has_enrollment_request",
                            reader),
            hasRequestApproved = hasRequestApproved ?: throw Util.missingProperty("hasRequestApproved",
                    "has_request_approved", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            instituteId = instituteId ?: throw Util.missingProperty("instituteId", "institute_id",
                    reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            hasStudyMaterials = hasStudyMaterials ?: throw Util.missingProperty("hasStudyMaterials",
                    "has_study_materials", reader),
            hasVideos = hasVideos ?: throw Util.missingProperty("hasVideos",
                    "has_videos", reader),
            contentCategories = contentCategories
        )
    }

    /**
     * A null value is rejected, so a caller must wrap this adapter with nullSafe. All nine keys
     * are written in options order, and content_categories is written even when it is null.
     */
    override fun toJson(writer: JsonWriter, value: Batches?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("batch_code")
        this.stringAdapter.toJson(writer, value.batchCode)
        writer.name("has_enrollment_request")
        this.booleanAdapter.toJson(writer, value.hasEnrollmentRequest)
        writer.name("has_request_approved")
        this.booleanAdapter.toJson(writer, value.hasRequestApproved)
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("institute_id")
        this.intAdapter.toJson(writer, value.instituteId)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("has_study_materials")
        this.booleanAdapter.toJson(writer, value.hasStudyMaterials)
        writer.name("has_videos")
        this.booleanAdapter.toJson(writer, value.hasVideos)
        writer.name("content_categories")
        this.nullableListOfContentCategoriesAdapter.toJson(writer, value.contentCategories)
        writer.endObject()
    }
}
