package nz.co.alvorio.android.module;

import di.Factory;
import di.Preconditions;
import schedulers.SchedulerRegistry;

/**
 * Hands out the scheduler kept by the SchedulerRegistry singleton. It never creates a scheduler of
 * its own.
 */
public final class SchedulerProvider implements Factory {
    public final EmptyHolder module;

    public SchedulerProvider(EmptyHolder module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        rx.internal.schedulers.c_2 scheduler = SchedulerRegistry.getInstance().scheduler;
        // Fails fast here if the registry has no scheduler, rather than injecting null.
        Preconditions.checkNotNull(scheduler, "Cannot return null from a non-@Nullable @Provides method");
        return scheduler;
    }
}
