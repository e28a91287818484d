/*
 * Converts between JSON objects and Data values with Moshi. fromJson reads each known key through
 * one of three shared primitive adapters and records in a bit mask which of the eleven properties
 * it saw. If all eleven were seen, it calls the plain constructor. Otherwise it calls the Kotlin
 * synthetic defaults constructor, which it finds by reflection and caches, so absent keys take the
 * defaults declared on Data. toJson always writes all eleven keys.
 */
package com.bellarix.exam.api.model.course

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
    /**
     * The position of each name here is the index that selectName returns. It must stay in step
     * with the when branches in fromJson and with the mask bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("file_url", "file_path",
            "content_type", "file_name", "is_published", "description", "id", "category", "title",
            "has_download", "content")

    /**
     * One String adapter serves all six string properties because none has a qualifier annotation.
     * The Int and Boolean adapters below are shared the same way.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "fileUrl")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "contentType")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isPublished")

    /**
     * Caches the reflective defaults constructor after its first lookup. If two threads miss at
     * the same time, each looks it up and stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Data>? = null

    /**
     * The capacity of 26 is exactly the length of the text GeneratedJsonAdapter(Data).
     */
    override fun toString(): String = buildString(26) {
            append("GeneratedJsonAdapter(").append("Data").append(')') }

    override fun fromJson(reader: JsonReader): Data {
        // Bit i, in options order, stays 1 until property i is read. Starting from -1 sets every
        // bit, including the 21 bits above the eleven in use.
        var mask = -1
        var fileUrl: String? = null
        var filePath: String? = null
        // Primitive holders start at 0 or false instead of null because newInstance cannot pass
        // null into a primitive parameter. When the key is absent, the mask bit tells the
        // constructor to ignore this value.
        var contentType: Int? = 0
        var fileName: String? = null
        var isPublished: Boolean? = false
        var description: String? = null
        var id: Int? = 0
        var category: Int? = 0
        var title: String? = null
        var hasDownload: Boolean? = false
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any property throws here instead of falling back to the
                    // default. A repeated key overwrites the earlier value.
                    fileUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileUrl",
                            "file_url", reader)
                    // Clears bit 0. Each later branch clears its own bit; for example, 0xffffffbf
                    // for id has every bit set except bit 6.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    filePath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filePath",
                            "file_path", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    contentType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType",
                            "content_type", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    fileName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileName",
                            "file_name", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    isPublished = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPublished",
                            "is_published", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                            "description", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    category = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
                            "category", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                            reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    hasDownload = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "hasDownload", "has_download", reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                            "content", reader)
                    mask = mask and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 is -1 with the low 11 bits cleared, which means every key was present. In
        // that case the !! casts below cannot fail and no defaults are needed.
        return if (mask == 0xfffff800.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Data(
                fileUrl = fileUrl!!,
                filePath = filePath!!,
                contentType = contentType!!,
                fileName = fileName!!,
                isPublished = isPublished!!,
                description = description!!,
                id = id!!,
                category = category!!,
                title = title!!,
                hasDownload = hasDownload!!,
                content = content!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Data> = this.constructorRef ?:
                    Data::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // The arguments are the eleven values, then the mask, then null for the marker
            // parameter, and a set bit makes the constructor use that property's declared default.
            // For example, with only file_url and id present the mask is 0xffffffbe, so the other
            // nine properties take their defaults.
            localConstructor.newInstance(
                fileUrl,
                filePath,
                contentType,
                fileName,
                isPublished,
                description,
                id,
                category,
                title,
                hasDownload,
                content,
                mask,
                null
            )
        }
    }

    /**
     * Writes every property, default or not, in the same key order as options. A null value throws
     * instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("file_url")
        stringAdapter.toJson(writer, value_.fileUrl)
        writer.name("file_path")
        stringAdapter.toJson(writer, value_.filePath)
        writer.name("content_type")
        intAdapter.toJson(writer, value_.contentType)
        writer.name("file_name")
        stringAdapter.toJson(writer, value_.fileName)
        writer.name("is_published")
        booleanAdapter.toJson(writer, value_.isPublished)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("category")
        intAdapter.toJson(writer, value_.category)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("has_download")
        booleanAdapter.toJson(writer, value_.hasDownload)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
