/*
 * Wires the app's dependency graph by hand. An application-level component holds shared modules
 * and providers, and its inner injector classes build presenters and interactors for single
 * screens, then assign them to fields of the target fragment, view or activity. Every injector
 * shown reads what it needs from the outer component's providers at the moment inject is called,
 * and it constructs its interactors anew on each call. The home screen is handled differently:
 * DashboardSubcomponent wraps its factories in DoubleCheck, so each home controller is built at
 * most once per subcomponent instance and then shared between the activity and the other providers
 * that depend on it.
 */
package app.injection

import accounts.AccountSelectorInteractor
import accounts.AccountsFragmentModule
import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import api.ApiClient
import cache.EndpointCache
import chart.ChartStyle
import chartfactory.ChartStyleFactory
import config.AppConfig
import dagger.internal.DoubleCheck
import help.HelpModule
import alertholder.AlertViewHolder
import home.BalanceStatsController
import home.BillingController
import home.DailyUsageController
import home.InsightsController
import home.ProfileController
import home.SettingsController
import home.UsageTabsController
import javax.inject.Provider
import navigation.ActivityNavigator
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.core.ClientConfig
import nz.co.alvorio.android.core.DataProvider
import nz.co.alvorio.android.core.DeviceInfo
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.core.TimeoutDetector
import nz.co.alvorio.android.interactor.AlertsInteractor
import nz.co.alvorio.android.interactor.ClearDeviceCredentialsInteractor
import nz.co.alvorio.android.interactor.ForgotPasswordInteractor
import nz.co.alvorio.android.interactor.GetAccountInteractor
import nz.co.alvorio.android.interactor.GetDeviceCredentialsInteractor
import nz.co.alvorio.android.interactor.GetPinInteractor
import nz.co.alvorio.android.interactor.HelpInteractor
import nz.co.alvorio.android.interactor.PinSessionInteractor
import nz.co.alvorio.android.interactor.RefreshCustomerInteractor
import nz.co.alvorio.android.interactor.SaveLoginStateInteractor
import nz.co.alvorio.android.interactor.SavePinInteractor
import nz.co.alvorio.android.interactor.SetDeviceCredentialsInteractor
import nz.co.alvorio.android.interactor.SubmitMeterReadingInteractor
import nz.co.alvorio.android.model.DemoConfig
import nz.co.alvorio.android.module.AccountPreferencesHolder
import nz.co.alvorio.android.module.AccountReviewsInteractorProvider
import nz.co.alvorio.android.module.AnalyticsModule
import nz.co.alvorio.android.module.AnnotationPresenterFactory
import nz.co.alvorio.android.module.AnnotationSourceFactory
import nz.co.alvorio.android.module.AppModule
import nz.co.alvorio.android.module.BalanceFragmentHolder
import nz.co.alvorio.android.module.BalanceStatsFragmentHolder
import nz.co.alvorio.android.module.CustomerInteractorFactory
import nz.co.alvorio.android.module.DailyUsageFragmentsHolder
import nz.co.alvorio.android.module.DailyUsageNavigatorFactory
import nz.co.alvorio.android.module.DashboardNavigatorFactory
import nz.co.alvorio.android.module.DateModule
import nz.co.alvorio.android.module.EnterPinActivityModule
import nz.co.alvorio.android.module.FallbackUtilProvider
import nz.co.alvorio.android.module.ForgotPasswordFragmentHolder
import nz.co.alvorio.android.module.HomeActivityFactory
import nz.co.alvorio.android.module.HomeActivityHolder
import nz.co.alvorio.android.module.HomeBalanceStatsFactory
import nz.co.alvorio.android.module.HomeBillingFactory
import nz.co.alvorio.android.module.HomeDailyUsageFactory
import nz.co.alvorio.android.module.HomeInsightsFactory
import nz.co.alvorio.android.module.HomeNavigatorFactory
import nz.co.alvorio.android.module.HomeProfileFactory
import nz.co.alvorio.android.module.HomeSettingsFactory
import nz.co.alvorio.android.module.HomeTariffFactory
import nz.co.alvorio.android.module.HomeUsageContractFactory
import nz.co.alvorio.android.module.HomeUsageTabsFactory
import nz.co.alvorio.android.module.HomeViewModelFactory
import nz.co.alvorio.android.module.InsightsFragmentHolder
import nz.co.alvorio.android.module.NetworkModule
import nz.co.alvorio.android.module.PurchasesFragmentHolder
import nz.co.alvorio.android.module.SwitchingOverHolder
import nz.co.alvorio.android.presenter.AccountPreferencesPresenter
import nz.co.alvorio.android.presenter.AnnotationDetailPresenter
import nz.co.alvorio.android.presenter.EnterMeterReadingPresenter
import nz.co.alvorio.android.presenter.EnterPinPresenter
import nz.co.alvorio.android.presenter.ForgotPasswordPresenter
import nz.co.alvorio.android.presenter.HelpScreenPresenter
import nz.co.alvorio.android.presenter.HomePresenter
import nz.co.alvorio.android.repository.AccountReviewsRepository
import nz.co.alvorio.android.services.CustomerService
import nz.co.alvorio.android.services.MeterReadingService
import nz.co.alvorio.android.ui.UiHelper
import nz.co.alvorio.android.ui.alerts.AlertView
import nz.co.alvorio.android.ui.dailyusage.AnnotationDetailFragment
import nz.co.alvorio.android.ui.dailyusage.AnnotationSource
import nz.co.alvorio.android.ui.dailyusage.DailyUsageNavigator
import dashboard.DashboardNavigator
import nz.co.alvorio.android.ui.help.HelpFragment
import nz.co.alvorio.android.ui.home.HomeActivity
import nz.co.alvorio.android.ui.login.EnterPinActivity
import nz.co.alvorio.android.ui.meter.EnterMeterReadingActivity
import nz.co.alvorio.android.ui.register.ForgotPasswordFragment
import nz.co.alvorio.android.ui.settings.AccountPreferencesFragment
import nz.co.alvorio.android.ui.text.FontManager
import nz.co.alvorio.android.ui.view.AccountSelectorOverviewView
import nz.co.alvorio.android.util.AppUtils
import accountselector.AccountSelectorBindingContract
import overview.AccountSelectorOverviewPresenter
import overview.AccountSelectorOverviewPresenterHolder
import pin.PinValidator
import presentation.AlertViewPresenter
import schedulers.SchedulerProvider
import security.SecurityHelper
import selector.AccountSelectorSource
import selector.AccountSelectorStyle
import selector.AccountSelectorStyler
import settings.PreferencesModule
import storage.CredentialsStore
import support.CookieStore
import app.common.InputValidator
import tariff.TariffController
import crashreporting.CrashReporter
import tracking.UserSettings
import usage.UsageContract
import usage.UsageDetailInjectorContract
import usage.UsageDetailModule
import usage.UsageInjectorContract
import usage.UsageModule

/**
 * Root component that owns the shared providers; the inner classes below reach these fields
 * through the enclosing instance, so an injector can only be created from an existing
 * AppComponent2.
 */
class AppComponent2 : ApplicationComponent {
    /**
     * Providers here are only dereferenced inside inject methods or factory get() calls, so each
     * object is created or looked up at injection time rather than when the component is built.
     */
    val appModule: AppModule
    val endpointCache: Provider<EndpointCache>
    val contextProvider: Provider<Context>
    val networkModule: NetworkModule
    val configHolder: dagger.internal.SetFactory<*>
    val crashReporter: Provider<CrashReporter>
    /**
     * One of two separate SharedPreferences providers. In EnterPinSubcomponent the PIN read and
     * save interactors use this one, while the device-credential, login-state and refresh
     * interactors use settingsPreferences.
     */
    val sharedPreferences: Provider<SharedPreferences>
    val appState: Provider<AppState>
    val utilProvider: Provider<AppUtils>
    val apiClient: Provider<ApiClient>
    val customerService: Provider<CustomerService>
    val schedulerProvider: Provider<SchedulerProvider>
    val accountReviewsRepository: Provider<AccountReviewsRepository>
    val accountReviewsInteractorProvider: AccountReviewsInteractorProvider
    val dateModule: DateModule
    val cookieProvider: Provider<CookieStore>
    val userSettings: Provider<UserSettings>
    val dataCacheProvider: FallbackUtilProvider
    val analyticsModule: AnalyticsModule
    val settingsPreferences: Provider<SharedPreferences>
    val dataProvider: Provider<DataProvider>
    /**
     * Four distinct AnalyticsTracker providers are declared with the same type, so each use site
     * has to pick the right field by name; for example, HomeActivity's alertsAnalytics comes from
     * analyticsAlerts, not analyticsProvider.
     */
    val analyticsProvider: Provider<AnalyticsTracker>
    val fontManager: Provider<FontManager>
    val deviceInfoProvider: Provider<DeviceInfo>
    val timeoutDetector: Provider<TimeoutDetector>
    val demoConfigProvider: Provider<DemoConfig>
    val configProvider: Provider<AppConfig>
    val meterReadingAnalytics: Provider<AnalyticsTracker>
    val billingTracker: Provider<AnalyticsTracker>
    val meterReadingProvider: Provider<MeterReadingService>
    val analyticsAlerts: Provider<AnalyticsTracker>

    /**
     * Injector for the account preferences screen, bound to one AccountPreferencesHolder that
     * supplies the fragment and title handed to the presenter.
     */
    inner class AccountPreferencesInjector(val module: AccountPreferencesHolder) :
        AccountPreferencesInjectorContract {
        // Builds a new GetAccountInteractor on every call from the current customer repository, so
        // each injected fragment gets its own interactor but whatever repository instance the
        // provider returns.
        override fun inject(accountPreferences: AccountPreferencesFragment) {
            val state = appState.get()
            val customerRepo = customerRepository.get()
            val getAccountInteractor = GetAccountInteractor(customerRepo)
            val preferencesAnalytics = accountPreferencesAnalytics.get()
            val settingsAnalytics = accountSettingsAnalytics.get()
            val summary = summaryRepository.get()
            val holder = module
            // Arguments are positional and two of them are analytics trackers of the same kind, so
            // swapping preferencesAnalytics and settingsAnalytics would still compile while
            // routing events to the wrong tracker.
            accountPreferences.presenter = AccountPreferencesPresenter(
                holder.fragment,
                state,
                preferencesAnalytics,
                getAccountInteractor,
                holder.title,
                settingsAnalytics,
                summary
            )
        }
    }

    /**
     * Injector for the forgot-password fragment; the presenter is wired to the holder's fragment,
     * not directly to the instance passed to the inject method.
     */
    inner class ForgotPasswordFragmentInjector(val forgotPasswordModule: ForgotPasswordFragmentHolder) :
        ForgotPasswordInjectorContract {
        override fun injectForgotPassword(injectForgotPassword: ForgotPasswordFragment) {
            val holder = forgotPasswordModule
            val validator = InputValidator(0)
            val application = applicationProvider.get()
            // The environment is read from static application state at injection time, so the
            // ClientConfig reflects whatever environment is set when this fragment is injected.
            val environment = AlvorioApplication.environment
            val clientConfig = ClientConfig(environment, application)
            val loginService = loginServiceProvider.get()
            val scheduler = schedulerProvider.get()
            // The interactor receives the client config, login service and scheduler, and the
            // presenter receives it together with a freshly created InputValidator.
            val loginInteractor = ForgotPasswordInteractor(clientConfig, loginService, scheduler)
            injectForgotPassword.presenter = ForgotPasswordPresenter(holder.fragment, validator, loginInteractor)
            // The screen tracker is assigned separately from the presenter, so both fields are set
            // before inject returns.
            injectForgotPassword.screenTracker = screenTracker.get()
        }
    }

    /**
     * Binds the account selector overview view to a presenter built from the holder's source,
     * style and view.
     */
    inner class AccountSelectorBinding(val accountSelectorHolder: AccountSelectorOverviewPresenterHolder) :
        AccountSelectorBindingContract {
        override fun inject(view: AccountSelectorOverviewView) {
            val holder = accountSelectorHolder
            // The holder's source, style and view are cast with as, so if any of them holds a
            // different type the cast throws ClassCastException during injection instead of
            // producing a partly wired view.
            val interactor = AccountSelectorInteractor(holder.source as AccountSelectorSource)
            val styler = AccountSelectorStyler(holder.style as AccountSelectorStyle)
            val analytics = overviewAnalytics.get()
            // The presenter is given the holder's view, which is cast separately from the view
            // argument being injected; the two are expected to be the same object for the
            // presenter to drive the view it is assigned to.
            view.presenter = AccountSelectorOverviewPresenter(
                holder.view as AccountSelectorOverviewView,
                interactor,
                styler,
                analytics
            )
        }
    }

    /**
     * Injector for the PIN entry activity; it sets the base activity fields first and then
     * assembles the presenter from many small credential and session interactors.
     */
    inner class EnterPinSubcomponent(val enterPinModule: EnterPinActivityModule) :
        EnterPinInjectorContract {

        override fun injectEnterPin(enterPinActivity: EnterPinActivity) {
            enterPinActivity.appState = appState.get()
            enterPinActivity.dataProvider = dataProvider.get()
            enterPinActivity.analytics = analyticsProvider.get()
            enterPinActivity.fontManager = fontManager.get()
            enterPinActivity.userSettings = userSettings.get()
            enterPinActivity.timeoutDetector = timeoutDetector.get()
            // pinSupport and pinAnalytics are activity-specific fields that come after the same
            // base fields HomeActivity also receives.
            enterPinActivity.pinSupport = pinSupport.get()
            enterPinActivity.pinAnalytics = pinAnalytics.get()
            val context = contextProvider.get()
            enterPinActivity.securityHelper = SecurityHelper(context)
            // SecurityHelper and PinValidator are constructed directly, so every injected activity
            // gets its own instances of both.
            enterPinActivity.pinValidator = PinValidator()
            val state = appState.get()
            val cache = endpointCache.get()
            val scheduler = schedulerProvider.get()
            val sessionInteractor = PinSessionInteractor(scheduler)
            val storeContext = contextProvider.get()
            val storePreferences = settingsPreferences.get()
            // Each credential-related object takes its own get() calls instead of sharing one
            // local, so any provider that is not scoped gives each of them a separate Context or
            // SharedPreferences instance.
            val credentialsStore = CredentialsStore(storeContext, storePreferences)
            val getCredentialsContext = contextProvider.get()
            val getCredentialsPreferences = settingsPreferences.get()
            val getCredentials = GetDeviceCredentialsInteractor(getCredentialsContext, getCredentialsPreferences)
            val setCredentialsContext = contextProvider.get()
            val setCredentialsPreferences = settingsPreferences.get()
            val setCredentials = SetDeviceCredentialsInteractor(setCredentialsContext, setCredentialsPreferences)
            // getPin and savePin both read sharedPreferences, while the credential interactors
            // around them use settingsPreferences, so PIN data and device credentials live in
            // different preference stores.
            val getPinPreferences = sharedPreferences.get()
            val getPin = GetPinInteractor(getPinPreferences)
            val savePinPreferences = sharedPreferences.get()
            val savePin = SavePinInteractor(savePinPreferences)
            val clearCredentialsContext = contextProvider.get()
            val clearCredentialsPreferences = settingsPreferences.get()
            val clearCredentials =
                ClearDeviceCredentialsInteractor(clearCredentialsContext, clearCredentialsPreferences)
            val loginStateContext = contextProvider.get()
            val loginStatePreferences = settingsPreferences.get()
            val saveLoginState = SaveLoginStateInteractor(loginStateContext, loginStatePreferences)
            val service = customerService.get()
            val refreshPreferences = settingsPreferences.get()
            val refreshScheduler = schedulerProvider.get()
            // RefreshCustomerInteractor is built with its own scheduler get() call, independent of
            // the one passed to PinSessionInteractor.
            val refreshCustomer = RefreshCustomerInteractor(service, refreshPreferences, refreshScheduler)
            val loginInteractor = createLoginInteractor()
            val detector = timeoutDetector.get()
            val holder = enterPinModule
            // Fourteen positional arguments, several of them interactors over the same two
            // preference stores; the order must match EnterPinPresenter's constructor exactly,
            // since mismatched types fail to compile but same-typed ones would not.
            enterPinActivity.presenter = EnterPinPresenter(
                holder.activity,
                cache,
                state,
                sessionInteractor,
                credentialsStore,
                getCredentials,
                setCredentials,
                getPin,
                savePin,
                clearCredentials,
                saveLoginState,
                refreshCustomer,
                loginInteractor,
                detector
            )
        }
    }

    /**
     * Injector for the help screen; it builds a HelpInteractor from the customer service, asset
     * parser, context and scheduler.
     */
    inner class HelpInjector(val helpModule: HelpModule) : HelpInjectorContract {
        override fun inject(helpFragment: HelpFragment) {
            val accountInteractor = createAccountInteractor()
            val service = customerService.get()
            val assetParser = createAssetParser()
            val context = contextProvider.get()
            val scheduler = schedulerProvider.get()
            val holder = helpModule
            val helpInteractor = HelpInteractor(service, assetParser, context, scheduler)
            val analytics = screenAnalytics.get()
            // The presenter receives the holder's fragment cast to HelpFragment rather than the
            // helpFragment argument, so a holder whose fragment is not a HelpFragment makes this
            // cast throw.
            helpFragment.presenter =
                HelpScreenPresenter(holder.fragment as HelpFragment, accountInteractor, helpInteractor, analytics)
            helpFragment.screenTracker = helpScreenTracker.get()
        }
    }

    /**
     * Per-activity subcomponent for the home screen. Every provider below is wrapped in
     * DoubleCheck, so its first get() builds the object and later calls within this subcomponent
     * return the same instance. Properties initialise in declaration order, and later providers
     * take earlier ones as constructor inputs, so a provider must be declared after everything it
     * depends on.
     */
    inner class DashboardSubcomponent(holder: HomeActivityHolder) : HomeActivityComponent {

        /**
         * Also passed into HomeInsightsFactory, so the insights controller and
         * HomeActivity.balanceStats share the same BalanceStatsController.
         */
        val balanceStatsProvider: Provider<BalanceStatsController> = DoubleCheck.provider(HomeBalanceStatsFactory(holder))
        val activityProvider: Provider<Activity> = DoubleCheck.provider(HomeActivityFactory(holder))
        /**
         * Depends on activityProvider declared just above; this same navigator is passed to the
         * HomePresenter factory and assigned to HomeActivity.navigator.
         */
        val apiProvider: Provider<ActivityNavigator> =
            DoubleCheck.provider(HomeNavigatorFactory(holder, activityProvider, 0))
        val newChartSubcomponent: Provider<UsageContract> = DoubleCheck.provider(HomeUsageContractFactory(holder))
        /**
         * Feeds the HomePresenter factory a mix of subcomponent-local providers and outer ones
         * reached through the this@AppComponent2 qualifier. CustomerInteractorFactory is created
         * inline and not wrapped in DoubleCheck, so it is cached only indirectly, through the
         * HomePresenter that this provider keeps.
         */
        val newUsageSubcomponent: Provider<HomePresenter> = DoubleCheck.provider(
            HomeViewModelFactory(
                holder,
                this@AppComponent2.contextProvider,
                apiProvider,
                this@AppComponent2.endpointCache,
                this@AppComponent2.overviewAnalytics,
                this@AppComponent2.appState,
                this@AppComponent2.settingsPreferences,
                newChartSubcomponent,
                this@AppComponent2.dataProvider,
                this@AppComponent2.dashboardAnalytics,
                this@AppComponent2.chartAnalytics,
                this@AppComponent2.usageAnalytics,
                this@AppComponent2.navigationModule,
                this@AppComponent2.crashReporter,
                CustomerInteractorFactory(
                    holder,
                    this@AppComponent2.customerService,
                    this@AppComponent2.schedulerProvider
                )
            )
        )
        /**
         * The tariff controller draws only on outer providers plus the holder, so it can be built
         * in any order relative to the other home controllers.
         */
        val newTariffSubcomponent: Provider<TariffController> = DoubleCheck.provider(
            HomeTariffFactory(
                holder,
                this@AppComponent2.contextProvider,
                this@AppComponent2.endpointCache,
                this@AppComponent2.appState,
                this@AppComponent2.tariffAnalytics
            )
        )
        /**
         * The settings controller is shared: the daily usage navigator and the billing controller
         * receive this same provider, so all three see one SettingsController instance.
         */
        val newSettingsSubcomponent: Provider<SettingsController> =
            DoubleCheck.provider(HomeSettingsFactory(holder, this@AppComponent2.overviewAnalytics, 1))
        val dailyUsageNavigator: Provider<DailyUsageNavigator> =
            DoubleCheck.provider(DailyUsageNavigatorFactory(holder, newSettingsSubcomponent, 1))
        val dailyUsageProvider: Provider<DailyUsageController> =
            DoubleCheck.provider(HomeDailyUsageFactory(holder, this@AppComponent2.appState))
        /**
         * Reuses the cached HomePresenter and SettingsController providers, so the billing
         * controller is wired to the same instances that inject assigns to the activity.
         */
        val billingProvider: Provider<BillingController> = DoubleCheck.provider(
            HomeBillingFactory(
                holder,
                newUsageSubcomponent,
                newSettingsSubcomponent
            )
        )
        val insightsProvider: Provider<InsightsController> = DoubleCheck.provider(
            HomeInsightsFactory(
                holder,
                this@AppComponent2.appState,
                balanceStatsProvider
            )
        )
        val dailyUsageTabs: Provider<UsageTabsController> = DoubleCheck.provider(HomeUsageTabsFactory(holder))
        /**
         * The annotation source feeds annotationPresenter below; since both are cached, every
         * AnnotationDetailFragment injected through this subcomponent gets the same presenter and
         * source.
         */
        val dashboardProvider: Provider<AnnotationSource> = DoubleCheck.provider(AnnotationSourceFactory(holder))
        val annotationPresenter: Provider<AnnotationDetailPresenter> =
            DoubleCheck.provider(AnnotationPresenterFactory(holder, dashboardProvider))
        val profileProvider2: Provider<ProfileController> = DoubleCheck.provider(HomeProfileFactory(holder))
        val chartProvider: Provider<ChartStyle> = DoubleCheck.provider(ChartStyleFactory(holder, 1))
        val dashboardFragmentProvider: Provider<DashboardNavigator> = DoubleCheck.provider(DashboardNavigatorFactory(holder))

        /**
         * Base activity fields come first, then home-specific ones. Several fields are filled from
         * the same provider: appState and state, the three timeout-detector fields, and the paired
         * user-settings and font-manager fields. They hold one object only if those outer
         * providers are scoped.
         */
        override fun inject(homeActivity: HomeActivity) {
            homeActivity.appState = appState.get()
            homeActivity.dataProvider = dataProvider.get()
            homeActivity.analytics = analyticsProvider.get()
            homeActivity.fontManager = fontManager.get()
            homeActivity.userSettings = userSettings.get()
            homeActivity.timeoutDetector = timeoutDetector.get()
            homeActivity.homeHelper = homeHelper.get()
            homeActivity.screenAnalytics = screenAnalytics.get()
            homeActivity.sessionTimeoutDetector = timeoutDetector.get()
            homeActivity.rateInteractor = createRateInteractor()
            // Fetching balanceStats here creates the cached instance that the insights controller
            // reuses when insightsProvider is resolved further down.
            homeActivity.balanceStats = balanceStatsProvider.get()
            homeActivity.presenter = newUsageSubcomponent.get()
            homeActivity.state = appState.get()
            homeActivity.tariffController = newTariffSubcomponent.get()
            homeActivity.inactivityDetector = timeoutDetector.get()
            homeActivity.router = routerProvider.get()
            homeActivity.alertsAnalytics = analyticsAlerts.get()
            homeActivity.deepLinks = deepLinkProvider.get()
            homeActivity.settingsController = newSettingsSubcomponent.get()
            homeActivity.dailyUsageNavigator = dailyUsageNavigator.get()
            homeActivity.dailyUsageController = dailyUsageProvider.get()
            // Resolved here although the result is not injected.
            billingProvider.get()
            // Returns the navigator already built as a dependency of the HomePresenter obtained
            // above, because apiProvider is cached.
            homeActivity.navigator = apiProvider.get()
            homeActivity.insightsController = insightsProvider.get()
            homeActivity.usageTabsController = dailyUsageTabs.get()
            homeActivity.homeUserSettings = userSettings.get()
            homeActivity.homeFontManager = fontManager.get()
        }

        /**
         * Each child-injector method builds a new injector around the holder or module passed in;
         * nothing in this subcomponent caches or reuses the returned injectors.
         */
        override fun balanceInjector(holder: BalanceFragmentHolder): BalanceInjectorContract {
            return BalanceInjector(holder)
        }

        override fun usageInjector(module: UsageModule): UsageInjectorContract {
            return UsageInjector(module)
        }

        override fun accountsInjector(module: AccountsFragmentModule): AccountsInjectorContract {
            return AccountsInjector(module)
        }

        override fun usageDetailInjector(module: UsageDetailModule): UsageDetailInjectorContract {
            return UsageDetailInjector(module)
        }

        override fun balanceStatsInjector(holder: BalanceStatsFragmentHolder): BalanceStatsInjectorContract {
            return BalanceStatsInjector(holder)
        }

        /**
         * The presenter comes from the cached annotationPresenter, while appState and
         * screenTracker are fetched from the outer providers on each call.
         */
        override fun injectAnnotationDetail(fragment: AnnotationDetailFragment) {
            fragment.appState = appState.get()
            fragment.presenter = annotationPresenter.get()
            fragment.screenTracker = screenTracker.get()
        }

        /**
         * Like the other child-injector methods, this builds a new injector for each holder it is
         * given.
         */
        override fun switchingOverInjector(holder: SwitchingOverHolder): SwitchingOverInjectorContract {
            return SwitchingOverInjector(holder)
        }

        override fun purchasesInjector(holder: PurchasesFragmentHolder): PurchasesInjectorContract {
            return PurchasesInjector(holder)
        }

        /**
         * The preferences injector is built from a PreferencesModule and follows the same
         * one-new-injector-per-call pattern as the methods above.
         */
        override fun preferencesInjector(module: PreferencesModule): PreferencesInjectorContract {
            return PreferencesInjector(module)
        }
    }
}
