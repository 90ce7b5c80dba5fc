/*
 * Gathers an EventBus, the AppState, four interactors, a RepositoryCleaner and a CrashReporter,
 * then builds one DataProvider from them and subscribes it to that same EventBus. The four
 * interactor sources are concrete factory types whose get() returns Object, so their results are
 * cast. The other dependencies come from typed javax.inject.Provider fields.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.core.DataProvider;
import nz.co.alvorio.android.core.RepositoryCleaner;
import nz.co.alvorio.android.interactor.AccountReviewsInteractor;
import nz.co.alvorio.android.interactor.AlertsInteractor;
import nz.co.alvorio.android.interactor.CustomerInteractor;
import nz.co.alvorio.android.interactor.ProductsInteractor;

/**
 * Builds the DataProvider and registers it with the EventBus before handing it out.
 */
public final class DataProviderFactory implements Factory {
    public final AppModule module;
    public final AccountReviewsInteractorProvider accountReviewsInteractorProvider;
    public final AlertsInteractorProvider alertsInteractorProvider;
    /**
     * Supplies the EventBus that the DataProvider both receives in its constructor and is
     * registered on.
     */
    public final javax.inject.Provider<org.greenrobot.eventbus.EventBus> appSettingsProvider;
    public final javax.inject.Provider<AppState> appStateProvider;
    public final javax.inject.Provider<crashreporting.CrashReporter> crashReporterProvider;
    public final javax.inject.Provider<RepositoryCleaner> lifecycleRepositoryProvider;
    /**
     * Typed as the concrete CustomerInteractorFactory, whose get() builds a new CustomerInteractor
     * each time, so every DataProvider made here gets its own interactor.
     */
    public final CustomerInteractorFactory customerInteractorProvider;
    public final ProductsInteractorProvider productsInteractorProvider;

    /**
     * Parameters do not follow the field declaration order, and each is assigned by name.
     */
    public DataProviderFactory(AppModule module,
                               javax.inject.Provider<org.greenrobot.eventbus.EventBus> appSettingsProvider,
                               javax.inject.Provider<AppState> appStateProvider,
                               AccountReviewsInteractorProvider accountReviewsInteractorProvider,
                               CustomerInteractorFactory customerInteractorProvider,
                               AlertsInteractorProvider alertsInteractorProvider,
                               ProductsInteractorProvider productsInteractorProvider,
                               javax.inject.Provider<RepositoryCleaner> lifecycleRepositoryProvider,
                               javax.inject.Provider<crashreporting.CrashReporter> crashReporterProvider) {
        this.module = module;
        this.appSettingsProvider = appSettingsProvider;
        this.appStateProvider = appStateProvider;
        this.accountReviewsInteractorProvider = accountReviewsInteractorProvider;
        this.customerInteractorProvider = customerInteractorProvider;
        this.alertsInteractorProvider = alertsInteractorProvider;
        this.productsInteractorProvider = productsInteractorProvider;
        this.lifecycleRepositoryProvider = lifecycleRepositoryProvider;
        this.crashReporterProvider = crashReporterProvider;
    }

    @Override
    public Object get() {
        org.greenrobot.eventbus.EventBus appSettings = this.appSettingsProvider.get();
        AppState appState = this.appStateProvider.get();
        // Each cast throws ClassCastException if the factory yields another type. The fetches run
        // in a fixed order, so a provider that throws stops all the later ones.
        AccountReviewsInteractor accountReviewsInteractor = (AccountReviewsInteractor) this.accountReviewsInteractorProvider.get();
        CustomerInteractor customerInteractor = (CustomerInteractor) this.customerInteractorProvider.get();
        AlertsInteractor alertsInteractor = (AlertsInteractor) this.alertsInteractorProvider.get();
        ProductsInteractor productsInteractor = (ProductsInteractor) this.productsInteractorProvider.get();
        RepositoryCleaner lifecycleRepository = this.lifecycleRepositoryProvider.get();
        crashreporting.CrashReporter crashReporter = this.crashReporterProvider.get();
        // Arguments follow this factory's constructor parameter order, minus module, rather than
        // the field declaration order.
        DataProvider provider = new DataProvider(appSettings, appState, accountReviewsInteractor, customerInteractor,
                alertsInteractor, productsInteractor, lifecycleRepository, crashReporter);
        // The same EventBus instance is both passed to the constructor and given the provider
        // here. Registration happens before the provider is returned, so no caller receives an
        // unregistered provider. Each call registers one more new provider.
        appSettings.register(provider);
        return provider;
    }
}
