/*
 * Declares the single injection entry point, which takes the send feedback fragment as its
 * argument.
 */
package app.injection

import nz.co.alvorio.android.ui.sendfeedback.SendFeedbackFragment

/**
 * What ActivityComponent.createSendFeedbackInjector returns: the send feedback injector.
 */
interface SendFeedbackFragmentInjector {
    fun inject(fragment: SendFeedbackFragment)
}
