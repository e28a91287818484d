// Stand-in for the app's REST backend: the test paper part of BackendStandIn. Lists by tab and
// attempts (paged, with absolute `next` links), paper info and details, start/resume, saving and
// clearing answers, submit with scoring (marks, negative marks, per section), results and reviews,
// offline papers with a PDF answer sheet and the teacher's evaluation of it, the report card with
// date and category filters, and the category tree.
package com.bellarix.exam.backend

import com.bellarix.exam.backend.BackendStandIn.Req
import com.bellarix.exam.backend.BackendStandIn.StoredFile
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import okhttp3.HttpUrl.Companion.toHttpUrl

private const val MULTIPLE = 2
private const val SUBJECTIVE = 5
private const val NUMERICAL = 16
private const val FILL_IN = 18

/** Seconds a submit may come in after the time is up (the app submits when its timer ends). */
private const val GRACE = 120L

internal class Attempt(val id: Int, val user: Int, val paper: Int, val startedAt: Instant) {
    val answers = LinkedHashMap<Int, Answer>()
    var submittedAt: Instant? = null
    /** Seconds. */
    var timeTaken = 0
    /** The teacher's evaluation of an offline answer sheet. */
    var evaluation: Evaluation? = null
}

private enum class Mark { CORRECT, INCORRECT, NOT_ANSWERED, NOT_EVALUATED }

private class Graded(val question: Question, val mark: Mark, val marks: Double)

private class Tally(val graded: List<Graded>) {
    val marks = graded.sumOf { it.marks }
    val total = graded.sumOf { it.question.marks }
    val percent = percent(marks, total)
    fun count(m: Mark) = graded.count { it.mark == m }
}

private fun percent(marks: Double, total: Double) = if (total > 0) marks * 100 / total else 0.0

private class Page<T>(val items: List<T>, val next: String?, val previous: String?, val number: Int, val first: Int, val count: Int)

internal fun BackendStandIn.start(p: Paper): Instant = at(p.startDays)
internal fun BackendStandIn.end(p: Paper): Instant = at(p.endDays)
private fun BackendStandIn.resultAt(p: Paper) = at(p.resultDays ?: p.endDays)
private fun BackendStandIn.isOpen(p: Paper) = !now.isBefore(start(p)) && now.isBefore(end(p))
private fun BackendStandIn.deadline(a: Attempt, p: Paper): Instant = minOf(a.startedAt.plusSeconds(p.timeAllowed * 60L), end(p))
private fun BackendStandIn.elapsed(a: Attempt, p: Paper) =
    (now.epochSecond - a.startedAt.epochSecond).coerceIn(0, p.timeAllowed * 60L).toInt()

/** The user's attempt; an online attempt left open past its time (and grace) is submitted as it stands. */
internal fun BackendStandIn.attemptOf(u: User, p: Paper): Attempt? =
    attempts.find { it.user == u.id && it.paper == p.id }?.also { a ->
        if (!p.offline && a.submittedAt == null && now.isAfter(deadline(a, p).plusSeconds(GRACE))) {
            a.submittedAt = deadline(a, p)
            a.timeTaken = p.timeAllowed * 60
        }
    }

/** Seeded attempts are submitted; those of offline papers come with their answer sheet and any evaluated PDF. */
internal fun BackendStandIn.loadSeedAttempts() = seed.attempts.forEach { s ->
    val a = Attempt(nextId(), s.user, s.paper, at(s.startedDays)).apply {
        s.answers.forEach { answers[it.question] = it }
        timeTaken = s.timeTaken
        submittedAt = startedAt.plusSeconds(s.timeTaken.toLong())
        evaluation = s.evaluation
    }
    attempts += a
    val p = seed.papers.first { it.id == s.paper }
    val u = users.first { it.id == s.user }
    if (p.offline) files[offlineKey(p, u)] = StoredFile(pdf("Answer sheet: ${u.firstName} ${u.lastName}"), "application/pdf", a.submittedAt!!)
    s.evaluation?.let { e ->
        files[evaluationKey(p, u)] = StoredFile(pdf("${p.name}: ${num(e.marks)} / ${num(p.totalMarks)}"), "application/pdf", at(e.days))
    }
}

private fun BackendStandIn.paper(r: Req): Paper =
    seed.papers.find { it.id == r.params[0].toIntOrNull() && it.accessCode == r.params[1] } ?: fail(404, "Test paper not found.")

private fun questions(p: Paper) = p.sections.flatMap { it.questions }

private fun imageKey(a: Attempt, q: Question, n: Int) = "answers/${a.id}/${q.id}/$n.jpg"
private fun offlineKey(p: Paper, u: User) = "offline/${p.id}/${u.id}.pdf"
private fun evaluationKey(p: Paper, u: User) = "evaluations/${p.id}/${u.id}.pdf"

private fun BackendStandIn.answered(a: Attempt, q: Question): Boolean {
    val ans = a.answers[q.id]
    return ans != null && (ans.options.isNotEmpty() || !ans.text.isNullOrBlank()) ||
        q.type == SUBJECTIVE && imageKey(a, q, 1) in files
}

/** Right answer: full marks; wrong: minus the negative marks; subjective answers wait for the teacher. */
private fun BackendStandIn.grade(a: Attempt, q: Question): Graded {
    if (!answered(a, q)) return Graded(q, Mark.NOT_ANSWERED, 0.0)
    if (q.type == SUBJECTIVE) return Graded(q, Mark.NOT_EVALUATED, 0.0)
    val ans = a.answers.getValue(q.id)
    val right = q.options.filter { it.correct }.map { it.id }.toSet()
    val correct = when (q.type) {
        MULTIPLE -> ans.options.toSet() == right
        NUMERICAL -> ans.text?.trim()?.toDoubleOrNull()?.let { v -> q.answers.any { it.toDouble() == v } } ?: false
        FILL_IN -> q.answers.any { it.equals(ans.text?.trim(), ignoreCase = true) }
        else -> ans.options.size == 1 && ans.options[0] in right
    }
    return if (correct) Graded(q, Mark.CORRECT, q.marks) else Graded(q, Mark.INCORRECT, -q.negative)
}

/** One page of the list; next/previous are absolute links on this server that keep the other query parameters. */
private fun <T> BackendStandIn.page(r: Req, items: List<T>, size: Int): Page<T> {
    val n = (r.query["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
    val here = r.raw.requestUrl!!
    val link = { k: Int ->
        url.toHttpUrl().newBuilder().encodedPath(here.encodedPath).encodedQuery(here.encodedQuery)
            .setQueryParameter("page", "$k").build().toString()
    }
    val from = (n - 1) * size
    return Page(
        items.drop(from).take(size), if (from + size < items.size) link(n + 1) else null,
        if (n > 1) link(n - 1) else null, n, from + 1, items.size
    )
}

private fun BackendStandIn.categoryName(id: Int) = seed.categories.find { it.id == id }?.name.orEmpty()

private fun BackendStandIn.categoryPath(id: Int): String =
    generateSequence(seed.categories.find { it.id == id }) { c -> seed.categories.find { it.id == c.parent } }
        .toList().reversed().joinToString(" > ") { it.name }

private fun day(t: Instant) = t.atZone(ZoneOffset.UTC).toLocalDate().toString()

/** One paper as the list screens show it, with what the user may do with it now. */
private fun BackendStandIn.listItem(u: User, p: Paper): Map<String, Any?> {
    val a = attemptOf(u, p)
    val submitted = a?.submittedAt != null
    val canShow = !p.offline && submitted && (p.showResultImmediately || !now.isBefore(resultAt(p)))
    val message = when {
        canShow || a?.evaluation != null -> "Result declared"
        submitted && !p.offline -> "Result on ${day(resultAt(p))}"
        submitted -> "Answer sheet submitted"
        now.isBefore(start(p)) -> "Starts on ${day(start(p))}"
        !isOpen(p) -> "Test has ended"
        a != null && !p.offline -> "In progress"
        else -> "Not attempted"
    }
    return mapOf(
        "id" to p.id, "name" to p.name, "access_token" to p.accessCode, "instructions" to p.instructions,
        "time_allowed" to p.timeAllowed, "expiry_start_datetime" to iso(start(p)), "expiry_end_datetime" to iso(end(p)),
        "category_name" to categoryName(p.category), "at_physical_center" to p.atPhysicalCenter,
        "enable_submission" to p.offline, "has_attempted" to submitted,
        "can_take_test" to (!p.offline && isOpen(p) && a == null),
        "can_resume_test" to (!p.offline && isOpen(p) && a != null && !submitted && now.isBefore(deadline(a, p))),
        "can_show_result" to canShow, "can_show_result_message" to message,
        "can_upload_pdf" to (p.offline && isOpen(p) && !submitted && !p.atPhysicalCenter),
        "can_show_result_pdf" to (a?.evaluation != null), "can_show_result_pdf_message" to if (p.offline) message else "",
        "marks_obtained" to if (canShow) num(Tally(questions(p).map { grade(a!!, it) }).marks) else null
    )
}

internal fun BackendStandIn.tabList(r: Req): Any {
    val i = institute(r.params[0].toIntOrNull())
    val b = seed.batches.find { it.id == r.params[1].toIntOrNull() && it.institute == i.id } ?: fail(404, "Batch not found.")
    if (b.id !in approvedBatches(r.user)) fail(400, "You are not enrolled in this batch.")
    val papers = seed.papers.filter { b.id in it.batches }.sortedBy { start(it) }
    val chosen = when (r.params[2]) {
        "upcoming" -> papers.filter { now.isBefore(end(it)) && attemptOf(r.user, it)?.submittedAt == null }
        "past" -> papers.filter { !now.isBefore(end(it)) }
        "attempted" -> papers.filter { attemptOf(r.user, it)?.submittedAt != null }
        else -> fail(404, "Not found.")
    }
    val pg = page(r, chosen, seed.pageSize)
    return mapOf("name" to r.params[2], "next" to pg.next, "results" to pg.items.map { listItem(r.user, it) })
}

/** Papers of the institute the user has started or submitted. */
internal fun BackendStandIn.attemptList(r: Req): Any {
    val i = institute(r.params[0].toIntOrNull())
    val mine = seed.papers.filter { it.institute == i.id && attemptOf(r.user, it) != null }.sortedByDescending { start(it) }
    val pg = page(r, mine, seed.pageSize)
    return mapOf(
        "count" to pg.count, "current_page_name" to "${pg.number}", "start_count" to pg.first, "next" to pg.next,
        "previous" to pg.previous, "user_id" to r.user.id, "results" to pg.items.map { listItem(r.user, it) }
    )
}

internal fun BackendStandIn.paperInfo(r: Req): Any {
    val p = paper(r)
    val item = listItem(r.user, p)
    val i = institute(p.institute)
    return mapOf(
        "user_id" to r.user.id, "is_admin" to false, "can_admin_take_test" to false, "has_admin_attempted" to false,
        "can_take_test" to item["can_take_test"], "can_take_test_message" to item["can_show_result_message"],
        "can_resume_test" to item["can_resume_test"], "can_show_result" to item["can_show_result"],
        "can_show_result_message" to item["can_show_result_message"],
        "institute" to mapOf("id" to i.id, "name" to i.name, "slug" to i.slug),
        "user" to mapOf("email" to r.user.email, "name" to "${r.user.firstName} ${r.user.lastName}".trim()),
        "testpaper" to mapOf(
            "id" to p.id, "name" to p.name, "access_token" to p.accessCode, "time_allowed" to p.timeAllowed,
            "expiry_start_datetime" to iso(start(p)), "expiry_end_datetime" to iso(end(p))
        )
    )
}

/** Read both as the instructions (QuizTestPaperInfo) and as the resume state (QuizTestPaperResumeInfo). */
internal fun BackendStandIn.paperDetails(r: Req): Any {
    val p = paper(r)
    val a = attemptOf(r.user, p)
    return mapOf(
        "id" to p.id, "name" to p.name, "instructions" to p.instructions, "expiry_end_datetime" to iso(end(p)),
        "attempted_at" to (a?.let { iso(it.startedAt) } ?: ""), "time_duration" to p.timeAllowed,
        "can_resume_testpaper" to (a != null && a.submittedAt == null && isOpen(p) && now.isBefore(deadline(a, p))),
        "show_result_after_submit" to p.showResultImmediately
    )
}

/** Starts the attempt, or resumes it with the saved answers, uploads and time used. */
internal fun BackendStandIn.startPaper(r: Req): Any {
    val p = paper(r)
    if (p.offline) fail(400, "This test is taken on paper.")
    var a = attemptOf(r.user, p)
    if (a?.submittedAt != null) fail(400, "You have already submitted this test.")
    if (!isOpen(p)) fail(400, "This test is not open now.")
    if (a == null) a = Attempt(nextId(), r.user.id, p.id, now).also { attempts += it }
    var n = 0
    return mapOf(
        "accessCode" to p.accessCode, "attemptId" to a.id, "userId" to r.user.id, "testPaperID" to p.id,
        "testPaperName" to p.name, "testPaperInstruction" to p.instructions, "header_text" to institute(p.institute).name,
        "category_id" to p.category, "category_full_name" to categoryPath(p.category), "correctAnswered" to "0",
        "hasOptSecQues" to false, "noOfQuestions" to questions(p).size, "testDuration" to p.timeAllowed,
        "timeTaken" to elapsed(a, p), "show_result_immediately" to p.showResultImmediately,
        "questionTypesBase" to questionTypes(p),
        "questionErrorTypes" to seed.questionErrorTypes.map { mapOf("id" to it.id, "text" to it.text, "is_comment_required" to it.commentRequired) },
        "sections" to p.sections.map { s ->
            mapOf(
                "sectionID" to s.id, "testSectionName" to s.name, "secQuesLimit" to null, "secQuesLimitExceed" to false,
                "secAttemptQues" to s.questions.count { answered(a, it) },
                "questions" to s.questions.map { q -> takeQuestion(a, q, "Q${++n}") }
            )
        }
    )
}

/** questionType -> base type, as the test pages read it. */
private fun questionTypes(p: Paper) = questions(p).associate { "${it.type}" to it.type }

private fun BackendStandIn.takeQuestion(a: Attempt, q: Question, label: String): Map<String, Any?> {
    val ans = a.answers[q.id]
    val text = ans?.text.orEmpty()
    val image = { n: Int -> imageKey(a, q, n).takeIf { it in files } }
    return mapOf(
        "questionID" to q.id, "questionLabel" to label, "question" to q.text, "questionType" to q.type,
        "questionTypeBase" to q.type, "questionMark" to q.marks, "negativeMark" to num(q.negative),
        "hasNegativeMarks" to if (q.negative > 0) "1" else "0", "hasCommonQuestion" to "0", "commonQuestion" to "",
        "commonQuestionID" to "", "attemptedQuestion" to if (answered(a, q)) "1" else "0", "reviewLaterQuestion" to "0",
        "markedReview" to "0", "isCorrectAnswered" to "", "is_partially_correct" to false, "viewedQuestion" to (ans != null),
        "timeTaken" to (ans?.time ?: "0"),
        "options" to q.options.map { o ->
            mapOf("optionID" to o.id, "option" to o.text, "selected" to if (ans?.options?.contains(o.id) == true) "1" else "0")
        },
        "solutions" to listOf(mapOf(
            "id" to q.id, "selected" to "0", "user_answer" to if (q.type == FILL_IN) "" else text,
            "image_uploaded" to (image(1) != null), "image2_uploaded" to (image(2) != null)
        )),
        "alternate_solutions" to listOf(mapOf("id" to "${q.id}", "selected" to "0", "user_answer" to if (q.type == FILL_IN) text else "")),
        "aws" to if (q.type == SUBJECTIVE) uploadForm(imageKey(a, q, 1), "image/jpeg") else null,
        "aws2" to if (q.type == SUBJECTIVE) uploadForm(imageKey(a, q, 2), "image/jpeg") else null,
        "img_exists" to (image(1) != null), "img_tmp" to image(1).orEmpty(), "img_tmp_access_url" to (image(1)?.let(::fileUrl) ?: ""),
        "img2_exists" to (image(2) != null), "img2_tmp" to image(2).orEmpty(), "img2_tmp_access_url" to (image(2)?.let(::fileUrl) ?: ""),
        "previousAnswer" to if (q.type == MULTIPLE) null else ans?.options?.firstOrNull(),
        "previousUserAnswer" to ans?.text, "previousMRQAnswer" to if (q.type == MULTIPLE) ans?.options else null,
        "currentMRQAnswer" to null
    )
}

/** The open attempt of the request's paper, for saving, clearing and submitting. */
private fun BackendStandIn.openAttempt(r: Req): Pair<Paper, Attempt> {
    val p = paper(r)
    val a = attemptOf(r.user, p) ?: fail(400, "Start the test first.")
    if (a.submittedAt != null) fail(400, "You have already submitted this test.")
    return p to a
}

private fun BackendStandIn.question(p: Paper, id: Int?) = questions(p).find { it.id == id } ?: fail(400, "Unknown question.")

internal fun BackendStandIn.saveAnswer(r: Req): Any {
    val (p, a) = openAttempt(r)
    val q = question(p, r.int("question_id"))
    val ans = when (q.type) {
        MULTIPLE -> Answer(q.id, options = r.json.get("selected_mrq_options_ids").list().map { it.asInt })
        SUBJECTIVE, NUMERICAL, FILL_IN -> Answer(q.id, text = r.str("user_answer"))
        else -> Answer(q.id, options = listOfNotNull(r.int("selected_option_id")))
    }.let { Answer(q.id, it.options, it.text, r.str("time_taken")) }
    if (ans.options.any { id -> q.options.none { it.id == id } }) fail(400, "Unknown option.")
    if (q.type == NUMERICAL && ans.text?.trim()?.toDoubleOrNull() == null) fail(400, "Enter a number.")
    a.answers[q.id] = ans
    return mapOf("question_id" to q.id, "detail" to "Answer saved.")
}

internal fun BackendStandIn.deleteAnswer(r: Req): Any {
    val (p, a) = openAttempt(r)
    val q = question(p, r.int("question_id"))
    a.answers.remove(q.id)
    files.remove(imageKey(a, q, 1))
    files.remove(imageKey(a, q, 2))
    return mapOf("question_id" to q.id, "detail" to "Answer cleared.")
}

/** Answers in the submitted paper add to (and replace) the saved ones; a question left unanswered keeps the time sent. Then the attempt is closed. */
internal fun BackendStandIn.submitPaper(r: Req): Any {
    val (p, a) = openAttempt(r)
    r.json.get("sections").list().flatMap { it.asJsonObject.get("questions").list() }.map { it.asJsonObject }.forEach { jq ->
        val q = questions(p).find { it.id == jq.get("questionID")?.asInt } ?: return@forEach
        val chosen = jq.get("options").list().map { it.asJsonObject }
            .filter { it.get("selected")?.asString == "1" }.map { it.get("optionID").asInt }
        val solutions = if (q.type == FILL_IN) "alternate_solutions" else "solutions"
        val text = jq.get(solutions).list().firstOrNull()?.asJsonObject?.get("user_answer")?.takeUnless { it.isJsonNull }?.asString
        val time = jq.get("timeTaken")?.asString ?: a.answers[q.id]?.time
        a.answers[q.id] = when {
            q.type in listOf(SUBJECTIVE, NUMERICAL, FILL_IN) && !text.isNullOrBlank() -> Answer(q.id, text = text, time = time)
            q.type !in listOf(SUBJECTIVE, NUMERICAL, FILL_IN) && chosen.isNotEmpty() ->
                Answer(q.id, if (q.type == MULTIPLE) chosen else chosen.take(1), time = time)
            else -> a.answers[q.id] ?: Answer(q.id, time = time)
        }
    }
    a.timeTaken = (r.int("timeTaken") ?: elapsed(a, p)).coerceIn(0, p.timeAllowed * 60)
    a.submittedAt = now
    return mapOf("message" to "Test paper submitted successfully.")
}

/** Scores by section; purpose=review adds the right options, answers and explanations. */
internal fun BackendStandIn.result(r: Req): Any {
    val p = paper(r)
    if (r.params[2].toIntOrNull() != r.user.id) fail(404, "Result not found.")
    val a = attemptOf(r.user, p)?.takeIf { it.submittedAt != null } ?: fail(400, "You have not submitted this test.")
    if (!p.showResultImmediately && now.isBefore(resultAt(p))) fail(400, "The result will be declared on ${day(resultAt(p))}.")
    val review = r.query["purpose"] == "review"
    val all = Tally(questions(p).map { grade(a, it) })
    var n = 0
    return mapOf(
        "testPaperID" to p.id, "testPaperName" to p.name, "testPaperInstruction" to p.instructions,
        "testPaperType" to if (p.offline) 2 else 1, "category_id" to p.category, "category_full_name" to categoryPath(p.category),
        "testDuration" to p.timeAllowed, "timeTaken" to a.timeTaken, "noOfQuestions" to all.graded.size,
        "correctAnswered" to all.count(Mark.CORRECT), "incorrectAnswered" to all.count(Mark.INCORRECT),
        "notAnswered" to all.count(Mark.NOT_ANSWERED), "notEvaluated" to all.count(Mark.NOT_EVALUATED),
        "totalMarks" to all.total, "marksObtained" to all.marks, "score" to num(all.percent).toDouble(),
        "has_opt_sec_q" to false, "questionTypesBase" to questionTypes(p),
        "user_info" to mapOf("email" to r.user.email, "name" to "${r.user.firstName} ${r.user.lastName}".trim()),
        "questionErrorTypes" to seed.questionErrorTypes.map { mapOf("id" to it.id, "text" to it.text, "is_comment_required" to it.commentRequired) },
        "sections" to p.sections.map { s ->
            val t = Tally(s.questions.map { grade(a, it) })
            mapOf(
                "sectionID" to s.id, "testSectionName" to s.name, "correctAnswered" to t.count(Mark.CORRECT),
                "incorrectAnswered" to t.count(Mark.INCORRECT), "notAnswered" to t.count(Mark.NOT_ANSWERED),
                "notEvaluated" to t.count(Mark.NOT_EVALUATED), "ignoredCount" to 0, "totalMarks" to num(t.total),
                "marksObtained" to num(t.marks), "score" to num(t.percent),
                "questions" to t.graded.map { g -> resultQuestion(a, g, "Q${++n}", review) }
            )
        }
    )
}

private fun BackendStandIn.resultQuestion(a: Attempt, g: Graded, label: String, review: Boolean): Map<String, Any?> {
    val q = g.question
    val ans = a.answers[q.id]
    val image = { n: Int -> imageKey(a, q, n).takeIf { it in files } }
    return mapOf(
        "questionID" to q.id, "questionLabel" to label, "question" to q.text, "questionType" to q.type,
        "questionTypeBase" to q.type, "questionMark" to q.marks, "negativeMark" to num(q.negative),
        "hasNegativeMarks" to if (q.negative > 0) "1" else "0", "hasCommonQuestion" to "0", "commonQuestion" to "",
        "commonQuestionID" to "", "attemptedQuestion" to if (g.mark == Mark.NOT_ANSWERED) "0" else "1",
        "isCorrectAnswered" to if (g.mark == Mark.CORRECT) "1" else "0", "markedReview" to "0", "reviewLaterQuestion" to "0",
        "is_partially_correct" to false, "isIgnored" to false, "marksObtained" to g.marks,
        "timeTaken" to (ans?.time?.toIntOrNull() ?: 0),
        "img_tmp_access_url" to (image(1)?.let(::fileUrl) ?: ""), "img2_tmp_access_url" to (image(2)?.let(::fileUrl) ?: ""),
        "explanation" to if (review) q.explanation else null,
        "options" to if (!review) null else q.options.map { o ->
            mapOf(
                "optionID" to o.id, "option" to o.text, "isCorrectOption" to if (o.correct) 1 else 0,
                "selected" to if (ans?.options?.contains(o.id) == true) 1 else 0
            )
        },
        "solutions" to if (!review) null else listOf(mapOf(
            "id" to q.id, "solution" to q.answers.joinToString(", "), "user_answer" to ans?.text.orEmpty(),
            "evaluation_status" to null, "feedback" to null,
            "is_image_uploaded" to (image(1) != null), "is_image2_uploaded" to (image(2) != null)
        )),
        "alternate_solutions" to if (!review || q.type != FILL_IN) null else listOf(mapOf("solution" to q.answers, "user_answer" to ans?.text.orEmpty()))
    )
}

/** An offline paper: its PDF, and on the take-test page (1) the upload form for the answer sheet. */
internal fun BackendStandIn.offlinePaper(r: Req): Any {
    val p = paper(r)
    if (!p.offline) fail(400, "This test is taken online.")
    val item = listItem(r.user, p)
    if (r.params[2] == "1" && isOpen(p) && attemptOf(r.user, p) == null) attempts += Attempt(nextId(), r.user.id, p.id, now)
    val sheet = files[offlineKey(p, r.user)]
    val e = attemptOf(r.user, p)?.evaluation
    return item + mapOf(
        "aws" to if (r.params[2] == "1" && item["can_upload_pdf"] == true) uploadForm(offlineKey(p, r.user), "application/pdf") else null,
        "testpaper_url" to fileUrl("papers/${p.id}.pdf"), "pdf_uploaded" to (sheet != null),
        "pdf_uploaded_at" to sheet?.let { iso(it.at) }, "pdf_url" to if (sheet != null) fileUrl(offlineKey(p, r.user)) else "",
        "pdf_evaluated" to (e != null), "pdf_evaluated_at" to e?.let { iso(at(it.days)) },
        "evaluation_url" to if (e != null) fileUrl(evaluationKey(p, r.user)) else "", "total_marks" to p.totalMarks,
        "marks_obtained" to (e?.marks ?: 0.0), "score" to (e?.let { num(percent(it.marks, p.totalMarks)).toDouble() } ?: 0.0)
    )
}

internal fun BackendStandIn.offlineSubmit(r: Req): Any {
    val p = paper(r)
    if (!p.offline || !isOpen(p)) fail(400, "This test can't be submitted now.")
    if (offlineKey(p, r.user) !in files) fail(400, "Upload your answer sheet first.")
    val a = attemptOf(r.user, p) ?: Attempt(nextId(), r.user.id, p.id, now).also { attempts += it }
    a.submittedAt = now
    return mapOf("pdf_url" to fileUrl(offlineKey(p, r.user)))
}

/** The user's papers in the institute's batches; start_date/end_date (yyyy-MM-dd) and cat_id filter them. */
internal fun BackendStandIn.reportCard(r: Req): Any {
    val i = seed.institutes.find { it.slug == r.params[0] } ?: fail(404, "Institute does not exist.")
    val from = r.query["start_date"]?.takeIf { it.isNotEmpty() }?.let(LocalDate::parse)
    val to = r.query["end_date"]?.takeIf { it.isNotEmpty() }?.let(LocalDate::parse)
    val cat = r.query["cat_id"]?.toIntOrNull()?.takeIf { it != 0 }
    val approved = approvedBatches(r.user)
    val papers = seed.papers.filter { p ->
        val d = LocalDate.parse(day(start(p)))
        p.institute == i.id && p.batches.any { it in approved } && (from == null || !d.isBefore(from)) &&
            (to == null || !d.isAfter(to)) && (cat == null || cat in categoryLine(p.category))
    }.sortedByDescending { start(it) }
    val pg = page(r, papers, seed.pageSize)
    return mapOf(
        "count" to pg.count, "current_page_name" to "${pg.number}", "start_count" to pg.first, "next" to pg.next,
        "previous" to pg.previous,
        "results" to pg.items.map { p ->
            val a = attemptOf(r.user, p)
            val item = listItem(r.user, p)
            val shown = item["can_show_result"] == true
            val t = Tally(if (shown) questions(p).map { grade(a!!, it) } else emptyList())
            val e = a?.evaluation
            mapOf(
                "id" to p.id, "testpaper_id" to p.id, "testpaper_name" to p.name, "testpaper_type" to if (p.offline) 2 else 1,
                "cat_name" to categoryName(p.category), "assigned_on" to iso(start(p)),
                "attempted_at" to (a?.submittedAt?.let(::iso) ?: ""), "is_quiz_submitted" to (a?.submittedAt != null),
                "can_show_result" to shown, "can_show_result_pdf" to (e != null), "status" to item["can_show_result_message"],
                "correct" to t.count(Mark.CORRECT), "incorrect" to t.count(Mark.INCORRECT),
                "not_attempted" to t.count(Mark.NOT_ANSWERED), "not_evaluated" to t.count(Mark.NOT_EVALUATED),
                "total_marks" to if (p.offline) p.totalMarks else questions(p).sumOf { it.marks },
                "marks_obtained" to num(e?.marks ?: t.marks), "score" to num(e?.let { percent(it.marks, p.totalMarks) } ?: t.percent)
            )
        }
    )
}

/** The category and its ancestors. */
private fun BackendStandIn.categoryLine(id: Int): List<Int> =
    generateSequence(seed.categories.find { it.id == id }) { c -> seed.categories.find { it.id == c.parent } }.map { it.id }.toList()

private fun categoryItem(c: Category) = mapOf("id" to c.id, "text" to c.name, "is_competitive_exam" to c.competitive)

internal fun BackendStandIn.topCategories(r: Req): Any = seed.categories.filter { it.parent == null }.map(::categoryItem)

/** filter=1: the direct children; otherwise every category below. */
internal fun BackendStandIn.categoryChildren(r: Req): Any {
    val c = seed.categories.find { it.id == r.params[0].toIntOrNull() } ?: fail(404, "Category not found.")
    val below = seed.categories.filter { it.id != c.id && c.id in categoryLine(it.id) }
    return mapOf("id" to c.id, "name" to c.name, "children" to (if (r.query["filter"] == "1") below.filter { it.parent == c.id } else below).map(::categoryItem))
}
