/*
 * Declares the method that fills a ShowMoreLessButton's dependencies.
 */
package timelineui

import nz.co.alvorio.android.ui.timeline.ShowMoreLessButton

interface ShowMoreLessInjectorContract {
    fun inject(button: ShowMoreLessButton)
}
