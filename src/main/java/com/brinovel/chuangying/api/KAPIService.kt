/*
 * Builds the one shared KAPI client on first use. The OkHttp client adds the Access-Token header
 * to each request and logs at BASIC level. On a 401 reply it clears the stored token and
 * preferences and opens the login screen. Gson reads and writes LocalDate and LocalDateTime fields
 * as ISO strings.
 */
package com.brinovel.chuangying.api

import com.brinovel.chuangying.app.APP
import com.brinovel.chuangying.ui.activity.LoginActivity
import com.brinovel.chuangying.utils.SharedPreferencesUtils
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

class KAPIService {
    companion object {
        private const val BASE_URL = "https://test.api.example/"
        /**
         * Volatile, so a thread that sees a non-null value also sees the fully built client.
         */
        @Volatile
        private var _instance: KAPI? = null
        val instance: KAPI
            get() {
                // The unlocked check skips the lock once the client exists, and the locked recheck
                // stops two racing threads from both calling create.
                if (_instance == null) {
                    synchronized(this) {
                        if (_instance == null) {
                            _instance = create()
                        }
                    }
                }
                return _instance!!
            }

        fun create(): KAPI {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BASIC   // 日志体系

            val client = OkHttpClient.Builder()
                .addInterceptor(object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val original = chain.request()
                        val request = original.newBuilder()
                            .addHeader("Access-Token", APP.getToken())
                            .build()
                        return chain.proceed(request)
                    }
                })
                .addInterceptor(logging)
                .addInterceptor(object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        var request = chain.request()
                        var response = chain.proceed(request)
                        if (response.code == 401) {  // 未授权, token过期
                            APP.setToken("")
                            SharedPreferencesUtils.clearAll()
                            LoginActivity.start(APP.curActivity)
                        }
                        return response;
                    }
                })
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build()

            // When the chuangying.api system property is set, it replaces BASE_URL. Retrofit
            // requires the base URL to end in a slash so the relative endpoint paths resolve under
            // it.
            val retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("chuangying.api", BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
                    .registerTypeAdapter(LocalDate::class.java, isoAdapter { LocalDate.parse(it) })
                    .registerTypeAdapter(LocalDateTime::class.java, isoAdapter { LocalDateTime.parse(it) })
                    .create()))
                .build()
            return retrofit.create(KAPI::class.java)
        }

        // java.time values travel as ISO strings ("2024-05-01", "2024-05-01T10:00:00")
        private fun <T> isoAdapter(parse: (String) -> T): TypeAdapter<T> = object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) {
                out.value(value.toString())
            }

            // nullSafe maps a JSON null to a null field, so parse and toString never receive null.
            override fun read(reader: JsonReader): T = parse(reader.nextString())
        }.nullSafe()
    }
}
