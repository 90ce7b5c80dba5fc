/*
 * Supplies RxJava schedulers. The main-thread scheduler posts each task to the main looper's
 * Handler, so work runs later even when it is scheduled from the main thread.
 */
package schedulers

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import rx.Scheduler
import rx.schedulers.Schedulers

class AppSchedulers : SchedulerProvider {
    private val handler = Handler(Looper.getMainLooper())
    private val main = Schedulers.from(Executor { handler.post(it) })

    override fun io(): Scheduler = Schedulers.io()

    override fun mainThread(): Scheduler = main

    override fun computation(): Scheduler = Schedulers.computation()
}
