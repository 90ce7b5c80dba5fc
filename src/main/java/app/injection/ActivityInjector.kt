/*
 * Callers get this injector first, then pass it the SwitchingYouOverActivity whose fields it
 * fills.
 */
package app.injection

import nz.co.alvorio.android.ui.switchingyouover.SwitchingYouOverActivity

/**
 * What ActivityComponent.createTimelineStore returns: the switching you over injector.
 */
interface ActivityInjector {
    fun injectSwitchingYouOver(activity: SwitchingYouOverActivity)
}
