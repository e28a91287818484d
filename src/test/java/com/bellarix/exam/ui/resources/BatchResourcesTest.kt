/*
 * Follows the dashboard's Videos and Study Material entries into their resource lists, folders and
 * sub-folders. It checks that a link row opens its url and that a PDF row starts a view intent
 * whose url really serves a PDF. It also checks that the video player loads an embedding iframe.
 * open launches a screen and waits for an expected text in its list; tapped taps a row's text and
 * returns the next intent started.
 */
package com.bellarix.exam.ui.resources

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.AppTest
import com.bellarix.exam.R
import com.bellarix.exam.ui.home.DashboardActivity
import com.bellarix.exam.row
import com.bellarix.exam.tap
import com.bellarix.exam.texts
import com.bellarix.exam.ui.resources.foldercontent.FolderContentActivity
import com.bellarix.exam.ui.video.player.VideoPlayerActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Batch videos and study material with folders, links and PDFs; the video player. */
class BatchResourcesTest : AppTest() {

    @Before
    fun student() {
        signIn()
        AppPreferences.instituteId = "101"
        AppPreferences.instituteSlug = "sunrise-academy"
        AppPreferences.firebaseToken = ""
    }

    private val Activity.list get() = findViewById<RecyclerView>(R.id.list)

    private fun <T : Activity> open(type: Class<T>, intent: Intent, shows: String): T =
        launch(type, intent).get().also { screen -> waitFor { shows in screen.list.texts() } }

    private fun Activity.tapped(text: String): Intent {
        list.row(text).tap(text)
        var next: Intent? = null
        // Keeps polling until some intent has been started from this activity; the !! relies on
        // that.
        waitFor { next = nextStarted(this); next != null }
        return next!!
    }

    @Test
    fun videosAndStudyMaterialWithFoldersLinksAndPdfs() {
        val dash = open(DashboardActivity::class.java, Intent(app, DashboardActivity::class.java), "Study Material")
        val videos = open(BatchResourcesActivity::class.java, dash.tapped("Videos"), "Photosynthesis explained")
        println("videos of batch 11: ${videos.list.texts()}")
        assertTrue(videos.list.texts().containsAll(listOf("Chapter 1: Life Processes", "Folders: 1 Videos: 1")))
        val folder = open(FolderContentActivity::class.java, videos.tapped("Chapter 1: Life Processes"), "Respiration in plants")
        // The Revision sub-folder opens inside the same screen, so the test waits on the same list
        // instead of a new intent.
        folder.list.row("Revision").tap("Revision")
        waitFor { "Life processes in 10 minutes" in folder.list.texts() }
        println("folder 31 -> sub-folder Revision: ${folder.list.texts()}")

        val material = open(BatchResourcesActivity::class.java, dash.tapped("Study Material"), "Periodic table")
        // A link row starts an intent whose data is the link itself.
        assertEquals("https://example.org/periodic-table", material.tapped("Periodic table").dataString)
        val notes = open(FolderContentActivity::class.java, material.tapped("Notes"), "Formula sheet")
        val pdf = notes.tapped("Chapter 1 notes")
        println("PDF opens ${pdf.action} ${pdf.dataString}")
        assertEquals(Intent.ACTION_VIEW, pdf.action)
        // The PDF url is fetched with a plain OkHttp client outside the app, to show it serves a
        // PDF that names the tapped row.
        val body = OkHttpClient().newCall(Request.Builder().url(pdf.dataString!!).build()).execute().use { it.body!!.string() }
        assertTrue(body.startsWith("%PDF") && "Chapter 1 notes" in body)
    }

    @Test
    fun videoPlayerEmbedsTheVideo() {
        val videos = open(BatchResourcesActivity::class.java,
            Intent(app, BatchResourcesActivity::class.java).putExtra("contentId", 1).putExtra("batchId", 11), "Photosynthesis explained")
        val player = launch(VideoPlayerActivity::class.java, videos.tapped("Photosynthesis explained")).get()
        // lastLoadData holds the html the player passed to the WebView through loadData; its data
        // must contain the embed iframe.
        val page = shadowOf(player.findViewById<WebView>(R.id.webView)).lastLoadData
        println("player page ${page.mimeType}: ${page.data}")
        assertTrue("<iframe src=\"https://www.youtube.com/embed/UPBMG5EYydo\"" in page.data)
    }
}
