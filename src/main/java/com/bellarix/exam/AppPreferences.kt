/*
 * Keeps the signed-in user's profile, session token, institute details, ad settings, badge
 * counters and push-token data in one private SharedPreferences file, exposed as typed properties
 * on a singleton. Each getter reads its key using the default held in the matching Pair constant.
 * Each setter writes through the local edit helper, which applies the change asynchronously. init
 * must run once with a Context before any property or helper is used, because the preferences
 * handle is lateinit. The role checks, session checks and token renewal test derive from these
 * stored values, and reset returns the login-related keys to their defaults.
 */
package com.bellarix.exam

import android.content.Context
import android.content.SharedPreferences
import com.bellarix.exam.core.constants.AppConstants
import java.util.Locale
import java.util.concurrent.TimeUnit

object AppPreferences
{
    // File name passed to getSharedPreferences; every property here lives in this single file, so
    // any other reader of the same name sees the same values.
    private const val NAME = "Examin8"
    private const val MODE = Context.MODE_PRIVATE
    // Assigned only by init; touching any property or helper before that throws
    // UninitializedPropertyAccessException.
    private lateinit var preferences: SharedPreferences

    // list of preference keys
    private val API_ID = Pair("api_id","YOUR_API_ID")
    private val API_HASH = Pair("api_hash","YOUR_API_HASH")
    // Each Pair holds the stored key in first and, in second, the value a getter returns when that
    // key has never been written; -1 here is the no-user value that both session checks test
    // against.
    private val USER_ID = Pair("user_id",-1)
    private val EMAIL = Pair("email","")
    private val FIRST_NAME = Pair("first_name","")
    private val LAST_NAME = Pair("last_name","")
    private val IS_LOGGED_IN = Pair("is_logged_in",false)
    private val PHONE_NUMBER = Pair("phone_number","")
    private val PHONE_CODE = Pair("phone_code","")
    private val PHONE_CODE_HASH = Pair("phone_code_hash","")
    private val TOKEN = Pair("token","")
    // Stored in seconds, because shouldRenewToken compares it with the clock converted to seconds;
    // the default 0 therefore always reads as due for renewal.
    private val EXPIRES_AT = Pair("expires_at",0)
    private val USER_CLASS_CATEGORY = Pair("user_class_category",-1)
    private val USER_CLASS = Pair("user_class","")
    private val USER_TYPE = Pair("user_type", "Student")
    private val APP_USER_TYPE = Pair("app_user_type","")
    private val FRESH_LOGIN = Pair("fresh_login", false)

    // These three keys come from AppConstants rather than literals, so a listener added through
    // registerListener can match changed keys against the same constants.
    private val INBOX_UNREAD_COUNT = Pair(AppConstants.PREFS_INBOX_UNREAD_COUNT, 0)
    private val NOTIFICATION_UNREAD_COUNT = Pair(AppConstants.PREFS_NOTIFICATION_UNREAD_COUNT, 0)
    private val CART_ITEM_COUNT = Pair(AppConstants.PREFS_CART_ITEM_COUNT, 0)

    private val SHOW_INTERSTIAL_AD = Pair("show_interstitial_ad",false)
    private val INTERSTIAL_AD_ID = Pair("interstitial_ad_id","")
    private val SHOW_BANNER_AD = Pair("show_banner_ad",false)
    private val BANNER_AD_ID = Pair("banner_ad_id","")

    private val INSTITUTE_ID = Pair("institute_id", "")
    private val INSTITUTE_CODE = Pair("institute_code","")
    private val INSTITUTE_SLUG = Pair("institute_slug","")
    private val INSTITUTE_NAME = Pair("institute_name","")

    private val IS_FRESH_INSTALLATION = Pair("is_fresh_installation", true)

    // The cast gives the Pair a nullable String type, so firebaseToken returns null when no token
    // has been saved.
    private val FIREBASE_TOKEN = Pair("firebase_token", null as String?)
    // Read with getLong, unlike expiresAt which uses getInt; storing a different type under this
    // key would make getLong throw ClassCastException.
    private val TOKEN_TIMESTAMP = Pair("fcm_token_timestamp", 0L)

    // Calling it again simply replaces the handle with one for the same file name, so repeated
    // calls leave stored values intact.
    fun init(context: Context)
    {
        // Initializing shared preferences instance for later use
        preferences = context.getSharedPreferences(NAME, MODE)
    }

    // The no-argument edit() inside resolves to the framework member rather than recursing into
    // this helper; the lambda fills the editor, and apply() updates memory at once and writes to
    // disk in the background without reporting failure.
    private inline fun SharedPreferences.edit(operation: (SharedPreferences.Editor)-> Unit)
    {
        val editor = edit()
        operation(editor)
        editor.apply()
    }

    var instituteId : String?
        get() = preferences.getString(INSTITUTE_ID.first, INSTITUTE_ID.second)
        set(value) {
            // Every setter opens its own editor, so assigning several properties in a row performs
            // one apply per property, not one batched write.
            preferences.edit {
                it.putString(INSTITUTE_ID.first, value)
            }
        }

    var instituteCode : String?
        get() = preferences.getString(INSTITUTE_CODE.first, INSTITUTE_CODE.second)
        set(value) {
            preferences.edit {
                it.putString(INSTITUTE_CODE.first, value)
            }
        }

    var instituteSlug : String?
        get() = preferences.getString(INSTITUTE_SLUG.first, INSTITUTE_SLUG.second)
        set(value) {
            preferences.edit {
                it.putString(INSTITUTE_SLUG.first, value)
            }
        }

    var instituteName : String?
        get() = preferences.getString(INSTITUTE_NAME.first, INSTITUTE_NAME.second)
        set(value)
        {
            preferences.edit {
                it.putString(INSTITUTE_NAME.first, value)
            }
        }

    var freshLogin : Boolean
        get() = preferences.getBoolean(FRESH_LOGIN.first, FRESH_LOGIN.second)
        set(value) {
            preferences.edit {
                it.putBoolean(FRESH_LOGIN.first, value)
            }
        }

    var apiId : String?
        get() = preferences.getString(API_ID.first, API_ID.second)
        set(value) {
            preferences.edit {
                it.putString(API_ID.first, value)
            }
        }

    var apiHash : String?
        get() = preferences.getString(API_HASH.first, API_HASH.second)
        set(value) {
            preferences.edit {
                it.putString(API_HASH.first, value)
            }
        }

    var phoneNumber : String?
        get() = preferences.getString(PHONE_NUMBER.first, PHONE_NUMBER.second)
        set(value) {
            preferences.edit {
                it.putString(PHONE_NUMBER.first, value)
            }
        }

    var userId : Int
        get() = preferences.getInt(USER_ID.first, USER_ID.second)
        set(value) {
            preferences.edit {
                it.putInt(USER_ID.first, value)
            }
        }

    var email : String?
        get() = preferences.getString(EMAIL.first, EMAIL.second)
        set(value) {
            preferences.edit {
                it.putString(EMAIL.first, value)
            }
        }

    var firstName : String?
        get() = preferences.getString(FIRST_NAME.first, FIRST_NAME.second)
        set(value) {
            preferences.edit {
                it.putString(FIRST_NAME.first, value)
            }
        }

    var lastName : String?
        get() = preferences.getString(LAST_NAME.first, LAST_NAME.second)
        set(value) {
            preferences.edit {
                it.putString(LAST_NAME.first, value)
            }
        }

    var isLoggedIn : Boolean
        get() = preferences.getBoolean(IS_LOGGED_IN.first, IS_LOGGED_IN.second)
        set(value) {
            preferences.edit {
                it.putBoolean(IS_LOGGED_IN.first, value)
            }
        }

    var phoneCode : String?
        get() = preferences.getString(PHONE_CODE.first, PHONE_CODE.second)
        set(value) {
            preferences.edit {
                it.putString(PHONE_CODE.first, value)
            }
        }

    var phoneCodeHash : String?
        get() = preferences.getString(PHONE_CODE_HASH.first, PHONE_CODE_HASH.second)
        set(value) {
            preferences.edit {
                it.putString(PHONE_CODE_HASH.first, value)
            }
        }

    var token : String?
        get() = preferences.getString(TOKEN.first, TOKEN.second)
        set(value) {
            preferences.edit {
                it.putString(TOKEN.first, value)
            }
        }

    var expiresAt : Int
        get() = preferences.getInt(EXPIRES_AT.first, EXPIRES_AT.second)
        set(value) {
            preferences.edit {
                it.putInt(EXPIRES_AT.first, value)
            }
        }
    var userClass : String?
        get() = preferences.getString(USER_CLASS.first, USER_CLASS.second)
        set(value)
        {
            preferences.edit {
                it.putString(USER_CLASS.first, value)
            }
        }
    var userClassCategory : Int
        get() = preferences.getInt(USER_CLASS_CATEGORY.first, USER_CLASS_CATEGORY.second)
        set(value) {
            preferences.edit {
                it.putInt(USER_CLASS_CATEGORY.first, value)
            }
        }

    var userType : String?
        get() = preferences.getString(USER_TYPE.first, USER_TYPE.second)
        set(value) {
            preferences.edit {
                it.putString(USER_TYPE.first, value)
            }
        }

    // Kept separate from userType: the session checks below compare this value exactly and
    // case-sensitively, while the role checks compare userType ignoring case.
    var appUserType : String?
        get() = preferences.getString(APP_USER_TYPE.first, APP_USER_TYPE.second)
        set(value) {
            preferences.edit {
                it.putString(APP_USER_TYPE.first, value)
            }
        }

    var inboxUnreadCount : Int
        get() = preferences.getInt(INBOX_UNREAD_COUNT.first, INBOX_UNREAD_COUNT.second)
        set(value) {
            preferences.edit {
                it.putInt(INBOX_UNREAD_COUNT.first, value)
            }
        }

    var notificationUnreadCount : Int
        get() = preferences.getInt(NOTIFICATION_UNREAD_COUNT.first, NOTIFICATION_UNREAD_COUNT.second)
        set(value) {
            preferences.edit {
                it.putInt(NOTIFICATION_UNREAD_COUNT.first, value)
            }
        }

    var cartItemCount : Int
        get() = preferences.getInt(CART_ITEM_COUNT.first, CART_ITEM_COUNT.second)
        set(value) {
            preferences.edit {
                it.putInt(CART_ITEM_COUNT.first, value)
            }
        }

    var showInterstitialAd : Boolean
        get() = preferences.getBoolean(SHOW_INTERSTIAL_AD.first, SHOW_INTERSTIAL_AD.second)
        set(value) {
            preferences.edit {
                it.putBoolean(SHOW_INTERSTIAL_AD.first, value)
            }
        }

    var interstitialAdId : String?
        get() = preferences.getString(INTERSTIAL_AD_ID.first, INTERSTIAL_AD_ID.second)
        set(value) {
            preferences.edit {
                it.putString(INTERSTIAL_AD_ID.first, value)
            }
        }

    var showBannerAd : Boolean
        get() = preferences.getBoolean(SHOW_BANNER_AD.first, SHOW_BANNER_AD.second)
        set(value) {
            preferences.edit {
                it.putBoolean(SHOW_BANNER_AD.first, value)
            }
        }

    var bannerAdId : String?
        get() = preferences.getString(BANNER_AD_ID.first, BANNER_AD_ID.second)
        set(value) {
            preferences.edit {
                it.putString(BANNER_AD_ID.first, value)
            }
        }

    fun isTeacher() : Boolean
    {
        // Both sides are lowercased with the default locale, so Teacher and TEACHER match; a null
        // userType makes the comparison false rather than throwing.
        return userType?.lowercase(Locale.getDefault()) == AppConstants.USER_TYPE_TEACHER.lowercase(Locale.getDefault())
    }

    fun isParent() : Boolean
    {
        return userType?.lowercase(Locale.getDefault()) == AppConstants.USER_TYPE_PARENT.lowercase(Locale.getDefault())
    }

    fun isStudent() : Boolean
    {
        return userType?.lowercase(Locale.getDefault()) == AppConstants.USER_TYPE_STUDENT.lowercase(Locale.getDefault())
    }

    // True when the token expires within 24 hours (86,400 s) or has already expired. Example:
    // expiresAt 1,000,100,000 with the clock at 1,000,000,000 s leaves 100,000 s, so false; at
    // 1,000,020,000 s only 80,000 s remain, so true. The Int is widened to Long for the
    // subtraction.
    fun shouldRenewToken() : Boolean
    {
        // Convert current time to seconds and compare
        return expiresAt - TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) <= (24 * 60 * 60)
    }

    // Writes each listed key back to its declared default, one apply per assignment, so a
    // registered listener fires once for each changed key. apiId, apiHash, userClass, freshLogin,
    // the three counters, isFreshInstallation, firebaseToken and tokenTimestamp are not assigned
    // here and keep their stored values.
    fun reset()
    {
        userId = -1
        email = ""
        firstName = ""
        lastName = ""
        isLoggedIn = false
        phoneNumber = ""
        phoneCode = ""
        phoneCodeHash = ""
        token = ""
        expiresAt = 0
        userClassCategory = -1
        userType = "Student"
        showInterstitialAd = false
        interstitialAdId = ""
        showBannerAd = false
        bannerAdId = ""
        instituteSlug = ""
        instituteCode = ""
        instituteId = ""
        appUserType = ""
        instituteName = ""
    }


    // Joins with a single space whatever the getters return: first name Ann with no last name
    // stored gives "Ann ", and with neither stored the result is one space.
    fun fullName() : String
    {
        return "$firstName $lastName"
    }

    fun hasStudentLoginSession() : Boolean
    {
        // All three conditions must hold. A stale isLoggedIn of true with userId still -1 yields
        // false, as does an appUserType whose letter case differs from the constant.
        return isLoggedIn && userId != -1 && appUserType == AppConstants.USER_TYPE_STUDENT
    }

    fun hasTeacherLoginSession() : Boolean
    {
        return isLoggedIn && userId != -1 && appUserType == AppConstants.USER_TYPE_TEACHER
    }

    // Android's preference store does not keep a strong reference to the listener, so the caller
    // must hold one for as long as callbacks are wanted.
    fun registerListener(listener: SharedPreferences.OnSharedPreferenceChangeListener)
    {
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    fun unregisterListener(listener: SharedPreferences.OnSharedPreferenceChangeListener)
    {
        // Pass the same instance given to registerListener; removing a listener that was never
        // added has no effect.
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    fun hasInstituteSlug(slug : String) : Boolean
    {
        // The empty check means an empty argument never matches, even when no slug has been stored
        // and the getter returns its empty default.
        return instituteSlug != "" && instituteSlug == slug
    }

    // Reads true until something stores false; reset leaves this key alone, so logging out does
    // not make the install look fresh again.
    var isFreshInstallation : Boolean
        get() = preferences.getBoolean(IS_FRESH_INSTALLATION.first, IS_FRESH_INSTALLATION.second)
        set(value) {
            preferences.edit {
                it.putBoolean(IS_FRESH_INSTALLATION.first, value)
            }
        }

    var firebaseToken : String?
        get() = preferences.getString(FIREBASE_TOKEN.first, FIREBASE_TOKEN.second)
        set(value)
        {
            preferences.edit {
                it.putString(FIREBASE_TOKEN.first, value)
            }
        }
    // Long-valued companion to firebaseToken; nothing in this object compares it with the clock,
    // so its unit is set by whoever writes it.
    var tokenTimestamp : Long
        get() = preferences.getLong(TOKEN_TIMESTAMP.first, TOKEN_TIMESTAMP.second)
        set(value) {
            preferences.edit {
                it.putLong(TOKEN_TIMESTAMP.first, value)
            }
        }
}
