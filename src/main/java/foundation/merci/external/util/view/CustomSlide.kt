/*
 * An open Slide transition carrying a tag, start delay and appearance flag for subclasses.
 */
package foundation.merci.external.util.view

import android.transition.Slide

open class CustomSlide
    constructor(
        private val tag: String,
        val startDelayMs: Long,
    ) : Slide() {
        protected var didAppear = false
    }
