/*
 * Wraps one launched AttemptQuizActivity for tests. Creating it launches the activity and fires
 * onPageFinished. page invokes the fragment's JavaScript bridge methods by reflection.
 * lastRawCall, lastCall and question read back what the app last loaded into the WebView. start
 * and answerDialog click through confirmation dialogs and then call waitFor before the next read.
 * The root, web and viewModel getters look things up on every access, so they follow whichever
 * fragment is current.
 */
package com.bellarix.exam.ui.quiz.testpaper

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.bellarix.exam.AppTest
import com.bellarix.exam.R
import com.bellarix.exam.ui.quiz.testpaper.taketest.AttemptQuizActivity
import com.bellarix.exam.ui.quiz.testpaper.taketest.AttemptQuizViewModel
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Drives AttemptQuizActivity as a user does, with testseries.html played by the test: under Robolectric no
 * JavaScript runs, so the page's calls to window.jsObject are made here, and what the app sends the page is
 * read from the last loaded url.
 */
class QuizPage(private val test: AppTest, intent: Intent) {
    /** Paper 501 opened as the Take Test button opens it. */
    constructor(test: AppTest) : this(test, Intent(test.app, AttemptQuizActivity::class.java)
        .putExtra("testPaperId", 501).putExtra("accessToken", "734215").putExtra("batchId", 11))

    /**
     * Initialisers run in declaration order, so the activity is launched before init needs its
     * WebView.
     */
    val activity: AttemptQuizActivity = test.launch(AttemptQuizActivity::class.java, intent).get()
    private val root get() = activity.supportFragmentManager.findFragmentById(R.id.fragment)!!.requireView()
    val web: WebView get() = root.findViewById(R.id.webView)
    /**
     * Fetched from the activity's ViewModelProvider, so repeated reads return the same instance
     * while the activity lives.
     */
    val viewModel get() = ViewModelProvider(activity)[AttemptQuizViewModel::class.java]

    init {
        // The page has loaded: the fragment's WebViewClient then asks for the instructions (or resume state).
        shadowOf(web).webViewClient.onPageFinished(web, "file:///android_asset/testseries.html")
    }

    fun view(id: Int): View = root.findViewById(id)
    fun click(id: Int) = view(id).performClick()

    /** A call the page makes on window.jsObject (AttemptQuizFragment.JavaScriptInterface). */
    fun page(method: String, vararg args: Any) {
        val bridge = shadowOf(web).getJavascriptInterface("jsObject")
        // The method is chosen by name alone, so single throws if the bridge declares overloads.
        // The arguments must already match the parameter types, since reflection does no Kotlin
        // conversions.
        bridge.javaClass.declaredMethods.single { it.name == method }.apply { isAccessible = true }.invoke(bridge, *args)
        test.waitFor { true }
    }

    /** The JavaScript call last sent to the page and its (Base64) argument. */
    fun lastRawCall(): Pair<String, String> =
        Regex("javascript:(\\w+)\\('([^']*)'\\);").find(shadowOf(web).lastLoadedUrl)!!.groupValues.let { it[1] to it[2] }

    /** The JavaScript call last sent to the page, with its argument decoded as text. */
    fun lastCall(): Pair<String, String> =
        lastRawCall().let { (call, arg) -> call to String(Base64.decode(arg, Base64.NO_WRAP), Charsets.UTF_8) }

    /** The question the page shows now. */
    fun question(): JSONObject = lastCall().let { (call, json) -> check(call == "showQuestion") { call }; JSONObject(json) }

    fun dialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog
    fun message(): String = dialog().findViewById<TextView>(android.R.id.message).text.toString()
    /** Start, confirmed, until the first question shows. */
    fun start() {
        // Waits for the start button because the instructions arrive after onPageFinished, not at
        // once.
        test.waitFor { view(R.id.btn_start_test).visibility == View.VISIBLE }
        click(R.id.btn_start_test)
        answerDialog()
        test.waitFor { view(R.id.questionHeader).visibility == View.VISIBLE }
    }

    fun answerDialog(positive: Boolean = true) {
        // The dialog is the latest one shown anywhere, so this answers whichever dialog opened
        // last, even one from another activity.
        dialog().getButton(if (positive) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE).performClick()
        test.waitFor { true }
    }
}
