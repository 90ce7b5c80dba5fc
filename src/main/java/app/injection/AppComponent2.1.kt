/*
 * Wires the app's objects. Each field is a Provider or module that is read when an object is
 * injected, never earlier. Two kinds of entry point share these providers: inject methods fill
 * fields of an object that already exists, calling get() afresh for each field, and create methods
 * return a new inner injector that keeps a screen's module and later builds presenters from it and
 * the component's providers. Whether two screens get the same instance depends only on how each
 * provider is scoped. DoubleCheck memoizes the per-module token and chart providers.
 */
package app.injection

import accountflows.UnableToPayModule
import analytics.AnalyticsRoot
import analytics.AnalyticsTracker
import android.content.Context
import chart.ChartInjectorContract
import app.timeline.SwitchingProvider
import com.alvorio.android.app.core.ui.ProductItemValueP4
import crashreporting.CrashReporter
import dagger.internal.DoubleCheck
import groups.GroupModule
import handlers.MessageReceiver
import help.HelpModule
import javax.inject.Provider
import meterreading.MeterReadingDoneModule
import nz.co.alvorio.android.core.AppCenterService
import nz.co.alvorio.android.core.AppInitializer
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.core.AppUpdateHandler
import nz.co.alvorio.android.core.DataProvider
import nz.co.alvorio.android.core.PaymentMethodTracker
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.core.TimeoutDetector
import nz.co.alvorio.android.interactor.AppUpdateInteractor
import nz.co.alvorio.android.interactor.ContactUsInteractor
import nz.co.alvorio.android.interactor.CreateCategoryInteractor
import nz.co.alvorio.android.interactor.DevelopmentSettingsInteractor
import nz.co.alvorio.android.interactor.SummaryInteractor
import nz.co.alvorio.android.model.DemoConfig
import nz.co.alvorio.android.module.AccountPreferencesHolder
import nz.co.alvorio.android.module.AdjustPaymentsPresenterModule
import nz.co.alvorio.android.module.AppModule
import nz.co.alvorio.android.module.BaseActivityHolder
import nz.co.alvorio.android.module.CustomerInteractorFactory
import nz.co.alvorio.android.module.DashboardSummaryHolder
import nz.co.alvorio.android.module.EnterCredentialsFragmentModule
import nz.co.alvorio.android.module.EnterMfaFragmentModule
import nz.co.alvorio.android.module.ErrorCustomActivityHolder
import nz.co.alvorio.android.module.FallbackUtilProvider
import nz.co.alvorio.android.module.HomeActivityHolder
import nz.co.alvorio.android.module.LegalActivityHolder
import nz.co.alvorio.android.module.MovingActivityHolder
import nz.co.alvorio.android.module.NavigationDrawerHolder
import nz.co.alvorio.android.module.ProductDetailHolder
import nz.co.alvorio.android.module.PropertyViewHolder
import nz.co.alvorio.android.module.RestAdapterProvider
import nz.co.alvorio.android.module.UpdateHandlerFactory
import periodrow.UsageLegendHolder
import nz.co.alvorio.android.module.UtilityModule
import nz.co.alvorio.android.module.WalkthroughHolder
import nz.co.alvorio.android.repository.AlertsRepository
import nz.co.alvorio.android.repository.AppUpdateInfoRepository
import nz.co.alvorio.android.repository.CustomerRepository
import nz.co.alvorio.android.services.DynamicEndPoint
import nz.co.alvorio.android.ui.DemoDialogFragment
import nz.co.alvorio.android.ui.adjustpayments.ChoosePaymentsAmountFragment
import nz.co.alvorio.android.ui.alerts.EnterMeterReadModalAlertView
import nz.co.alvorio.android.ui.dailyusage.annotations.AnnotationActivity
import nz.co.alvorio.android.ui.dailyusage.annotations.AnnotationDeleteService
import nz.co.alvorio.android.ui.dailyusage.annotations.AnnotationGetService
import nz.co.alvorio.android.ui.dailyusage.annotations.CategoryCreateDialog
import nz.co.alvorio.android.ui.error.ErrorWithActionActivity
import nz.co.alvorio.android.ui.error.ErrorWithTryAgainActivity
import nz.co.alvorio.android.ui.graph.MockGraphDataProvider
import nz.co.alvorio.android.ui.graph.dailyusage.DailyUsageGraphFragment
import nz.co.alvorio.android.ui.graph.insights.InsightGraphFragment
import nz.co.alvorio.android.ui.legal.LicenceListActivity
import nz.co.alvorio.android.ui.loading.LoadNotificationActivity
import nz.co.alvorio.android.ui.login.StartActivity
import nz.co.alvorio.android.ui.meter.propertyselector.PropertySelectorFragment
import nz.co.alvorio.android.ui.paymentoptions.adjustpayments.AdjustPaymentsWhySuggestHelpFragment
import nz.co.alvorio.android.ui.register.EnterCredentialsActivity
import nz.co.alvorio.android.ui.register.PasswordResetSentFragment
import nz.co.alvorio.android.ui.settings.AccountPreferenceFragment
import nz.co.alvorio.android.ui.settings.MainPreferenceActivity
import nz.co.alvorio.android.ui.settings.SecurityPreferenceActivity
import nz.co.alvorio.android.ui.shop.ProductDetailActivity
import nz.co.alvorio.android.ui.text.FontManager
import nz.co.alvorio.android.ui.widget.propertyselector.PropertySelectedField
import nz.co.alvorio.android.ui.widget.sidenavigation.PropertyViewImpl
import nz.co.alvorio.android.ui.widget.sidenavigation.SwitchAccountActivity
import nz.co.alvorio.android.ui.widget.usagecircle.supporting.CircleSegment
import nz.co.alvorio.android.core.DeviceInfo
import helpers.ProductItemModule
import productitem.ProductItemValueModule
import app.meter.PropertySelectorFragmentInjectorContract
import propertyview.PropertyAddressFormatter
import propertyview.PropertyIconResolver
import rates.YourRatesModule
import retrofit.client.OkClient
import schedulers.SchedulerProvider
import screens.AnnotationModule
import screens.ChartModule
import fragments.FragmentModule
import screens.InstallUpdateAlertModule
import screens.PlanModule
import screens.PropertyLabelProvider
import screens.PropertyStatusProvider
import screens.ShoppingCartResultsModule
import screens.TokenModule
import screens.WelcomeModule
import nz.co.alvorio.android.presenter.PropertySelectorPresenter
import nz.co.alvorio.android.module.SettingsModule
import di.ShopModule
import sidenavigation.PropertyViewInjectorContract
import app.sidenavigation.PropertyViewModule
import app.sidenavigation.PropertyViewPresenter
import sidenavigation.SettingsViewModule
import token.TokenConsumer
import token.TokenFactory
import token.TokenFieldInjector
import app.token.TokenStore
import nz.co.alvorio.android.ui.register.EnterCredentialsFragment
import nz.co.alvorio.android.presenter.EnterCredentialsPresenter
import nz.co.alvorio.android.interactor.LoginInteractor
import nz.co.alvorio.android.core.Environment
import nz.co.alvorio.android.module.PostLegacyCredentialsFactory
import app.ui.meter.Router
import nz.co.alvorio.android.ui.register.RegisterFormBinder
import nz.co.alvorio.android.ui.register.EnterMfaFragment
import nz.co.alvorio.android.presenter.EnterMfaPresenter
import nz.co.alvorio.android.module.ForgotPasswordFragmentHolder
import nz.co.alvorio.android.ui.register.ForgotPasswordFragment
import nz.co.alvorio.android.presenter.ForgotPasswordPresenter
import app.common.InputValidator
import nz.co.alvorio.android.interactor.AccountInteractor
import nz.co.alvorio.android.core.ApiConfig
import app.binding.NullableHolder
import nz.co.alvorio.android.ui.register.IntroFragment
import nz.co.alvorio.android.presenter.IntroPresenter
import nz.co.alvorio.android.ui.paymentoptions.topuppayment.TopUpPaymentFragment
import nz.co.alvorio.android.module.TopUpPaymentPresenterFactory
import nz.co.alvorio.android.interactor.TopUpPaymentInteractor
import nz.co.alvorio.android.interactor.GetTransactionStatusInteractor
import nz.co.alvorio.android.interactor.GetAccountInteractor
import nz.co.alvorio.android.module.DelegateHolder
import nz.co.alvorio.android.interactor.RepositoryInteractor
import nz.co.alvorio.android.module.FragmentHolder
import nz.co.alvorio.android.presenter.LegalPresenter
import nz.co.alvorio.android.ui.legal.LegalFragment
import nz.co.alvorio.android.ui.paymentoptions.PaymentOptionsActivity
import nz.co.alvorio.android.presenter.PaymentOptionsPresenter
import nz.co.alvorio.android.module.ObjectHolder
import nz.co.alvorio.android.ui.paymentoptions.PaymentOptionsListFragment
import paymentoptionslist.PaymentOptionsListPresenter

/**
 * Holds the long-lived providers and hands out per-screen injectors that capture each screen's
 * module. Inner injector classes keep a reference to this component, so they must not outlive it.
 */
class AppComponent2 : ActivityComponent {
    @JvmField val appModule: AppModule
    /**
     * The UtilityModule that fetchUpdateHandler passes to both RestAdapterProvider and
     * UpdateHandlerFactory.
     */
    @JvmField val repositoryModule: UtilityModule
    /**
     * Gives the Context that fetchUpdateHandler passes to the update handler.
     */
    @JvmField val contextProvider: Provider<Context>
    @JvmField val appExecutor: Provider<AnalyticsRoot>
    /**
     * The provider read most widely: the base activity fields, account preferences, the annotation
     * services, the icon resolver, the mock graph and the payments presenter all take AppState
     * from here, and SecurityPreferenceActivity reads it twice.
     */
    @JvmField val appState: Provider<AppState>
    /**
     * Yields the SchedulerProvider, whatever the field name says. Every interactor built in this
     * component takes its scheduler from here.
     */
    @JvmField val accountService: Provider<SchedulerProvider>
    @JvmField val customerRepository: Provider<CustomerRepository>
    @JvmField val accountModule: CustomerInteractorFactory
    @JvmField val alertsRepositoryProvider: Provider<AlertsRepository>
    @JvmField val dataCacheProvider: FallbackUtilProvider
    @JvmField val appUpdateInfoRepositoryProvider: Provider<AppUpdateInfoRepository>
    /**
     * Read in the base field set of the load-notification, licence-list and security-preference
     * activities.
     */
    @JvmField val dataProvider: Provider<DataProvider>
    /**
     * The tracker that the three activities injected with the base field set receive; other
     * screens draw from dialogProvider or clockProvider2.
     */
    @JvmField val firebaseAnalyticsProvider: Provider<AnalyticsTracker>
    /**
     * Besides each activity's fontManager, this also fills the presenter field of
     * DailyUsageGraphFragment and InsightGraphFragment.
     */
    @JvmField val fontManagerProvider: Provider<FontManager>
    @JvmField val timeoutDetectorProvider: Provider<TimeoutDetector>
    /**
     * injectApplication assigns this value to the application's userInteractionExecutorProvider
     * field.
     */
    @JvmField val dynamicEndPointProvider: Provider<DynamicEndPoint>
    /**
     * dialogProvider, clockProvider2, clockProvider and resourcesProvider are separate
     * AnalyticsTracker providers, alongside firebaseAnalyticsProvider. Each injection below uses
     * one specific provider, so swapping them changes which tracker a screen reports through.
     */
    @JvmField val dialogProvider: Provider<AnalyticsTracker>
    /**
     * Read only by injectAdjustPaymentsHelp, which stores the tracker as that fragment's
     * presenter.
     */
    @JvmField val clockProvider2: Provider<AnalyticsTracker>
    @JvmField val clockProvider: Provider<AnalyticsTracker>
    @JvmField val resourcesProvider: Provider<AnalyticsTracker>
    @JvmField val demoConfigProvider: Provider<DemoConfig>
    /**
     * Gives the DeviceInfo that fetchUpdateHandler passes to the update handler.
     */
    @JvmField val dimenProvider: Provider<DeviceInfo>
    @JvmField val paymentMethodTrackerProvider: Provider<PaymentMethodTracker>

    /**
     * Sets a TokenConsumer's apiService from the TokenStore provider that createTokenStore
     * installs.
     */
    inner class FieldInjector : TokenFieldInjector {
        // Stays unset until createTokenStore assigns it, so calling injectTokenField on a
        // FieldInjector built any other way throws UninitializedPropertyAccessException instead of
        // handing out a null store.
        lateinit var idleCallback: Provider<TokenStore>

        override fun injectTokenField(apiService: TokenConsumer) {
            // createTokenStore wraps this provider in DoubleCheck, so repeated injections through
            // one FieldInjector receive the same TokenStore.
            apiService.apiService = idleCallback.get()
        }
    }

    /**
     * The new ProductItemModule wraps the module's view, not the value being injected; when both
     * are the same object the value ends up holding a module around itself.
     */
    inner class ProductItemValueInjector(@JvmField val module: ProductItemValueModule) : ProductItemValueInjectorContract {

        override fun injectProductItemValue(value: ProductItemValueP4) {
            // Casts the module's view to ProductItemValueP4 and throws ClassCastException if it is
            // any other view. A new ProductItemModule is built on every injection, so injecting
            // twice replaces the earlier one.
            value.itemModule = ProductItemModule(module.view as ProductItemValueP4)
        }
    }

    /**
     * Builds a fresh PropertySelectorPresenter for each fragment injection and also sets the
     * piracy filter service.
     */
    inner class PropertySelectorFragmentInjector(@JvmField val module: FragmentModule) : PropertySelectorFragmentInjectorContract {

        override fun injectPropertySelectorFragment(fragment: PropertySelectorFragment) {
            // Both interactors are fetched on every injection, and the injector keeps neither
            // between calls.
            val propertyInteractor = fetchPropertyInteractor()
            val customerInteractor = fetchCustomerInteractor(this@AppComponent2)
            // The presenter is bound to the module's fragment, not to the fragment argument, so
            // the two must be the same object. The cast fails if the module was built with a
            // different fragment type. Note the argument order: customer interactor first,
            // property interactor second, the reverse of how they were fetched.
            fragment.propertySelectorPresenter = PropertySelectorPresenter(
                module.fragment as PropertySelectorFragment,
                customerInteractor,
                propertyInteractor
            )
            // The filter service comes from the component's shared provider and does not depend on
            // the captured module.
            fragment.piracyFilterService = piracyFilterServiceProvider.get()
        }
    }
    /**
     * Assembles a new PropertyViewPresenter on every call from the module's label, address, icon
     * and status sources plus the shared image loader. Two injected views never share a presenter.
     */
    inner class PropertyViewInjector(@JvmField val module: PropertyViewModule) : PropertyViewInjectorContract {

        override fun injectPropertyView(impl: PropertyViewImpl) {
            // Only the icon resolver reads AppState. The label, address and status helpers depend
            // only on the module's sources.
            val labelProvider = PropertyLabelProvider(module.labelSource)
            val addressFormatter = PropertyAddressFormatter(module.addressSource)
            val state = appState.get()
            val iconResolver = PropertyIconResolver(state, module.iconSource)
            val statusProvider = PropertyStatusProvider(module.statusSource)
            val imageLoader = imageLoaderProvider.get()
            impl.providerMap = PropertyViewPresenter(labelProvider, addressFormatter, iconResolver, statusProvider, imageLoader)
        }
    }

    /**
     * Keeps the OptionalHolder it was built with and hands it to AdjustPaymentsPresenterModule on
     * every injection.
     */
    inner class ChoosePaymentsAmountInjector(@JvmField val module: app.binding.OptionalHolder) : ChoosePaymentsAmountInjectorContract {

        /**
         * The presenter goes into the fragment's jsonFactory field. AppState, userSettings and
         * stageOrderProvider are read from the shared providers at call time, not when the
         * injector is created.
         */
        override fun injectChoosePaymentsAmount(fragment: ChoosePaymentsAmountFragment) {
            val repository = summaryRepositoryProvider.get()
            // A new SummaryInteractor is built per fragment injection. The presenter itself comes
            // from AdjustPaymentsPresenterModule, built with the module this injector captured.
            fragment.jsonFactory = AdjustPaymentsPresenterModule.provideAdjustPaymentsPresenter(
                module,
                SummaryInteractor(repository),
                appState.get(),
                userSettings.get(),
                stageOrderProvider.get()
            )
        }
    }

    /**
     * fetchUpdateHandler sits here so that it works on whichever component it is given instead of
     * an enclosing instance.
     */
    companion object {

        // Builds the update handler with an AppCenter service created on its own OkClient-backed rest adapter.
        @JvmStatic
        fun fetchUpdateHandler(component: AppComponent2): AppUpdateHandler {
            // Every dependency is read from the component argument, so a handler is built from
            // exactly the providers of the component passed in.
            val context = component.contextProvider.get()
            val repository = component.appUpdateInfoRepositoryProvider.get()
            val module = component.repositoryModule
            val appUpdateInteractor = AppUpdateInteractor(repository)
            // The repository is fetched a second time for the handler itself. The interactor above
            // wraps the first fetch, and whether the two are one instance depends on how that
            // provider is scoped.
            val updateInfoRepository = component.appUpdateInfoRepositoryProvider.get()
            // Each call creates its own OkClient and rest adapter, so every handler built here
            // gets an update service that does not share this client with other adapters.
            val appCenterService = RestAdapterProvider.provideRestAdapter(module, OkClient())
                .create(AppCenterService::class.java)
            // Arguments follow UpdateHandlerFactory's order: module, context, interactor,
            // repository, the AppCenter service, then the scheduler from accountService, the
            // DeviceInfo and the userSettings value.
            return UpdateHandlerFactory.provideAppUpdateHandler(
                module,
                context,
                appUpdateInteractor,
                updateInfoRepository,
                appCenterService,
                component.accountService.get(),
                component.dimenProvider.get(),
                component.userSettings.get()
            )
        }
    }



    override fun injectAdjustPaymentsHelp(fragment: AdjustPaymentsWhySuggestHelpFragment) {
        // The fragment's presenter field receives an AnalyticsTracker from clockProvider2.
        fragment.presenter = clockProvider2.get()
    }

    override fun injectDemoDialog(fragment: DemoDialogFragment) {
        // The only screen here that takes its tracker from dialogProvider.
        fragment.analyticsTracker = dialogProvider.get()
    }

    /**
     * Like the other create* methods, each call returns a new injector bound to the given holder.
     * Injectors are not cached, so callers keep the one they need.
     */
    override fun propertySelectorOverviewComponent(holder: PropertyViewHolder): PropertySelectorOverviewInjectorContract =
        PropertySelectorOverviewInjector(holder)


    override fun createApiService(holder: AccountPreferencesHolder): AccountPreferencesInjectorContract =
        AccountPreferencesInjector(holder)


    override fun injectPropertySelectedField(field: PropertySelectedField) {
        // The field receives whatever fetchAccountInteractor builds, assigned under the name
        // propertyViewPresenter.
        field.propertyViewPresenter = fetchAccountInteractor()
    }

    override fun createNotificationStore(module: SettingsModule): SettingsInjectorContract = SettingsInjector(module)

    override fun injectHandler(receiver: MessageReceiver) {
        // messageHandlerProvider also fills StartActivity's purchase field in injectStart.
        receiver.handler = messageHandlerProvider.get()
    }

    override fun createSessionStore(module: HelpModule): HelpInjectorContract = HelpInjector(module)

    /**
     * Sets the base activity fields that injectLicenceList and injectSecurityPreferences also set,
     * then threadPool; each value is a provider read at call time.
     */
    override fun injectLoadNotification(activity: LoadNotificationActivity) {
        activity.appState = appState.get()
        activity.dataProvider = dataProvider.get()
        activity.analyticsTracker = firebaseAnalyticsProvider.get()
        activity.fontManager = fontManagerProvider.get()
        // crashReporter is filled from userSettings, the same provider that fetchUpdateHandler and
        // the payments presenter read.
        activity.crashReporter = userSettings.get()
        activity.timeoutDetector = timeoutDetectorProvider.get()
        // threadPoolProvider also fills the application's threadPool in injectApplication.
        activity.threadPool = threadPoolProvider.get()
    }

    override fun injectAppState(initializer: AppInitializer) {
        // The initializer receives the session, customer service, handler and analytics from the
        // shared providers. These are the same instances screens receive if those providers are
        // scoped.
        initializer.repo = sessionProvider.get()
        // customerServiceProvider also fills both annotation services'
        // userInteractionRunningOnQueue.
        initializer.apiProvider = customerServiceProvider.get()
        initializer.handler = handlerProvider.get()
        val application: AlvorioApplication = applicationProvider.get()
        initializer.analytics = analyticsProvider.get()
    }


    /**
     * The interactor comes from fetchAccountInteractor, which injectPropertySelectedField also
     * calls.
     */
    override fun injectAccountPreferences(fragment: AccountPreferenceFragment) {
        fragment.prefs = appState.get()
        fragment.userInteractionRunningOnQueue = fetchAccountInteractor()
    }

    override fun injectDailyUsageGraph(fragment: DailyUsageGraphFragment) {
        // The graph fragments receive the FontManager as their presenter field.
        fragment.presenter = fontManagerProvider.get()
    }

    override fun createPropertyRepository(module: GroupModule): GroupComponent = ScreenInjector(module)

    override fun createWorker(module: app.binding.OptionalHolder): EnterMeterReadingSubcomponentContract =
        EnterMeterReadingSubcomponent(module)

    override fun injectMeterReadModal(view: EnterMeterReadModalAlertView) {
        view.prefs = meterReadPrefsProvider.get()
        view.dismissibleNotice = dismissibleNoticeProvider.get()
    }


    /**
     * Wraps the given interactor directly; no provider is read.
     */
    override fun createAccountInteractor(interactor: DevelopmentSettingsInteractor): DevelopmentSettingsBindingContract =
        DevelopmentSettingsBinding(interactor)

    override fun injectMockGraphProvider(provider: MockGraphDataProvider) {
        provider.graphShading = appState.get()
        // Graph data comes from fetchDailyUsageRepository, and shading state from the shared
        // AppState.
        provider.historicalLineGraphView = fetchDailyUsageRepository()
    }

    /**
     * The same base activity fields as injectLoadNotification, then the licence list.
     */
    override fun injectLicenceList(activity: LicenceListActivity) {
        activity.appState = appState.get()
        activity.dataProvider = dataProvider.get()
        activity.analyticsTracker = firebaseAnalyticsProvider.get()
        activity.fontManager = fontManagerProvider.get()
        activity.crashReporter = userSettings.get()
        activity.timeoutDetector = timeoutDetectorProvider.get()
        activity.licenceList = licenceListProvider.get()
    }


    /**
     * The presenter field takes the session provider's value, the same provider that gives the
     * initializer its repo and the application its analytics.
     */
    override fun injectStart(activity: StartActivity) {
        activity.presenter = sessionProvider.get()
        // fetchLoginInteractor runs on each injection, and the activity keeps whatever it returns.
        activity.userInteractionRunningOnQueue = fetchLoginInteractor()
        activity.purchase = messageHandlerProvider.get()
    }

    override fun createTariffStore(module: ProductItemModule): InsightsStatsInjectorContract =
        InsightsStatsInjector(module)

    /**
     * Returns a new ChartInjector per call. Its binder wraps a SwitchingProvider over this module
     * and the chart tracker provider.
     */
    override fun createChartStore(module: ChartModule): ChartInjectorContract {
        val injector = ChartInjector()
        // The tracker provider itself is passed on, not a resolved tracker, so the tracker is
        // fetched only when the SwitchingProvider asks for it.
        val trackerProvider = chartTrackerProvider
        // The SwitchingProvider is wrapped once here, so every bind through this injector goes
        // through the same wrapper.
        injector.binder = DoubleCheck.provider(SwitchingProvider(module, trackerProvider, 0))
        return injector
    }

    /**
     * Repeats the base activity fields, then sets the security-specific ones.
     */
    override fun injectSecurityPreferences(activity: SecurityPreferenceActivity) {
        activity.appState = appState.get()
        activity.dataProvider = dataProvider.get()
        activity.analyticsTracker = firebaseAnalyticsProvider.get()
        activity.fontManager = fontManagerProvider.get()
        activity.crashReporter = userSettings.get()
        activity.timeoutDetector = timeoutDetectorProvider.get()
        // A second appState read; with an unscoped provider this can be a different instance from
        // the appState field above.
        activity.settingsAppState = appState.get()
        // Security settings and shared preferences come from providers outside the base set, so
        // this screen needs both available at injection time.
        activity.securitySettings = securitySettingsProvider.get()
        activity.sharedPreferences = sharedPreferencesProvider.get()
    }

    override fun injectCircleSegment(segment: CircleSegment) {
        appState.get()
    }




    /**
     * Sets six application fields from providers; no step reads another's result, so their order
     * does not matter.
     */
    override fun injectApplication(application: AlvorioApplication) {
        application.analytics = sessionProvider.get()
        application.userInteractionExecutorProvider = dynamicEndPointProvider.get()
        application.threadPool = threadPoolProvider.get()
        application.threadMode = threadModeProvider.get()
        application.dimension = dimensionProvider.get()
        application.updateRunnable = updateRunnableProvider.get()
    }



    override fun injectAnnotationDelete(service: AnnotationDeleteService) {
        // The delete and get annotation services are wired identically: AppState plus the customer
        // service provider.
        service.realmProvider = appState.get()
        service.userInteractionRunningOnQueue = customerServiceProvider.get()
    }

    override fun createUserRepository(module: AnnotationModule): AnnotationInjectorContract =
        AnnotationInjector(module)

    override fun createTokenStore(module: TokenModule): TokenFieldInjector {
        val injector = FieldInjector()
        // The provider itself goes to TokenFactory, not a resolved AppState.
        val appStateProvider = appState
        // As in createChartStore, the tracker provider is passed on unresolved.
        val trackerProvider = tokenTrackerProvider
        // Set before the injector is returned, so the lateinit field is never read unset. Each
        // call wraps a fresh TokenFactory over this module, so token stores built from different
        // TokenModules are never shared.
        injector.idleCallback = DoubleCheck.provider(TokenFactory(module, appStateProvider, trackerProvider))
        return injector
    }

    /**
     * Takes the same FragmentModule type that PropertySelectorFragmentInjector takes, and returns
     * a new ContactUsFragmentInjector for it.
     */
    override fun createLocationStore(module: FragmentModule): ContactUsFragmentInjectorContract =
        ContactUsFragmentInjector(module)

    override fun createPricingStore(holder: BaseActivityHolder): BaseActivityInjectorContract =
        BaseActivityInjector()

    override fun createDiscountStore(module: SettingsViewModule): SettingsViewInjectorContract =
        SettingsViewInjector(module)


    override fun injectAnnotationGet(service: AnnotationGetService) {
        service.realmProvider = appState.get()
        service.userInteractionRunningOnQueue = customerServiceProvider.get()
    }

    override fun createPlanStore(module: PlanModule): WalkthroughInjectorContract =
        WalkthroughInjector(module)


    override fun createContractStore(module: UnableToPayModule): UnableToPayInjectorContract =
        UnableToPayInjector(module)

    /**
     * Returns a MeterReadingDoneBinding, typed as MeterReadingDoneInjector, bound to the module.
     */
    override fun createMeterReadingStore(module: MeterReadingDoneModule): MeterReadingDoneInjector =
        MeterReadingDoneBinding(module)

    override fun injectInsightGraph(fragment: InsightGraphFragment) {
        fragment.presenter = fontManagerProvider.get()
    }

    override fun createReadingStore(holder: NavigationDrawerHolder): NavigationDrawerBindingContract =
        NavigationDrawerBinding(holder)


    override fun createOnboardingStore(holder: DashboardSummaryHolder): SummaryCardInjectorContract =
        SummaryCardInjector(holder)

    override fun createTariffRepository(holder: UsageLegendHolder): UsageLegendInjectorContract =
        UsageLegendInjector(holder)

    /**
     * Each of these create methods wraps its holder or module in a new injector and reads no
     * provider until that injector is used.
     */
    override fun createFeatureFlagStore(module: ShoppingCartResultsModule): ShoppingCartResultsFragmentInjectorContract =
        ShoppingCartResultsFragmentInjector(module)




}
