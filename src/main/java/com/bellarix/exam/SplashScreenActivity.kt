/*
 * Shows a splash layout for three seconds, then routes the user from stored login state. A
 * background thread sleeps, checks preferences for a student session, then a teacher session, and
 * otherwise opens user-type selection with the login-flow extra set; the splash then finishes. Any
 * exception in that thread is reported to Crashlytics instead of navigating.
 */
package com.bellarix.exam

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bellarix.exam.databinding.ActivitySpashscreenBinding
import com.bellarix.exam.ui.home.DashboardActivity
import com.bellarix.exam.ui.home.teacherdashboard.TeacherDashboardActivity
import com.bellarix.exam.ui.home.user.UserTypeActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics

class SplashScreenActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: ActivitySpashscreenBinding =
            ActivitySpashscreenBinding.inflate(
                layoutInflater
            )
        setContentView(binding.root)

        // Set on every launch, before the routing thread starts.
        AppPreferences.freshLogin = true
        val splashTread = object : Thread() {
            override fun run() {
                try {
                    // 3000 ms; an interrupt here lands in the catch and leaves the splash open.
                    sleep(3000)
                    when {
                        // Student is checked first, so it wins if both sessions exist.
                        AppPreferences.hasStudentLoginSession() -> {
                            val intent =
                                Intent(
                                    baseContext,
                                    DashboardActivity::class.java
                                )

                            startActivity(intent)
                        }
                        AppPreferences.hasTeacherLoginSession() -> {
                            val intent =
                                Intent(
                                    baseContext,
                                    TeacherDashboardActivity::class.java
                                )

                            startActivity(intent)
                        }
                        else -> {
                            val intent =
                                Intent(
                                    baseContext,
                                    UserTypeActivity::class.java
                                )
                            intent.putExtra("isLoginFlow", true)
                            startActivity(intent)
                        }
                    }
                    // Finishing after the start keeps back navigation from returning here.
                    finish()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        splashTread.start()
    }
}
