package nz.co.alvorio.android.module;

import android.content.Context;

import dagger.internal.Factory;
import app.time.TimeAgoFormatter;
import javax.inject.Provider;
import app.ui.meter.MeterReadingStatusHelper;
import nz.co.alvorio.android.core.AppState;
import crashreporting.CrashReporter;

/**
 * Builds a new MeterReadingStatusHelper on every call. Its arguments are resolved in this order:
 * context, app state, crash reporter, time-ago formatter.
 */
public final class ContextStoreProvider implements Factory {
    public final Provider<AppState> coreProvider;
    public final Provider<Context> contextProvider;
    public final Provider<CrashReporter> dataProvider;
    public final Provider<TimeAgoFormatter> sessionProvider;

    public ContextStoreProvider(Provider<Context> contextProvider, Provider<AppState> coreProvider, Provider<CrashReporter> dataProvider, Provider<TimeAgoFormatter> sessionProvider) {
        this.contextProvider = contextProvider;
        this.coreProvider = coreProvider;
        this.dataProvider = dataProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object get() {
        return new MeterReadingStatusHelper(contextProvider.get(), coreProvider.get(), dataProvider.get(), sessionProvider.get());
    }
}
