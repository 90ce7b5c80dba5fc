/*
 * Supplies RxJava schedulers through three abstract methods for I/O, main-thread and computation
 * work; every default method only forwards to mainThread() or io(), so implementations need
 * override just those three.
 */
package schedulers;

import rx.Scheduler;

public interface SchedulerProvider {
    Scheduler io();

    Scheduler mainThread();

    Scheduler computation();

    /**
     * These five aliases call mainThread() on each use, so overriding it changes all of them.
     */
    default Scheduler ui() { return mainThread(); }

    default Scheduler mainScheduler() { return mainThread(); }

    default Scheduler resultScheduler() { return mainThread(); }

    default Scheduler getObserveScheduler() { return mainThread(); }

    default Scheduler foreground() { return mainThread(); }

    /**
     * The four remaining aliases all forward to io().
     */
    default Scheduler getSubscribeScheduler() { return io(); }

    default Scheduler workScheduler() { return io(); }

    default Scheduler backgroundScheduler() { return io(); }

    default Scheduler background() { return io(); }
}
