/*
 * Converts SubjectsItem to and from JSON, giving each field to a per-type adapter built once in
 * the constructor. Reading matches keys by index against the options table and records in a bit
 * mask which defaulted fields arrived. If all of them arrived, the plain constructor is called.
 * Otherwise Kotlin's synthetic defaults constructor, found by reflection and cached, fills in the
 * missing ones. Writing emits all six keys in a fixed order.
 */
package com.bellarix.exam.api.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class SubjectsItemJsonAdapter(moshi: Moshi) : JsonAdapter<SubjectsItem>() {
        /**
         * selectName returns the index in this list, so the order must match the when branches in
         * fromJson, where 0 is stats and 5 is id.
         */
        private val options: JsonReader.Options = JsonReader.Options.of("stats", "is_selected",
                "name", "has_subscribed", "is_paid_item", "id")

        private val nullableListOfStatsItemAdapter: JsonAdapter<List<StatsItem>?> =
                moshi.adapter(Types.newParameterizedType(List::class.java, StatsItem::class.java),
                emptySet(), "stats")

        private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
                emptySet(), "isSelected")

        private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
                emptySet(), "name")

        private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

        /**
         * Set by the first fromJson call that lacks a defaulted key and reused after that;
         * volatile so other threads see the stored constructor.
         */
        @Volatile
        private var constructorReference: Constructor<SubjectsItem>? = null

        override fun toString(): String {
            // A capacity of 34 is exactly the length of GeneratedJsonAdapter(SubjectsItem), which
            // is 21 + 12 + 1 characters.
            return buildString(34) {
                append("GeneratedJsonAdapter(").append("SubjectsItem").append(')') } 
        }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SubjectsItem {
            var isSelected: Boolean = false

            // Nullable so that an absent key can be told apart; a null still held at construction
            // is replaced by the default through the mask.
            var name: String? = null

            var hasSubscribed: Boolean = false

            var isPaidItem: Boolean = false

            var id: Int = 0

            var stats: List<StatsItem>? = null

            // A cleared bit marks a defaulted parameter that was present in the JSON
            var mask: Int = -1

            reader.beginObject()

            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> stats = nullableListOfStatsItemAdapter.fromJson(reader)

                    1 -> {
                        // A JSON null for a non-null field fails the read with an error naming
                        // both the property and the key.
                        isSelected = booleanAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("isSelected", "is_selected", reader)

                        // Bit n stands for constructor parameter n, so is_selected, parameter 1,
                        // clears 0x2; a repeated key overwrites the value and clears the same bit
                        // again.
                        mask = mask and 0x2.inv()
                    }
                    2 -> {
                        name = stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("name", "name", reader)

                        mask = mask and 0x4.inv()
                    }
                    3 -> {
                        hasSubscribed = booleanAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("hasSubscribed", "has_subscribed", reader)

                        mask = mask and 0x8.inv()
                    }
                    4 -> {
                        isPaidItem = booleanAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("isPaidItem", "is_paid_item", reader)

                        mask = mask and 0x10.inv()
                    }
                    5 -> {
                        id = intAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("id", "id", reader)

                        mask = mask and 0x20.inv()
                    }
                }
            }

            reader.endObject()

            // All defaulted parameters were supplied, so the primary constructor can be used
            if (mask == -63) {
                // -63 is -1 with bits 0x2 through 0x20 (62 in total) cleared, so all five
                // defaulted keys were read; name is then non-null, which makes the cast hold.
                return SubjectsItem(
                    stats = stats,
                    isSelected = isSelected,
                    name = name as String,
                    hasSubscribed = hasSubscribed,
                    isPaidItem = isPaidItem,
                    id = id
                )
            } else {
                // The synthetic constructor takes the six fields, then an Int mask whose set bits
                // select defaults, then a marker; MutableList stands for java.util.List here.
                val localConstructor: Constructor<SubjectsItem>? = this.constructorReference ?: SubjectsItem::class.java.getDeclaredConstructor(MutableList::class.java, Boolean::class.javaPrimitiveType,
                        String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{this.constructorReference = it}

                // If only stats, name, has_subscribed and is_paid_item arrive, mask is -29, so
                // bits 0x2 and 0x20 stay set and the object gets isSelected false and id 0.
                return localConstructor!!.newInstance(stats, isSelected, name, hasSubscribed, isPaidItem,
                        id, mask, null)
            }
        }

        override fun toJson(writer: JsonWriter, value_: SubjectsItem?) {
            if (value_ == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") 
            }

            writer.beginObject()

            // Every key is written each time, defaults included; only stats can pass a null to its
            // adapter.
            writer.name("stats")
            nullableListOfStatsItemAdapter.toJson(writer, value_.stats)

            writer.name("is_selected")
            booleanAdapter.toJson(writer, value_.isSelected)

            writer.name("name")
            stringAdapter.toJson(writer, value_.name)

            writer.name("has_subscribed")
            booleanAdapter.toJson(writer, value_.hasSubscribed)

            writer.name("is_paid_item")
            booleanAdapter.toJson(writer, value_.isPaidItem)

            writer.name("id")
            intAdapter.toJson(writer, value_.id)

            writer.endObject()
        }
    }
