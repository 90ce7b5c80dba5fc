package app.injection

import account.AccountManager
import account.AccountStore
import android.content.Context
import android.content.SharedPreferences
import api.ApiClient
import billing.BillingManager
import com.squareup.picasso.Picasso
import config.Setting
import config.SettingsRegistry
import demo.DemoManager
import network.NetworkChecker
import notification.NotificationChannelManager
import notification.NotificationHelper
import nz.co.alvorio.android.core.ConnectivityMonitor
import nz.co.alvorio.android.core.DataProvider
import nz.co.alvorio.android.core.NavigationManager
import nz.co.alvorio.android.core.PaymentMethodTracker
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.core.PreferenceStore
import nz.co.alvorio.android.core.PushTokenManager
import nz.co.alvorio.android.core.SessionManager
import nz.co.alvorio.android.core.TimeoutDetector
import nz.co.alvorio.android.interactor.SwitchingMediaInteractor
import nz.co.alvorio.android.model.DemoConfig
import nz.co.alvorio.android.module.AccountModule
import nz.co.alvorio.android.module.AlertsModule
import nz.co.alvorio.android.module.AppModule
import nz.co.alvorio.android.module.AppStateModule
import nz.co.alvorio.android.module.CategoriesModule
import nz.co.alvorio.android.module.CoroutineModule
import nz.co.alvorio.android.module.CustomerModule
import nz.co.alvorio.android.module.DataProviderModule
import nz.co.alvorio.android.module.GsonModule
import nz.co.alvorio.android.module.HalfHourReadModule
import nz.co.alvorio.android.module.MeterReadingModule
import nz.co.alvorio.android.module.NetworkModule
import nz.co.alvorio.android.module.NotificationPreferenceModule
import nz.co.alvorio.android.module.ProductsModule
import nz.co.alvorio.android.module.RatesModule
import nz.co.alvorio.android.module.ServiceModule
import nz.co.alvorio.android.module.SwitchingYouOverActivityModule
import nz.co.alvorio.android.module.TouModule
import usage.UsageModule
import nz.co.alvorio.android.module.UtilityModule
import nz.co.alvorio.android.presenter.SwitchingYouOverPresenter
import nz.co.alvorio.android.repository.AccountReviewsRepository
import nz.co.alvorio.android.repository.AlertsRepository
import nz.co.alvorio.android.repository.AppUpdateInfoRepository
import nz.co.alvorio.android.repository.CachingTouRepository
import nz.co.alvorio.android.repository.CategoriesRepository
import nz.co.alvorio.android.repository.ContactUsRepository
import nz.co.alvorio.android.repository.CustomerRepository
import nz.co.alvorio.android.repository.DailyUsageRepository
import nz.co.alvorio.android.repository.DevicesRepository
import nz.co.alvorio.android.repository.GetNotificationPreferenceRepository
import nz.co.alvorio.android.repository.HalfHourReadRepository
import nz.co.alvorio.android.repository.LegalRepository
import nz.co.alvorio.android.repository.NotificationSettingsRepository
import nz.co.alvorio.android.repository.PaymentAmountRepository
import nz.co.alvorio.android.repository.PaymentDateRepository
import nz.co.alvorio.android.repository.PaymentSettingsRepository
import nz.co.alvorio.android.repository.ProductRatesRepository
import nz.co.alvorio.android.repository.ProductsRepository
import nz.co.alvorio.android.repository.ProductsUsedRepository
import nz.co.alvorio.android.repository.PromotionRepository
import nz.co.alvorio.android.repository.RatesDataRepository
import nz.co.alvorio.android.repository.RegisterReadingRepository
import nz.co.alvorio.android.repository.SummaryRepository
import nz.co.alvorio.android.repository.SwitchingMediaRepository
import nz.co.alvorio.android.repository.TopUpPaymentRepository
import nz.co.alvorio.android.repository.TransactionStatusRepository
import nz.co.alvorio.android.repository.WelcomeRepository
import nz.co.alvorio.android.services.CustomerService
import nz.co.alvorio.android.services.DynamicEndPoint
import nz.co.alvorio.android.services.LoginService
import nz.co.alvorio.android.services.MeterReadingService
import nz.co.alvorio.android.services.PaymentService
import nz.co.alvorio.android.services.ProductService
import nz.co.alvorio.android.services.TouService
import nz.co.alvorio.android.ui.switchingyouover.SwitchingYouOverActivity
import nz.co.alvorio.android.ui.text.FontManager
import nz.co.alvorio.android.util.CurrencyFormatter
import nz.co.alvorio.android.util.DateFormatter
import nz.co.alvorio.android.util.PermissionHelper
import nz.co.alvorio.android.util.StringResolver
import payment.PaymentHandler
import payment.PaymentProcessor
import schedulers.SchedulerProvider
import settings.SettingsStore
import theme.ThemeManager
import tou.TouCalculator
import tou.TouPeriod
import tou.TouScheduler
import analytics.AnalyticsTracker

class ApplicationComponentImpl : ApplicationComponent {

    // Fills the injected members of a SwitchingYouOverActivity.
    inner class SwitchingYouOverActivitySubcomponent(
            @JvmField val module: SwitchingYouOverActivityModule
    ) : SwitchingYouOverActivityInjector {

        /**
         * Fields are assigned one after another with no rollback. If any get() or factory call
         * throws, the activity is left with the earlier fields set and the later ones unset.
         */
        override fun inject(activity: SwitchingYouOverActivity) {
            // The qualified this is needed because a bare this inside this inner class means the
            // subcomponent, which has none of the component's fields.
            val component = this@ApplicationComponentImpl
            // Many fields share the type Z3.a_2<Setting>, so the compiler cannot tell them apart.
            // Putting another setting field here would still compile but inject a different
            // Setting.
            activity.setting = component.switchingYouOverSettingProvider.get()
            activity.picasso = component.picassoProvider.get()
            val accountLoader = component.createAccountInteractor()
            val switchingMediaRepository = component.switchingMediaRepositoryProvider.get()
            val networkChecker = component.networkCheckerProvider.get()
            // The view comes from this subcomponent's module, not from the component. Each
            // activity's presenter is therefore bound to the view supplied when its subcomponent
            // was built.
            val activityModule = module
            // Built with a constructor on every inject() call, so each activity gets its own
            // SwitchingMediaInteractor. Its repository and network checker come from the shared
            // component fields.
            val switchingMediaInteractor = SwitchingMediaInteractor(switchingMediaRepository, networkChecker)
            val appSchedulers = component.appSchedulersProvider.get()
            // The constructor arguments are positional: view, account interactor, switching media
            // interactor, then schedulers. Reordering them, or changing the presenter's
            // constructor, needs a matching change here.
            activity.presenter = SwitchingYouOverPresenter(activityModule.view, accountLoader, switchingMediaInteractor, appSchedulers)
            // errorInteractor receives whatever createLoginInteractor() returns, as a separate
            // call from the createAccountInteractor() value handed to the presenter.
            activity.errorInteractor = component.createLoginInteractor()
            activity.tracker = component.trackerProvider.get()
        }
    }

    @JvmField val appModule: AppModule
    @JvmField val utilityModule: UtilityModule
    @JvmField val trackerProvider: Z3.a_2<AnalyticsTracker>
    @JvmField val alvorioApplicationProvider: Z3.a_2<AlvorioApplication>
    @JvmField val contextProvider: Z3.a_2<Context>
    @JvmField val settingsRegistryProvider: Z3.a_2<SettingsRegistry>
    @JvmField val networkModule: NetworkModule
    @JvmField val instanceFactory: dagger.internal.SetFactory<*>
    @JvmField val schedulerConfigProvider: Z3.a_2<SchedulerProvider>
    /**
     * This and otherSharedPreferencesProvider have the same type, so only the field name decides
     * which one a caller reads.
     */
    @JvmField val sharedPreferencesProvider: Z3.a_2<SharedPreferences>
    @JvmField val preferenceStoreProvider: Z3.a_2<PreferenceStore>
    @JvmField val dateFormatterProvider: Z3.a_2<DateFormatter>
    /**
     * The numbered Setting fields differ only by name. The number is the only way to pick a
     * particular setting, so renumbering or reordering them changes what every reader of these
     * fields receives.
     */
    @JvmField val settingProvider1: Z3.a_2<Setting>
    @JvmField val gsonModule: GsonModule
    @JvmField val gsonProvider: Z3.a_2<com.google.gson.Gson>
    @JvmField val serviceModule: ServiceModule
    @JvmField val apiClientProvider: Z3.a_2<ApiClient>
    @JvmField val customerServiceProvider: Z3.a_2<CustomerService>
    @JvmField val networkCheckerProvider: Z3.a_2<NetworkChecker>
    @JvmField val accountReviewsRepositoryProvider: Z3.a_2<AccountReviewsRepository>
    @JvmField val accountModule: AccountModule
    @JvmField val customerModule: CustomerModule
    @JvmField val accountManagerProvider: Z3.a_2<AccountManager>
    @JvmField val settingProvider2: Z3.a_2<Setting>
    @JvmField val appSchedulersProvider: Z3.a_2<SchedulerProvider>
    @JvmField val sessionManagerProvider: Z3.a_2<SessionManager>
    @JvmField val customerRepositoryProvider: Z3.a_2<CustomerRepository>
    @JvmField val alertsModule: AlertsModule
    @JvmField val alertsRepositoryProvider: Z3.a_2<AlertsRepository>
    @JvmField val productsModule: ProductsModule
    @JvmField val productServiceProvider: Z3.a_2<ProductService>
    @JvmField val productsRepositoryProvider: Z3.a_2<ProductsRepository>
    @JvmField val usageModule: UsageModule
    @JvmField val ratesModule: RatesModule
    @JvmField val categoriesModule: CategoriesModule
    @JvmField val halfHourReadModule: HalfHourReadModule
    @JvmField val dataProviderModule: DataProviderModule
    @JvmField val touModule: TouModule
    @JvmField val touServiceProvider: Z3.a_2<TouService>
    @JvmField val touCalculatorProvider: Z3.a_2<TouCalculator>
    @JvmField val cachingTouRepositoryProvider: Z3.a_2<CachingTouRepository>
    /**
     * This and otherHalfHourReadRepositoryProvider are both typed HalfHourReadRepository, so code
     * choosing between them must go by field name. Swapping them compiles without error.
     */
    @JvmField val halfHourReadRepositoryProvider: Z3.a_2<HalfHourReadRepository>
    @JvmField val otherHalfHourReadRepositoryProvider: Z3.a_2<HalfHourReadRepository>
    @JvmField val productRatesRepositoryProvider: Z3.a_2<ProductRatesRepository>
    @JvmField val categoriesRepositoryProvider: Z3.a_2<CategoriesRepository>
    @JvmField val promotionRepositoryProvider: Z3.a_2<PromotionRepository>
    @JvmField val ratesDataRepositoryProvider: Z3.a_2<RatesDataRepository>
    @JvmField val registerReadingRepositoryProvider: Z3.a_2<RegisterReadingRepository>
    @JvmField val legalRepositoryProvider: Z3.a_2<LegalRepository>
    @JvmField val contactUsRepositoryProvider: Z3.a_2<ContactUsRepository>
    @JvmField val productsUsedRepositoryProvider: Z3.a_2<ProductsUsedRepository>
    @JvmField val switchingMediaRepositoryProvider: Z3.a_2<SwitchingMediaRepository>
    @JvmField val summaryRepositoryProvider: Z3.a_2<SummaryRepository>
    @JvmField val dailyUsageRepositoryProvider: Z3.a_2<DailyUsageRepository>
    @JvmField val settingsStoreProvider: Z3.a_2<SettingsStore>
    @JvmField val otherSharedPreferencesProvider: Z3.a_2<SharedPreferences>
    @JvmField val appUpdateInfoRepositoryProvider: Z3.a_2<AppUpdateInfoRepository>
    @JvmField val touPeriodsProvider: Z3.a_2<List<TouPeriod>>
    @JvmField val connectivityMonitorProvider: Z3.a_2<ConnectivityMonitor>
    @JvmField val dataProviderProvider: Z3.a_2<DataProvider>
    @JvmField val settingProvider3: Z3.a_2<Setting>
    @JvmField val fontManagerProvider: Z3.a_2<FontManager>
    @JvmField val navigationManagerProvider: Z3.a_2<NavigationManager>
    @JvmField val timeoutDetectorProvider: Z3.a_2<TimeoutDetector>
    @JvmField val loginServiceProvider: Z3.a_2<LoginService>
    @JvmField val settingProvider4: Z3.a_2<Setting>
    @JvmField val settingProvider5: Z3.a_2<Setting>
    @JvmField val dynamicEndPointProvider: Z3.a_2<DynamicEndPoint>
    @JvmField val settingProvider6: Z3.a_2<Setting>
    @JvmField val coroutineModule: CoroutineModule
    @JvmField val appStateModule: AppStateModule
    @JvmField val billingManagerProvider: Z3.a_2<BillingManager>
    @JvmField val pushTokenManagerProvider: Z3.a_2<PushTokenManager>
    @JvmField val paymentProcessorProvider: Z3.a_2<PaymentProcessor>
    @JvmField val settingProvider7: Z3.a_2<Setting>
    @JvmField val settingProvider8: Z3.a_2<Setting>
    @JvmField val settingProvider9: Z3.a_2<Setting>
    @JvmField val settingProvider10: Z3.a_2<Setting>
    @JvmField val settingProvider11: Z3.a_2<Setting>
    @JvmField val settingProvider12: Z3.a_2<Setting>
    @JvmField val demoConfigProvider: Z3.a_2<DemoConfig>
    @JvmField val demoManagerProvider: Z3.a_2<DemoManager>
    @JvmField val settingProvider13: Z3.a_2<Setting>
    @JvmField val settingProvider14: Z3.a_2<Setting>
    @JvmField val settingProvider15: Z3.a_2<Setting>
    @JvmField val settingProvider16: Z3.a_2<Setting>
    @JvmField val settingProvider17: Z3.a_2<Setting>
    @JvmField val picassoProvider: Z3.a_2<Picasso>
    @JvmField val settingProvider18: Z3.a_2<Setting>
    @JvmField val settingProvider19: Z3.a_2<Setting>
    @JvmField val settingProvider20: Z3.a_2<Setting>
    @JvmField val settingProvider21: Z3.a_2<Setting>
    @JvmField val settingProvider22: Z3.a_2<Setting>
    @JvmField val settingProvider23: Z3.a_2<Setting>
    @JvmField val settingProvider24: Z3.a_2<Setting>
    @JvmField val paymentHandlerProvider: Z3.a_2<PaymentHandler>
    @JvmField val settingProvider25: Z3.a_2<Setting>
    @JvmField val settingProvider26: Z3.a_2<Setting>
    @JvmField val settingProvider27: Z3.a_2<Setting>
    @JvmField val settingProvider28: Z3.a_2<Setting>
    @JvmField val meterReadingModule: MeterReadingModule
    @JvmField val settingProvider29: Z3.a_2<Setting>
    @JvmField val settingProvider30: Z3.a_2<Setting>
    @JvmField val settingProvider31: Z3.a_2<Setting>
    @JvmField val currencyFormatterProvider: Z3.a_2<CurrencyFormatter>
    @JvmField val stringResolverProvider: Z3.a_2<StringResolver>
    @JvmField val themeManagerProvider: Z3.a_2<ThemeManager>
    @JvmField val notificationHelperProvider: Z3.a_2<NotificationHelper>
    @JvmField val permissionHelperProvider: Z3.a_2<PermissionHelper>
    @JvmField val accountStoreProvider: Z3.a_2<AccountStore>
    @JvmField val notificationChannelManagerProvider: Z3.a_2<NotificationChannelManager>
    @JvmField val touSchedulerProvider: Z3.a_2<TouScheduler>
    @JvmField val devicesRepositoryProvider: Z3.a_2<DevicesRepository>
    @JvmField val settingProvider32: Z3.a_2<Setting>
    @JvmField val settingProvider33: Z3.a_2<Setting>
    @JvmField val paymentMethodTrackerProvider: Z3.a_2<PaymentMethodTracker>
    @JvmField val settingProvider34: Z3.a_2<Setting>
    @JvmField val settingProvider35: Z3.a_2<Setting>
    @JvmField val settingProvider36: Z3.a_2<Setting>
    @JvmField val notificationPreferenceModule: NotificationPreferenceModule
    @JvmField val getNotificationPreferenceRepositoryProvider: Z3.a_2<GetNotificationPreferenceRepository>
    @JvmField val settingProvider37: Z3.a_2<Setting>
    @JvmField val settingProvider38: Z3.a_2<Setting>
    /**
     * This is the Setting read by SwitchingYouOverActivitySubcomponent.inject(). Renaming or
     * repointing it changes the setting that activity receives.
     */
    @JvmField val switchingYouOverSettingProvider: Z3.a_2<Setting>
    @JvmField val notificationSettingsRepositoryProvider: Z3.a_2<NotificationSettingsRepository>
    @JvmField val settingProvider39: Z3.a_2<Setting>
    @JvmField val settingProvider40: Z3.a_2<Setting>
    @JvmField val paymentAmountRepositoryProvider: Z3.a_2<PaymentAmountRepository>
    @JvmField val settingProvider41: Z3.a_2<Setting>
    @JvmField val settingProvider42: Z3.a_2<Setting>
    @JvmField val settingProvider43: Z3.a_2<Setting>
    @JvmField val paymentSettingsRepositoryProvider: Z3.a_2<PaymentSettingsRepository>
    @JvmField val settingProvider44: Z3.a_2<Setting>
    @JvmField val settingProvider45: Z3.a_2<Setting>
    @JvmField val paymentServiceProvider: Z3.a_2<PaymentService>
    @JvmField val topUpPaymentRepositoryProvider: Z3.a_2<TopUpPaymentRepository>
    @JvmField val transactionStatusRepositoryProvider: Z3.a_2<TransactionStatusRepository>
    @JvmField val settingProvider46: Z3.a_2<Setting>
}
