/*
 * Builds the application's object graph by hand and hands its pieces to activities, fragments,
 * views, services and the application through setter-style inject methods. The secondary
 * constructor starts from AppModule, AnalyticsConfig and MockServiceModule and assigns the
 * app-wide providers in dependency order, most of them through CachingProvider.wrap. Body-level
 * properties, many of them by lazy, add screen-specific repositories and trackers on top of these.
 * A screen that needs a holder first calls a create, plus or component method to get an inner
 * injector, which reads the enclosing component's providers at inject time and usually builds
 * fresh presenters and interactors on each call. A few injectors keep one presenter for their own
 * lifetime through DoubleCheck.provider, and many getters return an existing provider under
 * another name, so changing one provider reaches all of its aliases.
 */
package app.injection

import nz.co.alvorio.android.interactor.HalfHourUsageInteractor
import nz.co.alvorio.android.model.Annotation
import nz.co.alvorio.android.presenter.AnnotationUsagePresenter
import nz.co.alvorio.android.ui.dailyusage.AnnotationSingleFragment
import nz.co.alvorio.android.module.DailyUsageFragmentsHolder
import nz.co.alvorio.android.ui.dailyusage.DailyUsageFragment
import usecases.AnnotationSingleHolder
import help.HelpModule
import nz.co.alvorio.android.module.IoSchedulerFactory
import nz.co.alvorio.android.module.RepositoryProvider
import nz.co.alvorio.android.module.CachingTouRepositoryProvider
import nz.co.alvorio.android.module.FallbackUtilProvider
import nz.co.alvorio.android.module.TouRepositoryFactory
import nz.co.alvorio.android.repository.CachingTouRepository
import nz.co.alvorio.android.services.TouService
import androidx.core.content.ContextCompat
import nz.co.alvorio.android.interactor.SmartTariffPeriodInteractor
import nz.co.alvorio.android.ui.smarttariff.SmartTariffGraphFragmentOld
import nz.co.alvorio.android.ui.smarttariff.SmartTariffStatisticsFragment
import app.tariff.UsageBarColors
import smarttariff.SmartTariffGraphHolder
import smarttariff.SmartTariffGraphInjectorContract
import app.tariff.SmartTariffGraphPresenter
import smarttariff.SmartTariffStatisticsHolder
import smarttariff.SmartTariffStatisticsInjectorContract
import app.tariff.SmartTariffStatisticsPresenter
import usecases.SmartTariffUsageLoader
import nz.co.alvorio.android.interactor.HelpInteractor
import nz.co.alvorio.android.presenter.HelpPresenter
import nz.co.alvorio.android.ui.help.HelpFragment

import di.ShopModule
import nz.co.alvorio.android.interactor.ProductDetailInteractor
import nz.co.alvorio.android.module.ProductDetailHolder
import nz.co.alvorio.android.presenter.ProductDetailPresenter
import nz.co.alvorio.android.interactor.ProductDollarsInteractor
import nz.co.alvorio.android.module.ProductDollarsDialogHolder
import nz.co.alvorio.android.presenter.ProductDollarsPresenter
import nz.co.alvorio.android.ui.dialog.ProductDollarsDialogFragment
import nz.co.alvorio.android.ui.shop.ProductDetailActivity
import nz.co.alvorio.android.ui.shop.ProductDetailP4Fragment
import nz.co.alvorio.android.ui.paymentoptions.PaymentOptionsActivity
import nz.co.alvorio.android.ui.paymentoptions.PaymentOptionsListFragment
import paymentoptionslist.PaymentOptionsListPresenter
import nz.co.alvorio.android.presenter.PaymentOptionsPresenter
import nz.co.alvorio.android.module.ObjectHolder
import nz.co.alvorio.android.ui.legal.LegalFragment
import nz.co.alvorio.android.presenter.LegalPresenter
import nz.co.alvorio.android.interactor.RepositoryInteractor
import app.binding.ShoppingCartBinding
import nz.co.alvorio.android.core.PaymentMethodTracker
import nz.co.alvorio.android.interactor.ShoppingCartInteractor
import nz.co.alvorio.android.module.FragmentHolder
import nz.co.alvorio.android.presenter.CartPresenter
import nz.co.alvorio.android.presenter.CartResultsPresenter
import nz.co.alvorio.android.ui.shop.ShoppingCartFragment
import nz.co.alvorio.android.ui.shop.ShoppingCartResultsFragment
import nz.co.alvorio.android.presenter.ShopPresenter
import nz.co.alvorio.android.ui.shop.ShopActivity
import nz.co.alvorio.android.ui.shop.ShopFragment
import analytics.AnalyticsBackend
import analytics.AnalyticsConfig
import analytics.AnalyticsTracker
import app.contract.ViewModule
import nz.co.alvorio.android.interactor.WalkthroughInteractor
import nz.co.alvorio.android.presenter.WalkthroughPresenter
import nz.co.alvorio.android.util.JsonDeserializer
import nz.co.alvorio.android.module.DelegateHolder
import nz.co.alvorio.android.ui.walkthrough.WalkthroughFragment
import app.listener.PaymentMethodPresenter
import nz.co.alvorio.android.interactor.AccountPaymentInteractor
import nz.co.alvorio.android.ui.shop.PaymentMethodSelectionDialog
import cache.ClearableRepository
import android.content.Context
import android.content.SharedPreferences
import crashreporting.CrashReporter
import accountselector.AccountSelectorModule
import alerts.AlertHolder
import app.binding.UtilityViewUpdater
import app.state.UtilityTextPresenter
import app.ui.accountchooser.AccountChooserLauncher
import nz.co.alvorio.android.interactor.AlertsInteractor
import nz.co.alvorio.android.interactor.ErrorInteractor
import nz.co.alvorio.android.module.EnterPinActivityModule
import nz.co.alvorio.android.module.ErrorCustomActivityHolder
import nz.co.alvorio.android.module.HomeActivityHolder
import nz.co.alvorio.android.module.PropertyViewHolder
import nz.co.alvorio.android.presenter.ErrorPresenter
import nz.co.alvorio.android.presenter.PropertySelectorPresenter
import nz.co.alvorio.android.ui.alerts.AlertView
import nz.co.alvorio.android.ui.error.ErrorCustomActivity
import nz.co.alvorio.android.ui.error.ErrorOldOsActivity
import nz.co.alvorio.android.ui.error.ErrorWithActionActivity
import nz.co.alvorio.android.ui.error.ErrorWithTryAgainActivity
import nz.co.alvorio.android.ui.home.HomeActivity
import nz.co.alvorio.android.ui.login.EnterPinActivity
import nz.co.alvorio.android.ui.propertyselector.PropertySelectorOverview
import nz.co.alvorio.android.ui.view.AccountSelectorOverviewView
import nz.co.alvorio.android.ui.widget.sidenavigation.SwitchAccountActivity
import ui.clicklisteners.AlertPresenter
import nz.co.alvorio.android.core.DataProvider
import nz.co.alvorio.android.module.AccountReviewsInteractorProvider
import nz.co.alvorio.android.module.AccountReviewsRepositoryFactory
import nz.co.alvorio.android.module.CustomerRepositoryFactory
import nz.co.alvorio.android.module.ContactUsMessagePresenterFactory
import nz.co.alvorio.android.module.ProductsRepositoryFactory
import nz.co.alvorio.android.module.RepositoryListFactory
import nz.co.alvorio.android.repository.AccountReviewsRepository
import nz.co.alvorio.android.repository.AlertsRepository
import nz.co.alvorio.android.repository.CustomerRepository
import nz.co.alvorio.android.repository.DailyUsageRepository
import nz.co.alvorio.android.repository.ProductsRepository
import nz.co.alvorio.android.repository.SummaryRepository
import nz.co.alvorio.android.repository.PaymentAmountRepository
import nz.co.alvorio.android.repository.PaymentDateRepository
import nz.co.alvorio.android.ui.changepayment.ChangePaymentDateActivity
import nz.co.alvorio.android.presenter.ChangePaymentDatePresenter
import nz.co.alvorio.android.interactor.ChangePaymentDateInteractor
import nz.co.alvorio.android.interactor.PaymentDatesInteractor
import nz.co.alvorio.android.repository.WelcomeRepository
import nz.co.alvorio.android.services.ProductService
import nz.co.alvorio.android.services.mock.MockProductService
import nz.co.alvorio.android.util.ResultCache
import dagger.internal.SetFactory
import injectutil.CachingProvider
import javax.inject.Provider as Provider2
import app.binding.ShowMoreBinding
import app.timeline.ShowMoreLessPresenter
import app.timeline.SwitchingProvider
import nz.co.alvorio.android.ui.timeline.ShowMoreLessButton
import timelineui.ShowMoreLessInjectorContract
import nz.co.alvorio.android.module.BalanceDataRequest
import periodrow.PeriodRowController
import periodrow.PeriodRowHolder
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.core.TimeoutDetector
import nz.co.alvorio.android.interactor.DeleteAllOtherDevicesInteractor
import nz.co.alvorio.android.interactor.DeleteParticularDeviceInteractor
import nz.co.alvorio.android.interactor.MyDevicesInteractor
import nz.co.alvorio.android.module.AnalyticsFactory
import nz.co.alvorio.android.module.MyDevicesActivityHolder
import nz.co.alvorio.android.presenter.MyDevicesPresenter
import nz.co.alvorio.android.ui.login.StartActivity
import nz.co.alvorio.android.ui.meter.EnterMeterReadingActivity
import nz.co.alvorio.android.ui.settings.mydevices.MyDevicesActivity
import nz.co.alvorio.android.ui.text.FontManager
import nz.co.alvorio.android.ui.widget.overrides.Button
import nz.co.alvorio.android.ui.widget.overrides.CheckedTextView
import nz.co.alvorio.android.ui.widget.overrides.EditText
import nz.co.alvorio.android.ui.widget.overrides.RadioButton
import nz.co.alvorio.android.ui.widget.overrides.TextView
import schedulers.SchedulerProvider
import org.greenrobot.eventbus.EventBus
import analytics.YourRatesHolder
import analytics.ScreenTrackers
import nz.co.alvorio.android.core.InitialSetupManager
import nz.co.alvorio.android.interactor.PropertiesInteractor
import nz.co.alvorio.android.interactor.AccountLoader
import nz.co.alvorio.android.interactor.CustomerInteractor
import nz.co.alvorio.android.interactor.RatesInteractor
import nz.co.alvorio.android.presenter.YourRatesPresenter
import nz.co.alvorio.android.repository.RatesDataRepository
import nz.co.alvorio.android.ui.rates.YourRatesActivity
import nz.co.alvorio.android.ui.rates.YourRatesFragment
import preferences.SecurePreferences
import nz.co.alvorio.android.ui.register.IntroActivity
import nz.co.alvorio.android.ui.register.EnterCredentialsActivity
import nz.co.alvorio.android.ui.register.PasswordResetSentFragment
import app.binding.OptionalHolder
import nz.co.alvorio.android.module.EnterCredentialsFragmentModule
import nz.co.alvorio.android.ui.register.EnterCredentialsFragment
import nz.co.alvorio.android.presenter.EnterCredentialsPresenter
import nz.co.alvorio.android.interactor.LoginInteractor
import nz.co.alvorio.android.core.Environment
import nz.co.alvorio.android.module.PostLegacyCredentialsFactory
import app.ui.meter.Router
import app.ui.meter.HelpSubscriber
import nz.co.alvorio.android.ui.register.RegisterFormBinder
import nz.co.alvorio.android.module.EnterMfaFragmentModule
import nz.co.alvorio.android.ui.register.EnterMfaFragment
import nz.co.alvorio.android.presenter.EnterMfaPresenter
import nz.co.alvorio.android.module.ForgotPasswordFragmentHolder
import nz.co.alvorio.android.ui.register.ForgotPasswordFragment
import nz.co.alvorio.android.presenter.ForgotPasswordPresenter
import app.common.InputValidator
import nz.co.alvorio.android.interactor.AccountInteractor
import nz.co.alvorio.android.core.ApiConfig
import app.binding.NullableHolder
import nz.co.alvorio.android.interactor.CreateCategoryInteractor
import nz.co.alvorio.android.ui.dailyusage.annotations.CategoryCreateDialog
import nz.co.alvorio.android.interactor.CategoriesInteractor
import nz.co.alvorio.android.interactor.GetCategoriesInteractor
import nz.co.alvorio.android.presenter.AnnotationPresenter
import nz.co.alvorio.android.ui.dailyusage.annotations.AnnotationActivity
import nz.co.alvorio.android.ui.dailyusage.annotations.AnnotationCreateService
import nz.co.alvorio.android.ui.dailyusage.annotations.AnnotationFragment
import nz.co.alvorio.android.ui.dailyusage.annotations.AnnotationUpdateService
import nz.co.alvorio.android.ui.register.IntroFragment
import nz.co.alvorio.android.presenter.IntroPresenter
import nz.co.alvorio.android.ui.register.ResetPinActivity
import nz.co.alvorio.android.presenter.ResetPinPresenter
import nz.co.alvorio.android.interactor.PinPreferences
import nz.co.alvorio.android.interactor.NotificationPreferencesStore
import nz.co.alvorio.android.interactor.DeviceMetricsInteractor
import routing.ResetPinRouter
import nz.co.alvorio.android.ui.paymentoptions.topuppayment.TopUpPaymentFragment
import nz.co.alvorio.android.module.TopUpPaymentPresenterFactory
import nz.co.alvorio.android.interactor.TopUpPaymentInteractor
import nz.co.alvorio.android.interactor.GetTransactionStatusInteractor
import nz.co.alvorio.android.interactor.GetAccountInteractor
import nz.co.alvorio.android.repository.TopUpPaymentRepository
import nz.co.alvorio.android.repository.TransactionStatusRepository
import nz.co.alvorio.android.module.SendFeedbackModule
import nz.co.alvorio.android.interactor.CustomerServiceInteractor
import nz.co.alvorio.android.presenter.SendFeedbackPresenter
import nz.co.alvorio.android.ui.sendfeedback.SendFeedbackFragment
import nz.co.alvorio.android.interactor.GetSwitchingMediaInteractor as SwitchingMediaInteractor
import nz.co.alvorio.android.repository.SwitchingMediaRepository
import com.squareup.picasso.Picasso
import nz.co.alvorio.android.repository.PromotionRepository
import nz.co.alvorio.android.presenter.SwitchYourMatesPresenter
import dagger.internal.DoubleCheck
import nz.co.alvorio.android.module.SwitchingYouOverActivityModule
import nz.co.alvorio.android.presenter.SwitchingYouOverPresenter
import nz.co.alvorio.android.ui.switchingyouover.SwitchingYouOverActivity
import accountflows.SwitchYourMatesModule
import nz.co.alvorio.android.module.PromotionModule
import nz.co.alvorio.android.module.SwitchMatesModule
import nz.co.alvorio.android.ui.switchyourmates.SwitchYourMatesFragment
import nz.co.alvorio.android.ui.switchyourmates.SwitchYourMatesActivity
import nz.co.alvorio.android.ui.meter.MeterReadingDoneActivity
import nz.co.alvorio.android.module.MakePaymentHolder
import nz.co.alvorio.android.ui.paymentoptions.makepayment.MakePaymentFragment
import nz.co.alvorio.android.module.PaymentPresenterFactory
import nz.co.alvorio.android.module.ResourcesFactory
import nz.co.alvorio.android.presenter.ChangePinPresenter
import nz.co.alvorio.android.ui.settings.changepin.ChangePinActivity
import nz.co.alvorio.android.interactor.WebAuthInteractor
import nz.co.alvorio.android.module.WebAuthActivityHolder
import nz.co.alvorio.android.presenter.WebAuthPresenter
import nz.co.alvorio.android.ui.widget.webauth.WebAuthActivity
import nz.co.alvorio.android.interactor.PinSessionInteractor
import nz.co.alvorio.android.interactor.GetPinInteractor
import nz.co.alvorio.android.interactor.SavePinInteractor
import nz.co.alvorio.android.repository.SingleUseTokensRepository
import app.rates.ProductRatesInjectorContract
import app.rates.ProductRatesPresenter
import nz.co.alvorio.android.interactor.ProductRatesInteractor
import nz.co.alvorio.android.module.ProductRatesRepositoryFactory
import nz.co.alvorio.android.product.rates.ProductRatesFragment
import nz.co.alvorio.android.repository.ProductRatesRepository
import productrates.ProductRatesHolder
import rates.ProductRatesCardView
import app.binding.WelcomeActivityModule
import nz.co.alvorio.android.ui.welcome.WelcomeActivity
import nz.co.alvorio.android.presenter.WelcomePresenter
import nz.co.alvorio.android.interactor.WelcomeInteractor
import app.binding.ViewBinder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.play.core.appupdate.AppUpdateManager
import nz.co.alvorio.android.interactor.AppUpdateInteractor
import nz.co.alvorio.android.interactor.ContactUsInteractor
import nz.co.alvorio.android.ui.contactus.ContactUsActivity
import nz.co.alvorio.android.ui.contactus.ContactUsMessageFragment
import nz.co.alvorio.android.interactor.DialogInteractor
import nz.co.alvorio.android.module.MovingActivityModule
import nz.co.alvorio.android.module.MovingPresenterFactory
import nz.co.alvorio.android.module.UtilityModule
import nz.co.alvorio.android.presenter.InstallUpdateAlertPresenter
import nz.co.alvorio.android.presenter.UpdateAvailableAlertPresenter
import nz.co.alvorio.android.repository.AppUpdateInfoRepository
import nz.co.alvorio.android.service.update.PlayStoreAppUpdateService
import nz.co.alvorio.android.ui.alerts.InstallUpdateAlertFragment
import nz.co.alvorio.android.ui.alerts.UpdateAvailableAlertFragment
import nz.co.alvorio.android.ui.moving.MovingActivity
import nz.co.alvorio.android.presenter.TimelineItemPresenter
import nz.co.alvorio.android.presenter.TimelinePresenter
import nz.co.alvorio.android.ui.timeline.TimelineFragment
import nz.co.alvorio.android.ui.timeline.TimelineListItem
import timelineitems.TimelineItemHolder
import nz.co.alvorio.android.ui.timeline.TimelineActivity
import timeline.TimelineModule
import java.io.File
import java.util.TimeZone
import dagger.internal.Preconditions
import nz.co.alvorio.android.R
import nz.co.alvorio.android.interactor.CustomerFileInteractor
import nz.co.alvorio.android.interactor.TimelineInteractor
import nz.co.alvorio.android.interactor.MarkNotificationsAsReadInteractor
import notifications.NotificationReadTracker
import nz.co.alvorio.android.interactor.ProductsUsedInteractor
import nz.co.alvorio.android.module.MiniStatementModule
import nz.co.alvorio.android.module.PowerpacksUsedModule
import nz.co.alvorio.android.presenter.MiniStatementPresenter
import nz.co.alvorio.android.presenter.PowerpacksUsedPresenter
import nz.co.alvorio.android.ui.dashboard.ministatements.MiniStatementP4Fragment
import nz.co.alvorio.android.module.InsightsFragmentHolder
import nz.co.alvorio.android.module.InsightsPresenterFactory
import nz.co.alvorio.android.ui.dashboard.InsightsFragment
import nz.co.alvorio.android.ui.dashboard.NoInfoDashboardFragment
import app.lambdas.UsageCalculator
import periodrow.UsageLegendHolder
import nz.co.alvorio.android.ui.widget.usagecircle.UsageCircleLegend
import nz.co.alvorio.android.ui.dashboard.InsightsStatsFragment
import nz.co.alvorio.android.module.InsightsStatsPresenterFactory
import nz.co.alvorio.android.module.AdjustPaymentsFragmentHolder
import nz.co.alvorio.android.ui.paymentoptions.adjustpayments.AdjustPaymentsFragment
import nz.co.alvorio.android.module.ChangePaymentAmountPresenterFactory
import nz.co.alvorio.android.module.SettingsPresenterFactory
import nz.co.alvorio.android.interactor.PaymentAmountInteractor
import nz.co.alvorio.android.interactor.SummaryInteractor
import nz.co.alvorio.android.ui.adjustpayments.ChoosePaymentsAmountFragment
import nz.co.alvorio.android.ui.dashboard.ministatements.PowerpacksUsedP4Fragment
import nz.co.alvorio.android.module.PowerpacksFragmentHolder

class AppComponent2 : ApplicationComponent {
    /**
     * Kept as a field because injectors read it long after construction: TopUpPaymentInjector
     * reads appModule.context.resources, and other injectors pass it to ResourcesFactory,
     * NotificationStateFactory and PaymentMethodTrackerProvider.
     */
    @JvmField val appModule: nz.co.alvorio.android.module.AppModule
    /**
     * The event bus also reaches consumers under other names. The api and appSettingsProvider
     * getters return this provider, and inject methods store its result in fields called
     * appSettings, cache, api and eventBus, so all of them receive whatever EventBusFactory
     * supplies.
     */
    @JvmField val eventBusProvider: Provider2<EventBus>
    /**
     * Supplies the application object for getString calls on the sign-in screens, for ApiConfig
     * and for the legacy credentials helper; contextProvider is built from it.
     */
    @JvmField val applicationProvider: Provider2<AlvorioApplication>
    @JvmField val contextProvider: Provider2<Context>
    @JvmField val analyticsBackendProvider: Provider2<AnalyticsBackend>
    @JvmField val analyticsBackendBinding: nz.co.alvorio.android.module.AnalyticsBindingFactory
    /**
     * Star-projected because the set is built through an unchecked cast. Tracker factories receive
     * the SetFactory itself as a provider, while ScreenTrackers.forScreen callers call get() on it
     * directly.
     */
    @JvmField val analyticsBackends: SetFactory<*>
    @JvmField val sharedPreferences: Provider2<SharedPreferences>
    /**
     * Read by nearly every injector, both directly and through the appStateProvider and
     * categoryStoreProvider getters. Many inject methods call get() several times in one body, so
     * whether those calls yield the same AppState is decided by the wrapped provider.
     */
    @JvmField val appState: Provider2<nz.co.alvorio.android.core.AppState>
    @JvmField val schedulers: Provider2<SchedulerProvider>
    /**
     * The default screen tracker. The analyticsScreen, supportProvider, promoProvider,
     * firebaseAnalyticsProvider, billingTracker, dashboardTrackerProvider, receiptProvider,
     * analyticsProvider, shopAnalyticsProvider and productDollarsAnalyticsProvider getters all
     * resolve to this provider, and so does analyticsTracker(). Replacing it changes every one of
     * those consumers.
     */
    @JvmField val screenTracker: Provider2<AnalyticsTracker>
    @JvmField val fontManager: Provider2<FontManager>
    @JvmField val timeoutDetector: Provider2<TimeoutDetector>
    /**
     * Yields the CrashReporter. Activities receive it as crashReporter, presenters as a
     * constructor argument, and the application as its crashReporter field.
     */
    @JvmField val userSettings: Provider2<CrashReporter>
    @JvmField val assetManagerProvider: nz.co.alvorio.android.module.AssetsSwitchingProvider
    @JvmField val gson: Provider2<com.google.gson.Gson>
    @JvmField val assetStoreProvider: nz.co.alvorio.android.module.AssetStoreProvider
    /**
     * Typed as a MockDataSource provider. It feeds the login, customer and meter-reading services,
     * MockProductService, MockPaymentService and the TouService created through
     * apiClient.get().create.
     */
    @JvmField val apiClient: Provider2<mockdata.MockDataSource>
    /**
     * Backs DevicesRepository and SingleUseTokensRepository. The credential, MFA and
     * forgot-password screens use signInServiceProvider instead.
     */
    @JvmField val loginServiceProvider: Provider2<nz.co.alvorio.android.services.LoginService>
    /**
     * Each tracker field from here to feedbackTracker is built from the constructor's
     * trackingModule and the shared analyticsBackends set. The lazy trackers further down each
     * construct their own fresh AnalyticsConfig() instead.
     */
    @JvmField val purchasesTracker: Provider2<AnalyticsTracker>
    @JvmField val pushNotificationTracker: Provider2<AnalyticsTracker>
    @JvmField val webAuthUnauthenticatedTracker: Provider2<AnalyticsTracker>
    @JvmField val errorTracker: Provider2<AnalyticsTracker>
    @JvmField val feedbackTracker: Provider2<AnalyticsTracker>
    /**
     * Not wrapped. Its only reader, WalkthroughBinding, casts the result of get() to
     * AnalyticsTracker.
     */
    @JvmField val shopperWalkthroughTracker: nz.co.alvorio.android.module.ShopperWalkthroughAnalyticsProvider
    @JvmField val customerService: Provider2<nz.co.alvorio.android.services.CustomerService>
    @JvmField val contactUsProvider: Provider2<nz.co.alvorio.android.repository.ContactUsRepository>
    @JvmField val categoriesProvider: Provider2<nz.co.alvorio.android.repository.CategoriesRepository>
    @JvmField val meterReadingServiceProvider: Provider2<nz.co.alvorio.android.services.MeterReadingService>
    /**
     * Typed as GetNotificationPreferenceRepository. NotificationsInjector builds its own
     * GetNotificationPreferenceRepository from customerService and schedulers rather than reading
     * this provider.
     */
    @JvmField val meterReadingRepositoryProvider: Provider2<nz.co.alvorio.android.repository.GetNotificationPreferenceRepository>
    @JvmField val accountReviewsRepository: Provider2<AccountReviewsRepository>
    /**
     * An unwrapped provider over accountReviewsRepository; DataProviderFactory is the only
     * consumer in this class.
     */
    @JvmField val accountReviewsInteractorProvider: AccountReviewsInteractorProvider
    /**
     * The same provider feeds CustomerRepositoryFactory and HomeActivity.initialSetupManager, so
     * the two receive what this single wrapped provider returns.
     */
    @JvmField val initialSetupManager: Provider2<nz.co.alvorio.android.core.InitialSetupManager>
    @JvmField val customerRepository: Provider2<CustomerRepository>
    /**
     * Holds a CustomerInteractorFactory over customerRepository. Only DataProviderFactory receives
     * it; injectors build their own CustomerInteractor through provideCustomerInteractor.
     */
    @JvmField val accountModule: nz.co.alvorio.android.module.CustomerInteractorFactory
    @JvmField val alertsRepositoryProvider: Provider2<AlertsRepository>
    @JvmField val alertsModule: nz.co.alvorio.android.module.AlertsInteractorProvider
    @JvmField val productServiceProvider: Provider2<ProductService>
    @JvmField val productsRepositoryProvider: Provider2<ProductsRepository>
    @JvmField val productsModule: nz.co.alvorio.android.module.ProductsInteractorProvider
    @JvmField val summaryRepositoryProvider: Provider2<SummaryRepository>
    @JvmField val dailyUsageProvider: Provider2<DailyUsageRepository>
    @JvmField val ratesDataProvider: Provider2<nz.co.alvorio.android.repository.RatesDataRepository>
    @JvmField val productsUsedProvider: Provider2<nz.co.alvorio.android.repository.ProductsUsedRepository>
    /**
     * The one list of clearable repositories. Repositories created later as lazy or plain lambda
     * providers, such as the payment, legal, devices and TOU ones, are not in it unless they are
     * added to RepositoryListFactory.
     */
    @JvmField val repositories: Provider2<List<ClearableRepository>>
    /**
     * Both DataProviderFactory and WebAuthActivity receive this provider, so clearing through
     * either path works over the same repositories list.
     */
    @JvmField val repositoryCleaner: Provider2<nz.co.alvorio.android.core.RepositoryCleaner>
    @JvmField val dataProvider: Provider2<DataProvider>
    /**
     * Read only by inject(ErrorNavigator).
     */
    @JvmField val loginTracker: Provider2<AnalyticsTracker>
    @JvmField val welcomeRepositoryProvider: Provider2<WelcomeRepository>
    @JvmField val paymentDateProvider: Provider2<PaymentDateRepository>
    @JvmField val paymentAmountRepository: Provider2<nz.co.alvorio.android.repository.PaymentAmountRepository>
    @JvmField val paymentAmountTracker: Provider2<AnalyticsTracker>
    @JvmField val summaryTracker: Provider2<AnalyticsTracker>

    /**
     * These three modules are the component's only inputs. Each line passes providers assigned on
     * earlier lines, so moving a line above a field it reads breaks the chain. Kotlin runs the
     * body-level property initializers before this constructor body, which is why those properties
     * touch the fields assigned here only inside lambdas or by lazy blocks.
     */
    constructor(
        appModule: nz.co.alvorio.android.module.AppModule,
        trackingModule: AnalyticsConfig,
        serviceModule: mocks.MockServiceModule
    ) {
        // Assigned first because most factories below take appModule.
        this.appModule = appModule
        // CachingProvider.wrap marks the bindings the class doc calls scoped and caches them for
        // every consumer of this component. Unwrapped factories are passed on as they are. These
        // include analyticsBackendBinding, assetManagerProvider, assetStoreProvider, dateModule, the
        // interactor providers, the cache-dir chain and logoutHandlerFactory.
        eventBusProvider = CachingProvider.wrap(nz.co.alvorio.android.module.EventBusFactory(appModule))
        applicationProvider = CachingProvider.wrap(nz.co.alvorio.android.module.ApplicationFactory(appModule))
        // Needs applicationProvider, so it must follow that line; analytics, preferences, fonts
        // and every Context consumer depend on it in turn.
        contextProvider = CachingProvider.wrap(nz.co.alvorio.android.module.ContextAndAlertsFactory(appModule, applicationProvider))
        // Builds the analytics backend from the tracking configuration and the context.
        analyticsBackendProvider = CachingProvider.wrap(AnalyticsFactory(trackingModule, contextProvider))
        // The same AnalyticsBindingFactory class as the trackers below, here with trailing 0 and
        // fed the single backend provider. The trackers pass 1 and the backend set instead.
        analyticsBackendBinding = nz.co.alvorio.android.module.AnalyticsBindingFactory(trackingModule, analyticsBackendProvider, 0)
        // The set is fed by exactly one source, analyticsBackendBinding, its one collection
        // provider. Every tracker binding below takes this set, so
        // all trackers share the same backends.
        analyticsBackends = SetFactory.builder<Any?>(0, 1).addCollectionProvider(analyticsBackendBinding as Provider2<Collection<Any?>>).build()
        // userSettings holds the CrashReporter and must exist before sharedPreferences, whose
        // factory takes it.
        userSettings = CachingProvider.wrap(nz.co.alvorio.android.module.CrashReporterFactory(appModule))
        // The encrypted preferences need the context and the crash reporter, so both lines above
        // must come first.
        sharedPreferences = CachingProvider.wrap(nz.co.alvorio.android.module.EncryptedPreferencesFactory(appModule, contextProvider, userSettings))
        // AppState takes the event bus, context, backend set and preferences, which fixes all four
        // of those lines above it.
        appState = CachingProvider.wrap(nz.co.alvorio.android.module.AppStateFactory(appModule, eventBusProvider, contextProvider, analyticsBackends, sharedPreferences))
        // SchedulersFactory.INSTANCE needs no inputs, so its position only matters because later
        // lines read schedulers.
        schedulers = CachingProvider.wrap(nz.co.alvorio.android.module.SchedulersFactory.INSTANCE)
        // Trailing 1 with the backend set, the same arguments paymentAmountTracker and
        // summaryTracker pass below; each of those calls creates a separate wrapped provider.
        screenTracker = CachingProvider.wrap(nz.co.alvorio.android.module.AnalyticsBindingFactory(trackingModule, analyticsBackends, 1))
        fontManager = CachingProvider.wrap(nz.co.alvorio.android.module.FontManagerFactory(appModule, contextProvider))
        // Needs both sharedPreferences and appState, so it follows them.
        timeoutDetector = CachingProvider.wrap(nz.co.alvorio.android.module.TimeoutDetectorFactory(appModule, sharedPreferences, appState))
        // Unwrapped, with selector 0. Only assetStoreProvider reads it.
        assetManagerProvider = nz.co.alvorio.android.module.AssetsSwitchingProvider(appModule, 0)
        gson = CachingProvider.wrap(nz.co.alvorio.android.module.GsonProvider(appModule))
        // Unwrapped. welcomeRepositoryProvider casts its get() result to JsonDeserializer, so it
        // throws ClassCastException if AssetStoreProvider yields another type.
        assetStoreProvider = nz.co.alvorio.android.module.AssetStoreProvider(appModule, assetManagerProvider, gson)
        // Builds the data source from serviceModule and the asset store. apiClient is read by the
        // service providers on the next lines and by several lazy providers further down.
        apiClient = CachingProvider.wrap(nz.co.alvorio.android.module.RequestHelperFactory(serviceModule, assetStoreProvider))
        // The mock login service built on apiClient.
        loginServiceProvider = CachingProvider.wrap(nz.co.alvorio.android.module.MockLoginServiceProvider(serviceModule, apiClient))
        // customerService feeds nearly every repository below. It needs apiClient, which needs
        // assetStoreProvider, which in turn needs assetManagerProvider and gson.
        customerService = CachingProvider.wrap(nz.co.alvorio.android.module.ContactUsSwitchingProvider(serviceModule, apiClient))
        // Meter reading service from serviceModule and apiClient; SubmitMeterReadingCallback in
        // injectEnterMeterReading reads it.
        meterReadingServiceProvider = CachingProvider.wrap(nz.co.alvorio.android.module.MeterReadingSwitchingProvider(serviceModule, apiClient))
        // ContactUsSwitchingProvider is also used two lines up with (serviceModule, apiClient) to
        // make customerService. The arguments passed, here customerService and schedulers, decide
        // which object it builds.
        contactUsProvider = CachingProvider.wrap(nz.co.alvorio.android.module.ContactUsSwitchingProvider(customerService, schedulers))
        // CategoriesRepositoryProvider reads appState as well as the service, so it must follow
        // appState.
        categoriesProvider = CachingProvider.wrap(nz.co.alvorio.android.module.CategoriesRepositoryProvider(appState, customerService, schedulers))
        // MeterReadingSwitchingProvider is reused with the service and schedulers as arguments,
        // rather than serviceModule and apiClient, to yield the notification-preference
        // repository.
        meterReadingRepositoryProvider = CachingProvider.wrap(nz.co.alvorio.android.module.MeterReadingSwitchingProvider(customerService, schedulers))
        // Each of these tracker providers takes trackingModule and analyticsBackends. Each is read
        // by a single consumer: purchasesTracker through checkoutAnalyticsProvider, and the push,
        // web-auth, error and feedback trackers by their own screens.
        purchasesTracker = CachingProvider.wrap(nz.co.alvorio.android.module.PurchasesAnalyticsProvider(trackingModule, analyticsBackends))
        pushNotificationTracker = CachingProvider.wrap(nz.co.alvorio.android.module.PushNotificationAnalyticsProvider(trackingModule, analyticsBackends))
        webAuthUnauthenticatedTracker = CachingProvider.wrap(nz.co.alvorio.android.module.WebAuthUnauthenticatedAnalyticsProvider(trackingModule, analyticsBackends))
        errorTracker = CachingProvider.wrap(nz.co.alvorio.android.module.ErrorScreenAnalyticsProvider(trackingModule, analyticsBackends))
        feedbackTracker = CachingProvider.wrap(nz.co.alvorio.android.module.FeedbackAnalyticsProvider(trackingModule, analyticsBackends))
        // DoubleCheck.lazy wraps the backend set in a Dagger Lazy, which computes the set on its
        // first get() and returns that same value afterwards.
        shopperWalkthroughTracker = nz.co.alvorio.android.module.ShopperWalkthroughAnalyticsProvider(trackingModule, dagger.internal.DoubleCheck.lazy(analyticsBackends))
        // The login tracker uses LoginSwitchingProvider with selector 0 over the backend set.
        loginTracker = CachingProvider.wrap(nz.co.alvorio.android.module.LoginSwitchingProvider(trackingModule, analyticsBackends, 0))
        // The account-reviews repository needs customerService, appState and schedulers. Both the
        // interactor provider below and the product-detail and meter-reading-done injectors read
        // it.
        accountReviewsRepository = CachingProvider.wrap(AccountReviewsRepositoryFactory(customerService, appState, schedulers))
        // A plain provider object over the repository provider; it is not passed through
        // CachingProvider.wrap.
        accountReviewsInteractorProvider = AccountReviewsInteractorProvider(accountReviewsRepository)
        // A lambda provider with no inputs, wrapped so that consumers go through the wrapper.
        initialSetupManager = CachingProvider.wrap(Provider2 { nz.co.alvorio.android.core.InitialSetupManager() })
        // CustomerRepositoryFactory receives initialSetupManager, so that line must stay above.
        customerRepository = CachingProvider.wrap(CustomerRepositoryFactory(initialSetupManager, customerService, schedulers))
        // CustomerInteractorFactory over customerRepository; DataProviderFactory is its only
        // consumer.
        accountModule = nz.co.alvorio.android.module.CustomerInteractorFactory(customerRepository)
        // The lambda runs only when the wrapped provider calls it. customerService.get() and
        // schedulers.get() are therefore read at first use, not here in the constructor.
        alertsRepositoryProvider = CachingProvider.wrap(Provider2 { AlertsRepository(customerService.get(), schedulers.get()) })
        alertsModule = nz.co.alvorio.android.module.AlertsInteractorProvider(alertsRepositoryProvider)
        // The product service is MockProductService over apiClient. The products repository and
        // productRatesRepositoryProvider both read it.
        productServiceProvider = CachingProvider.wrap(Provider2<ProductService> { MockProductService(apiClient.get()) })
        // ProductsRepositoryFactory also reads appState, so it follows that line.
        productsRepositoryProvider = CachingProvider.wrap(ProductsRepositoryFactory(productServiceProvider, appState, schedulers))
        productsModule = nz.co.alvorio.android.module.ProductsInteractorProvider(productsRepositoryProvider)
        // Each of these four lambdas builds its repository with its own new ResultCache(0). The
        // summary, daily-usage, rates and products-used repositories never share a cache object
        // with one another.
        summaryRepositoryProvider = CachingProvider.wrap(Provider2 { SummaryRepository(customerService.get(), ResultCache(0), schedulers.get()) })
        dailyUsageProvider = CachingProvider.wrap(Provider2 { DailyUsageRepository(customerService.get(), ResultCache(0), schedulers.get()) })
        ratesDataProvider = CachingProvider.wrap(Provider2 { nz.co.alvorio.android.repository.RatesDataRepository(customerService.get(), ResultCache(0), schedulers.get()) })
        productsUsedProvider = CachingProvider.wrap(Provider2 { nz.co.alvorio.android.repository.ProductsUsedRepository(customerService.get(), ResultCache(0), schedulers.get()) })
        // The repository providers go into this one list, which repositoryCleaner
        // receives. A repository left out here is not part of that List<ClearableRepository>.
        repositories = CachingProvider.wrap(
            RepositoryListFactory(
                alertsRepositoryProvider, customerRepository, productsRepositoryProvider,
                categoriesProvider, ratesDataProvider, accountReviewsRepository,
                contactUsProvider, productsUsedProvider,
                summaryRepositoryProvider, dailyUsageProvider, Provider2 { switchingMediaRepositoryProvider.get() }
            )
        )
        // Takes the repositories list with selector 1. DataProviderFactory and
        // WebAuthActivityInjector both receive this provider.
        repositoryCleaner = CachingProvider.wrap(nz.co.alvorio.android.module.RepositoryCleanerFactory(appModule, repositories, 1))
        // dataProvider takes the interactor providers rather than the repositories themselves.
        // Each interactor provider wraps a cached repository assigned earlier, and
        // repositoryCleaner and userSettings must already exist as well.
        dataProvider = CachingProvider.wrap(
            nz.co.alvorio.android.module.DataProviderFactory(
                appModule, eventBusProvider, appState, accountReviewsInteractorProvider, accountModule, alertsModule, productsModule, repositoryCleaner, userSettings
            )
        )
        // Built from schedulers and the asset store cast to JsonDeserializer, with no
        // customerService argument.
        welcomeRepositoryProvider = CachingProvider.wrap(Provider2 { WelcomeRepository(schedulers.get(), assetStoreProvider.get() as nz.co.alvorio.android.util.JsonDeserializer) })
        // PaymentAmountInteractor in AdjustPaymentsInjector is the reader of this repository.
        paymentAmountRepository = CachingProvider.wrap(Provider2 { PaymentAmountRepository(customerService.get(), schedulers.get()) })
        // paymentAmountTracker and summaryTracker repeat screenTracker's arguments. They are
        // separate wrapped providers, so sharing an instance with screenTracker is not implied.
        paymentAmountTracker = CachingProvider.wrap(nz.co.alvorio.android.module.AnalyticsBindingFactory(trackingModule, analyticsBackends, 1))
        summaryTracker = CachingProvider.wrap(nz.co.alvorio.android.module.AnalyticsBindingFactory(trackingModule, analyticsBackends, 1))
        // Assigned last even though its field is declared earlier; in the constructor only the
        // order of assignments matters.
        paymentDateProvider = CachingProvider.wrap(Provider2 { PaymentDateRepository(customerService.get(), schedulers.get()) })
    }

    /**
     * Unlike the other activity injectors, this sets only prefs and appState; StartActivity
     * receives no dataProvider, tracker or font manager from here.
     */
    fun injectStart(activity: StartActivity) {
        activity.prefs = sharedPreferences.get()
        activity.appState = appState.get()
        val detector = timeoutDetector.get()
    }

    /**
     * The application receives the same five app-wide objects that activities get: app state,
     * preferences, crash reporter, timeout detector and data provider.
     */
    fun injectApplication(application: AlvorioApplication) {
        application.appState = appState.get()
        application.preferences = sharedPreferences.get()
        application.crashReporter = userSettings.get()
        application.timeoutDetector = timeoutDetector.get()
        application.dataProvider = dataProvider.get()
    }

    /**
     * The only reader of loginTracker.
     */
    fun inject(errorNavigator: app.error.ErrorNavigator) {
        errorNavigator.loginAnalytics = loginTracker.get()
    }

    /**
     * The first six assignments form the base set that most activity injectors in this class
     * repeat: appState, dataProvider, analyticsTracker, fontManager, crashReporter and
     * timeoutDetector.
     */
    fun injectErrorTryAgain(activity: ErrorWithTryAgainActivity) {
        activity.appState = appState.get()
        activity.dataProvider = dataProvider.get()
        activity.analyticsTracker = screenTracker.get()
        activity.fontManager = fontManager.get()
        activity.crashReporter = userSettings.get()
        activity.timeoutDetector = timeoutDetector.get()
        // errorAppState is filled from the same appState provider as activity.appState, through a
        // second get() call.
        activity.errorAppState = appState.get()
        activity.errorTracker = errorTracker.get()
    }

    /**
     * The same as injectErrorTryAgain minus errorAppState.
     */
    fun injectErrorWithAction(activity: ErrorWithActionActivity) {
        activity.appState = appState.get()
        activity.dataProvider = dataProvider.get()
        activity.analyticsTracker = screenTracker.get()
        activity.fontManager = fontManager.get()
        activity.crashReporter = userSettings.get()
        activity.timeoutDetector = timeoutDetector.get()
        activity.errorTracker = errorTracker.get()
    }

    /**
     * The base fields are set first, followed by helpAnalytics.
     */
    fun injectErrorOldOs(activity: ErrorOldOsActivity) {
        activity.appState = appState.get()
        activity.dataProvider = dataProvider.get()
        activity.analyticsTracker = screenTracker.get()
        activity.fontManager = fontManager.get()
        activity.crashReporter = userSettings.get()
        activity.timeoutDetector = timeoutDetector.get()
        // helpAnalytics and analyticsTracker both come from screenTracker, through separate get()
        // calls.
        activity.helpAnalytics = screenTracker.get()
    }

    /**
     * Returns an inner binding, so it can read this component's providers while holding the
     * activity holder.
     */
    fun createErrorCustomInjector(holder: ErrorCustomActivityHolder) = ErrorCustomBinding(holder)

    /**
     * The holder is kept only to pass module.activity to the presenter; the activity being
     * injected is a separate argument.
     */
    inner class ErrorCustomBinding constructor(
        val module: ErrorCustomActivityHolder
    ) {

        fun inject(activity: ErrorCustomActivity) {
            activity.appState = appState.get()
            activity.dataProvider = dataProvider.get()
            activity.analyticsTracker = screenTracker.get()
            activity.fontManager = fontManager.get()
            activity.crashReporter = userSettings.get()
            activity.timeoutDetector = timeoutDetector.get()
            // appSettings receives the event bus.
            activity.appSettings = eventBusProvider.get()
            // A new ErrorPresenter and ErrorInteractor are created on every inject call and bound
            // to the holder's activity.
            activity.presenter = ErrorPresenter(
                    module.activity,
                    ErrorInteractor(),
                    errorTracker.get()
            )
        }
    }

    /**
     * Each call returns a new EnterPinSubcomponent wrapping the given module.
     */
    fun createEnterPinSubcomponent(enterPinModule: EnterPinActivityModule) = EnterPinSubcomponent(enterPinModule)

    inner class EnterPinSubcomponent(val enterPinModule: EnterPinActivityModule) {

        fun injectEnterPin(enterPinActivity: EnterPinActivity) {
            enterPinActivity.appState = appState.get()
            enterPinActivity.dataProvider = dataProvider.get()
            enterPinActivity.analyticsTracker = screenTracker.get()
            enterPinActivity.fontManager = fontManager.get()
            enterPinActivity.crashReporter = userSettings.get()
            enterPinActivity.timeoutDetector = timeoutDetector.get()
            // pinSupport and pinAnalytics both come from screenTracker.
            enterPinActivity.pinSupport = screenTracker.get()
            enterPinActivity.pinAnalytics = screenTracker.get()
            // A new PinSessionInteractor over the schedulers is created on each injection.
            enterPinActivity.sessionInteractor = PinSessionInteractor(schedulers.get())
            // GetPinInteractor reads from sharedPreferences. ChangePinSubcomponent's
            // SavePinInteractor writes through the same provider, so both screens work against the
            // same preferences provider.
            enterPinActivity.getPin = GetPinInteractor(sharedPreferences.get())
        }
    }

    /**
     * The holder is a plain constructor parameter of DashboardSubcomponent, not a property.
     */
    fun createAppComponent(holder: HomeActivityHolder) = DashboardSubcomponent(holder)

    inner class DashboardSubcomponent(holder: HomeActivityHolder) {

        fun inject(homeActivity: HomeActivity) {
            homeActivity.appState = appState.get()
            homeActivity.dataProvider = dataProvider.get()
            homeActivity.analyticsTracker = screenTracker.get()
            homeActivity.fontManager = fontManager.get()
            homeActivity.crashReporter = userSettings.get()
            homeActivity.timeoutDetector = timeoutDetector.get()
            // A new CustomerInteractor is built per injection over the current customerRepository
            // instance.
            homeActivity.customerInteractor = nz.co.alvorio.android.interactor.CustomerInteractor(customerRepository.get())
            // The same provider that CustomerRepositoryFactory was given in the constructor.
            homeActivity.initialSetupManager = initialSetupManager.get()
            // appUpdateInfoRepositoryProvider is a lazy property declared further down. Its first
            // access, here or in an update alert injector, runs its initializer.
            homeActivity.appUpdateInteractor = AppUpdateInteractor(appUpdateInfoRepositoryProvider.get())
            homeActivity.preferences = sharedPreferences.get()
        }
    }

    /**
     * Only the base set; SwitchAccountActivity gets no screen-specific dependencies.
     */
    fun injectSwitchAccount(activity: SwitchAccountActivity) {
        activity.appState = appState.get()
        activity.dataProvider = dataProvider.get()
        activity.analyticsTracker = screenTracker.get()
        activity.fontManager = fontManager.get()
        activity.crashReporter = userSettings.get()
        activity.timeoutDetector = timeoutDetector.get()
    }

    /**
     * Each call wraps the given AlertHolder in a new injector.
     */
    fun alertViewComponent(alertHolder: AlertHolder) = AlertViewInjector(alertHolder)

    inner class AlertViewInjector(val alertHolder: AlertHolder) {
        fun inject(alertView: AlertView) {
            val state = appState.get()
            val alertsRepository = alertsRepositoryProvider.get()
            val interactor = AlertsInteractor(alertsRepository)
            val analytics = screenTracker.get()
            val holder = alertHolder
            // holder.view is cast to AlertView and throws ClassCastException for any other view. A
            // new AlertsInteractor over the repository is built per injection.
            alertView.presenter = AlertPresenter(holder.view as AlertView, state, interactor, analytics)
        }
    }

    fun accountSelectorComponent(module: AccountSelectorModule) = AccountSelectorBinding(module)

    /**
     * Keeps the AccountSelectorModule for the views it wraps.
     */
    inner class AccountSelectorBinding(private val module: AccountSelectorModule) {

    fun inject(view: AccountSelectorOverviewView) {
      // The module's icon and text views are each wrapped in their own updater or presenter before
      // they reach AccountChooserLauncher.
      view.presenter = AccountChooserLauncher(
          module.view,
          UtilityViewUpdater(module.utilityIconView),
          UtilityTextPresenter(module.utilityTextView),
          screenTracker.get()
      )
    }
  }

    fun propertySelectorOverviewComponent(holder: PropertyViewHolder) = PropertySelectorOverviewInjector(holder)

  inner class PropertySelectorOverviewInjector(private val module: PropertyViewHolder) {

    // The whole PropertyViewHolder is passed to the presenter, not a view taken from it.
    fun inject(overview: PropertySelectorOverview) {
      overview.presenter = PropertySelectorPresenter(
          module,
          appState.get(),
          screenTracker.get()
      )
    }
  }

    /**
     * These five widget injectors only set a font manager. The field is typeFontManager on
     * TextView, RadioButton and EditText but fontManager on CheckedTextView and Button.
     */
    fun injectTextView(view: TextView) {
        view.typeFontManager = fontManager.get()
    }

    fun injectRadioButton(button: RadioButton) {
        button.typeFontManager = fontManager.get()
    }

    fun injectCheckedTextView(view: CheckedTextView) {
        view.fontManager = fontManager.get()
    }

    fun injectEditText(editText: EditText) {
        editText.typeFontManager = fontManager.get()
    }

    fun injectButton(button: Button) {
        button.fontManager = fontManager.get()
    }

    /**
     * Returns the screen tracker, the same provider behind the many alias getters.
     */
    override fun analyticsTracker(): AnalyticsTracker {
        return screenTracker.get()
    }

    /**
     * Sets the shared activity fields first, then the presenter, then the screen-specific helpers.
     * A fresh SubmitMeterReadingCallback and MeterReadingFormatter are created per call.
     */
    fun injectEnterMeterReading(enterMeterReadingActivity: EnterMeterReadingActivity) {
            // Unlike most activity injectors, this sets no dataProvider.
            enterMeterReadingActivity.appState = appState.get()
            enterMeterReadingActivity.analyticsTracker = screenTracker.get()
            enterMeterReadingActivity.fontManager = fontManager.get()
            enterMeterReadingActivity.crashReporter = userSettings.get()
            enterMeterReadingActivity.timeoutDetector = timeoutDetector.get()
            // cache and interactorCache both come from the event bus provider. One goes to the
            // presenter and the other to SubmitMeterReadingCallback, through separate get() calls.
            val cache = eventBusProvider.get()
            val state = appState.get()
            val interactorCache = eventBusProvider.get()
            val service = meterReadingServiceProvider.get()
            val interactor = nz.co.alvorio.android.interactor.SubmitMeterReadingCallback(interactorCache, service)
            val validator = format.MeterReadingFormatter()
            val analytics = screenTracker.get()
            // config is a second screenTracker result, passed to the presenter after analytics.
            val config = screenTracker.get()
            // The activity is wrapped in an OptionalHolder and unwrapped again with a cast, so the
            // presenter's view is this same activity.
            val holder = app.binding.OptionalHolder(enterMeterReadingActivity)
            enterMeterReadingActivity.presenter = nz.co.alvorio.android.presenter.MeterReadingPresenter(
                holder.value as EnterMeterReadingActivity,
                cache,
                state,
                interactor,
                validator,
                analytics,
                config
            )
    }


    /**
     * Lazy and wrapped. It builds DevicesRepository over loginServiceProvider on first access, so
     * the component is fully constructed by then.
     */
    private val devicesRepositoryProvider: Provider2<nz.co.alvorio.android.repository.DevicesRepository> by lazy { CachingProvider.wrap(Provider2 { nz.co.alvorio.android.repository.DevicesRepository(loginServiceProvider.get(), schedulers.get()) }) }
    /**
     * Uses a fresh AnalyticsConfig() rather than the constructor's trackingModule, and a
     * DoubleCheck.lazy over the backend set, cast to Provider2<*>.
     */
    private val myDevicesTracker: Provider2<AnalyticsTracker> by lazy { CachingProvider.wrap(nz.co.alvorio.android.module.DevicesRepositoryFactory(AnalyticsConfig(), dagger.internal.DoubleCheck.lazy(analyticsBackends) as Provider2<*>, 0)) }

    /**
     * The returned object is typed as MyDevicesInjector.
     */
    fun createMyDevicesInjector(holder: MyDevicesActivityHolder): MyDevicesInjector = MyDevicesActivityInjector(holder)

  inner class MyDevicesActivityInjector(private val module: MyDevicesActivityHolder) :
      MyDevicesActivityInjectorContract {

    // The activity tracker is myDevicesTracker instead of screenTracker, and no dataProvider is
    // set.
    override fun inject(activity: MyDevicesActivity) {
      activity.appState = appState.get()
      activity.analyticsTracker = myDevicesTracker.get()
      activity.fontManager = fontManager.get()
      activity.crashReporter = userSettings.get()
      activity.timeoutDetector = timeoutDetector.get()
      // Each device interactor gets its own devicesRepositoryProvider.get() call, so they share a
      // repository only if the provider returns the same instance.
      activity.presenter = MyDevicesPresenter(
          module.activity,
          MyDevicesInteractor(devicesRepositoryProvider.get()),
          DeleteAllOtherDevicesInteractor(devicesRepositoryProvider.get()),
          DeleteParticularDeviceInteractor(devicesRepositoryProvider.get()),
          userSettings.get(),
          myDevicesTracker.get()
      )
    }
  }

    /**
     * The base set minus dataProvider.
     */
    fun inject(activity: YourRatesActivity) {
        activity.appState = appState.get()
        activity.analyticsTracker = screenTracker.get()
        activity.fontManager = fontManager.get()
        activity.crashReporter = userSettings.get()
        activity.timeoutDetector = timeoutDetector.get()
    }

    /**
     * Each call creates a new injector over the given holder.
     */
    fun yourRatesComponent(module: YourRatesHolder): YourRatesInjectorContract =
        YourRatesInjector(module)

    inner class YourRatesInjector(
        val module: YourRatesHolder
    ) : YourRatesInjectorContract {
        override fun inject(fragment: YourRatesFragment) {
            // module.fragment is cast to YourRatesFragment. createAccountInteractor and
            // providePreferenceStore each build a new SecurePreferences, so the AccountLoader and
            // the PropertiesInteractor get separate SecurePreferences objects over the same
            // AppState provider.
            fragment.presenter = YourRatesPresenter(
                module.fragment as YourRatesFragment,
                createAccountInteractor(),
                PropertiesInteractor(
                    customerRepository.get(),
                    providePreferenceStore()
                ),
                RatesInteractor(ratesDataProvider.get()),
                provideCustomerInteractor(this@AppComponent2),
                userSettings.get()
            )
            // Set after the presenter is constructed.
            fragment.analytics = screenTracker.get()
        }
    }

    /**
     * Builds a new AccountLoader on each call. YourRates, SwitchingYouOver, MeterReadingDone,
     * Insights and Help injections each get their own.
     */
    fun createAccountInteractor() = AccountLoader(customerRepository.get(), providePreferenceStore())

    /**
     * A new SecurePreferences over the current AppState on each call.
     */
    fun providePreferenceStore() = SecurePreferences(appState.get())

    /**
     * Takes the component explicitly. Every caller passes this@AppComponent2, so the interactor
     * always reads this component's customerRepository.
     */
    fun provideCustomerInteractor(component: AppComponent2) = CustomerInteractor(component.customerRepository.get())

    /**
     * Only the base fields are set. No intro-specific dependencies are injected.
     */
    fun injectIntro(activity: IntroActivity) {
        activity.appState = appState.get()
        activity.dataProvider = dataProvider.get()
        activity.analyticsTracker = screenTracker.get()
        activity.fontManager = fontManager.get()
        activity.crashReporter = userSettings.get()
        activity.timeoutDetector = timeoutDetector.get()
    }

    /**
     * Only the base set; the fragment-level injector below supplies the sign-in dependencies.
     */
    fun injectEnterCredentials(activity: EnterCredentialsActivity) {
        activity.appState = appState.get()
        activity.dataProvider = dataProvider.get()
        activity.analyticsTracker = screenTracker.get()
        activity.fontManager = fontManager.get()
        activity.crashReporter = userSettings.get()
        activity.timeoutDetector = timeoutDetector.get()
    }

    /**
     * Sets nothing; calling it leaves the fragment unchanged.
     */
    fun injectPasswordResetSent(fragment: PasswordResetSentFragment) {
    }

    fun enterCredentialsComponent(module: EnterCredentialsFragmentModule)=
        EnterCredentialsFragmentInjector(module)

  /**
   * Holds the fragment module for the presenter and the legacy credentials helper.
   */
  inner class EnterCredentialsFragmentInjector(private val module: EnterCredentialsFragmentModule) {

    fun inject(fragment: EnterCredentialsFragment) {
      // LoginInteractor uses signInServiceProvider, the REST adapter, not loginServiceProvider.
      // The two getString arguments are chosen by comparing AlvorioApplication.environment with
      // Environment.PRODUCTION by identity (===), so any other environment object selects the
      // second resource of each pair.
      fragment.presenter = EnterCredentialsPresenter(
          module.fragment,
          LoginInteractor(
              signInServiceProvider.get(),
              appState.get(),
              schedulers.get(),
              applicationProvider.get().getString(
                  if (AlvorioApplication.environment === Environment.PRODUCTION) 2131887022
                  else 2131887024),
              applicationProvider.get().getString(
                  if (AlvorioApplication.environment === Environment.PRODUCTION) 2131887023
                  else 2131887025)
          ),
          PostLegacyCredentialsFactory.providePostLegacyCredentialsHelper(
              module, applicationProvider.get(), schedulers.get()),
          Router()
      )
      // The fields are set after the presenter, so they
      // are not yet set while the presenter is built.
      fragment.preferences = sharedPreferences.get()
      // eventTracker and analytics both come from screenTracker, through separate get() calls.
      fragment.eventTracker = screenTracker.get()
      // A new RegisterFormBinder per injection.
      fragment.formBinder = RegisterFormBinder()
      fragment.analytics = screenTracker.get()
    }
  }

    fun enterMfaComponent(module: EnterMfaFragmentModule)=
        EnterMfaFragmentInjector(module)

  /**
   * Holds the MFA fragment module for the presenter's view.
   */
  inner class EnterMfaFragmentInjector(private val module: EnterMfaFragmentModule) {

    fun inject(fragment: EnterMfaFragment) {
      // Mirrors the SignInInteractor in EnterCredentialsFragmentInjector, including the PRODUCTION
      // check on the environment. Unlike that injector, no legacy credentials helper is passed and
      // no form binder is set.
      fragment.presenter = EnterMfaPresenter(
          module.fragment,
          LoginInteractor(
              signInServiceProvider.get(),
              appState.get(),
              schedulers.get(),
              applicationProvider.get().getString(
                  if (AlvorioApplication.environment === Environment.PRODUCTION) 2131887022
                  else 2131887024),
              applicationProvider.get().getString(
                  if (AlvorioApplication.environment === Environment.PRODUCTION) 2131887023
                  else 2131887025)
              ),
          Router()
      )
      // As on the credentials screen, these fields are set after the presenter is constructed.
      fragment.preferences = sharedPreferences.get()
      fragment.eventTracker = screenTracker.get()
      fragment.analytics = screenTracker.get()
    }
  }

  /**
   * Created through plus(ForgotPasswordFragmentHolder).
   */
  inner class ForgotPasswordFragmentInjector(private val module: ForgotPasswordFragmentHolder) {

    fun inject(fragment: ForgotPasswordFragment) {
      // AccountInteractor gets an ApiConfig built from the current environment and the
      // application, together with the sign-in service. InputValidator(0) is a new validator per
      // injection.
      fragment.presenter = ForgotPasswordPresenter(
          module.fragment,
          InputValidator(0),
          AccountInteractor(
              ApiConfig(AlvorioApplication.environment,
                  applicationProvider.get()),
              signInServiceProvider.get(),
              schedulers.get()
          )
      )
      // Set after the presenter.
      fragment.analytics = screenTracker.get()
    }
  }

    /**
     * The holder's value must be an IntroFragment for the cast in inject to succeed.
     */
    inner class IntroInjector(
        val holder: NullableHolder
    ) {
        fun inject(fragment: IntroFragment) {
            // Preferences are set before the presenter, which is constructed from the holder's
            // fragment alone.
            fragment.sharedPreferences = sharedPreferences.get()
            fragment.presenter = IntroPresenter(holder.value as IntroFragment)
            // analyticsJoinUs and analyticsDemoMode both come from screenTracker.
            fragment.analyticsJoinUs = screenTracker.get()
            fragment.analyticsDemoMode = screenTracker.get()
        }
    }

    /**
     * plus is overloaded four times in this class, for NullableHolder,
     * ForgotPasswordFragmentHolder, DailyUsageFragmentsHolder and ProductDetailHolder. The
     * compiler picks the overload from the argument's static type.
     */
    fun plus(holder: NullableHolder) = IntroInjector(holder)
    fun plus(holder: ForgotPasswordFragmentHolder) = ForgotPasswordFragmentInjector(holder)

    fun createResetPinInjector(holder: OptionalHolder) = ResetPinInjector(holder)

    inner class ResetPinInjector(
        val holder: OptionalHolder
    ) {
        // The base set comes first; the router and presenter follow.
        fun inject(activity: ResetPinActivity) {
            activity.appState = appState.get()
            activity.dataProvider = dataProvider.get()
            activity.analyticsTracker = screenTracker.get()
            activity.fontManager = fontManager.get()
            activity.crashReporter = userSettings.get()
            activity.timeoutDetector = timeoutDetector.get()
            activity.eventTracker = screenTracker.get()
            // The activity's router is a new ResetPinRouter over the context. The presenter's
            // router argument is instead the holder's activity itself.
            activity.router = ResetPinRouter(contextProvider.get())
            // Resolved for the provider's side effects; the presenter does not take it.
            timeoutDetector.get()
            // The router is the holder's object cast to ResetPinActivity and throws if it is
            // anything else.
            activity.presenter = ResetPinPresenter(
                router = holder.value as ResetPinActivity,
                api = eventBusProvider.get(),
                appState = appState.get(),
                prefs = PinPreferences(sharedPreferences.get()),
                notificationPreferenceStore = NotificationPreferencesStore(contextProvider.get(), sharedPreferences.get()),
                deviceInteractor = DeviceMetricsInteractor(
                    customerService.get(),
                    sharedPreferences.get(),
                    schedulers.get()
                )
            )
        }
    }

    /**
     * Each call wraps the given holder in a new injector.
     */
    fun createTopUpPaymentInjector(holder: OptionalHolder) = TopUpPaymentInjector(holder)

    /**
     * Lazy and wrapped. MockPaymentService is built over apiClient on first access. The top-up
     * injector reads it directly, and the plain topUpPaymentProvider and transactionStatusProvider
     * read it through their lambdas.
     */
    private val paymentServiceProvider: Provider2<nz.co.alvorio.android.services.PaymentService> by lazy { CachingProvider.wrap(Provider2<nz.co.alvorio.android.services.PaymentService> { nz.co.alvorio.android.services.mock.MockPaymentService(apiClient.get()) }) }

    inner class TopUpPaymentInjector(val module: OptionalHolder) {
        /**
         * TopUpPaymentRepository and TransactionStatusRepository are constructed inline on every
         * injection; only the payment service behind them comes from a wrapped provider.
         */
        fun inject(topUpPaymentFragment: TopUpPaymentFragment) {
            topUpPaymentFragment.presenter = TopUpPaymentPresenterFactory.provideTopUpPaymentPresenter(
                    module,
                    appState.get(),
                    screenTracker.get(),
                    TopUpPaymentInteractor(TopUpPaymentRepository(paymentServiceProvider.get(), schedulers.get())),
                    GetTransactionStatusInteractor(appState.get(), TransactionStatusRepository(paymentServiceProvider.get(), schedulers.get())),
                    GetAccountInteractor(customerRepository.get()),
                    appModule.context.resources
            )
        }
    }

    /**
     * accountService is another name for schedulers, so every accountService.get() in this class
     * yields a SchedulerProvider.
     */
    private val accountService get() = schedulers

    fun createSendFeedbackInjector(module: SendFeedbackModule): SendFeedbackInjectorContract =
        SendFeedbackInjector(module)

    inner class SendFeedbackInjector(
        val module: SendFeedbackModule
    ) : SendFeedbackInjectorContract {
        override fun inject(fragment: SendFeedbackFragment) {
            val fontManager = fontManager.get()
            // CustomerServiceInteractor receives the customer service and the schedulers.
            val interactor = CustomerServiceInteractor(customerService.get(), accountService.get())
            fragment.presenter = SendFeedbackPresenter(module.fragment, interactor)
            // The only reader of feedbackTracker. The Moving screen's feedbackProvider is a
            // different lazy provider.
            fragment.tracker = feedbackTracker.get()
        }
    }

    /**
     * Lazy and wrapped. The repositories list in the constructor reaches this property through a
     * lambda, so the lazy value is read only when that list is built, after construction has
     * finished.
     */
    private val switchingMediaRepositoryProvider: Provider2<SwitchingMediaRepository> by lazy { CachingProvider.wrap(Provider2 { SwitchingMediaRepository(customerService.get(), schedulers.get()) }) }
    /**
     * SwitchingOverProvider with a fresh AnalyticsConfig() and a lazy backend set. Only
     * SwitchingYouOverActivity reads it.
     */
    private val switchingTracker: Provider2<AnalyticsTracker> by lazy { CachingProvider.wrap(nz.co.alvorio.android.module.SwitchingOverProvider(AnalyticsConfig(), dagger.internal.DoubleCheck.lazy(analyticsBackends) as Provider2<*>, 0)) }

    /**
     * Returns a SwitchingYouOverInjector typed as ActivityInjector.
     */
    fun createTimelineStore(module: SwitchingYouOverActivityModule): ActivityInjector =
        SwitchingYouOverInjector(module)

    inner class SwitchingYouOverInjector(@JvmField val module: SwitchingYouOverActivityModule) : ActivityInjector {

        // The activity tracker is switchingTracker and no dataProvider is set.
        override fun injectSwitchingYouOver(activity: SwitchingYouOverActivity) {
            activity.appState = appState.get()
            activity.analyticsTracker = switchingTracker.get()
            activity.crashReporter = userSettings.get()
            // Picasso.Builder(...).build() creates a new Picasso instance for each injection,
            // unlike the global Picasso.get() that WelcomeActivity receives.
            activity.picasso = Picasso.Builder(contextProvider.get()).build()
            // propertyInteractor is an AccountLoader, and schedulerProvider comes through the
            // accountService alias.
            val propertyInteractor = createAccountInteractor()
            val switchingMediaRepository = switchingMediaRepositoryProvider.get()
            val schedulerProvider = accountService.get()
            val switchingMediaInteractor = SwitchingMediaInteractor(switchingMediaRepository, schedulerProvider)
            val crashReporter = userSettings.get()
            activity.presenter =
                SwitchingYouOverPresenter(module.activity, propertyInteractor, switchingMediaInteractor, crashReporter)
        }
    }

    /**
     * Lazy and wrapped. PromotionModule receives this provider in SwitchMatesInjector.
     */
    private val promotionRepository: Provider2<PromotionRepository> by lazy { CachingProvider.wrap(Provider2 { PromotionRepository(customerService.get(), schedulers.get()) }) }
    /**
     * notificationModule is the shared-preferences provider under another name.
     */
    private val notificationModule get() = sharedPreferences
    /**
     * The friend-referral tracker, from a fresh AnalyticsConfig() and the backend set. The
     * SwitchYourMates activity and the presenter module both read it.
     */
    private val fgfTracker: Provider2<AnalyticsTracker> by lazy { CachingProvider.wrap(nz.co.alvorio.android.module.FgfAnalyticsProvider(AnalyticsConfig(), analyticsBackends)) }

    fun createSwitchYourMatesInjector(module: SwitchYourMatesModule): SwitchYourMatesInjectorContract =
        SwitchMatesInjector(module)

    /**
     * The registrar is a constructor parameter, used only while building presenterProvider.
     */
    inner class SwitchMatesInjector(registrar: SwitchYourMatesModule) : SwitchYourMatesInjectorContract {
        /**
         * Same scoping as the shop screen: one SwitchYourMatesPresenter per injector instance, shared
         * by every fragment injected through it. The registrar reaches the module both directly
         * and through PromotionModule.
         */
        val presenterProvider: Provider2<SwitchYourMatesPresenter> = DoubleCheck.provider(
            SwitchMatesModule(
                registrar,
                PromotionModule(registrar, promotionRepository),
                notificationModule,
                fgfTracker
            )
        )

        // Each fragment receives a newly built Picasso, while the presenter comes from the
        // injector's scoped provider.
        override fun inject(fragment: SwitchYourMatesFragment) {
            fragment.presenter = presenterProvider.get()
            fragment.imageLoader = Picasso.Builder(contextProvider.get()).build()
        }
    }

    /**
     * The base fields; the analytics tracker is the screen's own.
     */
    fun injectSwitchYourMates(activity: SwitchYourMatesActivity) {
        activity.appState = appState.get()
        activity.dataProvider = dataProvider.get()
        activity.analyticsTracker = fgfTracker.get()
        activity.fontManager = fontManager.get()
        activity.crashReporter = userSettings.get()
        activity.timeoutDetector = timeoutDetector.get()
    }
    /**
     * Each call returns a new dialog injector over the given ViewModule.
     */
    fun createPaymentMethodSelectionInjector(module: ViewModule) = PaymentMethodSelectionDialogInjector(module)

    /**
     * A wrapped lambda that builds the "Payment Method" tracker through ScreenTrackers.forScreen,
     * calling analyticsBackends.get() twice for its two set arguments.
     */
    private val paymentMethodTracker: Provider2<AnalyticsTracker> by lazy { CachingProvider.wrap(Provider2 { ScreenTrackers.forScreen(AnalyticsConfig(), analyticsBackends.get(), "analyticsServices", "Payment Method", analyticsBackends.get()) }) }

	inner class PaymentMethodSelectionDialogInjector(val module: ViewModule) {
		/**
		 * PaymentMethodPresenter gets the module's view and a new AccountPaymentInteractor per
		 * injection.
		 */
		fun inject(paymentMethodSelectionDialog: PaymentMethodSelectionDialog) {
			paymentMethodSelectionDialog.presenter = PaymentMethodPresenter(
					module.view, appState.get(), paymentMethodTracker.get(), AccountPaymentInteractor(
					customerService.get(),
					appState.get(),
					schedulers.get()
			))
		}
	}
    /**
     * A plain lambda provider, not wrapped, so every get() builds a new TopUpPaymentRepository. As
     * a body-level initializer it runs before the constructor body, which is harmless because
     * paymentServiceProvider and schedulers are read only when the lambda runs.
     */
    private val topUpPaymentProvider: Provider2<TopUpPaymentRepository> = Provider2 { TopUpPaymentRepository(paymentServiceProvider.get(), schedulers.get()) }
    /**
     * Also unwrapped; MakePaymentInjector and ShoppingCartResultsFragmentInjector each get a new
     * TransactionStatusRepository per get().
     */
    private val transactionStatusProvider: Provider2<TransactionStatusRepository> = Provider2 { TransactionStatusRepository(paymentServiceProvider.get(), schedulers.get()) }
    /**
     * Another alias for screenTracker, used as the make-payment tracker.
     */
    private val supportProvider get() = screenTracker

    fun createMakePaymentInjector(holder: MakePaymentHolder) = MakePaymentInjector(holder)

	inner class MakePaymentInjector(val module: MakePaymentHolder) {
		fun inject(makePaymentFragment: MakePaymentFragment) {
			// Uses the same arguments as the top-up injector, in the same order, through
			// PaymentPresenterFactory.provideTopUpPresenter. If one list changes, check the
			// other.
			makePaymentFragment.presenter = PaymentPresenterFactory.provideTopUpPresenter(
					module,
					appState.get(),
					supportProvider.get(),
					TopUpPaymentInteractor(topUpPaymentProvider.get()),
					GetTransactionStatusInteractor(appState.get(), transactionStatusProvider.get()),
					GetAccountInteractor(customerRepository.get()),
					ResourcesFactory.provideResources(appModule)
			)
		}

	}
    /**
     * Each call wraps the given OptionalHolder in a new subcomponent.
     */
    fun createChangePinSubcomponent(module: app.binding.OptionalHolder) =
        ChangePinSubcomponent(module)

    inner class ChangePinSubcomponent(val changePinModule: app.binding.OptionalHolder) {
        fun injectChangePin(activity: ChangePinActivity) {
            activity.appState = appState.get()
            activity.dataProvider = dataProvider.get()
            activity.analyticsTracker = screenTracker.get()
            activity.fontManager = fontManager.get()
            activity.crashReporter = userSettings.get()
            activity.timeoutDetector = timeoutDetector.get()
            // pinAnalytics comes from screenTracker, like analyticsTracker.
            activity.pinAnalytics = screenTracker.get()
            val state = appState.get()
            val scheduler = schedulers.get()
            val holder = changePinModule
            val sessionInteractor = PinSessionInteractor(scheduler)
            // GetPinInteractor and SavePinInteractor each receive their own
            // sharedPreferences.get() result, from the same provider that EnterPinSubcomponent's
            // GetPinInteractor reads.
            val getPinPreferences = sharedPreferences.get()
            val getPin = GetPinInteractor(getPinPreferences)
            val savePinPreferences = sharedPreferences.get()
            val savePin = SavePinInteractor(savePinPreferences)
            // The holder's value must be a ChangePinActivity, or the cast throws
            // ClassCastException.
            activity.presenter = ChangePinPresenter(
                holder.value as ChangePinActivity,
                state,
                sessionInteractor,
                getPin,
                savePin
            )
        }
    }

    fun createWebAuthInjector(holder: WebAuthActivityHolder) =
        WebAuthActivityInjector(holder)

  /**
   * A plain lambda provider, so each injection gets a new SingleUseTokensRepository over the mock
   * login service.
   */
  private val webAuthRepositoryProvider = Provider2 { SingleUseTokensRepository(loginServiceProvider.get()) }

  inner class WebAuthActivityInjector(private val module: WebAuthActivityHolder) {

    fun inject(activity: WebAuthActivity) {
      // The presenter gets both the screen tracker and the unauthenticated web-auth tracker, plus
      // the URL carried by the holder.
      activity.presenter = WebAuthPresenter(
          module.activity,
          WebAuthInteractor(webAuthRepositoryProvider.get()),
          screenTracker.get(),
          webAuthUnauthenticatedTracker.get(),
          module.url
      )
      // The activity receives the repositoryCleaner provider's result, so it reaches the same
      // repository list as DataProviderFactory.
      activity.repositoryCleaner = repositoryCleaner.get()
    }
  }

    /**
     * Lazy and wrapped. ProductRatesRepositoryFactory combines the product service,
     * customerRepository and schedulers.
     */
    private val productRatesRepositoryProvider by lazy { CachingProvider.wrap<ProductRatesRepository>(ProductRatesRepositoryFactory(productServiceProvider, customerRepository, schedulers)) }

    fun productRatesInjector(holder: ProductRatesHolder): ProductRatesInjectorContract {
        return ProductRatesInjector(holder)
    }

    inner class ProductRatesInjector(val holder: ProductRatesHolder) : ProductRatesInjectorContract {

        override fun inject(fragment: ProductRatesFragment) {
            // component is only an explicit qualifier; the providers read are this component's
            // own.
            val component = this@AppComponent2
            val repository = component.productRatesRepositoryProvider.get()
            val interactor = ProductRatesInteractor(repository)
            val state = component.appState.get()
            val analytics = component.screenTracker.get()
            val holder1 = holder
            // holder.fragment is cast to ProductRatesFragment; a new ProductRatesInteractor is
            // built per injection.
            fragment.presenter = ProductRatesPresenter(holder1.fragment as ProductRatesFragment, interactor, state, analytics)
        }
    }

    /**
     * Sets nothing on the card and returns Unit.
     */
    fun inject(card: ProductRatesCardView) = Unit
    fun createWalkthroughInjector(holder: DelegateHolder) = WalkthroughBinding(holder)

    inner class WalkthroughBinding constructor(
        val module: DelegateHolder
    ) {

        fun inject(fragment: WalkthroughFragment) {
            // Builds a new JsonDeserializer from the context's assets and gson on each injection,
            // the same construction that createAssetParser uses.
            val store = JsonDeserializer(contextProvider.get().assets, gson.get())
            fragment.presenter = WalkthroughPresenter(
                    module.value as WalkthroughFragment,
                    WalkthroughInteractor(
                            schedulers.get(),
                            store
                    )
            )
            // The walkthrough tracker provider's result is cast to AnalyticsTracker and throws
            // ClassCastException if it is another type.
            fragment.analytics = shopperWalkthroughTracker.get() as AnalyticsTracker
        }
    }
    /**
     * The API address (the api_endpoint setting) and the sign-in service on the signed, versioned
     * production adapter, which the credential, MFA and forgot-password screens use.
     */
    val dynamicEndPointProvider: Provider2<nz.co.alvorio.android.services.DynamicEndPoint> by lazy { CachingProvider.wrap(Provider2 { nz.co.alvorio.android.core.EnvironmentConfig(AlvorioApplication.environment, contextProvider.get()).endPoint() }) }
    /**
     * Lazy and wrapped. The first get() builds the whole REST adapter: credentials, OAuth
     * consumer, version interceptor and converter. It then creates the LoginService interface from
     * that adapter.
     */
    private val signInServiceProvider: Provider2<nz.co.alvorio.android.services.LoginService> by lazy { CachingProvider.wrap(Provider2 {
        val context = contextProvider.get()
        // The credentials object is built once per lambda run and used twice: for the OAuth
        // consumer through an inline provider, and as its own adapter argument.
        val credentials = nz.co.alvorio.android.module.AlvorioCredentialsProvider(appState.get(), nz.co.alvorio.android.core.EnvironmentConfig(AlvorioApplication.environment, context), context)
        // versionName comes from PackageManager for this app's own package, with flags 0.
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        // The interceptor's second argument joins the client_build_id string and versionName with
        // a slash; with versionName 4.2 it ends in "/4.2". FormGsonConverter receives gson.get()
        // twice, and the adapter uses the DynamicEndPoint from dynamicEndPointProvider.
        nz.co.alvorio.android.module.RestAdapterProvider.provideRestAdapter(dynamicEndPointProvider.get(), retrofit.client.OkClient(),
            nz.co.alvorio.android.module.OAuthConsumerProvider(nz.co.alvorio.android.module.ClientModule(), Provider2 { credentials }).get() as oauth.signpost.OAuthConsumer, credentials,
            nz.co.alvorio.android.module.ClientVersionInterceptor(version, context.getString(nz.co.alvorio.android.R.string.client_build_id) + "/" + version),
            nz.co.alvorio.android.module.FormGsonConverter(nz.co.alvorio.android.module.ConstantsHolder(), gson.get(), gson.get()), nz.co.alvorio.android.module.NoOpProfiler()
        ).create(nz.co.alvorio.android.services.LoginService::class.java)
    }) }

    fun createWelcomeInjector(module: WelcomeActivityModule)=
        WelcomeBinding(module)

    inner class WelcomeBinding constructor(
        val module: WelcomeActivityModule
    ) {

        fun inject(activity: WelcomeActivity) {
            activity.appState = appState.get()
            activity.dataProvider = dataProvider.get()
            activity.analyticsTracker = screenTracker.get()
            activity.fontManager = fontManager.get()
            activity.crashReporter = userSettings.get()
            activity.timeoutDetector = timeoutDetector.get()
            // Picasso.get() returns Picasso's global instance, unlike the builder-made instances
            // elsewhere in this class.
            activity.picasso = Picasso.get()
            // The holder's activity is cast to WelcomeActivity, and the repository is passed to
            // the WelcomeInteractor constructor through let.
            activity.presenter = WelcomePresenter(
                    module.activity as WelcomeActivity,
                    welcomeRepositoryProvider.get().let(::WelcomeInteractor),
                    screenTracker.get()
            )
        }
    }
    /**
     * HalfHourSwitchingProvider with selector 1. This is a separate wrapped provider from
     * halfHourReadProvider, so the two do not share an instance.
     */
    val solarReadRepository: Provider2<nz.co.alvorio.android.repository.HalfHourReadRepository> by lazy { CachingProvider.wrap(nz.co.alvorio.android.module.HalfHourSwitchingProvider(customerService, schedulers, 1) as Provider2<nz.co.alvorio.android.repository.HalfHourReadRepository>) }

    fun balanceInjector(holder: nz.co.alvorio.android.module.BalanceFragmentHolder) = BalanceFragmentInjector(holder)

    inner class BalanceFragmentInjector(val holder: nz.co.alvorio.android.module.BalanceFragmentHolder) {
        fun inject(fragment: nz.co.alvorio.android.ui.dashboard.BalanceFragment) {
            // The presenter gets the holder's fragment and the app state; the analytics field is
            // set after it.
            fragment.presenter = balancepresenter.BalancePresenter(holder.fragment, appState.get())
            fragment.analytics = screenTracker.get()
        }
    }

    /**
     * Takes a BalanceDataRequest and returns a period-row injector over it.
     */
    fun submit(module: nz.co.alvorio.android.module.BalanceDataRequest) = PeriodRowHolderInjector(module)

	// Period Row
	inner class PeriodRowHolderInjector(val module: BalanceDataRequest) {
		// Reads no component provider; the controller is built only from the request's row holder
		// and period data.
		fun subscribe(periodRow: PeriodRowHolder) {
			periodRow.controller = PeriodRowController(module.rowHolder, module.periodData)
		}
	}
    fun createUpdateAvailableAlertInjector(interactor: ContactUsInteractor) =
        UpdateAvailableAlertInjector(interactor)
    fun createInstallUpdateAlertInjector(module: ViewBinder) =
        InstallUpdateAlertInjector(module)
    fun createMovingInjector(holder: MovingActivityModule) =
        MovingActivityInjector(holder)

    /**
     * A var, and a body-level initializer that runs before the constructor; contextProvider is
     * read only inside the lambda. appUpdateInfoRepositoryProvider captures this provider object
     * on its first lazy access, so a later reassignment reaches the alert services but not that
     * repository factory.
     */
    var appUpdater: Provider2<AppUpdateManager> = CachingProvider.wrap(Provider2 { nz.co.alvorio.android.module.ScopedServiceFactory(UtilityModule(), contextProvider, 0).get() as AppUpdateManager })
    /**
     * Lazy and wrapped; it also takes sharedPreferences and a new UtilityModule().
     */
    val appUpdateInfoRepositoryProvider: Provider2<AppUpdateInfoRepository> by lazy { CachingProvider.wrap(nz.co.alvorio.android.module.AppUpdateInfoRepositoryFactory(UtilityModule(), appUpdater, sharedPreferences)) }
    /**
     * The update alerts use the screen tracker through this alias.
     */
    private val promoProvider get() = screenTracker
    /**
     * DeviceSwitchingProvider with a fresh AnalyticsConfig() and selector 1. MovingActivity uses
     * it both as the activity tracker and as the presenter's tracker.
     */
    private val feedbackProvider: Provider2<AnalyticsTracker> by lazy { CachingProvider.wrap(nz.co.alvorio.android.module.DeviceSwitchingProvider(AnalyticsConfig(), analyticsBackends, 1) as Provider2<AnalyticsTracker>) }

	// App Update Alert

	inner class UpdateAvailableAlertInjector(val module: ContactUsInteractor) {
		fun inject(updateAlertFragment: UpdateAvailableAlertFragment) {
			// module.subscription is cast to BottomSheetDialogFragment. A new
			// PlayStoreAppUpdateService and AppUpdateInteractor are built per injection over
			// appUpdater and the update-info repository.
			updateAlertFragment.presenter = UpdateAvailableAlertPresenter(
				module.source,
				PlayStoreAppUpdateService(
					appUpdater.get(),
					AppUpdateInteractor(appUpdateInfoRepositoryProvider.get()),
					module.subscription as BottomSheetDialogFragment),
				appUpdateInfoRepositoryProvider.get(),
				promoProvider.get()
			)
		}
	}

	// Install Update Alert Fragment

	inner class InstallUpdateAlertInjector (val module:ViewBinder) {
		fun inject (installUpdateAlertFragment: InstallUpdateAlertFragment) {
			// The same construction as the update-available alert, with the ViewBinder's first and
			// second in place of source and subscription. A change to one alert's arguments
			// usually needs the same change in the other.
			installUpdateAlertFragment.presenter=InstallUpdateAlertPresenter(
				module.first,
				PlayStoreAppUpdateService(
					appUpdater.get(),
					AppUpdateInteractor(appUpdateInfoRepositoryProvider.get()),
					module.second as BottomSheetDialogFragment
				),
				appUpdateInfoRepositoryProvider.get(),
				promoProvider.get()
			)
		}
	}

	// Moving Activity
	inner class MovingActivityInjector(val module: MovingActivityModule) {
		fun inject(movingActivity: MovingActivity) {
			movingActivity.appState = appState.get()
			movingActivity.dataProvider = dataProvider.get();
			// The activity tracker is feedbackProvider, the same provider the presenter receives
			// below.
			movingActivity.analyticsTracker = feedbackProvider.get()
			movingActivity.fontManager = fontManager.get()
			movingActivity.crashReporter = userSettings.get()
			movingActivity.timeoutDetector = timeoutDetector.get()
			// provideCustomerInteractor builds a new CustomerInteractor, and DialogInteractor gets
			// the service and the schedulers.
			movingActivity.presenter = MovingPresenterFactory.provideMovingPresenter(
					module, provideCustomerInteractor(this@AppComponent2),
					DialogInteractor(
							customerService.get(),
							accountService.get()
					),
					feedbackProvider.get(),
					contextProvider.get())
		}
	}
    fun plusSmartTariff(smartTariffModule: nz.co.alvorio.android.module.SmartTariffModule) = SmartTariffInjector(smartTariffModule)
    /**
     * Lazy and wrapped. SmartTariffInjector, SmartTariffGraphInjector and InsightsFragmentInjector
     * all read the navigator from it.
     */
    private val navigatorProvider: Provider2<dashboard.DashboardNavigator> by lazy { CachingProvider.wrap(Provider2 { dashboard.DashboardNavigator(appState.get()) }) }
    /**
     * The smart tariff repository sits on cachingTouInteractorProvider, the end of the TOU
     * provider chain declared near the bottom of the class.
     */
    private val smartTariffRepositoryProvider: Provider2<tariff.SmartTariffRepository> by lazy { CachingProvider.wrap(Provider2 { tariff.SmartTariffRepository(cachingTouInteractorProvider.get()) }) }
    /**
     * Wrapped. The smart tariff fragment, the graph and the statistics injectors all read this
     * view model provider.
     */
    private val smartTariffViewModelProvider: Provider2<app.tariff.SmartTariffViewModel> by lazy { CachingProvider.wrap(Provider2 { app.tariff.SmartTariffViewModel(nz.co.alvorio.android.interactor.SmartTariffInteractor(smartTariffRepositoryProvider.get(), schedulers.get())) }) }

        inner class SmartTariffInjector(val smartTariffModule: nz.co.alvorio.android.module.SmartTariffModule) {
            fun inject(fragment: nz.co.alvorio.android.ui.smarttariff.SmartTariffFragment) {
                val navigator = navigatorProvider.get()
                val tracker = screenTracker.get()
                val smartTariffState = smartTariffViewModelProvider.get()
                // The qualified this@AppComponent2 makes the right side read the component's
                // appState field rather than the local of the same name being declared.
                val appState = this@AppComponent2.appState.get()
                with(fragment) {
                    // The presenter receives the screen tracker as its logger.
                    this.presenter = nz.co.alvorio.android.presenter.SmartTariffFragmentPresenter(
                            smartTariffModule.fragment,
                            navigator,
                            smartTariffModule.view,
                            smartTariffState,
                            tracker,
                            appState
                    )
                    // featureGate gets the navigator from a second navigatorProvider.get() call.
                    featureGate = navigatorProvider.get()
                }
            }
        }
    /**
     * ContextStoreProvider combines the context, app state and crash reporter with an inline
     * TimeAgoFormatter provider. The result is cast to the MeterReadingStatusHelper provider type
     * and then wrapped lazily.
     */
    @Suppress("UNCHECKED_CAST")
    val meterReadingStatusHelperProvider: Provider2<app.ui.meter.MeterReadingStatusHelper> by lazy { CachingProvider.wrap(nz.co.alvorio.android.module.ContextStoreProvider(contextProvider, appState, userSettings, Provider2 { app.time.TimeAgoFormatter() }) as Provider2<app.ui.meter.MeterReadingStatusHelper>) }

    fun injectMeterReadingDone(activity: MeterReadingDoneActivity) {
        activity.appState = appState.get()
        activity.dataProvider = dataProvider.get()
        activity.analyticsTracker = screenTracker.get()
        activity.fontManager = fontManager.get()
        activity.crashReporter = userSettings.get()
        activity.timeoutDetector = timeoutDetector.get()
        // state is a second appState.get() result, separate from activity.appState.
        activity.state = appState.get()
        val customerInteractor = createAccountInteractor()
        val repository = accountReviewsRepository.get()
        // Combines a new AccountLoader with the account-reviews repository.
        activity.reviewInteractor = nz.co.alvorio.android.interactor.GetCustomerAndAccountReviewsInteractor(customerInteractor, repository)
        // A new DemoConfig over the app state per injection.
        activity.demoConfig = nz.co.alvorio.android.model.DemoConfig(appState.get())
        activity.doneAnalytics = screenTracker.get()
        activity.reviewAnalytics = screenTracker.get()
    }

    private val api get() = eventBusProvider
    private val analyticsScreen get() = screenTracker

    fun shopComponent(module: ShopModule) =
        ShopFragmentInjector(module)

    inner class ShopFragmentInjector(
        val module: ShopModule
    ) {
        fun inject(fragment: ShopFragment) {
            // The holder's fragment is cast to ShopFragment.
            fragment.presenter = ShopPresenter(module.fragment as ShopFragment, appState.get())
            fragment.eventBus = api.get()
            fragment.analytics = analyticsScreen.get()
        }
    }

    fun inject(activity: ShopActivity) {
        activity.appState = appState.get()
        activity.dataProvider = dataProvider.get()
        activity.analyticsTracker = screenTracker.get()
        activity.fontManager = fontManager.get()
        activity.crashReporter = userSettings.get()
        activity.timeoutDetector = timeoutDetector.get()
    }

    /** A shop row: the session it reads the cart from and the purchases tracker. */
    fun inject(item: nz.co.alvorio.android.ui.widget.ProductItem) {
        // paymentMethodTrackerProvider is an unwrapped provider object held by lazy, so each get()
        // runs PaymentMethodTrackerProvider itself. CartPresenter reads from the same provider.
        item.session = paymentMethodTrackerProvider.get()
        item.analytics = purchasesTracker.get()
    }

    /**
     * DoubleCheck.provider memoizes the backend set for this tracker, so the factory reads one set
     * value on every get.
     */
    private val settingsTracker: Provider2<AnalyticsTracker> by lazy { CachingProvider.wrap(nz.co.alvorio.android.module.SettingsFactory(AnalyticsConfig(), DoubleCheck.provider(analyticsBackends), 0) as Provider2<AnalyticsTracker>) }

    /**
     * Holds FragmentArguments whose fragment and argument are cast when injecting.
     */
    inner class NotificationsInjector(
        val preferenceStore: support.FragmentArguments
    ) {
        fun inject(fragment: nz.co.alvorio.android.ui.settings.NotificationsPreferenceFragment) {
            // Arguments are positional, so their order must match the presenter constructor.
            // customerService and accountService each feed two interactors, and the context is
            // fetched once for the notification state and again as its own argument.
            fragment.presenter = nz.co.alvorio.android.presenter.NotificationsPreferencePresenter(
                preferenceStore.fragment as nz.co.alvorio.android.ui.settings.NotificationsPreferenceFragment, preferenceStore.argument as String,
                provideCustomerInteractor(this@AppComponent2),
                nz.co.alvorio.android.interactor.NotificationPreferenceInteractor(nz.co.alvorio.android.repository.GetNotificationPreferenceRepository(customerService.get(), schedulers.get())),
                nz.co.alvorio.android.interactor.NotificationSettingsInteractor(customerService.get(), accountService.get()),
                nz.co.alvorio.android.interactor.PushTestInteractor(customerService.get(), accountService.get()),
                nz.co.alvorio.android.module.NotificationStateFactory.create(appModule, contextProvider.get()),
                appState.get(),
                settingsTracker.get(),
                contextProvider.get(),
                timeoutDetector.get()
            )
            // Preferences are set after the presenter is constructed.
            fragment.preferences = sharedPreferences.get()
        }
    }

    /**
     * Builds the "Account Details" tracker through ScreenTrackers.forScreen, and it is wrapped.
     * walletProvider returns this same provider.
     */
    private val voucherProvider: Provider2<AnalyticsTracker> by lazy { CachingProvider.wrap(Provider2 { ScreenTrackers.forScreen(AnalyticsConfig(), analyticsBackends.get(), "analyticsServices", "Account Details", analyticsBackends.get()) }) }
    private val walletProvider get() = voucherProvider

    inner class AccountPreferencesInjector(
        val module: nz.co.alvorio.android.module.AccountPreferencesHolder
    ) {
        fun inject(fragment: nz.co.alvorio.android.ui.settings.AccountPreferencesFragment) {
            // GetAccountInteractor is built per injection over the repository provider's current
            // instance. The title is passed through as the account number.
            fragment.presenter = nz.co.alvorio.android.presenter.AccountPreferencesPresenter(
                fragment = module.fragment,
                appState = appState.get(),
                getVoucherAnalytics = voucherProvider.get(),
                getAccountInteractor = nz.co.alvorio.android.interactor.GetAccountInteractor(customerRepository.get()),
                accountNumber = module.title,
                getWalletAnalytics = walletProvider.get(),
                summaryRepository = summaryRepositoryProvider.get()
            )
        }
    }


    fun inject(activity: ContactUsActivity) {
        activity.appState = appState.get()
        activity.dataProvider = dataProvider.get()
        // The activity's tracker, font manager and timeout detector come through aliases of
        // screenTracker, fontManager and timeoutDetector.
        activity.analyticsTracker = firebaseAnalyticsProvider.get()
        activity.fontManager = fontManagerProvider.get()
        activity.crashReporter = userSettings.get()
        activity.timeoutDetector = timeoutDetectorProvider.get()
        activity.demoConfig = demoConfigProvider.get()
    }
    private val firebaseAnalyticsProvider get() = screenTracker
    private val fontManagerProvider get() = fontManager
    private val timeoutDetectorProvider get() = timeoutDetector
    /**
     * A plain lambda provider, so each get() builds a new DemoConfig over the current app state.
     */
    private val demoConfigProvider = Provider2 { nz.co.alvorio.android.model.DemoConfig(appState.get()) }
    fun timelineComponent(module: TimelineModule): TimelineInjectorContract =
        TimelineInjector(module)

    fun injectTimeline(activity: TimelineActivity) {
        activity.appState = appState.get()
        activity.dataProvider = dataProvider.get()
        // The timeline activity uses accountHistoryTracker instead of screenTracker.
        activity.analyticsTracker = accountHistoryTracker.get()
        activity.fontManager = fontManager.get()
        activity.crashReporter = userSettings.get()
        activity.timeoutDetector = timeoutDetector.get()
    }

    inner class TimelineInjector(
        val holder: TimelineModule
    ) : TimelineInjectorContract {
        override fun inject(fragment: TimelineFragment) {
            // holder.fragment and holder.title are cast to TimelineFragment and String.
            // CustomerFileInteractor works in the "invoices/" child of the cache directory, and
            // TimelineItemPresenter-style tracking uses couponProvider, the accountHistoryTracker
            // alias.
            fragment.presenter = TimelinePresenter(
                holder.fragment as TimelineFragment,
                holder.title as String,
                GetAccountInteractor(customerRepository.get()),
                TimelineInteractor(
                    customerService.get(),
                    schedulers.get()
                ),
                CustomerFileInteractor(
                    File(
                        contextProvider.get().cacheDir.also {
                            // also returns cacheDir unchanged, so the check only adds a
                            // NullPointerException with this message when cacheDir is null.
                            // File(cacheDir, "invoices/") names a child path and does not create
                            // the directory.
                            Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable @Provides method")
                        },
                        "invoices/"
                    ),
                    customerService.get(),
                    schedulers.get()
                ),
                notifications.NotificationIntentBuilder(),
                couponProvider.get(),
                TimeZone.getTimeZone(
                    contextProvider.get().getString(R.string.app_time_zone)
                ).also {
                    // TimeZone.getTimeZone falls back to GMT for an ID it does not recognize, so
                    // the app_time_zone string decides the zone, and an unknown value yields GMT
                    // rather than null.
                    Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable @Provides method")
                }
            )
            // screenTracker, tracker and the presenter's tracker all come from
            // accountHistoryTracker, couponProvider being its alias.
            fragment.screenTracker = accountHistoryTracker.get()
            fragment.tracker = couponProvider.get()
            // A new NotificationReadTracker and MarkNotificationsAsReadInteractor are built per
            // injection.
            fragment.notificationTracker = NotificationReadTracker(MarkNotificationsAsReadInteractor(customerService.get(), schedulers.get()))
            fragment.fontManager = fontManager.get()
        }
    }

    inner class TimelineItemInjector(
        val holder: TimelineItemHolder
    ) : TimelineItemInjectorContract {
        override fun inject(item: TimelineListItem) {
            // holder.listItem is cast to TimelineListItem; a new presenter is built per item.
            val presenter = TimelineItemPresenter(holder.listItem as TimelineListItem, couponProvider.get())
            item.presenter = presenter
        }
    }

    fun timelineItemComponent(holder: TimelineItemHolder) = TimelineItemInjector(holder)

    /** The timeline screen's tracker, "Account history"; its list items share it. */
    private val accountHistoryTracker: Provider2<AnalyticsTracker> by lazy { CachingProvider.wrap(nz.co.alvorio.android.module.AccountHistoryProvider(AnalyticsConfig(), analyticsBackends, 0) as Provider2<AnalyticsTracker>) }
    /**
     * Another name for accountHistoryTracker.
     */
    private val couponProvider get() = accountHistoryTracker

    inner class HelpInjector(val helpModule: HelpModule) : HelpInjectorContract {
        override fun inject(fragment: HelpFragment) {
            val accountInteractor = createAccountInteractor()
            val service = customerService.get()
            val assetParser = createAssetParser()
            val context = contextProvider.get()
            // The local is named schedulers, so the component's schedulers provider is reached
            // through the accountService alias.
            val schedulers = accountService.get()
            val interactor = HelpInteractor(
                    service,
                    assetParser,
                    context,
                    schedulers
            )
            val tracker = analyticsScreen.get()
            // The cast on helpModule.fragment throws ClassCastException if the holder holds a
            // different fragment type.
            fragment.presenter = HelpPresenter(helpModule.fragment as HelpFragment, accountInteractor, interactor, tracker)
            // tracker comes from analyticsProvider, and the presenter's tracker from
            // analyticsScreen; both are aliases of screenTracker.
            fragment.tracker = analyticsProvider.get()
        }
    }

    fun helpInjector(module: HelpModule): HelpInjectorContract {
        return HelpInjector(module)
    }
    /**
     * A new JsonDeserializer over the context's assets and gson on each call.
     */
    private fun createAssetParser() = JsonDeserializer(contextProvider.get().assets, gson.get())
    private val analyticsProvider get() = screenTracker

    fun createChangePaymentDateInjector(module: di.ChangePaymentDateModule) = ChangePaymentDateActivityInjector(module)
  inner class ChangePaymentDateActivityInjector(private val module: di.ChangePaymentDateModule) {

    fun inject(activity: ChangePaymentDateActivity) {
      activity.appState = appState.get()
      activity.dataProvider = dataProvider.get()
      activity.analyticsTracker = screenTracker.get()
      activity.fontManager = fontManager.get()
      activity.crashReporter = userSettings.get()
      activity.timeoutDetector = timeoutDetector.get()
      // PaymentDatesInteractor and ChangePaymentDateInteractor each call paymentDateProvider.get()
      // and appState.get() separately.
      activity.presenter = ChangePaymentDatePresenter(
          module.activity,
          PaymentDatesInteractor(paymentDateProvider.get(), appState.get()),
          ChangePaymentDateInteractor(
              paymentDateProvider.get(),
              appState.get()
          ),
          screenTracker.get(),
          userSettings.get()
      )
    }
  }

    inner class AnnotationSingleInjector(val annotationHolder: AnnotationSingleHolder) {
        fun inject(fragment: AnnotationSingleFragment) {
            val eventBus = eventBusProvider.get()
            // Injectors whose locals are named appState read the component field through this
            // alias; the same holds for crashReportingProvider and billingTracker.
            val appState = appStateProvider.get()
            val repository = halfHourReadProvider.get()
            val crashReporting = crashReportingProvider.get()
            // A new HalfHourUsageInteractor over the half-hour repository and the crash reporter.
            val interactor = HalfHourUsageInteractor(repository, crashReporting)
            // A new AccountFormatter per injection.
            val accountFormatter = format.AccountFormatter()
            // Both the fragment and the annotation are cast out of the holder; the annotation must
            // be an Annotation.
            fragment.presenter = AnnotationUsagePresenter(
                    annotationHolder.fragment as AnnotationSingleFragment,
                    eventBus,
                    appState,
                    annotationHolder.annotation as Annotation,
                    interactor,
                    accountFormatter
            )
            // billingTracker is the screen tracker under another name.
            fragment.tracker = billingTracker.get()
            fragment.fontManager = fontManagerProvider.get()
        }
    }

    fun annotationSingleComponent(holder: AnnotationSingleHolder) = AnnotationSingleInjector(holder)
    private val appStateProvider get() = appState
    private val crashReportingProvider get() = userSettings
    private val billingTracker get() = screenTracker
    /**
     * Lazy and wrapped. HalfHourReadRepositoryFactory takes customerService and schedulers.
     * AnnotationSingleInjector and DailyUsageInjector's HalfHourInteractorProvider both read this
     * provider.
     */
    @Suppress("UNCHECKED_CAST")
    private val halfHourReadProvider: Provider2<nz.co.alvorio.android.repository.HalfHourReadRepository> by lazy { CachingProvider.wrap(nz.co.alvorio.android.module.HalfHourReadRepositoryFactory(customerService, schedulers) as Provider2<nz.co.alvorio.android.repository.HalfHourReadRepository>) }

    /**
     * Each DailyUsageInjector builds its own provider graph once, in init, around the given
     * holder.
     */
    inner class DailyUsageInjector(holder: DailyUsageFragmentsHolder) {
        val presenterProvider: Provider2<nz.co.alvorio.android.presenter.DailyUsagePresenter>

        /**
         * presenterProvider is a DoubleCheck provider, so every fragment injected through one
         * DailyUsageInjector receives the same DailyUsagePresenter, while a new injector yields a
         * new presenter.
         */
        init {
            val usageFormatterProvider = nz.co.alvorio.android.module.UsageFormatterProvider(holder)
            @Suppress("UNCHECKED_CAST")
            val meterConfigProvider = nz.co.alvorio.android.module.UsageDefaultsProvider(holder) as Provider2<meter.MeterConfig>
            // This local shadows the categoriesProvider field, so its initializer reaches the
            // field through the categoriesRepositoryProvider alias. From here on,
            // categoriesProvider means this PaymentDateSwitchingProvider.
            val categoriesProvider = nz.co.alvorio.android.module.PaymentDateSwitchingProvider(holder, categoriesRepositoryProvider)
            // MeterStoreProvider reads the shared-preferences provider through
            // settingsPreferencesProvider, together with the meter config provider built above.
            val meterStoreProvider = nz.co.alvorio.android.module.MeterStoreProvider(
                    holder,
                    contextProvider,
                    settingsPreferencesProvider,
                    meterConfigProvider
            )
            // The half-hour interactor provider uses halfHourReadProvider and the crash reporter.
            val halfHourProvider = nz.co.alvorio.android.module.HalfHourInteractorProvider(holder, halfHourReadProvider, crashReportingProvider)
            val dailyUsageInteractorProvider =
                    nz.co.alvorio.android.module.UsageSwitchingProvider(holder, dailyUsageRepositoryProvider, crashReportingProvider)
            // accountService supplies the schedulers provider.
            val accountStateProvider = nz.co.alvorio.android.module.DailyUsageProvider(holder, appStateProvider, accountService)
            // The fifteen arguments are positional and must match PresenterProvider's order.
            // dashboardTrackerProvider and billingTracker both resolve to screenTracker, and
            // categoriesProvider here is the local switching provider.
            presenterProvider = DoubleCheck.provider(
                    nz.co.alvorio.android.module.PresenterProvider(
                            holder,
                            timeSourceProvider,
                            eventBusProvider,
                            secureStoreProvider,
                            resourceProvider,
                            dailyUsageLabelsProvider,
                            usageFormatterProvider,
                            categoriesProvider,
                            appStateProvider,
                            dashboardTrackerProvider,
                            billingTracker,
                            meterStoreProvider,
                            halfHourProvider,
                            dailyUsageInteractorProvider,
                            accountStateProvider
                    )
            ) as Provider2<nz.co.alvorio.android.presenter.DailyUsagePresenter>
        }

        fun inject(fragment: DailyUsageFragment) {
            fragment.fontManager = fontManagerProvider.get()
            fragment.presenter = presenterProvider.get()
            // A new DeviceConfig over the context per injection.
            fragment.deviceConfig = device.DeviceConfig(contextProvider.get())
            // dailyUsagePresenterHolder is a by lazy component property, so every
            // DailyUsageInjector hands the same PresenterHolder to its fragments.
            fragment.presenterHolder = dailyUsagePresenterHolder
            fragment.state = appStateProvider.get()
        }
    }

    fun plus(holder: DailyUsageFragmentsHolder) = DailyUsageInjector(holder)
    private val categoriesRepositoryProvider get() = categoriesProvider
    private val settingsPreferencesProvider get() = sharedPreferences
    private val dailyUsageRepositoryProvider get() = dailyUsageProvider
    private val dashboardTrackerProvider get() = screenTracker
    /**
     * These four are plain lambda providers; each get() builds a new TimeSource, SecureStore,
     * ResourceProvider or DailyUsageOptions.
     */
    private val timeSourceProvider = Provider2 { common.TimeSource(appState.get()) }
    private val secureStoreProvider = Provider2 { secureprefs.SecureStore() }
    private val resourceProvider = Provider2 { common.ResourceProvider(contextProvider.get()) }
    private val dailyUsageLabelsProvider = Provider2 { nz.co.alvorio.android.ui.dailyusage.DailyUsageOptions() }
    /**
     * Created on first access and then kept for the component's lifetime.
     */
    private val dailyUsagePresenterHolder by lazy { nz.co.alvorio.android.ui.dailyusage.PresenterHolder() }
    fun plusSmartTariffGraph(holder: SmartTariffGraphHolder) = SmartTariffGraphInjector(holder)
    fun plusSmartTariffStatistics(holder: SmartTariffStatisticsHolder) = SmartTariffStatisticsInjector(holder)
    /**
     * Lazy and wrapped; every graph fragment gets its chartHandler from this provider.
     */
    private val chartProvider: Provider2<app.chart.ChartHandler> by lazy { CachingProvider.wrap(Provider2 { app.chart.ChartHandler() }) }

        inner class SmartTariffGraphInjector(val smartTariffHolder: SmartTariffGraphHolder) : SmartTariffGraphInjectorContract {
            override fun inject(fragment: SmartTariffGraphFragmentOld) {
                fragment.fontManager = fontManagerProvider.get()
                val navigator = navigatorProvider.get()
                // usageLoader and periodInteractor each make their own repository and scheduler
                // get() calls on the same providers.
                val repository = smartTariffRepositoryProvider.get()
                val schedulers = accountService.get()
                val usageLoader = SmartTariffUsageLoader(repository, schedulers)
                val periodRepository = smartTariffRepositoryProvider.get()
                val periodSchedulers = accountService.get()
                val periodInteractor = SmartTariffPeriodInteractor(periodRepository, periodSchedulers)
                val smartTariffState = smartTariffViewModelProvider.get()
                // The presenter shares the view model provider with the smart tariff fragment and
                // statistics injectors.
                fragment.presenter = SmartTariffGraphPresenter(
                        smartTariffHolder.fragment,
                        smartTariffHolder.lifecycleOwner,
                        navigator,
                        smartTariffState,
                        usageLoader,
                        periodInteractor
                )
                val context = contextProvider.get()
                // The int array and the two colors come from the context's resources.
                val intArray = context.resources.getIntArray(R.array.over_under_smart_tariff)
                val color = ContextCompat.getColor(context, R.color.over_smart_tariff)
                val color1 = ContextCompat.getColor(context, R.color.under_smart_tariff)
                // UsageBarColors receives the over color first, then the under color, then the
                // array.
                fragment.dataLoader = UsageBarColors(color, color1, intArray)
                fragment.chartHandler = chartProvider.get()
            }
        }

        inner class SmartTariffStatisticsInjector(val statisticsHolder: SmartTariffStatisticsHolder) : SmartTariffStatisticsInjectorContract {
            override fun inject(fragment: SmartTariffStatisticsFragment) {
                // The statistics presenter reads the same view model provider as the graph, and
                // the app state through its alias.
                val smartTariffState = smartTariffViewModelProvider.get()
                val appState = appStateProvider.get()
                fragment.presenter = SmartTariffStatisticsPresenter(
                        statisticsHolder.fragment,
                        statisticsHolder.lifecycleOwner,
                        smartTariffState,
                        appState
                )
            }
        }
    /**
     * A body-level initializer. It runs before the constructor body and before ioSchedulerProvider
     * two lines down, which reads it eagerly, so it must stay above that line.
     */
    private val emptyHolder = nz.co.alvorio.android.module.EmptyHolder()
    // cacheDirProvider, touCacheDirProvider, dataCacheProvider, ioSchedulerProvider and cacheRepositoryProvider form an
    // unwrapped chain rooted in contextProvider and emptyHolder. Each link takes the one
    // before it, so their order is fixed.
    private val cacheDirProvider by lazy { nz.co.alvorio.android.module.CacheDirProvider(contextProvider) }
    private val touCacheDirProvider by lazy { nz.co.alvorio.android.module.CacheDirSwitchingProvider(emptyHolder, cacheDirProvider, 1) }
    private val dataCacheProvider by lazy { FallbackUtilProvider(emptyHolder, touCacheDirProvider, gson) }
    /**
     * Not lazy: IoSchedulerFactory is created during initialization with emptyHolder, the only
     * input it needs.
     */
    private val ioSchedulerProvider = IoSchedulerFactory(emptyHolder)
    private val cacheRepositoryProvider by lazy { RepositoryProvider(emptyHolder, dataCacheProvider, ioSchedulerProvider) }
    // TouRepositoryFactory with 0 yields the null TouService; with the TouService's provider
    // and 1 it yields the TouRequestDispatcher. The trailing
    // number selects the binding, and ServiceFactory, ConfigFactory, SessionStoreFactory and
    // many tracker factories follow the same pattern. The field type, not the class
    // name, says what a line yields.
    private val touServiceProvider: Provider2<TouService> = CachingProvider.wrap(Provider2<TouService> { nz.co.alvorio.android.module.CachingTouService(apiClient.get().create(TouService::class.java)) })
    /**
     * touServiceProvider above is a body initializer that runs before the constructor body;
     * apiClient is read only inside its lambda, so construction order does not break it.
     */
    @Suppress("UNCHECKED_CAST")
    private val dispatcherProvider: Provider2<tou.TouRepository> by lazy { CachingProvider.wrap(TouRepositoryFactory(touServiceProvider, 1) as Provider2<tou.TouRepository>) }
    // Here TouRepositoryProvider yields the CachingTouRepository, built from cacheRepositoryProvider and the
    // dispatcher. It is the cached end of the emptyHolder chain assigned
    // just above.
    @Suppress("UNCHECKED_CAST")
    private val cachingTouProvider: Provider2<CachingTouRepository> by lazy { CachingProvider.wrap(nz.co.alvorio.android.module.TouRepositoryProvider(cacheRepositoryProvider, dispatcherProvider) as Provider2<CachingTouRepository>) }
    /**
     * A second wrapped layer over cachingTouProvider. smartTariffRepositoryProvider reads this
     * layer, not cachingTouProvider directly.
     */
    @Suppress("UNCHECKED_CAST")
    private val cachingTouInteractorProvider: Provider2<CachingTouRepository> by lazy { CachingProvider.wrap(CachingTouRepositoryProvider(cachingTouProvider) as Provider2<CachingTouRepository>) }

    fun miniStatementInjector(module: MiniStatementModule) = MiniStatementBinding(module)
    /**
     * Builds the PowerpacksUsedModule from the holder's fragment and that fragment's statement
     * property.
     */
    fun createPowerpacksUsedInjector(holder: PowerpacksFragmentHolder): PowerpacksUsedBindingContract =
        PowerpacksUsedBinding(PowerpacksUsedModule(holder.fragment, holder.fragment.statement))
    private val appSettingsProvider get() = eventBusProvider
    private val productsUsedRepositoryProvider get() = productsUsedProvider
    private val sharedPreferencesProvider get() = sharedPreferences
    private val crashReporterProvider get() = userSettings
    /**
     * Each get() returns Formatting.currencyFormat; statementFormatter returns
     * Formatting.numberFormat.
     */
    private val powerpacksHelperProvider = Provider2 { nz.co.alvorio.android.core.Formatting.currencyFormat }
    private fun statementFormatter() = nz.co.alvorio.android.core.Formatting.numberFormat

    inner class MiniStatementBinding constructor(
        val module: MiniStatementModule
    ) : MiniStatementBindingContract {

        /**
         * The interactor is built per injection over the module's account, the app state and the
         * products-used repository.
         */
        override fun inject(fragment: MiniStatementP4Fragment) {
            val appSettings = appSettingsProvider.get()
            val appState = appStateProvider.get()
            val interactor = ProductsUsedInteractor(
                    module.account,
                    appStateProvider.get(),
                    productsUsedRepositoryProvider.get()
            )
            // The module supplies the view, account and period; the event bus comes through
            // appSettingsProvider.
            fragment.presenter = MiniStatementPresenter(
                    module.view,
                    module.account,
                    module.period,
                    appSettings,
                    interactor,
                    appState,
                    statementFormatter()
            )
            // Preferences and crash reporter are set after the presenter.
            fragment.sharedPreferences = sharedPreferencesProvider.get()
            fragment.crashReporter = crashReporterProvider.get()
        }
    }

    fun insightsInjector(holder: InsightsFragmentHolder): InsightsInjectorContract {
        return InsightsFragmentInjector(holder)
    }

    /**
     * These two are plain lambdas, so each get() builds a new ChartStyler or DateFormatter.
     */
    private val chartStylerProvider = Provider2 { charts.ChartStyler() }
    private val dateFormatterProvider = Provider2 { nz.co.alvorio.android.util.DateFormatter() }
    /**
     * A new ProductRepository on each call.
     */
    private fun provideRatesCache() = app.secureprefs.ProductRepository()

    inner class InsightsFragmentInjector(val insightsHolder: InsightsFragmentHolder) : InsightsInjectorContract {
        override fun inject(fragment: InsightsFragment) {
            fragment.chartStyler = chartStylerProvider.get()
            val tracker = dashboardTrackerProvider.get()
            val navigator = navigatorProvider.get()
            val crashReporting = crashReportingProvider.get()
            val eventBus = eventBusProvider.get()
            val appState = appStateProvider.get()
            val ratesCache = provideRatesCache()
            val accountInteractor = createAccountInteractor()
            // The values passed to the factory are fetched separately from the fragment fields
            // set below. Presenter and fragment share a tracker or app state only
            // if those providers return the same instance.
            fragment.presenter = InsightsPresenterFactory.provideInsightsPresenter(
                    insightsHolder,
                    tracker,
                    graph.PeriodModel(),
                    crashReporting,
                    eventBus,
                    appState,
                    ratesCache,
                    accountInteractor
            )
            fragment.appState = appStateProvider.get()
            fragment.tracker = dashboardTrackerProvider.get()
            fragment.navigator = navigatorProvider.get()
            fragment.dateFormatter = dateFormatterProvider.get()
            // dailyUsageRepository comes from dailyUsageProvider directly, the same provider the
            // repositories list holds.
            fragment.dailyUsageRepository = dailyUsageProvider.get()
            // A new UsageCalculator per fragment.
            fragment.usageCalculator = UsageCalculator()
            fragment.fontManager = fontManagerProvider.get()
        }
    }

    fun usageLegendInjector(holder: ObjectHolder) = UsageLegendInjector(holder)

    inner class UsageLegendInjector(
        val holder: ObjectHolder
    ) : UsageLegendInjectorContract {
        override fun inject(legend: UsageCircleLegend) {
            // A new UsageCalculator per legend. holder.value must be a UsageCircleLegend, or the
            // cast throws.
            val provider = UsageCalculator()
            val legendHolder = UsageLegendHolder(holder.value as UsageCircleLegend, provider)
            legend.legendHolder = legendHolder
        }
    }

    fun insightsStatsInjector(holder: FragmentHolder) = InsightsStatsInjector(holder)
    /**
     * A plain lambda; each injection gets a new BillingUnitFormatter.
     */
    private val iconProvider = Provider2 { common.BillingUnitFormatter() }

	inner class InsightsStatsInjector(val module: FragmentHolder): InsightsStatsInjectorContract {
		override fun inject(insightsStatsFragment: InsightsStatsFragment) {
			// The event bus comes through api, and the resources through ResourcesFactory.
			insightsStatsFragment.presenter = InsightsStatsPresenterFactory.provideInsightsStatsPresenter(
					module,
					api.get(),
					appState.get(),
					iconProvider.get(),
					ResourcesFactory.provideResources(appModule)
			)
		}
	}

    @Suppress("UNCHECKED_CAST")
    fun createShowMoreLessInjector(showMoreBinding: ShowMoreBinding) = ShowMoreLessInjector().apply {
        controllerProvider = SwitchingProvider(showMoreBinding, screenTracker, 0) as Provider2<ShowMoreLessPresenter>
    }
    inner class ShowMoreLessInjector : ShowMoreLessInjectorContract {
        /**
         * Reading it before it is set throws UninitializedPropertyAccessException.
         */
        lateinit var controllerProvider: Provider2<ShowMoreLessPresenter>

        override fun inject(button: ShowMoreLessButton) {
            // One get() per button; whether buttons share a presenter is decided by
            // SwitchingProvider.
            button.presenter = controllerProvider.get()
        }
    }

    fun inject(fragment: nz.co.alvorio.android.ui.contactus.ContactUsFragment) {
        // A new ContactUsInteractor over the contact-us repository per fragment.
        fragment.interactor = ContactUsInteractor(contactUsProvider.get())
    }

    fun createContactUsMessageInjector(voucherRepository: HelpSubscriber) = ContactUsMessageInjector(voucherRepository)
    /**
     * The contact-us message screen's tracker is screenTracker under another name.
     */
    private val receiptProvider get() = screenTracker
	// Contact Us Message Fragment

	inner class ContactUsMessageInjector(val module: HelpSubscriber) : ContactUsInjectorContract{
		override fun inject(contactUsMessageFragment: ContactUsMessageFragment) {
			// DialogInteractor gets the customer service and the schedulers through
			// accountService.
			contactUsMessageFragment.presenter = ContactUsMessagePresenterFactory.provideContactUsMessagePresenter(
					module,
					appState.get(),
					receiptProvider.get(),
					DialogInteractor(
							customerService.get(),
							accountService.get()
					),
					userSettings.get()
			)
		}
	}

    fun plusShoppingCart(module: FragmentHolder) = ShoppingCartInjector(module)
    private val shopAnalyticsProvider get() = analyticsScreen
    private val checkoutAnalyticsProvider get() = purchasesTracker
    /**
     * CartAnalyticsProvider with a fresh AnalyticsConfig() and the backend set; the presenter and
     * the cartAnalytics field both read it.
     */
    private val shoppingCartAnalyticsProvider: Provider2<AnalyticsTracker> by lazy { CachingProvider.wrap(nz.co.alvorio.android.module.CartAnalyticsProvider(AnalyticsConfig(), analyticsBackends) as Provider2<AnalyticsTracker>) }
    /**
     * The lazy holds one PaymentMethodTrackerProvider object, not a wrapped one, so each get()
     * goes straight to that provider.
     */
    private val paymentMethodTrackerProvider by lazy { nz.co.alvorio.android.module.PaymentMethodTrackerProvider(appModule, appState) as Provider2<PaymentMethodTracker> }

    inner class ShoppingCartInjector constructor(
        val module: FragmentHolder
    ) {

        fun inject(fragment: ShoppingCartFragment) {
            fragment.analytics = shopAnalyticsProvider.get()
            // module.fragment must be a ShoppingCartFragment.
            fragment.presenter = CartPresenter(
                    module.fragment as ShoppingCartFragment,
                    paymentMethodTrackerProvider.get(),
                    appStateProvider.get(),
                    checkoutAnalyticsProvider.get(),
                    shoppingCartAnalyticsProvider.get()
            )
            fragment.cartState = appStateProvider.get()
            // Resolved without using the result.
            fontManagerProvider.get()
            // cartAnalytics and the presenter's last argument both come from
            // shoppingCartAnalyticsProvider, through separate get() calls.
            fragment.cartAnalytics = shoppingCartAnalyticsProvider.get()
        }
    }

    fun plusShoppingCartResults(module: ShoppingCartBinding) = ShoppingCartResultsFragmentInjector(module)
  inner class ShoppingCartResultsFragmentInjector(private val module: ShoppingCartBinding) {

    fun inject(fragment: ShoppingCartResultsFragment) {
      // module.root is cast to ShoppingCartResultsFragment. ShoppingCartInteractor combines the
      // same two interactors that MakePaymentInjector builds, over the unwrapped repository
      // providers.
      fragment.presenter = CartResultsPresenter(
          module.root as ShoppingCartResultsFragment,
          ShoppingCartInteractor(TopUpPaymentInteractor(topUpPaymentProvider.get()), GetTransactionStatusInteractor(appState.get(), transactionStatusProvider.get())),
          appState.get()
      )
      // Set after the presenter.
      fragment.analytics = analyticsScreen.get()
    }
  }

    fun createAdjustPaymentsInjector(holder: AdjustPaymentsFragmentHolder)=
        AdjustPaymentsInjector(holder)

	inner class AdjustPaymentsInjector(val module: AdjustPaymentsFragmentHolder) {
		fun inject(adjustPaymentsFragment: AdjustPaymentsFragment) {
			// The factory gets a new SummaryInteractor and PaymentAmountInteractor per injection;
			// appState.get() is called once for the presenter and again for
			// PaymentAmountInteractor.
			adjustPaymentsFragment.presenter = ChangePaymentAmountPresenterFactory.provideChangePaymentAmountPresenter(
					module,
					SummaryInteractor(summaryRepositoryProvider.get()),
					appState.get(),
					userSettings.get(),
					PaymentAmountInteractor(paymentAmountRepository.get(), appState.get()),
					screenTracker.get()
			)
		}
	}

    fun createChoosePaymentsAmountInjector(module: app.binding.OptionalHolder)=
        ChoosePaymentsAmountInjector(module)

	inner class ChoosePaymentsAmountInjector(val module: OptionalHolder) {
		fun inject(choosePaymentsAmountFragment: ChoosePaymentsAmountFragment) {
			// The same arguments as AdjustPaymentsInjector without the PaymentAmountInteractor.
			choosePaymentsAmountFragment.presenter = SettingsPresenterFactory.provideChoosePaymentsAmountPresenter(
					module,
					SummaryInteractor(summaryRepositoryProvider.get()),
					appState.get(),
					userSettings.get(),
					screenTracker.get()
			)
		}
	}

	inner class PaymentOptionsInjector(val module: DelegateHolder) {
		fun inject(paymentOptionsActivity: PaymentOptionsActivity) {
			paymentOptionsActivity.appState = appState.get()
			paymentOptionsActivity.dataProvider = dataProvider.get();
			paymentOptionsActivity.analyticsTracker = screenTracker.get()
			paymentOptionsActivity.fontManager = fontManager.get()
			paymentOptionsActivity.crashReporter = userSettings.get()
			paymentOptionsActivity.timeoutDetector = timeoutDetector.get()
			// module.value is passed to the presenter without a cast.
			paymentOptionsActivity.presenter = PaymentOptionsPresenter(module.value, appState.get(), ResourcesFactory.provideResources(appModule))
		}
	}

	inner class PaymentOptionsListInjector(val module: ObjectHolder) {
		fun inject(paymentOptionsListFragment: PaymentOptionsListFragment) {
			// The list presenter gets the module's value, the app state, the screen tracker and
			// the context.
			paymentOptionsListFragment.presenter = PaymentOptionsListPresenter(module.value, appState.get(), screenTracker.get(), contextProvider.get())
		}
	}

    fun createPaymentOptionsInjector(holder: DelegateHolder) = PaymentOptionsInjector(holder)
    fun createPaymentOptionsListInjector(holder: ObjectHolder) = PaymentOptionsListInjector(holder)

    /**
     * The base set minus dataProvider, plus a new DemoConfig.
     */
    fun injectProductDetail(activity: ProductDetailActivity) {
        activity.appState = appState.get()
        activity.analyticsTracker = screenTracker.get()
        activity.fontManager = fontManager.get()
        activity.crashReporter = userSettings.get()
        activity.timeoutDetector = timeoutDetector.get()
        activity.demoConfig = nz.co.alvorio.android.model.DemoConfig(appState.get())
    }

    /**
     * Lazy and wrapped; the legal repository is built over customerService and schedulers.
     */
    private val legalRepositoryProvider: Provider2<nz.co.alvorio.android.repository.LegalRepository> by lazy { CachingProvider.wrap(Provider2 { nz.co.alvorio.android.repository.LegalRepository(customerService.get(), schedulers.get()) }) }
    /**
     * Builds the "Legal" tracker through ScreenTrackers.forScreen and wraps it.
     */
    private val legalTrackerProvider: Provider2<AnalyticsTracker> by lazy { CachingProvider.wrap(Provider2 { ScreenTrackers.forScreen(AnalyticsConfig(), analyticsBackends.get(), "analyticsServices", "Legal", analyticsBackends.get()) }) }

    fun createLegalInjector(holder: FragmentHolder): LegalFragmentInjector = LegalBinding(holder)

    inner class LegalBinding(val legalModule: FragmentHolder) : LegalInjectorContract {
        override fun inject(fragment: LegalFragment) {
            val legalRepository = legalRepositoryProvider.get()
            // RepositoryInteractor takes the legal repository directly.
            val interactor = RepositoryInteractor(legalRepository)
            val tracker = legalTrackerProvider.get()
            fragment.presenter = LegalPresenter(
                    legalModule.fragment as LegalFragment,
                    interactor,
                    tracker
            )
        }
    }

    fun plus(holder: ProductDetailHolder) =
        ProductDetailBinding(holder)

    inner class ProductDetailBinding constructor(
        val module: ProductDetailHolder
    ) {

        fun inject(fragment: ProductDetailP4Fragment) {
            // appState.get().currentShoppingCart is read once for the presenter and once for the
            // interactor, so the two share a cart only if that property returns the same object on
            // both reads.
            fragment.presenter = ProductDetailPresenter(
                    module.fragment,
                    usage.UnitFormatter(),
                    module.product,
                    appState.get().currentShoppingCart,
                    appStateProvider.get(),
                    ProductDetailInteractor(
                            appState.get().currentShoppingCart,
                            customerRepository.get(),
                            accountReviewsRepository.get(),
                            appState.get()
                    )
            )
            fragment.analyticsPurchases = checkoutAnalyticsProvider.get()
            // Built fresh on every injection through ScreenTrackers.forScreen, with no wrapping.
            fragment.analyticsPowerpackDetail = ScreenTrackers.forScreen(AnalyticsConfig(), analyticsBackends.get(), "analyticsServices", "Powerpack detail", analyticsBackends.get())
            fragment.crashReporter = userSettings.get()
            // Resolved without using the result.
            fontManagerProvider.get()
        }
    }

    /**
     * The base set through aliases of the tracker, font manager and timeout detector.
     */
    fun injectMainPreferences(activity: nz.co.alvorio.android.ui.settings.MainPreferenceActivity) {
        activity.appState = appState.get()
        activity.dataProvider = dataProvider.get()
        activity.analyticsTracker = firebaseAnalyticsProvider.get()
        activity.fontManager = fontManagerProvider.get()
        activity.crashReporter = userSettings.get()
        activity.timeoutDetector = timeoutDetectorProvider.get()
    }

    inner class MainPreferenceBinding constructor(
        val module: preferences.MainPreferenceModule
    ) {

        fun inject(fragment: nz.co.alvorio.android.ui.settings.MainPreferenceFragment) {
            // A new SystemSettingsHelper over the context per injection.
            fragment.systemSettingsHelper = system.SystemSettingsHelper(contextProvider.get())
            fragment.analyticsTracker = settingsAnalyticsProvider.get()
            // Plain fields are set before the presenter is built. The presenter gets its own
            // settings tracker through a separate call.
            fragment.presenter = nz.co.alvorio.android.presenter.MainPreferencePresenter(
                    module.view,
                    settingsInteractor(),
                    settingsAnalyticsProvider.get()
            )
        }
    }

    /**
     * The same NotificationStateFactory.create call that NotificationsInjector makes, wrapped in a
     * new SettingsRepository per call.
     */
    private fun settingsInteractor() = nz.co.alvorio.android.repository.SettingsRepository(nz.co.alvorio.android.module.NotificationStateFactory.create(appModule, contextProvider.get()))
    private val settingsAnalyticsProvider get() = settingsTracker
    fun mainPreferenceComponent(module: preferences.MainPreferenceModule) = MainPreferenceBinding(module)
    inner class PowerpacksUsedBinding constructor(
        val module: PowerpacksUsedModule
    ) : PowerpacksUsedBindingContract {

        override fun inject(fragment: PowerpacksUsedP4Fragment) {
            // The presenter gets the module's view and statement, the event bus and the app state.
            fragment.presenter = PowerpacksUsedPresenter(
                    module.view,
                    module.statement,
                    appSettingsProvider.get(),
                    appStateProvider.get()
            )
            fragment.currencyFormat = powerpacksHelperProvider.get()
        }
    }
    inner class AnnotationInjector(
        val holder: NullableHolder
    ) {
        fun inject(fragment: AnnotationFragment) {
            // appSettings receives the event bus through api.
            fragment.appSettings = api.get()
            fragment.appState = appState.get()
            fragment.billingTracker = billingTracker.get()
            // holder.value must be an AnnotationFragment. GetCategoriesInteractor and
            // CategoriesInteractor each call categoriesProvider.get() separately.
            fragment.presenter = AnnotationPresenter(
                view = holder.value as AnnotationFragment,
                appState = appState.get(),
                categoriesInteractor = GetCategoriesInteractor(
                    categoriesProvider.get()
                ),
                interactor = CategoriesInteractor(
                    categoriesProvider.get()
                )
            )
            val fontManager = fontManager.get()
        }
    }
    fun injectAnnotations(activity: AnnotationActivity) {
        activity.appState = appState.get()
        activity.dataProvider = dataProvider.get()
        activity.analyticsTracker = firebaseAnalyticsProvider.get()
        activity.fontManager = fontManagerProvider.get()
        activity.crashReporter = userSettings.get()
        activity.timeoutDetector = timeoutDetectorProvider.get()
    }
    /**
     * The update and create annotation services receive the same two fields.
     */
    fun injectUpdateAnnotation(service: AnnotationUpdateService) {
        service.state = appStateProvider.get()
        service.customerService = customerService.get()
    }
    fun injectCreateAnnotation(service: AnnotationCreateService) {
        service.state = appStateProvider.get()
        service.customerService = customerService.get()
    }
    /**
     * The base set, plus a presenter built around the activity itself.
     */
    fun injectSmartMeterEducation(activity: nz.co.alvorio.android.ui.meter.smarteducation.SmartMeterEducationActivity) {
        activity.appState = appState.get()
        activity.dataProvider = dataProvider.get()
        activity.analyticsTracker = screenTracker.get()
        activity.fontManager = fontManager.get()
        activity.crashReporter = userSettings.get()
        activity.timeoutDetector = timeoutDetector.get()
        activity.presenter = nz.co.alvorio.android.ui.meter.smarteducation.SmartMeterEducationPresenter(activity)
    }
    /**
     * categoryStore receives the app state through categoryStoreProvider, and the interactor gets
     * the service and the schedulers.
     */
    fun injectCategoryCreate(dialog: CategoryCreateDialog) {
        dialog.appState = appState.get()
        dialog.categoryStore = categoryStoreProvider.get()
        val service = customerServiceProvider.get()
        val schedulerProvider = accountService.get()
        dialog.createCategoryInteractor = CreateCategoryInteractor(service, schedulerProvider)
    }
    /**
     * categoryStoreProvider is the appState provider, and customerServiceProvider is
     * customerService.
     */
    private val categoryStoreProvider get() = appState
    private val customerServiceProvider get() = customerService
    fun annotationComponent(holder: NullableHolder) = AnnotationInjector(holder)
    fun fragmentComponent(module: app.binding.OptionalHolder) = NoInfoDashboardFragmentBinding(module)
    fun inject(activity: nz.co.alvorio.android.ui.dashboard.NoInfoDashboardActivity) {
        activity.appState = appState.get()
        activity.dataProvider = dataProvider.get()
        activity.analyticsTracker = screenTracker.get()
        activity.fontManager = fontManager.get()
        activity.crashReporter = userSettings.get()
        activity.timeoutDetector = timeoutDetector.get()
        // A new NoInfoDashboardPresenterProvider is created over a HostModule of this activity,
        // called once, and its result cast to NoInfoDashboardPresenter.
        activity.presenter = nz.co.alvorio.android.module.NoInfoDashboardPresenterProvider(hosting.HostModule(activity), contextProvider, appSettingsProvider, appStateProvider, shopAnalyticsProvider).get() as noinfo.NoInfoDashboardPresenter
    }
    inner class NoInfoDashboardFragmentBinding constructor(
        val module: app.binding.OptionalHolder
    ) : NoInfoDashboardFragmentBindingContract {

        /**
         * module.value must be a NoInfoDashboardFragment, or the cast throws ClassCastException.
         */
        override fun inject(fragment: NoInfoDashboardFragment) {
            val appState = appStateProvider.get()
            // dashboardPresenter is a FragmentBinding over the cast fragment and the app state.
            fragment.dashboardPresenter = app.binding.FragmentBinding(
                    module.value as NoInfoDashboardFragment,
                    appState
            )
            // The event bus and the tracker come through the appSettingsProvider and
            // shopAnalyticsProvider aliases.
            fragment.eventBus = appSettingsProvider.get()
            fragment.appState = appStateProvider.get()
            fragment.analyticsTracker = shopAnalyticsProvider.get()
            fragment.titleFormatter = titles.TitleFormatter(contextProvider.get())
            // Each fragment gets its own newly built Picasso.
            fragment.picasso = Picasso.Builder(contextProvider.get()).build()
        }
    }
    fun createProductDollarsInjector(holder: ProductDollarsDialogHolder) = ProductDollarsBinding(holder)
    private val productDollarsAnalyticsProvider get() = analyticsScreen
    inner class ProductDollarsBinding constructor(
        val module: ProductDollarsDialogHolder
    ) {

        fun inject(fragment: ProductDollarsDialogFragment) {
            // The presenter and its interactor share the app state's current cart, as in
            // ProductDetailBinding.
            fragment.presenter = ProductDollarsPresenter(
                    module.dialog,
                    module.product,
                    appState.get().currentShoppingCart,
                    ProductDollarsInteractor(
                            appStateProvider.get(),
                            appState.get().currentShoppingCart
                    )
            )
            // analyticsTracker and dollarsAnalyticsTracker both resolve to screenTracker, through
            // separate get() calls.
            fragment.analyticsTracker = shopAnalyticsProvider.get()
            fragment.dollarsAnalyticsTracker = productDollarsAnalyticsProvider.get()
            fragment.eventBus = api.get()
        }
    }
}
