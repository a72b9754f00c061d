/*
 * Sets up process-wide services when the app process starts: the Facebook SDK and its app-event
 * logging, the Koin dependency container with the screen modules, and the Lottie animation
 * configuration. All of it runs once in onCreate, before any activity is created, so components
 * resolved through Koin can rely on the container being ready.
 */
package com.telrovik.multiplussuperkartica

import android.content.Context
import com.telrovik.multiplussuperkartica.ui.introactivity.introModule
import com.telrovik.multiplussuperkartica.ui.introactivity.logindialog.loginHistoryDialogModule
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.homeModule
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.profileModule
import com.airbnb.lottie.Lottie
import com.airbnb.lottie.LottieConfig
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class Application : android.app.Application() {

    override fun onCreate() {
        super.onCreate()

        // activateApp throws unless the SDK is initialised; it reads the ApplicationId and
        // ClientToken meta-data from the manifest.
        FacebookSdk.sdkInitialize(applicationContext)
        AppEventsLogger.activateApp(this)

        startKoin {
            androidLogger(Level.NONE)
            androidContext(this@Application as Context)
            // Only these four modules are registered, so any dependency injected elsewhere must be
            // declared in one of them or Koin fails to resolve it at runtime.
            modules(introModule, loginHistoryDialogModule, homeModule, profileModule)

            // Lottie is configured inside the Koin start lambda, so it runs once during container
            // setup, with network caching of animations switched off.
            Lottie.initialize(
                LottieConfig.Builder()
                    .setEnableSystraceMarkers(false)
                    .setEnableNetworkCache(false)
                    .build()
            )
        }
    }
}
