/*
 * Reads and writes one PostTagItem as a JSON object with the keys parent, meta, name, count, link,
 * description, ID, taxonomy and slug, using the Moshi adapters it obtains once at construction.
 * fromJson walks the keys in whatever order they arrive, matches each against the options table,
 * and records in the bit mask mask0 which properties were actually present. After the loop, the
 * mask picks the path. If every property except meta was seen, it calls the PostTagItem
 * constructor directly. Otherwise it reflectively calls the defaults-aware constructor, so absent
 * properties take their declared defaults. toJson writes all nine keys in a fixed order.
 */
package com.bellarix.exam.api.model.blog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostTagItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostTagItem>() {
    /**
     * selectName returns a key's index in this list, so the order here must match the numbered
     * branches in fromJson; "ID" is the JSON spelling of the id property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parent", "meta", "name",
        "count", "link", "description", "ID", "taxonomy", "slug")

    /**
     * Only parent is read through the null-accepting adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "parent")

    private val metaAdapter: JsonAdapter<Meta> = moshi.adapter(Meta::class.java, emptySet(),
        "meta")

    /**
     * Shared by name, link, description, taxonomy and slug; fromJson still checks each result and
     * throws if the JSON value was null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

    /**
     * Caches the reflective constructor across calls and threads; two threads may both look it up,
     * but the later write stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PostTagItem>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PostTagItem").append(')')
    }

    override fun fromJson(reader: JsonReader): PostTagItem {
        var parent: String? = null
        var meta: Meta? = null
        var name: String? = null
        // count and id start at 0 rather than null, so the int slots of the reflective constructor
        // always receive a value even when the key is absent.
        var count: Int? = 0
        var link: String? = null
        var description: String? = null
        var id: Int? = 0
        var taxonomy: String? = null
        var slug: String? = null
        // All bits start set; reading a property clears its bit (parent 0, name 2, count 3, link
        // 4, description 5, ID 6, taxonomy 7, slug 8); bit 1 for meta is never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra JSON fields are
                    // ignored; a repeated known key simply overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    parent = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    meta = metaAdapter.fromJson(reader)
                    // An explicit null is rejected here; a missing meta key is only caught after
                    // the loop by missingProperty.
                    if (meta == null) {
                        throw Util.unexpectedNull("meta", "meta",
                            reader)
                    }
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name",
                            reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    count = intAdapter.fromJson(reader)
                    if (count == null) {
                        throw Util.unexpectedNull("count", "count",
                            reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    link = stringAdapter.fromJson(reader)
                    if (link == null) {
                        throw Util.unexpectedNull("link", "link",
                            reader)
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description",
                            reader)
                    }
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "ID", reader)
                    }
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    taxonomy = stringAdapter.fromJson(reader)
                    if (taxonomy == null) {
                        throw Util.unexpectedNull("taxonomy", "taxonomy",
                            reader)
                    }
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    slug = stringAdapter.fromJson(reader)
                    if (slug == null) {
                        throw Util.unexpectedNull("slug", "slug",
                            reader)
                    }
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffe02 means bits 0 and 2 to 8 were cleared, that is, all eight non-meta keys were
        // present. For example, JSON without "slug" leaves bit 8 set, giving 0xffffff02, and takes
        // the else branch.
        if (mask0 == 0xfffffe02.toInt()) {
            return PostTagItem(
                parent = parent,
                meta = meta ?:
                throw Util.missingProperty("meta", "meta", reader),
                name = name!!,
                count = count!!,
                link = link!!,
                description = description!!,
                id = id!!,
                taxonomy = taxonomy!!,
                slug = slug!!
            )
        } else {
            // The lookup adds an int for the mask and the constructor-marker type after the nine
            // property types, matching the Kotlin defaults constructor.
            val localConstructorRef = constructorRef ?: PostTagItem::class.java.getDeclaredConstructor(
                String::class.java,
                Meta::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            // Set bits in mask0 tell the constructor which parameters to replace with their
            // defaults; the final null fills the marker slot.
            return localConstructorRef.newInstance(
                parent,
                meta ?: throw Util.missingProperty("meta", "meta", reader),
                name,
                count,
                link,
                description,
                id,
                taxonomy,
                slug,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PostTagItem?) {
        // Null values need the nullSafe wrapper; this adapter always writes an object.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parent")
        nullableStringAdapter.toJson(writer, value_.parent)
        writer.name("meta")
        metaAdapter.toJson(writer, value_.meta)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("ID")
        intAdapter.toJson(writer, value_.id)
        writer.name("taxonomy")
        stringAdapter.toJson(writer, value_.taxonomy)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.endObject()
    }
}
