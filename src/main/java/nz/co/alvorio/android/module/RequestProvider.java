/*
 * Builds a new RequestManager on each get() from the app state, the repository interactor and the
 * crash reporter, asking each source once in that order.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.interactor.RepositoryInteractor;
import crashreporting.CrashReporter;
import requests.RequestManager;

public final class RequestProvider implements Factory {
    public final Provider<AppState> coreProvider;
    public final RepositoryInteractorProvider interactorProvider;
    public final Provider<CrashReporter> crashReporterProvider;

    public RequestProvider(Provider coreProvider, RepositoryInteractorProvider interactorProvider, Provider crashReporterProvider) {
        this.coreProvider = coreProvider;
        this.interactorProvider = interactorProvider;
        this.crashReporterProvider = crashReporterProvider;
    }

    @Override
    public final Object get() {
        // The constructor accepts raw Providers, so the element types come only from the field
        // generics. A mismatched provider shows up here as ClassCastException, and the concrete
        // interactor factory's Object result needs an explicit cast.
        return new RequestManager(coreProvider.get(), (RepositoryInteractor) interactorProvider.get(), crashReporterProvider.get());
    }
}
