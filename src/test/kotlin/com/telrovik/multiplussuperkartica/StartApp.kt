/*
 * Builds IntroActivity up to resumed, waits until its window shows any text, and prints those
 * texts joined with " | ".
 */
package com.telrovik.multiplussuperkartica

import com.telrovik.multiplussuperkartica.ui.introactivity.IntroActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's start command (README): Robolectric, its host here, starts the Application and the
 * launcher IntroActivity against the backend stand-in, and the first screen's texts are printed.
 * Surefire runs it only when asked for (-Dtest=StartApp): it is not one of the tests.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp : AppRun() {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        // The first screen's texts can arrive after setup returns, so the looper is run until they
        // do.
        waitUntil("the first screen") { visibleTexts(activity.window.decorView).isNotEmpty() }
        println("IntroActivity shows: " + visibleTexts(activity.window.decorView).joinToString(" | "))
    }
}
