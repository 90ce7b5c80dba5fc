package app.injection

import nz.co.alvorio.android.ui.sendfeedback.SendFeedbackFragment

/**
 * What ActivityComponent.createRateStore returns: the send feedback injector.
 */
interface RateStore {
    fun inject(fragment: SendFeedbackFragment)
}
