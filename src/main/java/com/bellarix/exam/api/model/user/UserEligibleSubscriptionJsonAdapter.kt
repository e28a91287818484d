/*
 * Converts UserEligibleSubscription to and from a JSON object with ten snake_case keys, using one
 * shared string adapter and one shared int adapter. fromJson walks the object's keys through the
 * options table, stores each value in a local, and clears one mask bit per key; an explicit JSON
 * null for any key raises an error. After the object closes, the mask chooses between the plain
 * constructor, when every key was seen, and a cached reflective defaults constructor that fills
 * absent properties with their declared defaults. toJson writes every property back under its JSON
 * name.
 */
package com.bellarix.exam.api.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserEligibleSubscriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserEligibleSubscription>() {
    /**
     * The position of each name is both its when-branch index in fromJson and the mask bit it
     * clears, so reordering this list must be matched in both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("expiry_end_date", "category_name",
            "description", "expiry_start_date", "id", "expiry_display_value", "category", "title",
            "mobile_teaser", "teaser")

    /**
     * Shared by all eight string properties; the "expiryEndDate" argument is only the first
     * property that uses it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        kotlin.collections.emptySet(), "expiryEndDate")

    /**
     * Shared by id and category.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        kotlin.collections.emptySet(), "id")

    /**
     * Caches the reflected defaults constructor after its first lookup, so the reflection cost is
     * paid only once per adapter instance.
     */
    @Volatile
    private var constructorRef: Constructor<UserEligibleSubscription>? = null

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("UserEligibleSubscription").append(')') }

    override fun fromJson(reader: JsonReader): UserEligibleSubscription {
        var expiryEndDate: String? = null
        var categoryName: String? = null
        var description: String? = null
        var expiryStartDate: String? = null
        // id and category start at 0 rather than null because the reflective call unboxes them
        // into primitive int parameters, and unboxing a null there would fail when the key is
        // absent.
        var id: Int? = 0
        var expiryDisplayValue: String? = null
        var category: Int? = 0
        var title: String? = null
        var mobileTeaser: String? = null
        var teaser: String? = null
        // Starts with all 32 bits set; bits 0 to 9 are cleared as the matching keys arrive, and
        // bits 10 and up are never touched.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // expiry_end_date
                    expiryEndDate = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("expiryEndDate", "expiry_end_date", reader)
                    // A repeated key overwrites the earlier value; its bit is already clear, so
                    // the mask result is the same.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    // category_name
                    categoryName = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("categoryName", "category_name", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    // description
                    description = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    // expiry_start_date
                    expiryStartDate = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("expiryStartDate", "expiry_start_date", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    // id
                    id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                    // A JSON null for id throws instead of falling back to the default 0, which is
                    // used only when the key is missing.
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    // expiry_display_value
                    expiryDisplayValue = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("expiryDisplayValue", "expiry_display_value", reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    // category
                    category = this.intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("category", "category", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    // title
                    title = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    // mobile_teaser
                    mobileTeaser = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("mobileTeaser", "mobile_teaser", reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    // teaser
                    teaser = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("teaser", "teaser", reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown name and its whole value, including any nested object or
                    // array, are consumed so that the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All ten keys present clears bits 0 to 9, so -1 and the inverse of 0x3ff gives
        // 0xfffffc00. If only teaser is missing, bit 9 stays set, giving 0xfffffe00, and the else
        // branch runs, where teaser becomes "".
        return if (mask0 == 0xfffffc00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            UserEligibleSubscription(
                expiryEndDate = expiryEndDate!!,
                categoryName = categoryName!!,
                description = description!!,
                expiryStartDate = expiryStartDate!!,
                id = id!!,
                expiryDisplayValue = expiryDisplayValue!!,
                category = category!!,
                title = title!!,
                mobileTeaser = mobileTeaser!!,
                teaser = teaser!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<UserEligibleSubscription> =
                this.constructorRef ?: UserEligibleSubscription::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments follow the declared parameter types above: the ten properties in
            // order, then the int mask, then null for the marker. Each still-set mask bit tells
            // the constructor to ignore that slot's value and use the default.
            localConstructor.newInstance(
                /* 0 expiryEndDate */ expiryEndDate,
                /* 1 categoryName */ categoryName,
                /* 2 description */ description,
                /* 3 expiryStartDate */ expiryStartDate,
                /* 4 id */ id,
                /* 5 expiryDisplayValue */ expiryDisplayValue,
                /* 6 category */ category,
                /* 7 title */ title,
                /* 8 mobileTeaser */ mobileTeaser,
                /* 9 teaser */ teaser,
                /* 10 mask0 */ mask0,
                /* 11 DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserEligibleSubscription?) {
        if (value_ == null) {
            // Writing a null value is rejected here rather than emitting a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten keys are always written in options order, so a value read with absent keys is
        // written back with their default values filled in.
        writer.beginObject()
        writer.name("expiry_end_date")
        this.stringAdapter.toJson(writer, value_.expiryEndDate)
        writer.name("category_name")
        this.stringAdapter.toJson(writer, value_.categoryName)
        writer.name("description")
        this.stringAdapter.toJson(writer, value_.description)
        writer.name("expiry_start_date")
        this.stringAdapter.toJson(writer, value_.expiryStartDate)
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.name("expiry_display_value")
        this.stringAdapter.toJson(writer, value_.expiryDisplayValue)
        writer.name("category")
        this.intAdapter.toJson(writer, value_.category)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("mobile_teaser")
        this.stringAdapter.toJson(writer, value_.mobileTeaser)
        writer.name("teaser")
        this.stringAdapter.toJson(writer, value_.teaser)
        writer.endObject()
    }
}
