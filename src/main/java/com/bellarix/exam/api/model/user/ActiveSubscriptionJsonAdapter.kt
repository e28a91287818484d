/*
 * Converts ActiveSubscription to and from JSON with Moshi's streaming reader and writer. Reading
 * walks the object once, fills nullable locals, and uses a bitmask to record whether the defaulted
 * flag arrived. A full read calls the primary constructor directly. A read without the flag calls
 * Kotlin's default-argument constructor, which is found by reflection once and then cached.
 * Writing always emits all four keys through the same nested adapters.
 */
package com.bellarix.exam.api.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Nested adapters are resolved from the given Moshi instance once, at construction, and reused for
 * every read and write.
 */
class ActiveSubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<ActiveSubscription>() {

    /**
     * The position of each name here is the index selectName returns, so the branches in fromJson
     * must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "has_active_test_generator_subscription",
        "user_active_subscriptions",
        "teacher_eligible_subscription",
        "user_eligible_subscription"
    )

    /**
     * Looked up with the primitive boolean class; the three adapters below use the plain class of
     * each nested type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasActiveTestGeneratorSubscription")
    private val userActiveSubscriptionsAdapter: JsonAdapter<UserActiveSubscriptions> =
        moshi.adapter(UserActiveSubscriptions::class.java, emptySet(), "userActiveSubscriptions")
    private val teacherEligibleSubscriptionAdapter: JsonAdapter<TeacherEligibleSubscription> =
        moshi.adapter(TeacherEligibleSubscription::class.java, emptySet(), "teacherEligibleSubscription")
    private val userEligibleSubscriptionAdapter: JsonAdapter<UserEligibleSubscription> =
        moshi.adapter(UserEligibleSubscription::class.java, emptySet(), "userEligibleSubscription")

    override fun toString(): String =
        StringBuilder(40).append("GeneratedJsonAdapter(ActiveSubscription)").toString()

    /**
     * Cache for the default-argument constructor; if two threads race, both look it up and store
     * an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ActiveSubscription>? = null

    override fun fromJson(reader: JsonReader): ActiveSubscription {
        // Starts as false rather than null, so the reflective call still gets a value here; bit 0
        // of the mask makes Kotlin substitute the declared default.
        var hasActiveTestGeneratorSubscription: Boolean? = false
        var userActiveSubscriptions: UserActiveSubscriptions? = null
        var teacherEligibleSubscription: TeacherEligibleSubscription? = null
        var userEligibleSubscription: UserEligibleSubscription? = null
        // Bit 0 stays set while the defaulted property is absent; -2 means every value was read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. An explicit JSON null throws at once,
            // unlike a missing key, which throws only after the object ends.
            when (reader.selectName(options)) {
                0 -> {
                    hasActiveTestGeneratorSubscription =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "hasActiveTestGeneratorSubscription",
                                "has_active_test_generator_subscription",
                                reader
                            )
                    // Clears bit 0: -1 and 0x01.inv() gives -2, the value tested after the loop.
                    mask0 = mask0 and 0x01.inv()
                }
                1 -> userActiveSubscriptions =
                    userActiveSubscriptionsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "userActiveSubscriptions",
                            "user_active_subscriptions",
                            reader
                        )
                2 -> teacherEligibleSubscription =
                    teacherEligibleSubscriptionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "teacherEligibleSubscription",
                            "teacher_eligible_subscription",
                            reader
                        )
                3 -> userEligibleSubscription =
                    userEligibleSubscriptionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "userEligibleSubscription",
                            "user_eligible_subscription",
                            reader
                        )
                -1 -> {
                    // Unknown keys and their values are dropped, so extra fields in the payload do
                    // not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only -2 means the flag was read, so no reflection is needed; a missing nested object
        // still throws missingProperty here.
        if (mask0 == -2) {
            return ActiveSubscription(
                hasActiveTestGeneratorSubscription!!,
                userActiveSubscriptions
                    ?: throw Util.missingProperty(
                        "userActiveSubscriptions",
                        "user_active_subscriptions",
                        reader
                    ),
                teacherEligibleSubscription
                    ?: throw Util.missingProperty(
                        "teacherEligibleSubscription",
                        "teacher_eligible_subscription",
                        reader
                    ),
                userEligibleSubscription
                    ?: throw Util.missingProperty(
                        "userEligibleSubscription",
                        "user_eligible_subscription",
                        reader
                    )
            )
        }
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // This is the synthetic constructor Kotlin emits for default arguments: the declared
            // parameters, then an int bitmask, then the marker type.
            localConstructor = ActiveSubscription::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                UserActiveSubscriptions::class.java,
                TeacherEligibleSubscription::class.java,
                UserEligibleSubscription::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }
        // mask0 is still -1 here, so bit 0 is set and the constructor substitutes false; the
        // trailing null fills the marker parameter.
        val instance = localConstructor.newInstance(
            hasActiveTestGeneratorSubscription,
            userActiveSubscriptions
                ?: throw Util.missingProperty("userActiveSubscriptions", "user_active_subscriptions", reader),
            teacherEligibleSubscription
                ?: throw Util.missingProperty("teacherEligibleSubscription", "teacher_eligible_subscription", reader),
            userEligibleSubscription
                ?: throw Util.missingProperty("userEligibleSubscription", "user_eligible_subscription", reader),
            mask0,
            null
        )
        return instance
    }

    /**
     * Writes all four keys in a fixed order, including the flag when it is false.
     */
    override fun toJson(writer: JsonWriter, value: ActiveSubscription?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("has_active_test_generator_subscription")
        booleanAdapter.toJson(writer, value.hasActiveTestGeneratorSubscription)
        writer.name("user_active_subscriptions")
        userActiveSubscriptionsAdapter.toJson(writer, value.userActiveSubscriptions)
        writer.name("teacher_eligible_subscription")
        teacherEligibleSubscriptionAdapter.toJson(writer, value.teacherEligibleSubscription)
        writer.name("user_eligible_subscription")
        userEligibleSubscriptionAdapter.toJson(writer, value.userEligibleSubscription)
        writer.endObject()
    }
}
