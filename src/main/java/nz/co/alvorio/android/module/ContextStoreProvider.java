/*
 * Factory for MeterReadingStatusHelper. Each get() asks the context, app state, crash reporter and
 * time-ago formatter providers once, in that order, and passes the four values to a new helper.
 * Nothing is cached here, so whether those dependencies are shared depends on how their own
 * providers are scoped.
 */
package nz.co.alvorio.android.module;

import android.content.Context;

import dagger.internal.Factory;
import app.time.TimeAgoFormatter;
import javax.inject.Provider;
import app.ui.meter.MeterReadingStatusHelper;
import nz.co.alvorio.android.core.AppState;
import crashreporting.CrashReporter;

public final class ContextStoreProvider implements Factory {
    public final Provider<AppState> appStateProvider;
    public final Provider<Context> contextProvider;
    public final Provider<CrashReporter> crashReporterProvider;
    public final Provider<TimeAgoFormatter> timeAgoFormatterProvider;

    public ContextStoreProvider(Provider<Context> contextProvider, Provider<AppState> appStateProvider, Provider<CrashReporter> crashReporterProvider, Provider<TimeAgoFormatter> timeAgoFormatterProvider) {
        this.contextProvider = contextProvider;
        this.appStateProvider = appStateProvider;
        this.crashReporterProvider = crashReporterProvider;
        this.timeAgoFormatterProvider = timeAgoFormatterProvider;
    }

    @Override
    public final Object get() {
        return new MeterReadingStatusHelper(contextProvider.get(), appStateProvider.get(), crashReporterProvider.get(), timeAgoFormatterProvider.get());
    }
}
