/*
 * Holds a stateless helper that animates the home screen's card-code FAB.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

object HomeAnimationUtil {

    /**
     * Brings the card-code FAB back when its dialog closes: it fades in and is extended or shrunk.
     */
    fun animateFabScreenReturn(fab: ExtendedFloatingActionButton, extended: Boolean) {
        // Alpha is reset to 0 first, so the 200 ms fade always starts from invisible, even if the
        // FAB was partly visible.
        fab.alpha = 0f
        fab.animate().alpha(1f).setDuration(200).start()
        if (extended) fab.extend() else fab.shrink()
    }
}
