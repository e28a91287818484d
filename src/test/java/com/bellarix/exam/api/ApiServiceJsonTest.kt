/*
 * Checks ApiService's JSON mapping for email login without the application. A MockWebServer
 * answers with one fixed body, and Retrofit with Moshi decodes it. The recorded request then shows
 * the path and snake_case field names the adapters write.
 */
package com.bellarix.exam.api

import com.bellarix.exam.api.model.auth.email.LoginWithEmailRequest
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class ApiServiceJsonTest {
    @Test
    fun loginWritesTheAdaptersNamesAndReadsTheSession() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody(
            """{"data":{"token":"t1","expires_at":1700000000,"user_id":7,"email":"a@b.c","user_type":"Student"}}"""))
        server.start()
        val api = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(MoshiConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(ApiService::class.java)

        val data = api.loginWithEmail(LoginWithEmailRequest("id", "pw", "hash", "a@b.c", "examin8"))
            .blockingFirst().data

        assertEquals("t1", data.token)
        assertEquals(1700000000, data.expiresAt)
        assertEquals(7, data.userId)
        // takeRequest() returns the one request the login call sent, so its path and body can be
        // checked after the response.
        val sent = server.takeRequest()
        assertEquals("/v1/auth/signin/email/", sent.path)
        val body = sent.body.readUtf8()
        listOf("\"api_id\":\"id\"", "\"api_hash\":\"hash\"", "\"password\":\"pw\"", "\"realm\":\"examin8\"")
            .forEach { assertTrue(body, body.contains(it)) }
        server.shutdown()
    }
}
