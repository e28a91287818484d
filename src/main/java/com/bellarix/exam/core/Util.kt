/*
 * Shared helpers for screens: looking up a map key by its value, loose Boolean conversion, date
 * and duration formatting, and turning failures into user feedback. errorHandler is the main path.
 * It checks connectivity first. For HTTP errors it then extracts a readable message with
 * getErrorMessageFromErrorString and either logs the user out or shows that message in an
 * error-coloured Snackbar. Date formatting falls back from getFormattedDate to
 * getFormattedDateBackupMethod, which ends in an empty string. The methods keep no state, and the
 * @JvmStatic ones can be called as static methods from Java.
 */
package com.bellarix.exam.core

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import androidx.core.content.ContextCompat
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.R
import com.bellarix.exam.ui.authentication.login.LoginActivity
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import java.net.ConnectException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException

object Util {
    /**
     * Scans in insertion order and returns the key of the first entry whose value equals
     * searchTerm, so with duplicate values the earliest key wins; returns an empty string when
     * nothing matches or the map is empty.
     */
    @JvmStatic
    fun getLinkedHashMapIdByValue(map: LinkedHashMap<String, String>, searchTerm: String): String {
        var resultId = ""
        for ((key, value) in map) {
            if (value.equals(searchTerm)) {
                resultId = key
                break
            }
        }
        return resultId
    }

    /**
     * Only the Boolean values and the Int values 1 and 0 are mapped; anything else, such as the
     * string "1" or null, gives null.
     */
    @JvmStatic
    fun convertToBoolean(value: Any?): Boolean? {
        return when (value) {
            true, 1 -> true
            false, 0 -> false
            else -> null
        }
    }

    /**
     * Parses a timestamp with a numeric zone offset and reformats it with pattern; on any parse
     * failure it hands the original input to getFormattedDateBackupMethod.
     */
    @JvmStatic
    fun getFormattedDate(inputDate: String, pattern: String): String {
        return try {
            val inputDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
            val outputDateFormatter = SimpleDateFormat(pattern, Locale.US)
            // Input without a T is treated as a bare date: T00:00:00+0530 is appended, so it
            // parses as midnight at that offset.
            val input = if (!inputDate.contains("T")) {
                "${inputDate}T00:00:00+0530"
            } else {
                inputDate
            }
            val inputDateObject = inputDateFormatter.parse(input)
            outputDateFormatter.format(inputDateObject as Date)
        } catch (err: Exception) {
            getFormattedDateBackupMethod(inputDate, pattern)
        }
    }

    /**
     * Second attempt for timestamps that carry a six-digit fraction before the offset; returns an
     * empty string if this also fails, so callers get "" instead of an exception.
     */
    @JvmStatic
    fun getFormattedDateBackupMethod(inputDate: String, pattern: String): String {
        return try {
            val inputDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.US)
            val outputDateFormatter = SimpleDateFormat(pattern, Locale.US)
            val inputDateObject = inputDateFormatter.parse(inputDate)
            outputDateFormatter.format(inputDateObject as Date)
        } catch (err: Exception) {
            ""
        }
    }

    /**
     * Builds seconds, then minutes modulo 60, both zero-padded, and prefixes unpadded hours only
     * when nonzero. For example, 65 gives 01:05. 3725 gives 5 s and 62 min, so 02:05 becomes
     * 1:02:05.
     */
    @JvmStatic
    fun secondsToMMSS(timeInSeconds: Int): String {
        var result = ""
        try {
            val secondsLeft = timeInSeconds % 60
            result = if (secondsLeft < 10) {
                "0$secondsLeft"
            } else {
                "$secondsLeft"
            }

            val minutes = timeInSeconds / 60
            val minutesLeft = minutes % 60
            result = if (minutesLeft < 10) {
                "0${minutesLeft}:$result"
            } else {
                "${minutesLeft}:$result"
            }

            val hours = minutes / 60
            if (hours != 0) {
                result = "${hours}:$result"
            }
        } catch (err: Exception) {
        }
        return result
    }

    /**
     * The checks run in order: no connectivity wins over any error type, then HTTP errors, then
     * everything else; only the last two branches report to Crashlytics.
     */
    @JvmStatic
    fun errorHandler(error: Throwable, view: View) {
        val context = view.context.applicationContext
        if (!isInternetAvailable(context)) {
            val sb = Snackbar.make(view, "Error, No Internet", Snackbar.LENGTH_LONG)
            val sbView = sb.view
            sbView.setBackgroundColor(ContextCompat.getColor(sb.context, R.color.error))
            sb.show()
        } else if (error is HttpException) {
            val errBody = error.response()?.errorBody()
            val errorMessage = getErrorMessageFromErrorString(errBody!!.string())
            val responseCode = error.response()?.code()

            // The 403 code is required only for "Invalid token."; the missing-credentials message
            // triggers logout for any response code.
            if ((responseCode == 403 && errorMessage == "Invalid token.") || errorMessage == "Invalid token header. No credentials provided.") {
                // Stored preferences are cleared before LoginActivity starts; NEW_TASK with
                // CLEAR_TASK removes the existing activity stack, so Back cannot return into it.
                AppPreferences.reset()

                val mIntent = Intent(view.context, LoginActivity::class.java)
                mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                view.context.startActivity(mIntent)
            } else {
                val sb = Snackbar.make(view, errorMessage, Snackbar.LENGTH_LONG)
                val sbSnackbarView = sb.view
                sbSnackbarView.setBackgroundColor(ContextCompat.getColor(sb.context, R.color.error))
                sb.show()
            }
        } else if (error is ConnectException || error is JsonDataException || error is JsonEncodingException) {
            FirebaseCrashlytics.getInstance().recordException(error)
            val sb = Snackbar.make(view, "Error occurred. Please try again. If issue persists, email us at support@learnhub.example.", Snackbar.LENGTH_LONG)
            val sbView = sb.view
            sbView.setBackgroundColor(ContextCompat.getColor(sb.context, R.color.error))
            sb.show()
        } else {
            FirebaseCrashlytics.getInstance().recordException(error)
            val sb = Snackbar.make(view, "Error occurred. Please try again. If issue persists, email us at support@learnhub.example.", Snackbar.LENGTH_LONG)
            val sbView = sb.view
            sbView.setBackgroundColor(ContextCompat.getColor(sb.context, R.color.error))
            sb.show()
        }
    }

    /**
     * True only when an active network exists and reports itself connected; this says nothing
     * about whether the server is reachable.
     */
    private fun isInternetAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }

    /**
     * Tries keys in a fixed priority (msg, detail, message, then error) and takes the first that
     * fits. A non-array value is used as text. A non-empty array is joined with spaces and
     * stripped of double quotes, e.g. {"msg":["a","b"]} gives a b. An empty array falls through to
     * the next key.
     */
    @JvmStatic
    fun getErrorMessageFromErrorString(errorString: String): String {
        var res = "Error occurred. Please restart the app and try again. If issue persists, email us at support@learnhub.example."
        try {
            val err = JSONObject(errorString)

            // Custom Error Object
            if (err.has("msg") && err.get("msg") is JSONArray && err.getJSONArray("msg").length() > 0) {
                res = err.getJSONArray("msg").join(" ").toString().replace("\"", "")
            } else if (err.has("msg") && err.get("msg") !is JSONArray) {
                res = err.getString("msg")
            } else if (err.has("detail") && err.get("detail") is JSONArray && err.getJSONArray("detail").length() > 0) {
                res = err.getJSONArray("detail").join(" ").toString().replace("\"", "")
            } else if (err.has("detail") && err.get("detail") !is JSONArray) {
                res = err.getString("detail")
            } else if (err.has("message") && err.get("message") is JSONArray && err.getJSONArray("message").length() > 0) {
                res = err.getJSONArray("message").join(" ").toString().replace("\"", "")
            } else if (err.has("message") && err.get("message") !is JSONArray) {
                res = err.getString("message")
            } else if (err.has("error") && err.get("error") !is JSONArray) {
                res = err.getString("error")
            }
        } catch (err: Exception) {
            FirebaseCrashlytics.getInstance().log(errorString)
            FirebaseCrashlytics.getInstance().recordException(err)
        }
        return res
    }

    /**
     * The multiplication by 24L widens to Long before multiplying, so large day counts do not
     * overflow Int; 7 days adds 604800000 ms to timeStamp. Returns true only once the current time
     * is strictly after that instant.
     */
    fun isDateExpired(timeStamp: Long, daysToExpire: Int): Boolean {
        val now = Date()
        val expirationDate = Date(timeStamp + (daysToExpire * 24L * 60L * 60L) * 1000L)
        return now.after(expirationDate)
    }
}
