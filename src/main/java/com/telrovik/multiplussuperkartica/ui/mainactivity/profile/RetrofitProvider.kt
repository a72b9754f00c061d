/*
 * Builds the single Retrofit instance that profileModule registers: an OkHttp client with a
 * logging interceptor followed by an AuthInterceptor fed from UserPreferences, pointed at
 * AppConstant.API_BASE with the project's converter factory. API providers such as
 * MyProfileApiProvider resolve this instance and call create on it, so every generated API shares
 * this client.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import android.content.Context
import android.content.pm.ApplicationInfo
import com.telrovik.multiplussuperkartica.data.api.AuthInterceptor
import com.telrovik.multiplussuperkartica.data.api.apiConverterFactory
import com.telrovik.multiplussuperkartica.data.prefs.UserPreferences
import com.telrovik.multiplussuperkartica.util.AppConstant
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RetrofitProvider : Function2<Scope, ParametersHolder, Retrofit> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): Retrofit {
        val logger = HttpLoggingInterceptor()
        // In debuggable builds, BODY level logs full request and response bodies, including headers
        // added by the auth interceptor that follows. Other builds log nothing.
        val debuggable = (scope.get<Context>().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        logger.level = if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE

        val httpClient = OkHttpClient().newBuilder()
        // OkHttp runs application interceptors in the order they are added, so the logger handles
        // each request before AuthInterceptor does and sees the response after it.
        httpClient.addInterceptor(logger)
        httpClient.addInterceptor(AuthInterceptor(scope.get<UserPreferences>()))

        // Retrofit.Builder.baseUrl throws IllegalArgumentException if the URL's path does not end
        // in a slash.
        return Retrofit.Builder()
            .baseUrl(AppConstant.API_BASE)
            .client(httpClient.build())
            .addConverterFactory(apiConverterFactory())
            .build()
    }
}
