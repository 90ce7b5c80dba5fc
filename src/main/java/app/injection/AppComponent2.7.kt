package app.injection

import android.content.Context
import android.content.SharedPreferences
import analytics.AnalyticsBackend
import analytics.AnalyticsTracker
import api.ApiClient
import nz.co.alvorio.android.module.ServiceModule
import appupdate.AppUpdateManager
import auth.AuthManager
import cache.ClearableRepository
import data.TouRequestDispatcher
import org.greenrobot.eventbus.EventBus
import javax.inject.Provider as Provider2
import injectutil.CachingProvider
import dagger.internal.Preconditions
import dagger.internal.SetFactory
import push.PushChannelFactory
import push.PushHandlerFactory
import push.PushModule
import pushhandler.PushHandler
import schedulers.SchedulerProvider
import session.SessionKeys
import session.SessionStore
import common.TimeSource
import tracking.TrackingConsent
import trackers.TrackerFactory
import trackingconfig.TrackingModule
import nz.co.alvorio.android.core.DataProvider
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.core.ShoppingCart
import nz.co.alvorio.android.core.TimeoutDetector
import nz.co.alvorio.android.model.DemoConfig
import nz.co.alvorio.android.module.AnnotationsProvider
import nz.co.alvorio.android.module.InvoiceTrackerFactory
import nz.co.alvorio.android.module.PaymentTrackerFactory
import nz.co.alvorio.android.module.NotificationPreferenceTrackerFactory
import nz.co.alvorio.android.module.SupportTrackerFactory
import nz.co.alvorio.android.module.LogTrackerFactory
import nz.co.alvorio.android.module.AnalyticsFactory
import nz.co.alvorio.android.module.NavigationTrackerFactory
import nz.co.alvorio.android.module.OnboardingTrackerFactory
import nz.co.alvorio.android.module.ProfileTrackerFactory
import nz.co.alvorio.android.module.ReferralTrackerFactory
import nz.co.alvorio.android.module.SwitchAccountPresenterProvider
import nz.co.alvorio.android.module.PurchasesAnalyticsProvider
import nz.co.alvorio.android.module.PushNotificationAnalyticsProvider
import nz.co.alvorio.android.module.WebAuthUnauthenticatedAnalyticsProvider
import nz.co.alvorio.android.module.NoOpModule
import nz.co.alvorio.android.module.AccountReviewsInteractorProvider
import nz.co.alvorio.android.module.EndPointModule
import nz.co.alvorio.android.module.RepositoryInteractorProvider
import nz.co.alvorio.android.module.DynamicEndPointFactory
import nz.co.alvorio.android.module.DailyUsageProvider
import nz.co.alvorio.android.module.UsageSwitchingProvider
import nz.co.alvorio.android.module.PaymentDateSwitchingProvider
import nz.co.alvorio.android.module.ContactUsSwitchingProvider
import nz.co.alvorio.android.module.MockLoginServiceProvider
import nz.co.alvorio.android.module.EmptyHolder
import nz.co.alvorio.android.module.MeterReadingSwitchingProvider
import nz.co.alvorio.android.module.CategoriesRepositoryProvider
import nz.co.alvorio.android.module.RequestHelperFactory
import nz.co.alvorio.android.module.RepositoryListFactory
import nz.co.alvorio.android.module.PaymentServiceFactory
import nz.co.alvorio.android.module.CustomerRepositoryFactory
import nz.co.alvorio.android.module.HalfHourReadRepositoryFactory
import nz.co.alvorio.android.module.AccountReviewsRepositoryFactory
import nz.co.alvorio.android.module.ProductRatesRepositoryFactory
import nz.co.alvorio.android.module.ProductsRepositoryFactory
import nz.co.alvorio.android.module.RegisterReadingRepositoryFactory
import nz.co.alvorio.android.repository.AccountReviewsRepository
import nz.co.alvorio.android.repository.AlertsRepository
import nz.co.alvorio.android.repository.AppUpdateInfoRepository
import nz.co.alvorio.android.repository.CategoriesRepository
import nz.co.alvorio.android.repository.ContactUsRepository
import nz.co.alvorio.android.repository.CustomerRepository
import nz.co.alvorio.android.repository.DailyUsageRepository
import nz.co.alvorio.android.repository.HalfHourReadRepository
import nz.co.alvorio.android.repository.ProductRatesRepository
import nz.co.alvorio.android.repository.ProductsRepository
import nz.co.alvorio.android.repository.ProductsUsedRepository
import nz.co.alvorio.android.repository.RatesDataRepository
import nz.co.alvorio.android.repository.SummaryRepository
import nz.co.alvorio.android.services.CustomerService
import nz.co.alvorio.android.services.DynamicEndPoint
import nz.co.alvorio.android.services.LoginService
import nz.co.alvorio.android.services.ProductService
import nz.co.alvorio.android.services.TouService
import nz.co.alvorio.android.ui.text.FontManager

/**
 * Dependency graph of the app: wires the modules and factories together and caches the scoped providers.
 */
class AppComponent2 : ActivityComponent {

    @JvmField val networkModule: nz.co.alvorio.android.module.NetworkModule







    @JvmField val sessionKeysProvider: Provider2<SessionKeys>



    @JvmField val accountStateListener: Provider2<nz.co.alvorio.android.util.AccountStateListener>

    @JvmField val switchAccountTracker: Provider2<AnalyticsTracker>







    @JvmField val dateModule: nz.co.alvorio.android.module.DateFactory

    @JvmField val timeSourceProvider: Provider2<TimeSource>

    @JvmField val sessionStore: Provider2<SessionStore>

    @JvmField val halfHourReadProvider: Provider2<HalfHourReadRepository>

    @JvmField val halfHourReadBackupProvider: Provider2<HalfHourReadRepository>

    @JvmField val productRatesRepositoryProvider: Provider2<ProductRatesRepository>


    @JvmField val rateRepositoryProvider: Provider2<nz.co.alvorio.android.repository.PromotionRepository>

    @JvmField val notificationRepositoryProvider: Provider2<nz.co.alvorio.android.repository.CustomerDataSource>

    @JvmField val dailyRepositoryProvider: Provider2<nz.co.alvorio.android.repository.LegalRepository>



    @JvmField val appUpdater: Provider2<AppUpdateManager>

    @JvmField val settingsPreferences: Provider2<SharedPreferences>

    @JvmField val appUpdateInfoRepositoryProvider: Provider2<AppUpdateInfoRepository>




    @JvmField val dataRefresher: Provider2<nz.co.alvorio.android.core.DataRefresher>



    @JvmField val usageTracker: Provider2<AnalyticsTracker>

    @JvmField val billsTracker: Provider2<AnalyticsTracker>

    @JvmField val storeRepositoryProvider: Provider2<nz.co.alvorio.android.repository.RegisterReadingRepository>

    @JvmField val dynamicEndPointProvider: Provider2<DynamicEndPoint>

    @JvmField val sessionTracker: Provider2<AnalyticsTracker>

    @JvmField val appDataModule: RepositoryInteractorProvider

    @JvmField val logoutHandlerFactory: nz.co.alvorio.android.module.LogoutHandlerFactory

    @JvmField val authManager: Provider2<AuthManager>

    @JvmField val deviceInfoProvider: Provider2<nz.co.alvorio.android.core.DeviceInfo>

    @JvmField val pushHandlerProvider: Provider2<PushHandler>

    @JvmField val profileTracker: Provider2<AnalyticsTracker>

    @JvmField val navigationTracker: Provider2<AnalyticsTracker>


    @JvmField val ratesTracker: Provider2<AnalyticsTracker>

    @JvmField val paymentTracker: Provider2<AnalyticsTracker>

    @JvmField val receiptTracker: Provider2<AnalyticsTracker>

    @JvmField val demoConfigProvider: Provider2<DemoConfig>

    @JvmField val trackingConsentProvider: Provider2<TrackingConsent>

    @JvmField val referralTracker: Provider2<AnalyticsTracker>


    @JvmField val settingsTracker: Provider2<AnalyticsTracker>

    @JvmField val annotationsTracker: Provider2<AnalyticsTracker>

        pushModule: PushModule,
        endPointModule: EndPointModule,
        emptyHolder: EmptyHolder,
        noOpModule: NoOpModule,
        networkModule: nz.co.alvorio.android.module.NetworkModule
    ) {
        this.networkModule = networkModule
        sessionKeysProvider = CachingProvider.wrap(nz.co.alvorio.android.module.SessionKeysFactory.INSTANCE)
        accountStateListener = CachingProvider.wrap(nz.co.alvorio.android.module.AccountStateListenerFactory(trackingModule, appState))
        switchAccountTracker = CachingProvider.wrap(SwitchAccountPresenterProvider(trackingModule, analyticsBackends, 0))
        dateModule = nz.co.alvorio.android.module.DateFactory(appModule)
        // timeSourceProvider is built from dateModule, which is an unwrapped factory.
        timeSourceProvider = CachingProvider.wrap(nz.co.alvorio.android.module.TimeSourceFactory(appModule, dateModule, 0))
        sessionStore = CachingProvider.wrap(nz.co.alvorio.android.module.SessionStoreFactory(appState, sessionKeysProvider))
        // The same ContextAndAlertsFactory class produced contextProvider above. With
        // customerService and schedulers it yields the AlertsRepository.
        halfHourReadProvider = CachingProvider.wrap(HalfHourReadRepositoryFactory(customerService, schedulers))
        // A second HalfHourReadRepository binding with its own cache, not shared with
        // halfHourReadProvider.
        halfHourReadBackupProvider = CachingProvider.wrap(nz.co.alvorio.android.module.HalfHourReadBackupFactory(customerService, schedulers, 1))
        productRatesRepositoryProvider = CachingProvider.wrap(ProductRatesRepositoryFactory(productServiceProvider, customerRepository, schedulers))
        rateRepositoryProvider = CachingProvider.wrap(nz.co.alvorio.android.module.PromotionRepositoryFactory(customerService, schedulers, 1))
        notificationRepositoryProvider = CachingProvider.wrap(RegisterReadingRepositoryFactory(customerService, appState, schedulers))
        dailyRepositoryProvider = CachingProvider.wrap(app.injection.ServiceFactory(customerService, schedulers))
        // ServiceFactory with networkModule, contextProvider and 0 yields the AppUpdateManager.
        // appUpdateInfoRepositoryProvider then combines it with settingsPreferences.
        appUpdater = CachingProvider.wrap(app.injection.ServiceFactory(networkModule, contextProvider, 0))
        settingsPreferences = CachingProvider.wrap(UsageSwitchingProvider(appModule, contextProvider))
        appUpdateInfoRepositoryProvider = CachingProvider.wrap(nz.co.alvorio.android.module.AppUpdateInfoRepositoryFactory(networkModule, appUpdater, settingsPreferences))
        // AnalyticsBindingFactory with 1 takes the whole backend set and yields a tracker. The 0
        // binding above takes only analyticsBackendProvider.
        dataRefresher = CachingProvider.wrap(nz.co.alvorio.android.module.DataRefresherFactory(appModule, dataProvider, appState))
        usageTracker = CachingProvider.wrap(nz.co.alvorio.android.module.UsageTrackerFactory(trackingModule, analyticsBackends, 0))
        billsTracker = CachingProvider.wrap(nz.co.alvorio.android.module.BillsTrackerFactory(trackingModule, analyticsBackends))
        storeRepositoryProvider = CachingProvider.wrap(PaymentServiceFactory(customerService, schedulers))
        dynamicEndPointProvider = CachingProvider.wrap(DynamicEndPointFactory(endPointModule))
        // RepositoryCleanerFactory with trackingModule, analyticsBackends and 0 yields an
        // AnalyticsTracker, not a cleaner. The repositoryCleaner binding above uses the same class
        // with emptyHolder and 1.
        sessionTracker = CachingProvider.wrap(nz.co.alvorio.android.module.RepositoryCleanerFactory(trackingModule, analyticsBackends, 0))
        appDataModule = RepositoryInteractorProvider(storeRepositoryProvider)
        // Kept unwrapped and handed to authManager as a factory. It takes appDataModule, which
        // wraps storeRepositoryProvider, so both are built first.
        logoutHandlerFactory = nz.co.alvorio.android.module.LogoutHandlerFactory(appState, appDataModule, sessionStore)
        // authManager comes after its inputs: dataRefresher, timeoutDetector, sessionTracker and
        // logoutHandlerFactory. dataRefresher in turn needs dataProvider, and timeoutDetector
        // needs dataRefresher, so this chain fixes the order of the lines above.
        authManager = CachingProvider.wrap(
            nz.co.alvorio.android.module.AuthManagerFactory(
                appModule, applicationProvider, appState, eventBusProvider, dataRefresher, timeoutDetector, sessionTracker, logoutHandlerFactory
            )
        )
        deviceInfoProvider = CachingProvider.wrap(nz.co.alvorio.android.module.DeviceInfoFactory(appModule, eventBusProvider))
        pushHandlerProvider = CachingProvider.wrap(PushHandlerFactory(pushModule, 0))
        profileTracker = CachingProvider.wrap(ProfileTrackerFactory(trackingModule, analyticsBackends))
        navigationTracker = CachingProvider.wrap(NavigationTrackerFactory(trackingModule, analyticsBackends))
        ratesTracker = CachingProvider.wrap(nz.co.alvorio.android.module.RatesTrackerFactory(trackingModule, analyticsBackends))
        paymentTracker = CachingProvider.wrap(PaymentTrackerFactory(trackingModule, analyticsBackends, 2))
        receiptTracker = CachingProvider.wrap(nz.co.alvorio.android.module.ReceiptTrackerFactory(trackingModule, analyticsBackends))
        demoConfigProvider = CachingProvider.wrap(nz.co.alvorio.android.module.DemoConfigFactory(appModule, appState))
        // ConfigFactory with trackingModule and 1 yields TrackingConsent. assetManagerProvider above uses
        // the same class with appModule and 0 and is left unwrapped.
        trackingConsentProvider = CachingProvider.wrap(nz.co.alvorio.android.module.ConfigFactory(trackingModule, 1))
        referralTracker = CachingProvider.wrap(ReferralTrackerFactory(trackingModule, analyticsBackends))
        settingsTracker = CachingProvider.wrap(nz.co.alvorio.android.module.SettingsTrackerFactory(trackingModule, analyticsBackends, 0))
        annotationsTracker = CachingProvider.wrap(AnnotationsProvider(trackingModule, analyticsBackends, 0))
        topUpTracker = CachingProvider.wrap(nz.co.alvorio.android.module.TopUpTrackerFactory(trackingModule, analyticsBackends, 0))
        contextResources = CachingProvider.wrap(nz.co.alvorio.android.module.ContextResourcesFactory(appModule, contextProvider))
        ratesDataTracker = CachingProvider.wrap(nz.co.alvorio.android.module.RatesDataRepositoryFactory(trackingModule, analyticsBackends, 0))
        promotionTracker = CachingProvider.wrap(nz.co.alvorio.android.module.PromotionRepositoryFactory(trackingModule, analyticsBackends, 0))
        productsUsedTracker = CachingProvider.wrap(nz.co.alvorio.android.module.ProductsUsedRepositoryFactory(trackingModule, analyticsBackends, 0))
        contactTracker = CachingProvider.wrap(nz.co.alvorio.android.module.ContactTrackerFactory(trackingModule, analyticsBackends, 1))
        clockTracker = CachingProvider.wrap(nz.co.alvorio.android.module.ClockTrackerFactory(trackingModule, analyticsBackends, 1))
        locationTracker = CachingProvider.wrap(nz.co.alvorio.android.module.CacheDirSwitchingProvider(trackingModule, analyticsBackends, 0))
        pushChannelProvider = CachingProvider.wrap(PushChannelFactory(pushModule))
        timeSourceTracker = CachingProvider.wrap(nz.co.alvorio.android.module.TimeSourceFactory(trackingModule, analyticsBackends, 1))
        onboardingTracker = CachingProvider.wrap(OnboardingTrackerFactory(trackingModule, analyticsBackends))
        supportTracker = CachingProvider.wrap(SupportTrackerFactory(trackingModule, analyticsBackends))
        contextHelper = nz.co.alvorio.android.module.ContextHelperFactory(appModule, contextProvider, 0)
        surveyTracker = CachingProvider.wrap(nz.co.alvorio.android.module.SurveyTrackerFactory(trackingModule, analyticsBackends, 0))
        analyticsAlerts = CachingProvider.wrap(nz.co.alvorio.android.module.AlertsTrackerFactory(trackingModule, analyticsBackends))
        deepLinkProvider = CachingProvider.wrap(nz.co.alvorio.android.module.DeepLinkTrackerFactory(trackingModule, analyticsBackends))
        numberFormatter = CachingProvider.wrap(nz.co.alvorio.android.module.NumberFormatterFactory(appModule))
        systemServiceProvider = CachingProvider.wrap(nz.co.alvorio.android.module.SystemServiceFactory(appModule))
        pricingProvider = CachingProvider.wrap(nz.co.alvorio.android.module.TimeAgoFormatterFactory(appModule, contextProvider))
        pricingHelperProvider = CachingProvider.wrap(nz.co.alvorio.android.module.PricingHelperFactory(contextProvider, appState, sessionStore, pricingProvider))
        validatorProvider = CachingProvider.wrap(nz.co.alvorio.android.module.ValidatorFactory.INSTANCE)
        clockProvider = CachingProvider.wrap(nz.co.alvorio.android.module.ClockTrackerFactory(appModule, dateModule, 0))
        featureFlagsProvider = CachingProvider.wrap(nz.co.alvorio.android.module.FeatureFlagsFactory(appModule, appState))
        addressLookupProvider = CachingProvider.wrap(nz.co.alvorio.android.module.AddressLookupFactory(schedulers, assetStoreProvider, 1))
        accountAnalytics = CachingProvider.wrap(TrackerFactory(trackingModule, analyticsBackends, 1))
        badgeProvider = CachingProvider.wrap(nz.co.alvorio.android.module.BadgeTrackerFactory(trackingModule, analyticsBackends, 0))
        billingHelper = CachingProvider.wrap(nz.co.alvorio.android.module.BillingHelperFactory(appModule, appState))
        notificationPreferenceTracker = CachingProvider.wrap(NotificationPreferenceTrackerFactory(trackingModule, analyticsBackends))
        phoneTracker = CachingProvider.wrap(nz.co.alvorio.android.module.PhoneTrackerFactory(trackingModule, analyticsBackends, 0))
        promoTracker = CachingProvider.wrap(nz.co.alvorio.android.module.PromoTrackerFactory(trackingModule, analyticsBackends))
        notificationModule = nz.co.alvorio.android.module.NotificationSettingsFactory(appState, sharedPreferences, contextProvider)
        logTracker = CachingProvider.wrap(LogTrackerFactory(trackingModule, analyticsBackends))
        cardTracker = CachingProvider.wrap(nz.co.alvorio.android.module.CardTrackerFactory(trackingModule, analyticsBackends, 0))
        loginStateListenerProvider = CachingProvider.wrap(nz.co.alvorio.android.module.AccountStateListenerFactory(loginServiceProvider, schedulers))
        invoiceTracker = CachingProvider.wrap(InvoiceTrackerFactory(trackingModule, analyticsBackends))
        loginUsageProvider = CachingProvider.wrap(UsageSwitchingProvider(loginServiceProvider, schedulers))
        addressTracker = CachingProvider.wrap(nz.co.alvorio.android.module.AddressLookupFactory(trackingModule, analyticsBackends, 0))
        halfHourReadTracker = CachingProvider.wrap(nz.co.alvorio.android.module.HalfHourReadBackupFactory(trackingModule, analyticsBackends, 0))
        contextHelperTracker = CachingProvider.wrap(nz.co.alvorio.android.module.ContextHelperFactory(trackingModule, analyticsBackends, 1))
        historyRepositoryProvider = CachingProvider.wrap(nz.co.alvorio.android.module.TimeAgoFormatterFactory(customerService, schedulers))
        mailTracker = CachingProvider.wrap(nz.co.alvorio.android.module.MailTrackerFactory(trackingModule, analyticsBackends))
        dialogTracker = CachingProvider.wrap(nz.co.alvorio.android.module.DialogTrackerFactory(trackingModule, analyticsBackends))
        paymentServiceProvider = CachingProvider.wrap(PaymentServiceFactory(serviceModule, apiClient))
        // TopUpTrackerFactory and PaymentTrackerFactory here take paymentServiceProvider and
        // schedulers, not the tracking inputs, so paymentServiceProvider must be assigned first.
        topUpPaymentProvider = CachingProvider.wrap(nz.co.alvorio.android.module.TopUpTrackerFactory(paymentServiceProvider, schedulers, 1))
        paymentMethodProvider = CachingProvider.wrap(PaymentTrackerFactory(paymentServiceProvider, schedulers, 1))
    }

    companion object {
        @JvmStatic
        fun provideCustomerInteractor(component: AppComponent2): nz.co.alvorio.android.interactor.CustomerInteractor {
            // Builds a new CustomerInteractor on each call, around the repository cached in
            // customerRepository.
            return nz.co.alvorio.android.interactor.CustomerInteractor(component.customerRepository.get())
        }

        /**
         * Returns the shopping cart held by the current app state.
         */
        @JvmStatic
        fun provideShoppingCart(component: AppComponent2): ShoppingCart {
            // Not cached. Each call reads the cart appState holds at that moment, so a cart
            // replaced in app state is seen on the next call.
            val cart = component.appState.get().currentShoppingCart()
            // A null cart is handed to Preconditions.checkNotNull with the message for providers that may
            // not yield null, rather than being passed to callers of this non-null return type.
            Preconditions.checkNotNull(cart, "Cannot return null from a non-@Nullable @Provides method")
            return cart
        }
    }
}
