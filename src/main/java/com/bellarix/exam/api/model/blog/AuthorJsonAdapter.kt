/*
 * Converts between JSON objects and Author values using Moshi. fromJson matches each key against
 * the options table, decodes its value with the meta, string or int adapter, and records in a
 * bitmask which defaulted properties appeared. It then calls the Author constructor directly, or,
 * when some were missing, the default-arguments constructor found by reflection and cached in
 * constructorRef. toJson writes each property back under its JSON key in a fixed order.
 */
package com.bellarix.exam.api.model.blog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Author>() {
    /**
     * Position in this list is the index selectName returns, so it must stay in step with the when
     * branches in fromJson; for example "ID" is 6 and maps to the id property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("meta",
            "name", "nickname", "last_name", "description", "registered", "ID", "avatar",
            "first_name", "slug", "URL", "username")

    private val metaAdapter: JsonAdapter<Meta> = moshi.adapter(Meta::class.java,
            emptySet(), "meta")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<Author>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Author)"

    /**
     * Reads one JSON object; an explicit null for any known key throws unexpectedNull, so null is
     * not treated as a missing key, and a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): Author {
        var meta: Meta? = null
        var name: String? = null
        var nickname: String? = null
        var lastName: String? = null
        var description: String? = null
        var registered: String? = null
        // id is a primitive, so it starts at 0 rather than null; that matches Author's default,
        // and the mask bit, not this value, records whether ID was read.
        var id: Int = 0
        var avatar: String? = null
        var firstName: String? = null
        var slug: String? = null
        var url: String? = null
        var username: String? = null
        // Bit i stands for constructor parameter i; all bits start set and each decoded defaulted
        // property clears its bit. Bit 0 (meta) is never cleared because meta has no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    meta = metaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta",
                            "meta", reader)
                }

                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    // 0xfffffffd clears bit 1, the name parameter; each later branch clears the
                    // next bit up, ending with bit 11 for username.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
                            "nickname", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
                            "last_name", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                            "description", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    registered = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("registered",
                            "registered", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    val idNonNull = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id", "ID", reader)
                    id = idNonNull
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar",
                            "avatar", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
                            "first_name", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug",
                            "slug", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                            "URL", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
                            "username", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue is needed after skipName so the reader moves past the value of the
                    // unrecognized key and the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits 1 to 11 all cleared leaves 0xfffff001, meaning every defaulted property was
        // present; a JSON object without "slug" keeps bit 9 set and takes the reflective path
        // instead.
        if (mask0 == 0xfffff001.toInt()) {
            // All parameters, excluding `id`, have non-primitive types, so we can simply use
            // them and use the `id` we parsed above.
            return Author(
                meta = meta ?: throw Util.missingProperty("meta", "meta", reader),
                name = name!!,
                nickname = nickname!!,
                lastName = lastName!!,
                description = description!!,
                registered = registered!!,
                id = id,
                avatar = avatar!!,
                firstName = firstName!!,
                slug = slug!!,
                url = url!!,
                username = username!!
            )
        } else {
            // This is the constructor Kotlin provides for default arguments: the twelve properties
            // followed by an int mask and a DefaultConstructorMarker.
            val localConstructor = this.constructorRef ?:
			Author::class.java.getDeclaredConstructor(Meta::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
			}
            // Absent properties are passed as null (and id as 0); for each set bit in mask0 the
            // constructor substitutes the declared default, so a missing name becomes an empty
            // string. meta is still checked first, so a missing meta throws missingProperty here
            // as in the direct path.
            return localConstructor.newInstance(
                meta ?: throw Util.missingProperty("meta", "meta", reader),
                name,
                nickname,
                lastName,
                description,
                registered,
                id,
                avatar,
                firstName,
                slug,
                url,
                username,
                mask0,
                /* DefaultConstructorMarker */ null)
        }
    }


    /**
     * Writes all twelve keys every time, including properties still at their default values, in
     * the order below.
     */
    override fun toJson(writer: JsonWriter, `value`: Author?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meta")
        metaAdapter.toJson(writer, `value`.meta)
        writer.name("name")
        stringAdapter.toJson(writer, `value`.name)
        writer.name("nickname")
        stringAdapter.toJson(writer, `value`.nickname)
        writer.name("last_name")
        stringAdapter.toJson(writer, `value`.lastName)
        writer.name("description")
        stringAdapter.toJson(writer, `value`.description)
        writer.name("registered")
        stringAdapter.toJson(writer, `value`.registered)
        writer.name("ID")
        intAdapter.toJson(writer, `value`.id)
        writer.name("avatar")
        stringAdapter.toJson(writer, `value`.avatar)
        writer.name("first_name")
        stringAdapter.toJson(writer, `value`.firstName)
        writer.name("slug")
        stringAdapter.toJson(writer, `value`.slug)
        writer.name("URL")
        stringAdapter.toJson(writer, `value`.url)
        writer.name("username")
        stringAdapter.toJson(writer, `value`.username)
        writer.endObject()
    }
}
