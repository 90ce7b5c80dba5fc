/*
 * Holds the application-wide object graph as public val fields: module objects plus one Provider
 * per shared type, with many Setting, SharedPreferences, SchedulerProvider and
 * HalfHourReadRepository providers told apart only by name. The inner
 * SwitchingYouOverActivitySubcomponent reaches these fields through its outer component. On each
 * inject() call it pulls shared objects from providers, asks the component for the account and
 * login interactors, and builds a fresh SwitchingMediaInteractor and SwitchingYouOverPresenter. A
 * subcomponent is created from a component instance, whose val fields are assigned during that
 * instance's construction.
 */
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
import javax.inject.Provider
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
            // Many fields share the type Provider<Setting>, so the compiler cannot tell them apart.
            // Putting another setting field here would still compile but inject a different
            // Setting.
            activity.setting = component.switchingYouOverSettingProvider.get()
            // Setting and picasso are the only activity fields taken straight from provider fields
            // before the presenter is built.
            activity.picasso = component.picassoProvider.get()
            // The account interactor comes from a component method, not a provider field, and is
            // never stored on the activity; it reaches the activity only through the presenter
            // built below.
            val accountLoader = component.createAccountInteractor()
            // The values read here and on the next line are used only to construct the
            // SwitchingMediaInteractor; neither is assigned to the activity.
            val switchingMediaRepository = component.switchingMediaRepositoryProvider.get()
            // Read on every injection, so each new SwitchingMediaInteractor gets whatever
            // networkCheckerProvider yields at that moment.
            val networkChecker = component.networkCheckerProvider.get()
            // The view comes from this subcomponent's module, not from the component. Each
            // activity's presenter is therefore bound to the view supplied when its subcomponent
            // was built.
            val activityModule = module
            // Built with a constructor on every inject() call, so each activity gets its own
            // SwitchingMediaInteractor. Its repository and network checker come from the shared
            // component fields.
            val switchingMediaInteractor = SwitchingMediaInteractor(switchingMediaRepository, networkChecker)
            // Read from appSchedulersProvider; schedulerConfigProvider has the same
            // SchedulerProvider type but is not used here.
            val appSchedulers = component.appSchedulersProvider.get()
            // The constructor arguments are positional: view, account interactor, switching media
            // interactor, then schedulers. Reordering them, or changing the presenter's
            // constructor, needs a matching change here.
            activity.presenter = SwitchingYouOverPresenter(activityModule.view, accountLoader, switchingMediaInteractor, appSchedulers)
            // errorInteractor receives whatever createLoginInteractor() returns, as a separate
            // call from the createAccountInteractor() value handed to the presenter.
            activity.errorInteractor = component.createLoginInteractor()
            // Tracker is assigned last, so any exception earlier in inject() leaves it unset; it
            // comes from trackerProvider, the only AnalyticsTracker provider field.
            activity.tracker = component.trackerProvider.get()
        }
    }

    /**
     * Module fields hold the module objects themselves rather than providers, so every reader of
     * appModule, utilityModule, networkModule and the others gets the same object for the
     * component's lifetime.
     */
    @JvmField val appModule: AppModule
    @JvmField val utilityModule: UtilityModule
    /**
     * Read by inject() in its final step to set activity.tracker.
     */
    @JvmField val trackerProvider: Provider<AnalyticsTracker>
    /**
     * Typed AlvorioApplication, while contextProvider is typed Context; code that needs the
     * application's own type must read this field, because contextProvider's result would need a
     * cast.
     */
    @JvmField val alvorioApplicationProvider: Provider<AlvorioApplication>
    @JvmField val contextProvider: Provider<Context>
    @JvmField val settingsRegistryProvider: Provider<SettingsRegistry>
    @JvmField val networkModule: NetworkModule
    /**
     * Dagger's SetFactory yields a Set from get(); the star projection hides the element type, so
     * code here sees the elements only as Any? unless it casts them.
     */
    @JvmField val instanceFactory: dagger.internal.SetFactory<*>
    /**
     * Never read by inject(); pointing the schedulers line at this field instead of
     * appSchedulersProvider would still compile, because the types match.
     */
    @JvmField val schedulerConfigProvider: Provider<SchedulerProvider>
    /**
     * This and otherSharedPreferencesProvider have the same type, so only the field name decides
     * which one a caller reads.
     */
    @JvmField val sharedPreferencesProvider: Provider<SharedPreferences>
    @JvmField val preferenceStoreProvider: Provider<PreferenceStore>
    @JvmField val dateFormatterProvider: Provider<DateFormatter>
    /**
     * The numbered Setting fields differ only by name. The number is the only way to pick a
     * particular setting, so renumbering or reordering them changes what every reader of these
     * fields receives.
     */
    @JvmField val settingProvider1: Provider<Setting>
    /**
     * The module and the Gson provider are separate fields: the module object sits here, while
     * readers that need a Gson instance call gsonProvider.get().
     */
    @JvmField val gsonModule: GsonModule
    @JvmField val gsonProvider: Provider<com.google.gson.Gson>
    @JvmField val serviceModule: ServiceModule
    @JvmField val apiClientProvider: Provider<ApiClient>
    @JvmField val customerServiceProvider: Provider<CustomerService>
    @JvmField val networkCheckerProvider: Provider<NetworkChecker>
    @JvmField val accountReviewsRepositoryProvider: Provider<AccountReviewsRepository>
    @JvmField val accountModule: AccountModule
    @JvmField val customerModule: CustomerModule
    @JvmField val accountManagerProvider: Provider<AccountManager>
    /**
     * The numbered Setting fields run without gaps from 1 to 46, interleaved with unrelated
     * providers, so a number reflects order among Setting fields only, not position in the class.
     */
    @JvmField val settingProvider2: Provider<Setting>
    /**
     * Read once per inject() call; if this provider returns a new object per get(), each presenter
     * receives its own SchedulerProvider, otherwise all presenters share one.
     */
    @JvmField val appSchedulersProvider: Provider<SchedulerProvider>
    @JvmField val sessionManagerProvider: Provider<SessionManager>
    @JvmField val customerRepositoryProvider: Provider<CustomerRepository>
    @JvmField val alertsModule: AlertsModule
    @JvmField val alertsRepositoryProvider: Provider<AlertsRepository>
    @JvmField val productsModule: ProductsModule
    @JvmField val productServiceProvider: Provider<ProductService>
    @JvmField val productsRepositoryProvider: Provider<ProductsRepository>
    @JvmField val usageModule: UsageModule
    @JvmField val ratesModule: RatesModule
    @JvmField val categoriesModule: CategoriesModule
    @JvmField val halfHourReadModule: HalfHourReadModule
    @JvmField val dataProviderModule: DataProviderModule
    @JvmField val touModule: TouModule
    @JvmField val touServiceProvider: Provider<TouService>
    @JvmField val touCalculatorProvider: Provider<TouCalculator>
    @JvmField val cachingTouRepositoryProvider: Provider<CachingTouRepository>
    /**
     * This and otherHalfHourReadRepositoryProvider are both typed HalfHourReadRepository, so code
     * choosing between them must go by field name. Swapping them compiles without error.
     */
    @JvmField val halfHourReadRepositoryProvider: Provider<HalfHourReadRepository>
    /**
     * inject() reads neither HalfHourReadRepository provider, so the SwitchingYouOver flow does
     * not depend on which one a caller picks.
     */
    @JvmField val otherHalfHourReadRepositoryProvider: Provider<HalfHourReadRepository>
    @JvmField val productRatesRepositoryProvider: Provider<ProductRatesRepository>
    @JvmField val categoriesRepositoryProvider: Provider<CategoriesRepository>
    @JvmField val promotionRepositoryProvider: Provider<PromotionRepository>
    @JvmField val ratesDataRepositoryProvider: Provider<RatesDataRepository>
    @JvmField val registerReadingRepositoryProvider: Provider<RegisterReadingRepository>
    @JvmField val legalRepositoryProvider: Provider<LegalRepository>
    @JvmField val contactUsRepositoryProvider: Provider<ContactUsRepository>
    @JvmField val productsUsedRepositoryProvider: Provider<ProductsUsedRepository>
    /**
     * Together with networkCheckerProvider, this is what inject() uses to build each
     * SwitchingMediaInteractor, so changing either binding changes every presenter created
     * afterwards.
     */
    @JvmField val switchingMediaRepositoryProvider: Provider<SwitchingMediaRepository>
    @JvmField val summaryRepositoryProvider: Provider<SummaryRepository>
    @JvmField val dailyUsageRepositoryProvider: Provider<DailyUsageRepository>
    @JvmField val settingsStoreProvider: Provider<SettingsStore>
    @JvmField val otherSharedPreferencesProvider: Provider<SharedPreferences>
    @JvmField val appUpdateInfoRepositoryProvider: Provider<AppUpdateInfoRepository>
    /**
     * Each get() returns a whole List<TouPeriod>; the type allows an empty list, so readers should
     * check before taking a first element.
     */
    @JvmField val touPeriodsProvider: Provider<List<TouPeriod>>
    @JvmField val connectivityMonitorProvider: Provider<ConnectivityMonitor>
    @JvmField val dataProviderProvider: Provider<DataProvider>
    @JvmField val settingProvider3: Provider<Setting>
    @JvmField val fontManagerProvider: Provider<FontManager>
    @JvmField val navigationManagerProvider: Provider<NavigationManager>
    @JvmField val timeoutDetectorProvider: Provider<TimeoutDetector>
    @JvmField val loginServiceProvider: Provider<LoginService>
    @JvmField val settingProvider4: Provider<Setting>
    @JvmField val settingProvider5: Provider<Setting>
    @JvmField val dynamicEndPointProvider: Provider<DynamicEndPoint>
    @JvmField val settingProvider6: Provider<Setting>
    @JvmField val coroutineModule: CoroutineModule
    @JvmField val appStateModule: AppStateModule
    @JvmField val billingManagerProvider: Provider<BillingManager>
    @JvmField val pushTokenManagerProvider: Provider<PushTokenManager>
    @JvmField val paymentProcessorProvider: Provider<PaymentProcessor>
    @JvmField val settingProvider7: Provider<Setting>
    @JvmField val settingProvider8: Provider<Setting>
    @JvmField val settingProvider9: Provider<Setting>
    @JvmField val settingProvider10: Provider<Setting>
    @JvmField val settingProvider11: Provider<Setting>
    @JvmField val settingProvider12: Provider<Setting>
    @JvmField val demoConfigProvider: Provider<DemoConfig>
    @JvmField val demoManagerProvider: Provider<DemoManager>
    @JvmField val settingProvider13: Provider<Setting>
    @JvmField val settingProvider14: Provider<Setting>
    @JvmField val settingProvider15: Provider<Setting>
    @JvmField val settingProvider16: Provider<Setting>
    @JvmField val settingProvider17: Provider<Setting>
    /**
     * inject() calls get() on every activity injection; whether two activities end up with the
     * same Picasso depends on how this provider was built, not on the subcomponent.
     */
    @JvmField val picassoProvider: Provider<Picasso>
    @JvmField val settingProvider18: Provider<Setting>
    @JvmField val settingProvider19: Provider<Setting>
    @JvmField val settingProvider20: Provider<Setting>
    @JvmField val settingProvider21: Provider<Setting>
    @JvmField val settingProvider22: Provider<Setting>
    @JvmField val settingProvider23: Provider<Setting>
    @JvmField val settingProvider24: Provider<Setting>
    @JvmField val paymentHandlerProvider: Provider<PaymentHandler>
    @JvmField val settingProvider25: Provider<Setting>
    @JvmField val settingProvider26: Provider<Setting>
    @JvmField val settingProvider27: Provider<Setting>
    @JvmField val settingProvider28: Provider<Setting>
    @JvmField val meterReadingModule: MeterReadingModule
    @JvmField val settingProvider29: Provider<Setting>
    @JvmField val settingProvider30: Provider<Setting>
    @JvmField val settingProvider31: Provider<Setting>
    @JvmField val currencyFormatterProvider: Provider<CurrencyFormatter>
    @JvmField val stringResolverProvider: Provider<StringResolver>
    @JvmField val themeManagerProvider: Provider<ThemeManager>
    @JvmField val notificationHelperProvider: Provider<NotificationHelper>
    @JvmField val permissionHelperProvider: Provider<PermissionHelper>
    @JvmField val accountStoreProvider: Provider<AccountStore>
    @JvmField val notificationChannelManagerProvider: Provider<NotificationChannelManager>
    @JvmField val touSchedulerProvider: Provider<TouScheduler>
    @JvmField val devicesRepositoryProvider: Provider<DevicesRepository>
    @JvmField val settingProvider32: Provider<Setting>
    @JvmField val settingProvider33: Provider<Setting>
    @JvmField val paymentMethodTrackerProvider: Provider<PaymentMethodTracker>
    @JvmField val settingProvider34: Provider<Setting>
    @JvmField val settingProvider35: Provider<Setting>
    @JvmField val settingProvider36: Provider<Setting>
    @JvmField val notificationPreferenceModule: NotificationPreferenceModule
    @JvmField val getNotificationPreferenceRepositoryProvider: Provider<GetNotificationPreferenceRepository>
    @JvmField val settingProvider37: Provider<Setting>
    @JvmField val settingProvider38: Provider<Setting>
    /**
     * This is the Setting read by SwitchingYouOverActivitySubcomponent.inject(). Renaming or
     * repointing it changes the setting that activity receives.
     */
    @JvmField val switchingYouOverSettingProvider: Provider<Setting>
    @JvmField val notificationSettingsRepositoryProvider: Provider<NotificationSettingsRepository>
    /**
     * switchingYouOverSettingProvider sits between 38 and 39 with no number of its own, so the
     * count continues here as if it were not there.
     */
    @JvmField val settingProvider39: Provider<Setting>
    @JvmField val settingProvider40: Provider<Setting>
    @JvmField val paymentAmountRepositoryProvider: Provider<PaymentAmountRepository>
    @JvmField val settingProvider41: Provider<Setting>
    @JvmField val settingProvider42: Provider<Setting>
    @JvmField val settingProvider43: Provider<Setting>
    @JvmField val paymentSettingsRepositoryProvider: Provider<PaymentSettingsRepository>
    @JvmField val settingProvider44: Provider<Setting>
    @JvmField val settingProvider45: Provider<Setting>
    @JvmField val paymentServiceProvider: Provider<PaymentService>
    @JvmField val topUpPaymentRepositoryProvider: Provider<TopUpPaymentRepository>
    @JvmField val transactionStatusRepositoryProvider: Provider<TransactionStatusRepository>
    /**
     * This is the highest numbered Setting field: with switchingYouOverSettingProvider there are
     * 47 Provider<Setting> fields, 46 numbered plus one named, and none can be told apart by type.
     */
    @JvmField val settingProvider46: Provider<Setting>
}
