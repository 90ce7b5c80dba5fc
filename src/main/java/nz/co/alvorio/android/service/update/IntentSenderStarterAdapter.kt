/*
 * Turns a plain seven-argument function into the Play Core IntentSenderForResultStarter interface.
 * Every argument is passed through unchanged and in the same order, so any launcher can start the
 * update intent.
 */
package nz.co.alvorio.android.service.update

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import com.google.android.play.core.common.IntentSenderForResultStarter

class IntentSenderStarterAdapter(
    private val starter: (IntentSender, Int, Intent?, Int, Int, Int, Bundle?) -> Unit
) : IntentSenderForResultStarter {
    override fun startIntentSenderForResult(intent: IntentSender, requestCode: Int, fillInIntent: Intent?, flagsMask: Int, flagsValues: Int, extraFlags: Int, options: Bundle?) =
        starter(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options)
}
