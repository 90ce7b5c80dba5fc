/*
 * Supplies SchedulerProvider through one shared factory instance, yet get builds a new
 * AppSchedulers on every call.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import schedulers.AppSchedulers;
import schedulers.SchedulerProvider;

public final class SchedulersFactory implements Factory<SchedulerProvider> {
    public static final SchedulersFactory INSTANCE = new SchedulersFactory();

    @Override
    public SchedulerProvider get() {
        return new AppSchedulers();
    }
}
