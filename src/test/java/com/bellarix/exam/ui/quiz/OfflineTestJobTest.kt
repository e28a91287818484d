/*
 * Tests the offline paper screen. It shows one of two pages, chosen by the pageTypeId extra: take
 * test (1) and result (0). open() launches it with the extras the paper lists send and waits for
 * the title, which means the paper has loaded. download() clicks a button, marks the resulting
 * DownloadManager request as successful and returns its URL. The first test walks from downloading
 * paper 503 through choosing and uploading an answer PDF to the result page. The second checks the
 * marks and the evaluation PDF of paper 505.
 */
package com.bellarix.exam.ui.quiz

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.bellarix.exam.AppTest
import com.bellarix.exam.R
import com.bellarix.exam.databinding.ActivityOfflineResultBinding
import com.bellarix.exam.ui.quiz.testpaper.offline.OfflineResultActivity
import com.bellarix.exam.texts
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Offline paper 503 (code 419608), taken on paper and handed in as one PDF; 505, handed in and evaluated. */
class OfflineTestJobTest : AppTest() {

    /**
     * The default id and code are those of paper 503. The title is filled only after the paper
     * loads, so callers can read the other fields straight away.
     */
    private fun open(pageTypeId: Int, id: Int = 503, code: String = "419608"): Pair<OfflineResultActivity, ActivityOfflineResultBinding> {
        // As the paper lists open it.
        val intent = Intent(app, OfflineResultActivity::class.java)
            .putExtra("testPaperId", id).putExtra("accessToken", code).putExtra("pageTypeId", pageTypeId)
        val activity = launch(OfflineResultActivity::class.java, intent).get()
        val b = ActivityOfflineResultBinding.bind(activity.findViewById(R.id.coordinatorLayoutOffline))
        waitFor { b.tvTitle.text.isNotEmpty() }
        return activity to b
    }

    /** Clicks a download button; returns the url DownloadManager got, once the download is reported done. */
    private fun download(activity: OfflineResultActivity, button: View): String {
        val manager = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // The request count taken before the click lets the wait tell a new download apart from
        // earlier ones in the same test.
        val before = manager.requestCount
        button.performClick()
        waitFor { manager.requestCount > before }
        // The request is found through the activity's myDownloadId, so the URL returned belongs to
        // the download this screen started.
        val request = manager.getRequest(activity.myDownloadId)
        // Marking the request successful is what lets the app's completion handling run and show
        // the success toast waited on next.
        shadowOf(request).status = DownloadManager.STATUS_SUCCESSFUL
        waitFor { ShadowToast.getTextOfLatestToast() == "PDF downloaded successfully...please check in Downloads" }
        return shadowOf(request).uri.toString()
    }

    @Test
    fun offlinePaperDownloadsUploadsTheAnswerPdfAndSubmits() {
        signIn()
        val (activity, b) = open(1)
        val shown = b.root.texts()
        println("take-test page: $shown")
        assertEquals("Take Test", activity.supportActionBar!!.title)
        assertEquals(listOf("Science Practical (Offline)", "Time allowed: 1 hours", "Total Marks: 20", "Status: Not attempted"),
            listOf(b.tvTitle, b.tvTimeAllowed, b.tvTotalMarks, b.tvStatus).map { it.text.toString() })
        // Before submission only the paper download and the upload are shown; the answer sheet
        // button stays hidden.
        assertEquals(listOf(true, true, false), listOf(b.btnDownload, b.btnUploadPdf, b.btnDownloadAnswerSheet).map { it.isShown })
        assertEquals("${backend.url}files/papers/503.pdf", download(activity, b.btnDownload))

        b.btnUploadPdf.performClick()
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT to "application/pdf", chooser.intent.action to chooser.intent.type)
        // A small file that starts with a PDF header stands in for the student's answers; it is
        // returned to the activity as the chosen document's URI.
        val answers = File(app.cacheDir, "answers.pdf").apply { writeBytes("%PDF-1.4 my answers".toByteArray()) }
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(answers)))
        // The status text changes only after the upload and submission finish, so the stored file
        // is read after this wait.
        waitFor { b.tvStatus.text == "Status: Test submitted successfully." }
        val sheet = "${backend.url}files/offline/503/1.pdf"
        // Fetches the stored sheet straight from the backend over HTTP, so the byte comparison
        // checks exactly what was uploaded.
        val stored = OkHttpClient().newCall(Request.Builder().url(sheet).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(answers.readBytes(), stored)
        // Once submitted, the answer sheet button downloads that same stored file.
        assertEquals(sheet, download(activity, b.btnDownloadAnswerSheet))

        // The result page (pageTypeId 0) of the handed-in paper.
        val (result, r) = open(0)
        println("result page: ${r.root.texts()}")
        assertEquals("Result", result.supportActionBar!!.title)
        assertEquals(listOf("Status: Answer sheet submitted", "Marks Obtained: 0", "Score: 0"), listOf(r.tvStatus, r.tvMarksObtained, r.tvScore).map { it.text.toString() })
        // On the result page the upload is hidden and both downloads are offered.
        assertEquals(listOf(true, false, true), listOf(r.btnDownload, r.btnUploadPdf, r.btnDownloadAnswerSheet).map { it.isShown })
    }

    @Test
    fun evaluatedAnswerSheetShowsMarksScoreAndTheEvaluationPdf() {
        signIn()
        val (activity, b) = open(0, 505, "265874")
        println("evaluated result page: ${b.root.texts()}")
        // 17.5 of 25 marks gives the score of 70.
        assertEquals(listOf("Status: Result declared", "Total Marks: 25", "Marks Obtained: 17.5", "Score: 70"),
            listOf(b.tvStatus, b.tvTotalMarks, b.tvMarksObtained, b.tvScore).map { it.text.toString() })
        // An evaluated sheet hides the upload and offers its own answer sheet and the evaluation
        // result.
        assertEquals(listOf(true, false, true), listOf(b.btnDownloadAnswerSheet, b.btnUploadPdf, b.btnDownloadResult).map { it.isShown })
        assertEquals("${backend.url}files/evaluations/505/1.pdf", download(activity, b.btnDownloadResult))
    }
}
