package com.bellarix.exam.api

import com.bellarix.exam.backend.BackendStandIn
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/** The backend stand-in with ApiService clients built as Examin8Application builds its two. */
class StandInApi {
    val backend = BackendStandIn.start()
    var token = ""

    private fun create(client: OkHttpClient): ApiService = Retrofit.Builder()
        .client(client)
        .baseUrl(backend.url)
        .addConverterFactory(MoshiConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(ApiService::class.java)

    val api = create(OkHttpClient())
    val authApi = create(OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().addHeader("Authorization", "Token $token").build())
    }.build())
}
