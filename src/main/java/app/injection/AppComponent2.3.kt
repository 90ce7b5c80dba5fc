package app.injection

import analytics.AnalyticsService
import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import appupdate.UpdateClient
import balancepresenter.BalancePresenter
import charts.ChartStyler
import com.google.common.primitives.UsageCalculator
import com.google.gson.Gson
import crashreporting.CrashReporter
import dashboard.DashboardMenu
import dashboard.DashboardNavigator
import dashboard.DashboardPager
import dashboard.DashboardRefresher
import dashboard.DashboardRouter
import dashboard.DashboardToolbar
import dialogs.DialogHelper
import org.greenrobot.eventbus.EventBus
import fragments.SolarHolder
import holders.HelpHolder
import listeners.DailySummaryListener
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.core.PaymentMethodTracker
import nz.co.alvorio.android.core.PlayStoreAppUpdateDelegate
import nz.co.alvorio.android.core.SessionManager
import nz.co.alvorio.android.interactor.DevelopmentSettingsHolder
import nz.co.alvorio.android.interactor.GetAccountInteractor
import nz.co.alvorio.android.interactor.GetSummaryInteractor
import nz.co.alvorio.android.interactor.HelpInteractor
import nz.co.alvorio.android.interactor.RepositoryInteractor
import nz.co.alvorio.android.module.AccountPreferencesHolder
import nz.co.alvorio.android.module.AccountStateProvider
import nz.co.alvorio.android.module.AppModule
import nz.co.alvorio.android.module.BalanceFragmentHolder
import nz.co.alvorio.android.module.BalanceFragmentViewHolder
import nz.co.alvorio.android.module.BalanceStatsFragmentHolder
import nz.co.alvorio.android.module.CategoriesInteractorProvider
import nz.co.alvorio.android.module.DailyUsageInteractorProvider
import nz.co.alvorio.android.module.DailyUsagePresenterProvider
import nz.co.alvorio.android.module.DailyUsageViewProvider
import nz.co.alvorio.android.module.HalfHourInteractorProvider
import nz.co.alvorio.android.module.InsightsStatsPresenterFactory
import nz.co.alvorio.android.module.LegalHolder
import nz.co.alvorio.android.module.NetworkModule
import nz.co.alvorio.android.module.PlayStoreAppUpdateDelegateFactory
import nz.co.alvorio.android.module.PreferencesProvider
import nz.co.alvorio.android.module.ResourcesModule
import nz.co.alvorio.android.module.SmartTariffFragmentHolder
import nz.co.alvorio.android.module.StorageModule
import nz.co.alvorio.android.module.SummaryAppUpdateDelegateFactory
import nz.co.alvorio.android.module.SummaryFragmentHolder
import nz.co.alvorio.android.module.SummaryPresenterFactory
import nz.co.alvorio.android.module.UsagePreferencesProvider
import nz.co.alvorio.android.module.UtilityModule
import nz.co.alvorio.android.presenter.AccountPreferencesPresenter
import nz.co.alvorio.android.presenter.BalanceStatsPresenter
import nz.co.alvorio.android.presenter.DailyUsagePresenter
import nz.co.alvorio.android.presenter.DevelopmentSettingsPresenter
import nz.co.alvorio.android.presenter.HelpPresenter
import nz.co.alvorio.android.presenter.LegalPresenter
import nz.co.alvorio.android.presenter.SmartTariffPresenter
import nz.co.alvorio.android.ui.dashboard.BalanceFragment
import nz.co.alvorio.android.ui.dashboard.BalancePreferences
import nz.co.alvorio.android.ui.dashboard.BalanceStatsP4Fragment
import nz.co.alvorio.android.ui.dashboard.InsightsStatsFragment
import nz.co.alvorio.android.ui.dashboard.summary.SummaryFragment
import nz.co.alvorio.android.ui.development.DevelopmentSettingsFragment
import nz.co.alvorio.android.ui.help.HelpFragment
import nz.co.alvorio.android.ui.legal.LegalFragment
import nz.co.alvorio.android.ui.settings.AccountPreferencesFragment
import nz.co.alvorio.android.ui.smarttariff.SmartTariffFragment
import nz.co.alvorio.android.ui.solar.SolarFragment
import nz.co.alvorio.android.ui.solar.SolarInteractor
import nz.co.alvorio.android.ui.solar.SolarPresenter
import nz.co.alvorio.android.ui.text.FontManager
import nz.co.alvorio.android.util.ConnectivityChecker
import nz.co.alvorio.android.util.DateFormatter
import nz.co.alvorio.android.util.NumberFormatter
import javax.inject.Provider
import rates.RatesRepository
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import stats.InsightsStatsFragmentHolder
import store.BalanceStore
import time.TimeKeepers
import views.InjectableView
import views.ViewDependency
import views.ViewInjectorContract

// Application component: holds the provider fields and the nested injectors
// that fill fragments from them.
class AppComponent2 : AppComponent {
    /**
     * Several fields share a type: five Provider<AnalyticsTracker> and two
     * Provider<SharedPreferences>. The compiler cannot tell them apart, so swapping one for
     * another at a use site still builds. Check the field name whenever a tracker or preferences
     * provider is passed on.
     */
    val appModule: AppModule
    val networkModule: NetworkModule
    val eventBusProvider: Provider<EventBus>
    val contextProvider: Provider<Context>
    val analyticsServiceProvider: Provider<AnalyticsService>
    val utilityModule: UtilityModule
    val crashLoggerProvider: Provider<CrashReporter>
    val sharedPreferencesProvider: Provider<SharedPreferences>
    val appStateProvider: Provider<AppState>
    val connectivityCheckerProvider: Provider<ConnectivityChecker>
    val analyticsTrackerProvider: Provider<AnalyticsTracker>
    val storageModule: StorageModule
    val gsonProvider: Provider<Gson>
    val dashboardTrackerProvider: Provider<AnalyticsTracker>
    val crashReportingProvider: Provider<CrashReporter>
    val sessionManagerProvider: Provider<SessionManager>
    val updateClientProvider: Provider<UpdateClient>
    val settingsPreferencesProvider: Provider<SharedPreferences>
    val fontManagerProvider: Provider<FontManager>
    val paymentTrackerProvider: Provider<AnalyticsTracker>
    val numberFormatterProvider: Provider<NumberFormatter>
    val dateFormatterProvider: Provider<DateFormatter>
    val balanceStoreProvider: Provider<BalanceStore>
    val ratesRepositoryProvider: Provider<RatesRepository>
    val paymentMethodTrackerProvider: Provider<PaymentMethodTracker>
    val profileTrackerProvider: Provider<AnalyticsTracker>
    val alertsTrackerProvider: Provider<AnalyticsTracker>

    /**
     * dependencyProvider is lateinit. It must be assigned before the first inject call, or reading
     * it throws UninitializedPropertyAccessException.
     */
    inner class ViewDependencyInjector : ViewInjectorContract {
        lateinit var dependencyProvider: Provider<ViewDependency>

        override fun inject(view: InjectableView) {
            // Each inject call asks the provider again. Views share one ViewDependency only if the
            // provider returns the same instance each time.
            view.dependency = dependencyProvider.get()
        }
    }

    /**
     * Every inject builds a new GetAccountInteractor. The presenter is bound to module.fragment,
     * not to the fragment argument, so the holder must carry the fragment being injected.
     */
    inner class AccountPreferencesInjector(val module: AccountPreferencesHolder) : AccountPreferencesInjectorContract {
        override fun inject(fragment: AccountPreferencesFragment) {
            val appState = appStateProvider.get()
            val repository = customerRepositoryProvider.get()
            val interactor = GetAccountInteractor(repository)
            val accountTracker = accountTrackerProvider.get()
            val preferencesTracker = preferencesTrackerProvider.get()
            val summaryRepository = summaryRepositoryProvider.get()
            fragment.presenter = AccountPreferencesPresenter(
                    module.fragment,
                    appState,
                    accountTracker,
                    interactor,
                    module.title,
                    preferencesTracker,
                    summaryRepository
            )
        }
    }

    inner class DevelopmentSettingsBinding(val developmentModule: DevelopmentSettingsHolder) : DevelopmentSettingsInjectorContract {
        override fun inject(fragment: DevelopmentSettingsFragment) {
            val application = applicationProvider.get()
            val appState = appStateProvider.get()
            fragment.preferences = loggerProvider.get()
            appStateProvider.get()
            val settingsSource = settingsProvider.get()
            with(fragment) {
                // The cast throws ClassCastException if the holder carries a fragment of another
                // type.
                presenter = DevelopmentSettingsPresenter(developmentModule.fragment as DevelopmentSettingsFragment, settingsSource)
                this.featureFlags = featureFlagsProvider.get()
            }
        }
    }

    /**
     * The dashboard injectors are inner classes so they can read both these dashboard providers
     * and the component-wide providers of AppComponent2.
     */
    inner class DashboardSubcomponent : DashboardScreen {
        val routerProvider: Provider<DashboardRouter>
        val activityProvider: Provider<Activity>
        val chartStylerProvider: Provider<ChartStyler>
        val dialogHelperProvider: Provider<DialogHelper>
        val toolbarProvider: Provider<DashboardToolbar>
        val navigatorProvider: Provider<DashboardNavigator>
        val pagerProvider: Provider<DashboardPager>
        val menuProvider: Provider<DashboardMenu>
        val refresherProvider: Provider<DashboardRefresher>

        /**
         * Every BalanceFragmentInjector made by create() reads balancePreferencesProvider from
         * this binder. All of them therefore receive the same BalancePreferences, while a second
         * binder gets its own.
         */
        inner class BalanceBinder(val balanceHolder: BalanceFragmentHolder) : BalanceInjectorContract {
            // Balance preferences are created once per binder.
            val balancePreferencesProvider: Provider<BalancePreferences> =
                    DoubleCheck.provider(PreferencesProvider(balanceHolder, settingsPreferencesProvider))

            // A new injector is made per view holder. That holder feeds only the app update
            // delegate and listener; the presenter is bound to balanceHolder.fragment.
            override fun create(holder: BalanceFragmentViewHolder): BalanceFragmentInjectorContract {
                return BalanceFragmentInjector(holder)
            }

            inner class BalanceFragmentInjector(val holder: BalanceFragmentViewHolder) : BalanceFragmentInjectorContract {
                override fun inject(fragment: BalanceFragment) {
                    val eventBus = eventBusProvider.get()
                    val appState = appStateProvider.get()
                    val navigator = navigatorProvider.get()
                    val ratesCache = provideRatesCache()
                    val balancePreferences = balancePreferencesProvider.get()
                    val numberFormatter = numberFormatterProvider.get()
                    val dateFormatter = dateFormatterProvider.get()
                    // A new UsageCalculator is made for each injected fragment, so calculators are
                    // never shared between fragments.
                    val usageCalculator = UsageCalculator()
                    val balanceStore = balanceStoreProvider.get()
                    val tracker = dashboardTrackerProvider.get()
                    // appState.balanceEnabled is read once, at injection time, and passed as a
                    // constructor argument alongside appState itself.
                    fragment.presenter = BalancePresenter(
                            balanceHolder.fragment,
                            eventBus,
                            appState,
                            navigator,
                            ratesCache,
                            balancePreferences,
                            numberFormatter,
                            dateFormatter,
                            appState.balanceEnabled,
                            usageCalculator,
                            balanceStore,
                            tracker
                    )
                    // This is a second get() on the same provider. The presenter and the fragment
                    // hold one tracker only if the provider returns the same instance. The same
                    // applies to updateAppState below against appState above.
                    fragment.tracker = dashboardTrackerProvider.get()
                    fragment.refresher = refresherProvider.get()
                    val crashReporting = crashReportingProvider.get()
                    val updateAppState = appStateProvider.get()
                    // A new update checker is built from the outer component on each inject.
                    val updateHandler = AppComponent2.fetchUpdateHandler(this@AppComponent2)
                    val updateClient = updateClientProvider.get()
                    // The delegate must exist before the listener on the next line, because the
                    // listener takes it as an argument.
                    val delegate: PlayStoreAppUpdateDelegate =
                            PlayStoreAppUpdateDelegateFactory.create(holder, updateAppState, updateHandler, updateClient)
                    // The listener is bound to holder.fragment, the view holder's fragment. The
                    // presenter above is bound to balanceHolder.fragment.
                    fragment.appUpdateListener = DailySummaryListener(holder.fragment, crashReporting, delegate)
                }
            }
        }

                fragment.chartStyler = chartStylerProvider.get()
                )
                fragment.appState = appStateProvider.get()
                fragment.fontManager = fontManagerProvider.get()
            }
        }

        inner class SolarInjector(val solarHolder: SolarHolder) : SolarInjectorContract {
            override fun inject(fragment: SolarFragment) {
                val navigator = navigatorProvider.get()
                val customerRepository = customerRepositoryProvider.get()
                val halfHourReadRepository = halfHourReadRepositoryProvider.get()
                // TimeKeepers.shared.current is read once per inject. The null check runs before
                // the value reaches SolarInteractor. Moving the check after construction would let
                // the interactor be built with whatever current returned.
                val timeKeeper = TimeKeepers.shared.current
                Preconditions.checkNotNull(timeKeeper, "Cannot return null from a non-@Nullable @Provides method")
                // appState is fetched here for the interactor and again below for the presenter.
                // They are the same object only if the provider returns the same instance.
                val appState = appStateProvider.get()
                val interactor = SolarInteractor(customerRepository, halfHourReadRepository, timeKeeper, appState)
                val ratesRepository = ratesRepositoryProvider.get()
                val presenterAppState = appStateProvider.get()
                val tracker = dashboardTrackerProvider.get()
                // The cast throws ClassCastException if the holder carries another fragment type.
                fragment.presenter = SolarPresenter(
                        solarHolder.fragment as SolarFragment,
                        navigator,
                        ratesRepository,
                        presenterAppState,
                        interactor,
                        tracker
                )
                fragment.chartStyler = chartStylerProvider.get()
                fragment.fontManager = fontManagerProvider.get()
            }
        }

        inner class BalanceStatsInjector(val balanceStatsHolder: BalanceStatsFragmentHolder) : BalanceStatsInjectorContract {
            override fun inject(fragment: BalanceStatsP4Fragment) {
                val eventBus = eventBusProvider.get()
                val appState = appStateProvider.get()
                val ratesRepository = ratesRepositoryProvider.get()
                // The presenter is bound to balanceStatsHolder.fragment. Its app state and event
                // bus are fetched once per inject.
                fragment.presenter = BalanceStatsPresenter(
                        balanceStatsHolder.fragment,
                        eventBus,
                        appState,
                        ratesRepository
                )
                fragment.helper = dailyUsageProvider.get()
                fragment.tracker = analyticsRates.get()
                fragment.listener = newSettingsSubcomponent.get()
                fragment.font = statsTrackerProvider.get()
            }
        }

        inner class SummaryInjector(val summaryModule: SummaryFragmentHolder) : SummaryInjectorContract {
            override fun inject(fragment: SummaryFragment) {
                val appState = appStateProvider.get()
                val repository = summaryRepositoryProvider.get()
                val interactor = GetSummaryInteractor(repository)
                val crashReporting = crashReportingProvider.get()
                // The delegate is built before the presenter because the DailySummaryListener
                // passed to the presenter wraps it. A new update checker is built on each inject.
                val delegate: PlayStoreAppUpdateDelegate = SummaryAppUpdateDelegateFactory.create(
                        summaryModule,
                        appStateProvider.get(),
                        AppComponent2.fetchUpdateHandler(this@AppComponent2),
                        updateClientProvider.get()
                )
                // crashReporting goes into the listener, while a second
                // crashReportingProvider.get() goes to the presenter directly. They are one object
                // only if the provider returns the same instance.
                fragment.presenter = SummaryPresenterFactory.provideSummaryPresenter(
                        summaryModule,
                        appState,
                        interactor,
                        DailySummaryListener(summaryModule.fragment, crashReporting, delegate),
                        crashReportingProvider.get(),
                        summaryConfigProvider.get()
                )
            }
        }
    }

    inner class InsightsInjector(val module: InsightsStatsFragmentHolder) : InsightsStatsInjectorContract {
        override fun inject(fragment: InsightsStatsFragment) {
            val eventBus = eventBusProvider.get()
            val appState = appStateProvider.get()
            val ratesRepository = ratesRepositoryProvider.get()
            // Resources are obtained from appModule on every inject rather than through a provider
            // field.
            val resources: Resources = ResourcesModule.provideResources(appModule)
            fragment.presenter = InsightsStatsPresenterFactory.provideInsightsStatsPresenter(
                    module,
                    eventBus,
                    appState,
                    ratesRepository,
                    resources
            )
        }
    }
}
