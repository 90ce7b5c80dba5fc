/*
 * Binds the rx io scheduler into the dependency graph. Each get returns whatever Schedulers.io
 * yields at that call.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import rx.schedulers.Schedulers;

/**
 * Hands out the io scheduler kept by the rx Schedulers singleton. It never creates a scheduler of
 * its own.
 */
public final class IoSchedulerFactory implements Factory {
    public final EmptyHolder module;

    public IoSchedulerFactory(EmptyHolder module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        // Schedulers.io is the shared scheduler for blocking I/O work, backed by a thread pool
        // that grows as it is needed.
        rx.Scheduler scheduler = Schedulers.io();
        // Fails fast here if the registry has no scheduler, rather than injecting null.
        Preconditions.checkNotNull(scheduler, "Cannot return null from a non-@Nullable @Provides method");
        return scheduler;
    }
}
