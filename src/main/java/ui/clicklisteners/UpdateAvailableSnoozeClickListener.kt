/*
 * Snoozes update prompts from the update-available alert: it logs the tap, stores a time 30 days
 * after now in the repository's preferences, then closes the alert.
 */
package ui.clicklisteners

import android.view.View
import nz.co.alvorio.android.ui.alerts.UpdateAvailableAlertFragment
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class UpdateAvailableSnoozeClickListener(val fragment: UpdateAvailableAlertFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val presenter = fragment.presenter()
        presenter.analytics.log("Tapped to snooze app updates")
        // Remember when the snooze ends so update alerts stay hidden until then
        val time = LocalDateTime.now().plusDays(30L)
        val editor = presenter.repository.preferences.edit()
        // The value is ISO local date-time text with no zone or offset, and apply() commits the
        // edit asynchronously so the click is not blocked on disk.
        editor.putString("delayUpdatesUntil", time.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME))
        editor.apply()
        presenter.navigator.close()
    }
}
