/*
 * Sets up process-wide state at launch: preferences, logging, a shared typeface and a reminders
 * notification channel, plus two Retrofit stacks on one base URL. The plain stack sends calls
 * without a token. The auth stack adds a token header to each request and, when preferences ask
 * for it, first renews the token through the plain stack. The OkHttp clients are built with the
 * application object, while both Retrofit instances are built lazily on first access.
 */
package com.bellarix.exam

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.multidex.MultiDex
import com.bellarix.exam.api.ApiService
import com.bellarix.exam.api.model.token.TokenRenewRequest
import com.bellarix.exam.core.constants.AppConstants
import com.bellarix.exam.core.constants.BuildConfig
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import timber.log.Timber

class Examin8Application : Application() {
    // The system property "exam.api.url" points the app at another backend (the stand-in in stubs/).
    val BASE_URL: String = System.getProperty("exam.api.url")
        ?: if (BuildConfig.API_MODE == AppConstants.MODE_PROD) "https://api.examportal.example/" else "http://10.0.2.2:8000/"

    /**
     * All three timeouts are applied in minutes, so each allows 10 minutes.
     */
    val CONNECT_TIMEOUT: Long = 10
    val READ_TIMEOUT: Long = 10
    val WRITE_TIMEOUT: Long = 10

    val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MINUTES)
        .readTimeout(READ_TIMEOUT, TimeUnit.MINUTES)
        .writeTimeout(WRITE_TIMEOUT, TimeUnit.MINUTES)
        .build()

    val retrofit by lazy {
        Retrofit.Builder()
            .client(client)
            .baseUrl(BASE_URL)
            .addConverterFactory(MoshiConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /**
     * Every call through retrofitWithAuth passes this interceptor, which blocks that call while a
     * renewal executes synchronously.
     */
    var clientWithAuth: OkHttpClient = OkHttpClient.Builder()
        // add the token auth header, renewing the token first when needed
        .addInterceptor(Interceptor { chain ->
            if (AppPreferences.shouldRenewToken()) {
                val request = TokenRenewRequest(
                    AppPreferences.token,
                    AppPreferences.userId,
                    AppPreferences.apiId,
                    AppPreferences.apiHash,
                    "examin8"
                )
                //use renewToken api, through the client without auth, to get a new token
                val response = retrofit.create(ApiService::class.java).renewToken(request).execute()
                //update app preferences with new token
                if (response.code() == 200) {
                    // A non-200 code or missing data leaves the stored token as is, and the
                    // request still proceeds with it.
                    response.body()?.data?.let {data ->
                        AppPreferences.token = data.token
                        AppPreferences.expiresAt = data.expiresAt
                    }
                }
            }
            // The token is read after any renewal, so a freshly stored token is the one sent.
            return@Interceptor chain.proceed(
                chain.request().newBuilder()
                    .addHeader("Authorization", "Token ${AppPreferences.token}")
                    .build()
            )
        })
        .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MINUTES)
        .readTimeout(READ_TIMEOUT, TimeUnit.MINUTES)
        .writeTimeout(WRITE_TIMEOUT, TimeUnit.MINUTES)
        .build()

    val retrofitWithAuth by lazy {
        Retrofit.Builder()
            .client(clientWithAuth)
            .baseUrl(BASE_URL)
            .addConverterFactory(MoshiConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        // Runs first so the interceptor and later screens find preferences ready.
        AppPreferences.init(this)

        Timber.plant(Timber.DebugTree())

        // Fills the companion typeface; reading it before this throws
        // UninitializedPropertyAccessException.
        typeface = Typeface.createFromAsset(resources.assets, "opensans_regular.ttf")

        createNotificationsChannels()
    }

    private fun createNotificationsChannels() {
        // Notification channels exist only from API 26, so older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                this.getString(R.string.reminders_notification_channel_id),
                this.getString(R.string.reminders_notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            ContextCompat.getSystemService(this, NotificationManager::class.java)?.createNotificationChannel(notificationChannel)
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed before onCreate so classes in secondary dex files can load.
        MultiDex.install(this)
    }

    /**
     * Returns the companion list, so every caller shares one list.
     */
    val progressDialogArrayList: ArrayList<ProgressBar>
        get() = mProgressDialogArrayList

    companion object {

        lateinit var typeface: Typeface

        var mProgressDialogArrayList: ArrayList<ProgressBar> = ArrayList()
    }


}
