/*
 * Describes the backend's HTTP endpoints as a Retrofit interface, covering sign-in and sign-up,
 * token renewal, profile, institute and batch enrollment, study resources, quiz categories and the
 * test paper lifecycle. Retrofit builds each request from the annotations: relative paths resolve
 * against the client's base URL, @Path values fill the template, @Query values are appended, and
 * @Body objects are serialized by the configured converter. Most methods return an RxJava
 * Observable, so nothing is sent until subscription, and each new subscription sends the request
 * again. The test paper endpoints share the testPaperId and accessToken path segments, so one pair
 * addresses the same paper across the calls that start it, save or delete answers, submit it and
 * fetch details or results.
 */
package com.bellarix.exam.api

import com.bellarix.exam.api.model.EmptyBody
import com.bellarix.exam.api.model.FCMToken
import com.bellarix.exam.api.model.auth.MembershipResponse
import com.bellarix.exam.api.model.auth.PhoneSignup
import com.bellarix.exam.api.model.auth.PhoneSignupRequest
import com.bellarix.exam.api.model.auth.ResendCodeRequest
import com.bellarix.exam.api.model.auth.ResendCodeResp
import com.bellarix.exam.api.model.auth.SocialAuthRequest
import com.bellarix.exam.api.model.auth.SocialAuthResponse
import com.bellarix.exam.api.model.auth.VerifyOtpRequest
import com.bellarix.exam.api.model.auth.VerifyOtpResponse
import com.bellarix.exam.api.model.auth.email.LoginWithEmailRequest
import com.bellarix.exam.api.model.auth.email.LoginWithEmailResponse
import com.bellarix.exam.api.model.auth.email.signup.EmailSignupRequest
import com.bellarix.exam.api.model.auth.email.signup.EmailSignupResponse
import com.bellarix.exam.api.model.home.attemptTestpaperById.TestPaperByIdRequest
import com.bellarix.exam.api.model.home.attemptTestpaperById.TestPaperByIdResponse
import com.bellarix.exam.api.model.home.batchCode.BatchCodeRequest
import com.bellarix.exam.api.model.home.quizlist.TestDetailsList
import com.bellarix.exam.api.model.home.teacherDashboard.TeacherBannerResponse
import com.bellarix.exam.api.model.onlinetest.attempt.OnlineTestAttempt
import com.bellarix.exam.api.model.organizationCode.VerifyInstituteCodeRequest
import com.bellarix.exam.api.model.organizationCode.VerifyInstituteCodeResponse
import com.bellarix.exam.api.model.password.ChangePasswordRequest
import com.bellarix.exam.api.model.password.ChangePasswordResponse
import com.bellarix.exam.api.model.quiz.attempts.QuizAttemptByIdList
import com.bellarix.exam.api.model.quiz.info.QuizInfoResponse
import com.bellarix.exam.api.model.quiz.list.QuizListTabWise
import com.bellarix.exam.api.model.quiz.testpaper.info.QuizTestPaperInfo
import com.bellarix.exam.api.model.quiz.testpaper.info.QuizTestPaperResumeInfo
import com.bellarix.exam.api.model.quiz.testpaper.offline.OfflineSubmitTestResponse
import com.bellarix.exam.api.model.quiz.testpaper.offline.OfflineTakeTestResponse
import com.bellarix.exam.api.model.quiz.testpaper.result.QuizTestPaperResult
import com.bellarix.exam.api.model.quiz.testpaper.submit.QuizTestPaperSubmit
import com.bellarix.exam.api.model.quiz.testpaper.taketest.QuizTestPaperTakeTest
import com.bellarix.exam.api.model.quiz.testpaper.taketestcleaned.QuizTestPaperTakeTestCleaned
import com.bellarix.exam.api.model.quiz.testpaper.taketestcleaned.TestPaperDeleteQuestionAttemptCleaned
import com.bellarix.exam.api.model.quiz.testpaper.taketestcleaned.TestPaperQuestionAttemptCleaned
import com.bellarix.exam.api.model.quizreportcard.QuizCategoryFilterResponse
import com.bellarix.exam.api.model.quizreportcard.QuizCategoryResponse
import com.bellarix.exam.api.model.quizreportcard.QuizReportCardResponse
import com.bellarix.exam.api.model.resources.BatchContentComponentResponse
import com.bellarix.exam.api.model.token.TokenRenewRequest
import com.bellarix.exam.api.model.token.TokenRenewResponse
import com.bellarix.exam.api.model.user.Profile
import com.bellarix.exam.api.model.user.ProfileResponse

import io.reactivex.Observable

import kotlin.Unit

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService {

    /**
     * Posts the email credentials as a JSON body and emits one LoginWithEmailResponse; a non-2xx
     * status reaches subscribers as an HttpException through onError.
     */
    @POST("/v1/auth/signin/email/")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun loginWithEmail(@Body authRequest: LoginWithEmailRequest): Observable<LoginWithEmailResponse>

    /**
     * The Unit type carries no data, so subscribers learn only whether the token update completed
     * or failed.
     */
    @POST("/v1/user/notification/update_token/")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun updateFireBaseToken(@Body token: FCMToken): Observable<Unit>

    @POST("/v1/auth/signup/email/")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun signupWithEmail(@Body authRequest: EmailSignupRequest): Observable<EmailSignupResponse>

    @POST("/v1/auth/social/mobile/")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun socialLogin(@Body socialAuthRequest: SocialAuthRequest): Observable<SocialAuthResponse>

    /**
     * Returns a Call instead of an Observable, so the caller decides whether to run the renewal
     * synchronously with execute() or asynchronously with enqueue(); nothing is sent when the Call
     * is created.
     */
    @POST("/v1/auth/renew-token/")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun renewToken(@Body req: TokenRenewRequest): Call<TokenRenewResponse>

    @GET("/v1/examin8/membership/")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun getUserMembership(): Observable<MembershipResponse>

    @POST("/v1/auth/signup/")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun signupWithPhone(@Body authRequest: PhoneSignupRequest): Observable<PhoneSignup>

    @POST("/v1/auth/verify_phone/")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun verifyOtp(@Body authRequest: VerifyOtpRequest): Observable<VerifyOtpResponse>

    @POST("/v1/auth/resend_sms_code/")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun resendMobileCode(@Body authRequest: ResendCodeRequest): Observable<ResendCodeResp>

    @POST("/v1/test-generator/institute-enrollment/verify/")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun verifyInstituteCode(@Body request: VerifyInstituteCodeRequest): Observable<VerifyInstituteCodeResponse>

    @POST("/v1/test-generator/testpaper-by-id/")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun getTestPaperDetailsById(@Body request: TestPaperByIdRequest): Observable<TestPaperByIdResponse>

    /**
     * Path substitution example: instituteId 42 yields /v1/test-generator/student-institute/42/,
     * while a null id throws before any request is sent.
     */
    @GET("/v1/test-generator/student-institute/{instituteId}/")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun getTestDetails(@Path("instituteId") instituteId: Int?): Observable<TestDetailsList>

    /**
     * The batch code travels as the JSON body while the institute id goes into the path, so both
     * values are needed to build one enrollment request.
     */
    @POST("/v1/test-generator/save-enrollment-request/{instituteId}/")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun joinNewBatch(@Body request: BatchCodeRequest, @Path("instituteId") instituteId: Int?): Observable<EmptyBody>

    /**
     * Shares /v1/user/me/ with updateProfile; the HTTP method alone selects reading (GET) or
     * writing (POST), and both parse the reply as ProfileResponse.
     */
    @GET("/v1/user/me/")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun getProfile(): Observable<ProfileResponse>

    @POST("/v1/user/me/")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun updateProfile(@Body profile: Profile): Observable<ProfileResponse>

    @POST("/v1/user/change-password/")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun changePassword(@Body request: ChangePasswordRequest): Observable<ChangePasswordResponse>

    /**
     * Fills three path segments in template order; for example, slug abc, content 3 and batch 7
     * give /v1/examin8/student-batch-data/abc/3/7/, and Retrofit URL-encodes the slug value.
     */
    @GET("/v1/examin8/student-batch-data/{instituteSlug}/{contentId}/{batchId}/")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun getBatchContentResources(
        @Path("instituteSlug") instituteSlug: String,
        @Path("contentId") contentId: Int,
        @Path("batchId") batchId: Int
    ): Observable<BatchContentComponentResponse>

    /**
     * Adds the folder id as a fourth segment and returns the same BatchContentComponentResponse
     * type as the batch-level call, so both listings are handled by one model.
     */
    @GET("/v1/examin8/student-folder-data/{instituteSlug}/{contentId}/{batchId}/{folderId}")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun getFolderContentResources(
        @Path("instituteSlug") instituteSlug: String,
        @Path("contentId") contentId: Int,
        @Path("batchId") batchId: Int,
        @Path("folderId") folderId: Int
    ): Observable<BatchContentComponentResponse>

    @GET("/v1/test-generator/category/")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun getCategory(): Observable<List<QuizCategoryResponse>>

    /**
     * A null filter is dropped from the query string, giving .../all-children/ with no ?filter=,
     * whereas a null categoryId throws.
     */
    @GET("/v1/test-generator/category/{categoryId}/all-children/")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun getCategoryFilter(
        @Path("categoryId") categoryId: Int?,
        @Query("filter") filter: Int?
    ): Observable<QuizCategoryFilterResponse>

    @GET
    @Headers("Content-Type: application/json;charset=utf-8")
    fun getQuizTestPaperListTabWise(@Url url: String?): Observable<QuizListTabWise>

    /**
     * Names its second segment accessCode, while the later test paper calls name the same position
     * accessToken; both are Long values in that slot.
     */
    @GET("/v1/test-generator/testpaper/{testPaperId}/{accessCode}/info/")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun getQuizInfo(
        @Path("testPaperId") testPaperId: Int?,
        @Path("accessCode") accessCode: Long?
    ): Observable<QuizInfoResponse>

    /**
     * Emits a QuizTestPaperTakeTest for the paper; the same testPaperId and accessToken pair is
     * then passed to the save, delete and submit calls so that they target the same paper URL.
     */
    @GET("/v1/test-generator/testpaper/{testPaperId}/{accessToken}/start/")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun startQuizTestPaper(
        @Path("testPaperId") testPaperId: Int?,
        @Path("accessToken") accessToken: Long?
    ):
            Observable<QuizTestPaperTakeTest>

    @POST("/v1/test-generator/testpaper/{testPaperId}/{accessToken}/submit/")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun submitQuizTestPaper(
        @Body data: QuizTestPaperTakeTestCleaned?,
        @Path("testPaperId") testPaperId: Int?,
        @Path("accessToken") accessToken: Long?
    ):
            Observable<QuizTestPaperSubmit>

    /**
     * Hits the same details URL as getQuizTestPaperResumeInfo; only the converter target differs,
     * so the one response body is parsed as QuizTestPaperInfo here and as QuizTestPaperResumeInfo
     * there.
     */
    @GET("/v1/test-generator/testpaper/{testPaperId}/{accessToken}/details/")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun getQuizTestPaperInfo(
        @Path("testPaperId") testPaperId: Int?,
        @Path("accessToken") accessToken: Long?
    ):
            Observable<QuizTestPaperInfo>

    @GET("/v1/test-generator/testpaper/{testPaperId}/{accessToken}/details/")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun getQuizTestPaperResumeInfo(
        @Path("testPaperId") testPaperId: Int?,
        @Path("accessToken") accessToken: Long?
    ):
            Observable<QuizTestPaperResumeInfo>

    /**
     * Unlike getQuizTestPaperListTabWise, the url parameter is non-null, so Kotlin rejects a null
     * address at compile time.
     */
    @GET
    @Headers("Content-Type: application/json;charset=utf-8")
    fun getQuizReportCard(@Url url: String): Observable<QuizReportCardResponse>

    /**
     * The purpose query is a non-null String and is therefore always appended; for example, ids 7,
     * 123 and 9 with purpose p give .../7/123/9/result/?purpose=p.
     */
    @GET("/v1/test-generator/testpaper/{testPaperId}/{accessToken}/{userId}/result/")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun getQuizTestPaperResult(@Path("testPaperId") testPaperId: Int?, @Path("accessToken") accessToken: Long?, @Path("userId") userId: Int?, @Query("purpose") purpose: String):
            Observable<QuizTestPaperResult>

    @POST("v1/auth/deactivate/user/")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun deactivateUser(): Observable<Unit>

    /**
     * Saves a single attempt under the paper and token path; the reply carries no data, so
     * failures surface only through onError.
     */
    @POST("/v1/test-generator/testpaper/{testPaperId}/{accessToken}/save_question_attempt/")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun saveQuizTestPaperAttempt(@Body data: TestPaperQuestionAttemptCleaned, @Path("testPaperId") testPaperId: Int?, @Path("accessToken") accessToken: Long?):
            Observable<Unit>

    /**
     * Posts a TestPaperDeleteQuestionAttemptCleaned to the delete_question_attempt route of the
     * same paper and token that saves use.
     */
    @POST("/v1/test-generator/testpaper/{testPaperId}/{accessToken}/delete_question_attempt/")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun deleteQuizTestPaperAttempt(@Body data: TestPaperDeleteQuestionAttemptCleaned, @Path("testPaperId") testPaperId: Int?, @Path("accessToken") accessToken: Long?):
            Observable<Unit>

    @GET
    @Headers("Content-Type: application/json;charset=utf-8")
    fun getQuizAttemptedByIdList(@Url url: String): Observable<QuizAttemptByIdList>

    /**
     * Belongs to the /v1/quiz/ route family and is keyed only by the paper id, with no access
     * token segment.
     */
    @GET("/v1/quiz/testpaper/attempt/{testpaperId}/")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun getOnlineTestAttempt(@Path("testpaperId") testpaperId: Int?): Observable<OnlineTestAttempt>


    /**
     * Example: testPaperId 5, accessToken 99 and pageTypeId 2 build
     * /v1/test-generator/testpaper/5/99/offline/2/.
     */
    @GET("/v1/test-generator/testpaper/{testPaperId}/{accessToken}/offline/{pageTypeId}/")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun startOfflineTest(
        @Path("testPaperId") testPaperId: Int?,
        @Path("accessToken") accessToken: Long?, @Path("pageTypeId") pageTypeId: Int?
    ):
            Observable<OfflineTakeTestResponse>

    @POST("/v1/test-generator/testpaper/{testPaperId}/{accessToken}/offline-submit/")
    @Headers("Content-Type: application/json;charset=utf-8")
    fun submitOfflineTestPaper(
        @Path("testPaperId") testPaperId: Int?,
        @Path("accessToken") accessToken: Long?
    ):
            Observable<OfflineSubmitTestResponse>



    @Multipart
    @POST
    fun uploadToS3(
        @Part("key") key: RequestBody,
        @Part("acl") acl: RequestBody,
        @Part("x-amz-algorithm") algorithm: RequestBody,
        @Part("x-amz-credential") credential: RequestBody,
        @Part("x-amz-date") date: RequestBody,
        @Part("policy") policy: RequestBody,
        @Part("x-amz-signature") signature: RequestBody,
        @Part("Content-Type") contentType: RequestBody,
        @Part("file") file: RequestBody,
        @Url url: String
    ):

            Observable<Response<Unit>>


    /**
     * Sets no Content-Type header, unlike the other methods; as a GET it sends no body, so the
     * response is parsed in the same way.
     */
    @GET("/v1/examin8/teacher-banners/")
    fun getTeacherBanner(): Observable<TeacherBannerResponse>

}
