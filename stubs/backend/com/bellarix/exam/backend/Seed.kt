// Stand-in for the app's REST backend: the data the stand-in server (BackendStandIn) starts from,
// read from seed.json next to this file. Every class has defaults for all fields, so Gson builds it
// through the no-argument constructor and a key left out of seed.json keeps its default.
package com.bellarix.exam.backend

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import java.io.File

class Seed(
    val pageSize: Int = 10,
    val institutes: List<Institute> = emptyList(),
    val batches: List<Batch> = emptyList(),
    val users: List<User> = emptyList(),
    val memberships: List<Membership> = emptyList(),
    val enrollments: List<Enrollment> = emptyList(),
    val categories: List<Category> = emptyList(),
    val questionErrorTypes: List<QuestionErrorType> = emptyList(),
    val papers: List<Paper> = emptyList(),
    val attempts: List<SeedAttempt> = emptyList(),
    val folders: List<Folder> = emptyList(),
    val materials: List<Material> = emptyList()
) {
    companion object {
        /** seed.json from the class path (tests), else from stubs/backend in the working directory. */
        fun load(): Seed {
            val text = Seed::class.java.getResource("seed.json")?.readText()
                ?: File("stubs/backend/com/bellarix/exam/backend/seed.json").readText()
            return GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                .fromJson(text, Seed::class.java)
        }
    }
}

class Institute(val id: Int = 0, val code: String = "", val slug: String = "", val name: String = "", val address: String = "")

class Batch(val id: Int = 0, val institute: Int = 0, val name: String = "", val code: String = "")

class User(
    val id: Int = 0,
    var email: String = "",
    var password: String = "",
    var phone: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var userType: String = "Student",
    /** Phone sign-in for this account is turned away to the email screen. */
    val emailLoginOnly: Boolean = false,
    var fcmToken: String? = null
)

class Membership(val user: Int = 0, val institute: Int = 0, val active: Boolean = true)

class Enrollment(val id: Int = 0, val user: Int = 0, val batch: Int = 0, val approved: Boolean = false)

class Category(val id: Int = 0, val name: String = "", val parent: Int? = null, val competitive: Boolean = false)

class QuestionErrorType(val id: Int = 0, val text: String = "", val commentRequired: Boolean = false)

class Paper(
    val id: Int = 0,
    val accessCode: String = "",
    val institute: Int = 0,
    val batches: List<Int> = emptyList(),
    val name: String = "",
    val category: Int = 0,
    val startDays: Double = 0.0,
    val endDays: Double = 1.0,
    /** When results are declared; null: at the end of the test window. */
    val resultDays: Double? = null,
    /** Minutes. */
    val timeAllowed: Int = 30,
    val instructions: String = "",
    val showResultImmediately: Boolean = false,
    /** Taken on paper: the answer sheet is uploaded as a PDF. */
    val offline: Boolean = false,
    val atPhysicalCenter: Boolean = false,
    /** Marks of an offline paper (online papers add up their questions). */
    val totalMarks: Double = 0.0,
    val sections: List<Section> = emptyList()
)

class Section(val id: Int = 0, val name: String = "", val questions: List<Question> = emptyList())

class Question(
    val id: Int = 0,
    /** Base type: 1 single choice, 2 multiple response, 5 subjective, 16 numerical, 18 fill in the blank. */
    val type: Int = 1,
    val text: String = "",
    val marks: Double = 1.0,
    val negative: Double = 0.0,
    val options: List<Option> = emptyList(),
    /** Accepted answers of numerical and fill-in questions. */
    val answers: List<String> = emptyList(),
    val explanation: String = ""
)

class Option(val id: Int = 0, val text: String = "", val correct: Boolean = false)

/** A student's answer to one question: chosen option ids, or the typed text. */
class Answer(val question: Int = 0, val options: List<Int> = emptyList(), val text: String? = null, val time: String? = null)

class SeedAttempt(
    val user: Int = 0,
    val paper: Int = 0,
    val startedDays: Double = 0.0,
    val timeTaken: Int = 0,
    val answers: List<Answer> = emptyList(),
    /** Offline papers: the teacher's evaluation of the answer sheet (made on the web dashboard); null: not evaluated. */
    val evaluation: Evaluation? = null
)

/** Marks given to an offline answer sheet, [days] when it was evaluated. */
class Evaluation(val marks: Double = 0.0, val days: Double = 0.0)

class Folder(val id: Int = 0, val batch: Int = 0, val content: Int = 1, val parent: Int? = null, val title: String = "")

class Material(
    val id: Int = 0,
    val batch: Int = 0,
    /** video, link or pdf */
    val type: String = "",
    val folder: Int? = null,
    val title: String = "",
    val youtubeId: String = "",
    val link: String = "",
    val days: Double = 0.0
)
