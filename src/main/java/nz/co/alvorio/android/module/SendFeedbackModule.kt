/*
 * Carries the send-feedback fragment, exposed as a Java field, into its injector.
 */
package nz.co.alvorio.android.module

import nz.co.alvorio.android.ui.sendfeedback.SendFeedbackFragment

class SendFeedbackModule(@JvmField val fragment: SendFeedbackFragment)
