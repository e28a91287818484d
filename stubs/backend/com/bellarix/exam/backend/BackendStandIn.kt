// Stand-in for the app's REST backend (the server behind com.bellarix.exam.api.ApiService, which
// can't be had here). An HTTP server on 127.0.0.1 (okhttp's MockWebServer with a Dispatcher) with
// real in-memory state seeded from seed.json: accounts, SMS codes, tokens with expiry, institutes,
// batches and enrolment, resources, test papers with attempts and scoring (TestPapers.kt), and a
// presigned-upload endpoint with file storage. JSON uses the names of the app's *JsonAdapter classes.
//
// In tests: BackendStandIn.start() then point the app at `url` (system property "exam.api.url");
// stop() at the end. Alone: main() prints the URL and serves until killed.
package com.bellarix.exam.backend

import com.google.gson.GsonBuilder
import com.bellarix.exam.backend.BackendStandIn.Req
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetAddress
import java.security.SecureRandom
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.logging.Level
import java.util.logging.Logger
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class BackendStandIn private constructor(internal val seed: Seed) {

    private val server = MockWebServer()

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:41234/ */
    lateinit var url: String
        private set

    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val random = SecureRandom()
    private val secret = ByteArray(32).also { random.nextBytes(it) }

    /** Seed times are days from this instant. */
    internal val base: Instant = Instant.now().truncatedTo(ChronoUnit.MINUTES)
    internal val now: Instant get() = Instant.now().plus(clockShift)

    /** Moves the server's clock forward, e.g. past a paper's time (tests). */
    @Volatile var clockShift: java.time.Duration = java.time.Duration.ZERO

    /** While true every connection is dropped, as when the network is down (tests). */
    @Volatile var unreachable = false

    internal val users = seed.users.toMutableList()
    internal val memberships = seed.memberships.toMutableList()
    internal val enrollments = seed.enrollments.toMutableList()
    internal val attempts = mutableListOf<Attempt>()
    internal val files = HashMap<String, StoredFile>()
    private val sessions = HashMap<String, Session>()
    private val smsCodes = HashMap<String, SmsCode>()
    private var lastId = 1000

    internal class Session(val token: String, val user: Int, val expiresAt: Long)
    private class SmsCode(val code: String, val hash: String)
    internal class StoredFile(val bytes: ByteArray, val contentType: String, val at: Instant)
    internal class HttpError(val code: Int, val body: Any) : RuntimeException()

    /** One request: path parameters, query, JSON body and, on authenticated routes, the user. */
    internal class Req(val raw: RecordedRequest, val params: List<String>, val query: Map<String, String>) {
        lateinit var session: Session
        lateinit var user: User
        val json: JsonObject by lazy {
            val text = raw.body.clone().readUtf8()
            if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        }

        fun str(name: String): String? = json.get(name)?.takeUnless { it.isJsonNull }?.asString
        fun int(name: String): Int? = str(name)?.toIntOrNull()
    }

    private class Route(val method: String, pattern: String, val auth: Boolean, val handle: (Req) -> Any) {
        val regex = Regex("^" + pattern.trimEnd('/').replace("{*}", "(.+)").replace(Regex("\\{\\w+\\}"), "([^/]+)") + "/?$")
    }

    private val routes: List<Route> = listOf(
        Route("POST", "/v1/auth/signup/", false, this::phoneSignup),
        Route("POST", "/v1/auth/verify_phone/", false, this::verifyPhone),
        Route("POST", "/v1/auth/resend_sms_code/", false, this::resendCode),
        Route("POST", "/v1/auth/signin/email/", false, this::emailSignin),
        Route("POST", "/v1/auth/signup/email/", false, this::emailSignup),
        Route("POST", "/v1/auth/social/mobile/", false, this::socialLogin),
        Route("POST", "/v1/auth/renew-token/", false, this::renewToken),
        Route("POST", "/v1/auth/deactivate/user/", true, this::deactivate),
        Route("GET", "/v1/user/me/", true) { profile(it.user) },
        Route("POST", "/v1/user/me/", true, this::updateProfile),
        Route("POST", "/v1/user/change-password/", true, this::changePassword),
        Route("POST", "/v1/user/notification/update_token/", true, this::updateFcmToken),
        Route("GET", "/v1/examin8/membership/", true, this::membership),
        Route("POST", "/v1/test-generator/institute-enrollment/verify/", true, this::verifyInstituteCode),
        Route("GET", "/v1/test-generator/student-institute/{i}/", true, this::studentInstitute),
        Route("POST", "/v1/test-generator/save-enrollment-request/{i}/", true, this::joinBatch),
        Route("POST", "/v1/test-generator/testpaper-by-id/", true, this::paperByAccessCode),
        Route("GET", "/v1/examin8/student-batch-data/{slug}/{content}/{batch}/", true, this::batchData),
        Route("GET", "/v1/examin8/student-folder-data/{slug}/{content}/{batch}/{folder}", true, this::batchData),
        Route("GET", "/v1/test-generator/institute/{i}/batch/{b}/{tab}/", true, this::tabList),
        Route("GET", "/v1/test-generator/student-institute/{i}/attempts/", true, this::attemptList),
        Route("GET", "/v1/test-generator/testpaper/{id}/{code}/info/", true, this::paperInfo),
        Route("GET", "/v1/test-generator/testpaper/{id}/{code}/details/", true, this::paperDetails),
        Route("GET", "/v1/test-generator/testpaper/{id}/{code}/start/", true, this::startPaper),
        Route("POST", "/v1/test-generator/testpaper/{id}/{code}/save_question_attempt/", true, this::saveAnswer),
        Route("POST", "/v1/test-generator/testpaper/{id}/{code}/delete_question_attempt/", true, this::deleteAnswer),
        Route("POST", "/v1/test-generator/testpaper/{id}/{code}/submit/", true, this::submitPaper),
        Route("GET", "/v1/test-generator/testpaper/{id}/{code}/{user}/result/", true, this::result),
        Route("GET", "/v1/test-generator/testpaper/{id}/{code}/offline/{page}/", true, this::offlinePaper),
        Route("POST", "/v1/test-generator/testpaper/{id}/{code}/offline-submit/", true, this::offlineSubmit),
        Route("GET", "/v1/test-generator/student-report-card/{slug}/", true, this::reportCard),
        Route("GET", "/v1/test-generator/category/", true, this::topCategories),
        Route("GET", "/v1/test-generator/category/{id}/all-children/", true, this::categoryChildren),
        Route("POST", "/uploads/", false, this::upload),
        Route("GET", "/files/{*}", false, this::download)
    )

    private fun dispatch(request: RecordedRequest): MockResponse = synchronized(this) {
        if (unreachable) return@synchronized MockResponse().setSocketPolicy(okhttp3.mockwebserver.SocketPolicy.DISCONNECT_AT_START)
        val path = request.requestUrl?.encodedPath ?: "/"
        try {
            val (route, match) = routes.firstNotNullOfOrNull { r ->
                r.regex.find(path)?.takeIf { r.method == request.method }?.let { r to it }
            } ?: fail(404, "Not found.")
            val query = request.requestUrl!!.let { u -> u.queryParameterNames.associateWith { u.queryParameter(it) ?: "" } }
            val req = Req(request, match.groupValues.drop(1).map { java.net.URLDecoder.decode(it, "UTF-8") }, query)
            if (route.auth) authenticate(req)
            when (val out = route.handle(req)) {
                is MockResponse -> out
                else -> json(200, out)
            }
        } catch (e: HttpError) {
            json(e.code, e.body)
        } catch (e: RuntimeException) {
            json(400, mapOf("detail" to "Malformed request: ${e.message}"))
        }
    }

    private fun json(code: Int, body: Any): MockResponse =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    // ---- tokens ---------------------------------------------------------------------------------

    /** "Authorization: Token <t>"; a missing, unknown or expired token gets 403 as the app expects. */
    private fun authenticate(req: Req) {
        val header = req.raw.getHeader("Authorization")
            ?: fail(403, "Authentication credentials were not provided.")
        val parts = header.trim().split(Regex("\\s+"))
        if (!parts[0].equals("Token", true)) fail(403, "Authentication credentials were not provided.")
        if (parts.size == 1) fail(403, "Invalid token header. No credentials provided.")
        val session = sessions[parts[1]]?.takeIf { it.expiresAt > now.epochSecond } ?: fail(403, "Invalid token.")
        req.session = session
        req.user = users.first { it.id == session.user }
    }

    private fun issueToken(user: User): Session {
        val token = hex(ByteArray(20).also { random.nextBytes(it) })
        return Session(token, user.id, now.epochSecond + TOKEN_LIFETIME).also { sessions[token] = it }
    }

    /** The session fields every sign-in answers with (auth, email and social Data adapters). */
    private fun sessionData(user: User, s: Session, isSignup: Boolean = false) = mapOf(
        "user_id" to user.id, "token" to s.token, "expires_at" to s.expiresAt, "email" to user.email,
        "first_name" to user.firstName, "last_name" to user.lastName, "user_type" to user.userType,
        "user_class" to null, "user_class_category" to null, "is_signup" to isSignup, "show_referral_screen" to false
    )

    private fun newUser(email: String = "", phone: String = "", password: String = ""): User =
        User(id = nextId(), email = email, phone = phone, password = password).also { users += it }

    // ---- phone sign-up ----------------------------------------------------------------------------

    private fun newSmsCode(phone: String): SmsCode {
        val code = "%06d".format(random.nextInt(1_000_000))
        return SmsCode(code, hmac("$phone:$code:${random.nextLong()}")).also { smsCodes[phone] = it }
    }

    /** Phone sign-up or log-in: makes a code for the OTP screen, or sends email-only accounts away. */
    private fun phoneSignup(r: Req): Any {
        val phone = r.str("phone_number").orEmpty()
        if (!Regex("\\+\\d{1,3}\\d{10}").matches(phone))
            return mapOf("status" to "400", "error" to "Enter a valid 10 digit phone number.")
        val user = users.find { it.phone == phone }
        if (user != null && user.emailLoginOnly && r.json.get("email_login_enabled")?.asBoolean == true)
            return mapOf("status" to "200", "next_screen" to "LOGIN_EMAIL_SCREEN", "phone_registered" to "true", "phone_number" to phone)
        val sms = newSmsCode(phone)
        return mapOf(
            "status" to "200", "next_screen" to "OTP_SCREEN", "phone_registered" to (user != null).toString(),
            "phone_code_hash" to sms.hash, "phone_number" to phone
        )
    }

    /** A wrong code answers status "401" in the body (the app shows its invalid-code dialog). */
    private fun verifyPhone(r: Req): Any {
        val phone = r.str("phone_number").orEmpty()
        val sms = smsCodes[phone] ?: fail(400, "Request a verification code first.", "error")
        if (r.str("phone_code_hash") != sms.hash || r.str("phone_code") != sms.code)
            return mapOf("status" to "401", "error" to "Invalid verification code.")
        smsCodes.remove(phone)
        val user = users.find { it.phone == phone } ?: newUser(phone = phone)
        val s = issueToken(user)
        return mapOf(
            "status" to "200", "token" to s.token, "expires_at" to s.expiresAt, "user_id" to user.id.toString(),
            "email" to user.email, "first_name" to user.firstName, "last_name" to user.lastName,
            "user_type" to user.userType, "user_class" to "", "user_class_category" to "-1", "show_referral_screen" to false
        )
    }

    private fun resendCode(r: Req): Any {
        val phone = r.str("phone_number").orEmpty()
        if (phone !in smsCodes) fail(400, "Request a verification code first.", "error")
        return mapOf("status" to "200", "phone_code_hash" to newSmsCode(phone).hash)
    }

    // ---- email and social sign-in -------------------------------------------------------------------

    private fun emailSignin(r: Req): Any {
        val email = r.str("email").orEmpty().trim()
        val user = users.find { it.email.equals(email, true) && it.password.isNotEmpty() && it.password == r.str("password") }
            ?: fail(400, "Invalid email or password.")
        return mapOf("data" to sessionData(user, issueToken(user)))
    }

    private fun emailSignup(r: Req): Any {
        val email = r.str("email").orEmpty().trim()
        val password = r.str("password").orEmpty()
        if (!EMAIL.matches(email)) fail(400, "Enter a valid email address.")
        if (users.any { it.email.equals(email, true) }) fail(400, "A user with this email already exists.")
        if (password.length < 6) fail(400, "Password must be at least 6 characters.")
        if (password != r.str("confirm_password")) fail(400, "Passwords do not match.")
        val user = newUser(email = email, password = password)
        return mapOf("data" to sessionData(user, issueToken(user), isSignup = true))
    }

    /** Tokens of the sign-in stand-ins: Google id token "google-<email>", Facebook token "fb-<email>". */
    private fun socialLogin(r: Req): Any {
        val email = when (r.str("provider")) {
            "google" -> r.str("JwtToken")?.removePrefix("google-")?.takeIf { r.str("JwtToken")!!.startsWith("google-") }
            "facebook" -> r.str("token")?.removePrefix("fb-")?.takeIf { r.str("token")!!.startsWith("fb-") }
            else -> null
        }?.takeIf { EMAIL.matches(it) } ?: fail(400, "Invalid social token.")
        val existing = users.find { it.email.equals(email, true) }
        val user = existing ?: newUser(email = email)
        return mapOf("data" to sessionData(user, issueToken(user), isSignup = existing == null))
    }

    /** A token of the user (expired or not) is swapped for a new one; the old one stops working. */
    private fun renewToken(r: Req): Any {
        val old = sessions[r.str("token").orEmpty()]
        if (old == null || old.user != r.int("user_id")) fail(403, "Invalid token.")
        sessions.remove(old.token)
        val s = issueToken(users.first { it.id == old.user })
        return mapOf("data" to mapOf("token" to s.token, "expires_at" to s.expiresAt))
    }

    /** Deletes the account with its sessions, memberships, batch requests and attempts. */
    private fun deactivate(r: Req): Any {
        val id = r.user.id
        users.remove(r.user)
        sessions.values.removeIf { it.user == id }
        memberships.removeIf { it.user == id }
        enrollments.removeIf { it.user == id }
        attempts.removeIf { it.user == id }
        return mapOf("detail" to "Your account has been deleted.")
    }

    // ---- user -------------------------------------------------------------------------------------------

    private fun profile(user: User) = mapOf(
        "first_name" to user.firstName, "last_name" to user.lastName,
        "delete_message" to "Deleting your account removes your profile, test attempts and results. Type \"delete\" to confirm."
    )

    private fun updateProfile(r: Req): Any {
        val first = r.str("first_name").orEmpty().trim()
        val last = r.str("last_name").orEmpty().trim()
        val type = r.str("user_type").orEmpty().trim()
        if (first.isEmpty() || last.isEmpty() || type.isEmpty()) fail(400, "First name, last name and user type are required.")
        r.user.firstName = first
        r.user.lastName = last
        r.user.userType = type
        return profile(r.user)
    }

    /** The session stays: its token comes back so the app can keep it. */
    private fun changePassword(r: Req): Any {
        val password = r.str("password").orEmpty()
        if (r.user.password.isNotEmpty() && r.str("old_password") != r.user.password) fail(400, "Old password is incorrect.")
        if (password.length < 6) fail(400, "Password must be at least 6 characters.")
        if (password != r.str("confirm_password")) fail(400, "Passwords do not match.")
        r.user.password = password
        return mapOf("data" to mapOf("token" to r.session.token, "expires_at" to r.session.expiresAt))
    }

    /** An empty token (the app's notification switch turned off) clears the stored one. */
    private fun updateFcmToken(r: Req): Any {
        r.user.fcmToken = (r.str("token") ?: fail(400, "Token is required.")).takeIf { it.isNotBlank() }
        return mapOf("detail" to "Token updated.")
    }

    // ---- institutes and batches ---------------------------------------------------------------------------

    internal fun institute(id: Int?) = seed.institutes.find { it.id == id } ?: fail(404, "Institute does not exist.")
    internal fun approvedBatches(user: User) = enrollments.filter { it.user == user.id && it.approved }.map { it.batch }.toSet()

    private fun membership(r: Req) = mapOf("membership" to memberships.filter { it.user == r.user.id }.map { m ->
        val i = institute(m.institute)
        mapOf("institute_id" to i.id, "institute__name" to i.name, "institute__slug" to i.slug, "is_active" to m.active)
    })

    /**
     * An institute code makes the user a member of that institute; a batch code (the app sends the
     * batch code of a link here too) makes them a member of its institute and asks to join the batch.
     */
    private fun verifyInstituteCode(r: Req): Any {
        val code = r.str("institute_code").orEmpty().trim()
        val batch = seed.batches.find { it.code.equals(code, true) }
        val i = seed.institutes.find { it.code.equals(code, true) || it.id == batch?.institute } ?: fail(404, "Invalid institute code.")
        if (memberships.none { it.user == r.user.id && it.institute == i.id }) memberships += Membership(r.user.id, i.id, true)
        if (batch != null && enrollments.none { it.user == r.user.id && it.batch == batch.id }) enrollments += Enrollment(++lastId, r.user.id, batch.id)
        return mapOf("id" to i.id, "slug" to i.slug)
    }

    private fun studentInstitute(r: Req): Any {
        val i = institute(r.params[0].toIntOrNull())
        val mine = memberships.filter { it.user == r.user.id }
        val member = mine.find { it.institute == i.id }
        val requests = enrollments.filter { e -> e.user == r.user.id && seed.batches.any { it.id == e.batch && it.institute == i.id } }
        val approved = approvedBatches(r.user)
        val upcoming = seed.papers.filter { p ->
            p.institute == i.id && p.batches.any { it in approved } && now.isBefore(end(p)) && attemptOf(r.user, p)?.submittedAt == null
        }.sortedBy { start(it) }
        return mapOf(
            "user_id" to r.user.id, "has_enrolled" to (member != null), "is_institute_active" to (member?.active ?: false),
            "has_multiple_enrollments" to (mine.size > 1), "institute_name" to i.name, "institute_address" to i.address,
            "institute_slug" to i.slug, "institute_logo" to "",
            "batches" to requests.map { e ->
                val b = seed.batches.first { it.id == e.batch }
                val kinds = seed.materials.filter { it.batch == b.id }.map { it.type }
                mapOf(
                    "id" to b.id, "institute_id" to b.institute, "name" to b.name, "batch_code" to b.code,
                    "has_enrollment_request" to true, "has_request_approved" to e.approved,
                    "has_videos" to ("video" in kinds), "has_study_materials" to kinds.any { it != "video" },
                    "content_categories" to emptyList<Any>()
                )
            },
            "upcoming_tests" to upcoming.map { p ->
                mapOf(
                    "batch_id" to p.batches.first { it in approved }, "testpaper_id" to p.id, "testpaper__name" to p.name,
                    "testpaper__expiry_start_datetime" to iso(start(p)), "testpaper__expiry_end_datetime" to iso(end(p)),
                    "testpaper__time_allowed" to p.timeAllowed
                )
            }
        )
    }

    /** A batch code files a join request, pending until the teacher approves it. */
    private fun joinBatch(r: Req): Any {
        val i = institute(r.params[0].toIntOrNull())
        if (memberships.none { it.user == r.user.id && it.institute == i.id }) fail(400, "Join the institute first.")
        val code = r.str("batch_code").orEmpty().trim()
        val b = seed.batches.find { it.institute == i.id && it.code.equals(code, true) } ?: fail(400, "Invalid batch code.")
        if (enrollments.any { it.user == r.user.id && it.batch == b.id }) fail(400, "You have already asked to join this batch.")
        val e = Enrollment(++lastId, r.user.id, b.id, approved = false)
        enrollments += e
        return mapOf("id" to e.id)
    }

    private fun paperByAccessCode(r: Req): Any {
        val code = r.str("access_code").orEmpty().trim()
        val p = seed.papers.find { it.institute == r.int("institute_id") && it.accessCode == code } ?: fail(404, "Invalid access code.")
        return mapOf("access_code" to p.accessCode, "testpaper_id" to p.id)
    }

    // ---- batch resources ------------------------------------------------------------------------------------

    /** Videos (content 1) or links and PDFs (content 2) of a batch, at its root or in a folder. */
    private fun batchData(r: Req): Any {
        val i = seed.institutes.find { it.slug == r.params[0] } ?: fail(404, "Institute does not exist.")
        val content = r.params[1].toIntOrNull()
        val b = seed.batches.find { it.id == r.params[2].toIntOrNull() && it.institute == i.id } ?: fail(404, "Batch not found.")
        if (b.id !in approvedBatches(r.user)) fail(400, "You are not enrolled in this batch.")
        val folder = r.params.getOrNull(3)?.let { id ->
            seed.folders.find { it.id == id.toIntOrNull() && it.batch == b.id && it.content == content } ?: fail(404, "Folder not found.")
        }
        val items = seed.materials.filter { it.batch == b.id && it.folder == folder?.id && (it.type == "video") == (content == 1) }
        return mapOf(
            "folder_parent_id" to folder?.parent,
            "folder_parent_name" to seed.folders.find { it.id == folder?.parent }?.title,
            "folders" to seed.folders.filter { it.batch == b.id && it.content == content && it.parent == folder?.id }.map { f ->
                val inside = seed.materials.filter { it.folder == f.id }
                mapOf(
                    "id" to f.id, "title" to f.title, "folders" to seed.folders.count { it.parent == f.id },
                    "videos" to inside.count { it.type == "video" }, "links" to inside.count { it.type == "link" },
                    "pdf" to inside.count { it.type == "pdf" }
                )
            },
            "videos" to items.filter { it.type == "video" }.map { m ->
                mapOf(
                    "id" to m.id, "title" to m.title, "youtube_id" to m.youtubeId, "batches" to listOf(b.id),
                    "created_at" to iso(at(m.days)), "modified_at" to iso(at(m.days))
                )
            },
            "study_materials" to items.filter { it.type != "video" }.map { m ->
                mapOf(
                    "id" to m.id, "title" to m.title, "type" to if (m.type == "link") 1 else 2, "batches" to listOf(b.id),
                    "link" to m.link.ifEmpty { null }, "pdf_path" to if (m.type == "pdf") fileUrl("materials/${m.id}.pdf") else null,
                    "created_at" to iso(at(m.days)), "modified_at" to iso(at(m.days))
                )
            }
        )
    }

    // ---- presigned uploads and stored files ----------------------------------------------------------------------

    /** Presigned POST fields for one object key, signed with the server's secret (checked on upload). */
    internal fun uploadForm(key: String, contentType: String): Map<String, Any> {
        // The policy holds only an expiration and the key, and upload compares only the key,
        // whereas S3 requires a conditions array in the policy and refuses a post that breaks any
        // of its conditions.
        val policy = java.util.Base64.getEncoder().encodeToString(
            gson.toJson(mapOf("expiration" to iso(now.plus(1, ChronoUnit.DAYS)), "key" to key)).toByteArray()
        )
        val date = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'").withZone(ZoneOffset.UTC).format(now)
        return mapOf(
            "url" to "${url}uploads/",
            "fields" to mapOf(
                "key" to key, "acl" to "private", "Content-Type" to contentType, "policy" to policy,
                "x-amz-algorithm" to "AWS4-HMAC-SHA256", "x-amz-credential" to "standin/${date.take(8)}/local/s3/aws4_request",
                "x-amz-date" to date, "x-amz-signature" to hmac(policy)
            )
        )
    }

    private fun upload(r: Req): Any {
        val boundary = r.raw.getHeader("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) fail(400, "Expected multipart/form-data.", "message")
        val parts = HashMap<String, ByteArray>()
        okhttp3.MultipartReader(r.raw.body.clone(), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val name = Regex("name=\"([^\"]*)\"").find(part.headers["Content-Disposition"].orEmpty())?.groupValues?.get(1) ?: continue
                parts[name] = part.body.readByteArray()
            }
        }
        val field = { name: String -> parts[name]?.toString(Charsets.UTF_8).orEmpty() }
        val policy = field("policy")
        val signed = runCatching { JsonParser.parseString(String(java.util.Base64.getDecoder().decode(policy))).asJsonObject }.getOrNull()
        // The signature is an HMAC-SHA256 of the base64 policy keyed directly by the random secret
        // made at start-up, so forms from another run fail; S3 instead keys that HMAC with a
        // signing key derived from the secret key, date, region and service.
        if (signed == null || field("x-amz-signature") != hmac(policy) || signed.get("key")?.asString != field("key"))
            // S3 answers a refused post with an XML error document, while this answers JSON with a
            // message key, as do the other upload failures below.
            fail(403, "The request signature does not match.", "message")
        if (Instant.parse(signed.get("expiration").asString.replace("+0000", "Z")).isBefore(now)) fail(403, "Request has expired.", "message")
        val bytes = parts["file"]?.takeIf { it.isNotEmpty() } ?: fail(400, "The file is empty.", "message")
        files[field("key")] = StoredFile(bytes, field("Content-Type").ifEmpty { "application/octet-stream" }, now)
        return MockResponse().setResponseCode(204)
    }

    private fun download(r: Req): Any {
        val f = files[r.raw.requestUrl!!.encodedPath.removePrefix("/files/")] ?: fail(404, "Not found.")
        return MockResponse().setHeader("Content-Type", f.contentType).setBody(Buffer().write(f.bytes))
    }

    internal fun fileUrl(key: String) = "${url}files/$key"

    // ---- helpers -------------------------------------------------------------------------------------------------

    internal fun at(days: Double): Instant = base.plusSeconds((days * 86400).toLong())
    internal fun nextId() = ++lastId

    private fun hmac(text: String): String =
        hex(Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }.doFinal(text.toByteArray()))

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

    /** Starts the files the seed names: test paper PDFs of offline papers and PDF study material. */
    private fun storeSeedFiles() {
        seed.papers.filter { it.offline }.forEach { files["papers/${it.id}.pdf"] = StoredFile(pdf(it.name), "application/pdf", base) }
        seed.materials.filter { it.type == "pdf" }.forEach { files["materials/${it.id}.pdf"] = StoredFile(pdf(it.title), "application/pdf", base) }
    }

    /** A one-page PDF showing one line of text. */
    internal fun pdf(text: String): ByteArray {
        val stream = "BT /F1 18 Tf 60 760 Td (" + text.replace(Regex("[()\\\\]"), "") + ") Tj ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${stream.length} >>\nstream\n$stream\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { n, body -> out.length.also { out.append("${n + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    // ---- reads for tests -----------------------------------------------------------------------------------------

    /** The last SMS code made for a phone number (e.g. "+919876543210"), null when none is pending. */
    fun smsCode(phone: String): String? = synchronized(this) { smsCodes[phone]?.code }

    /** The FCM token the app stored for the user with this email. */
    fun fcmToken(email: String): String? = synchronized(this) { users.find { it.email.equals(email, true) }?.fcmToken }

    fun stop() = server.shutdown()

    companion object {
        /** Tokens live 7 days; the app renews a token in its last day. */
        const val TOKEN_LIFETIME = 7 * 24 * 3600L
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
        private val mockWebServerLog: Logger = Logger.getLogger(MockWebServer::class.java.name).apply { level = Level.WARNING }

        fun start(): BackendStandIn {
            val standIn = BackendStandIn(Seed.load())
            standIn.server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = standIn.dispatch(request)
            }
            standIn.server.start(InetAddress.getByName("127.0.0.1"), 0)
            standIn.url = "http://127.0.0.1:${standIn.server.port}/"
            standIn.storeSeedFiles()
            standIn.loadSeedAttempts()
            return standIn
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val standIn = start()
            println("Backend stand-in serving at ${standIn.url}  (run the app with -Dexam.api.url=${standIn.url})")
            System.out.flush()
            Thread.currentThread().join()
        }
    }
}

internal fun fail(code: Int, message: String, key: String = "detail"): Nothing =
    throw BackendStandIn.HttpError(code, mapOf(key to message))

internal fun iso(t: Instant): String = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(ZoneOffset.UTC).format(t)

/** 7.0 -> "7", 2.5 -> "2.5" */
internal fun num(d: Double): String = BigDecimal(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

internal fun JsonElement?.list(): List<JsonElement> = if (this == null || !isJsonArray) emptyList() else asJsonArray.toList()
