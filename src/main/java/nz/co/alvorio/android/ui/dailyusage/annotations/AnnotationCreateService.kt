/*
 * Started with a note's dates, category and description, posts the note for the state's consumer.
 * It then broadcasts locally: success with the new id, or failure. inject and request are open, so
 * AnnotationUpdateService reuses this flow and changes only its component and its server call.
 * Each start stops only its own startId, so a later start that is still running keeps the service
 * alive.
 */
package nz.co.alvorio.android.ui.dailyusage.annotations

import android.app.Service
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import dates.DateUtils
import java.util.Date
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.model.Annotation
import nz.co.alvorio.android.services.CustomerService
import nz.co.alvorio.android.services.dto.ResponseWithResult
import rx.Observable

/** Posts the note in the intent's extras for the current property and broadcasts the outcome. */
open class AnnotationCreateService : Service() {
    lateinit var state: AppState
    lateinit var customerService: CustomerService

    override fun onBind(intent: Intent?) = null

    open fun inject() = (application as AlvorioApplication).component.injectCreateAnnotation(this)

    open fun request(intent: Intent, start: String, end: String, categoryId: Int, description: String?): Observable<ResponseWithResult<Annotation>> =
        customerService.createAnnotation(state.consumerId, start, end, categoryId, description)

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        inject()
        // Dates arrive as epoch milliseconds; a missing extra gives 0, which is the epoch itself.
        val start = DateUtils.alvorioISO8601(Date(intent.getLongExtra("extra_start_date", 0)))
        val end = DateUtils.alvorioISO8601(Date(intent.getLongExtra("extra_end_date", 0)))
        val broadcasts = LocalBroadcastManager.getInstance(this)
        // Exactly one of the two callbacks fires; each sends one broadcast and stops this start.
        request(intent, start, end, intent.getIntExtra("extra_category_id", 0), intent.getStringExtra("extra_description"))
            .subscribe({
                broadcasts.sendBroadcast(Intent(ACTION_SAVE_SUCCESS).putExtra("extra_annotation_id", it.data.id))
                stopSelf(startId)
            }, {
                broadcasts.sendBroadcast(Intent(ACTION_SAVE_FAILURE))
                stopSelf(startId)
            })
        // START_NOT_STICKY means the system does not restart the service if it is killed, so an
        // unfinished save sends no broadcast.
        return START_NOT_STICKY
    }

    companion object {
        const val ACTION_SAVE_SUCCESS = "action_annotation_save_success"
        const val ACTION_SAVE_FAILURE = "action_annotation_save_failure"
    }
}
