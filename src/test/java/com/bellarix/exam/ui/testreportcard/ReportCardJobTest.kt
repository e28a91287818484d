/*
 * Opens the quiz report card as a signed-in student with the Sunrise Academy slug stored. Each
 * test then reads the list's GroupAdapter for ItemQuizReportCard rows, scrolls to pull in further
 * pages, and drives the date and category filter dialogs through their view bindings. The list's
 * first bound row is the filter row: its buttons open the dialogs, and its chips show an active
 * filter and remove it when clicked. The list changes some time after a filter is applied or
 * removed, so every check waits for the expected paper names instead of reading once.
 */
package com.bellarix.exam.ui.testreportcard

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.AppTest
import com.bellarix.exam.R
import com.bellarix.exam.core.ui.list.ItemQuizReportCard
import com.bellarix.exam.databinding.FragmentCategoryFilterBinding
import com.bellarix.exam.databinding.FragmentDateFilterBinding
import com.bellarix.exam.databinding.ItemReportCardFilterBinding
import com.bellarix.exam.boundRows
import com.bellarix.exam.texts
import com.xwray.groupie.GroupAdapter
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The student's report card in Sunrise Academy (papers 504, 501, 503, 502, 505 by start, two a page). */
class ReportCardJobTest : AppTest() {
    private lateinit var activity: QuizReportCardActivity
    private lateinit var list: RecyclerView

    @Before
    fun openReportCard() {
        // Robolectric's spinner shadow reports a selection at once and the spinner's own notice reports it
        // again later, so the dialog would ask twice for a list and the late answer would reset the next
        // spinner; with the real selection a pick is reported once, as on a device.
        System.setProperty(REAL_SPINNER_SELECTION, "true")
        signIn()
        AppPreferences.instituteSlug = "sunrise-academy"
        // As the dashboard's report card tile opens it.
        activity = launch(QuizReportCardActivity::class.java, Intent(app, QuizReportCardActivity::class.java)).get()
        list = activity.findViewById(R.id.list)
    }

    @After
    fun useShadowSpinnerSelectionAgain() {
        System.clearProperty(REAL_SPINNER_SELECTION)
    }

    /**
     * The safe cast skips every row that is not an ItemQuizReportCard, such as the filter row, so
     * the filter row plus two papers gives two names and an emptied list gives [].
     */
    private fun papers(): List<String> = (list.adapter as GroupAdapter<*>).let { a ->
        (0 until a.itemCount).mapNotNull { (a.getItem(it) as? ItemQuizReportCard)?.testpaperName }
    }

    /** The whole report card, in the order the backend gives it. */
    private val allPapers = listOf(
        "Science Quick Check", "Science Unit Test 1", "Science Practical (Offline)", "Maths Weekly Quiz", "Lab Skills Test (Offline)"
    )

    /** Scrolls down as a user does once a page shows, until the whole report card is in the list. */
    private fun scrollToEnd() {
        // Pages hold two papers, so five take three pages: 2, then 4, then all 5; each scroll
        // follows the wait for the page before, and the last wait also checks the order against
        // allPapers.
        waitFor { papers().size >= 2 }
        list.scrollBy(0, 3000)
        waitFor { papers().size >= 4 }
        list.scrollBy(0, 3000)
        waitFor { papers() == allPapers }
    }

    /**
     * The first bound row must be the filter row; bind throws when the row lacks the binding's
     * required views, so a list that starts with anything else fails here.
     */
    private fun filterRow() = ItemReportCardFilterBinding.bind(boundRows(list).first())

    /**
     * single() needs exactly one attached fragment of that type, so it fails both before the
     * dialog is added and after it is dismissed; closing is checked with none instead.
     */
    private inline fun <reified T : DialogFragment> dialog(): T =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().single()

    /** Picks a date in the picker the text view opens, [days] from today. */
    private fun pick(date: TextView, days: Long) {
        date.performClick()
        val d = LocalDate.now().plusDays(days)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // DatePickerDialog counts months from 0 while LocalDate counts from 1, so a March date
            // goes in as month 2.
            updateDate(d.year, d.monthValue - 1, d.dayOfMonth)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // The screen writes the chosen day back in LocalDate's ISO form, yyyy-MM-dd, which is what
        // the wait compares against.
        waitFor { date.text == d.toString() }
    }

    /** The category filter set to CBSE > Class 10 > Mathematics. */
    private fun filterByMathematics() {
        filterRow().tvFilterByCategory.performClick()
        waitFor { dialog<CategoryFilterDialog>().view != null }
        val category = FragmentCategoryFilterBinding.bind(dialog<CategoryFilterDialog>().requireView())
        select(category.course, "CBSE")
        select(category.module, "Class 10")
        select(category.subject, "Mathematics")
        category.btnPositive.performClick()
    }

    private fun select(spinner: Spinner, text: String) {
        // Waits until the spinner is on screen and its adapter lists the text, so options that
        // arrive only after the level above is chosen are not looked up too early; a null adapter
        // counts as no items.
        waitFor { spinner.isShown && (0 until (spinner.adapter?.count ?: 0)).any { "${spinner.adapter.getItem(it)}" == text } }
        spinner.setSelection((0 until spinner.adapter.count).first { "${spinner.adapter.getItem(it)}" == text })
    }

    @Test
    fun reportCardPagesAndFiltersByDateAndCategory() {
        scrollToEnd()
        val lastPage = ViewModelProvider(activity)[QuizReportCardViewModel::class.java].data.value!!
        println("report card: ${papers()}; last page ${lastPage.currentPageName}; filter row: ${filterRow().root.texts()}")
        // Five papers on pages of two: the third page is the last and holds one.
        assertEquals(listOf("3", 1, null), listOf(lastPage.currentPageName, lastPage.results?.size, lastPage.next))

        filterRow().tvFilterByDate.performClick()
        waitFor { dialog<DateFilterDialog>().view != null }
        val dates = FragmentDateFilterBinding.bind(dialog<DateFilterDialog>().requireView())
        pick(dates.tvFromDate, -3)
        pick(dates.tvToDate, 0)
        dates.btnPositive.performClick()
        waitFor { papers() == listOf("Science Unit Test 1", "Science Practical (Offline)") }
        val chip = filterRow().filterDate
        println("date filter: ${chip.text} -> ${papers()}")
        assertEquals("Start date : ${LocalDate.now().minusDays(3)}  End date : ${LocalDate.now()}", chip.text.toString())
        // Clicking the date chip removes the filter: scrollToEnd then waits for all five papers
        // again, and the chip is hidden.
        chip.performClick()
        scrollToEnd()
        assertEquals(View.GONE, filterRow().filterDate.visibility)

        filterByMathematics()
        waitFor { papers() == listOf("Maths Weekly Quiz") }
        println("category filter: ${filterRow().filterCat.text} -> ${papers()}")
        assertEquals("Mathematics", filterRow().filterCat.text.toString())
        filterRow().filterCat.performClick()
        scrollToEnd()
        assertEquals(View.GONE, filterRow().filterCat.visibility)
    }

    /**
     * Loads every page before the dialog opens, so filtering starts from the whole report card.
     */
    private fun openDateFilter(): FragmentDateFilterBinding {
        scrollToEnd()
        filterRow().tvFilterByDate.performClick()
        waitFor { dialog<DateFilterDialog>().view != null }
        return FragmentDateFilterBinding.bind(dialog<DateFilterDialog>().requireView())
    }

    @Test
    fun dateFilterNeedsBothDatesNoneInTheFutureAndEndNotBeforeStart() {
        val dates = openDateFilter()
        // Each refusal leaves the dialog open; the lambda then reads the last text in the dialog's
        // window, where the refusal message is expected, and the trailing space of each message
        // must match too.
        val refusal = {
            dates.btnPositive.performClick()
            waitFor { true }
            dialog<DateFilterDialog>().dialog!!.window!!.decorView.texts().last()
        }
        assertEquals("Please enter Start/End date", refusal())
        pick(dates.tvFromDate, -1)
        assertEquals("Please enter Start/End date", refusal())
        pick(dates.tvToDate, 1)
        assertEquals("Start date or End date cannot be greater than current date ", refusal())
        // An end two days back against a start one day back puts the end before the start.
        pick(dates.tvToDate, -2)
        assertEquals("Start date cannot be greater than End date ", refusal())
        assertEquals(View.GONE, filterRow().filterDate.visibility)

        // One day for both, the end picked first.
        pick(dates.tvToDate, -1)
        // The same day for start and end is accepted even with the end picked first, and the
        // accepted dialog is gone afterwards.
        pick(dates.tvFromDate, -1)
        dates.btnPositive.performClick()
        waitFor { papers() == listOf("Science Unit Test 1", "Science Practical (Offline)") }
        assertTrue(activity.supportFragmentManager.fragments.none { it is DateFilterDialog })
    }

    @Test
    fun dateAndCategoryFiltersCombineAndRemovingOneKeepsTheOther() {
        val dates = openDateFilter()
        pick(dates.tvFromDate, -3)
        pick(dates.tvToDate, 0)
        dates.btnPositive.performClick()
        waitFor { papers().size == 2 && activity.supportFragmentManager.fragments.none { it is DateFilterDialog } }
        filterByMathematics()
        // Both filters together leave no paper, which shows as the no-report-card row rather than
        // an empty list, while papers() gives [].
        waitFor { boundRows(list).flatMap { it.texts() }.contains(activity.getString(R.string.no_report_card_available)) }
        assertEquals(emptyList<String>(), papers())

        // Removing the date chip alone keeps the category filter, so Maths Weekly Quiz comes back
        // and the category chip still reads Mathematics.
        filterRow().filterDate.performClick()
        waitFor { papers() == listOf("Maths Weekly Quiz") }
        assertEquals("Mathematics", filterRow().filterCat.text.toString())
    }

    private companion object {
        const val REAL_SPINNER_SELECTION = "robolectric.useRealSpinnerSelection"
    }
}
