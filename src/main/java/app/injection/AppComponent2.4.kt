/*
 * Holds the app-wide providers and modules that screens draw on, and defines inner injector
 * classes, each of which takes one module or holder and fills the fields of a single screen type.
 * Because the injectors are inner classes, every inject call reads this component's providers at
 * the moment it runs. Presenters and interactors are built new inside each inject call, except
 * where a provider caches them. Several injectors cast their holder's view, fragment or key to the
 * concrete screen type, so a holder must be paired with the matching screen or the cast throws
 * ClassCastException.
 */
package app.injection

import alerts.AlertHolder
import ui.clicklisteners.AlertPresenter
import android.content.Context
import android.content.SharedPreferences
import org.greenrobot.eventbus.EventBus
import factories.NetworkConfigHolder2
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import app.contract.FragmentRegistrar
import help.HelpModule
import app.binding.KeyHandle
import app.binding.NullableHolder
import java.io.File
import java.util.TimeZone
import app.sidenavigation.AccountViewHolder
import accountview.AccountViewInjectorContract
import accountview.AccountViewPresenter
import app.time.TimeAgoFormatter
import api.ApiClient
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.core.DataProvider
import nz.co.alvorio.android.core.InitialSetupManager
import nz.co.alvorio.android.core.TimeoutDetector
import nz.co.alvorio.android.interactor.PropertiesInteractor
import nz.co.alvorio.android.interactor.AlertsInteractor
import nz.co.alvorio.android.interactor.CategoriesInteractor
import nz.co.alvorio.android.interactor.GetCategoriesInteractor
import nz.co.alvorio.android.interactor.CustomerFileInteractor
import nz.co.alvorio.android.interactor.TimelineInteractor
import nz.co.alvorio.android.interactor.DeviceMetricsInteractor
import nz.co.alvorio.android.interactor.GetAccountInteractor
import nz.co.alvorio.android.interactor.GetNotificationPreferenceInteractor
import nz.co.alvorio.android.interactor.HelpInteractor
import nz.co.alvorio.android.interactor.NotificationPreferencesStore
import nz.co.alvorio.android.interactor.NotificationSettingsInteractor
import nz.co.alvorio.android.interactor.PinPreferences
import nz.co.alvorio.android.interactor.ProductDataSubscriber
import nz.co.alvorio.android.interactor.PushTestInteractor
import nz.co.alvorio.android.interactor.RatesInteractor
import nz.co.alvorio.android.interactor.ShopInteractor
import nz.co.alvorio.android.module.AccountPreferencesHolder
import nz.co.alvorio.android.module.AnalyticsModule
import nz.co.alvorio.android.module.AppModule
import nz.co.alvorio.android.module.ContextProvider
import nz.co.alvorio.android.module.CustomerInteractorFactory
import nz.co.alvorio.android.module.KeyEventCallbackHolder
import nz.co.alvorio.android.module.NetworkModule
import nz.co.alvorio.android.module.NotificationModule
import nz.co.alvorio.android.module.NotificationStateFactory
import nz.co.alvorio.android.module.ResourcesFactory
import nz.co.alvorio.android.module.SettingsPresenterFactory
import nz.co.alvorio.android.module.ShopActivityModule
import nz.co.alvorio.android.presenter.AccountPreferencesPresenter
import nz.co.alvorio.android.presenter.AnnotationPresenter
import nz.co.alvorio.android.presenter.DailyUsagePresenter
import nz.co.alvorio.android.presenter.HelpPresenter
import nz.co.alvorio.android.presenter.ResetPinPresenter
import nz.co.alvorio.android.presenter.SettingsViewPresenter
import nz.co.alvorio.android.presenter.ShopPresenter
import nz.co.alvorio.android.presenter.SwitchAccountPresenter
import nz.co.alvorio.android.presenter.TimelineBatchCallback
import nz.co.alvorio.android.repository.AccountReviewsRepository
import nz.co.alvorio.android.repository.AlertsRepository
import nz.co.alvorio.android.repository.CustomerRepository
import nz.co.alvorio.android.repository.ProductsRepository
import nz.co.alvorio.android.repository.TransactionStatusRepository
import nz.co.alvorio.android.repository.WelcomeRepository
import nz.co.alvorio.android.services.CustomerService
import nz.co.alvorio.android.ui.alerts.AlertView
import nz.co.alvorio.android.ui.dailyusage.annotations.AnnotationFragment
import nz.co.alvorio.android.ui.help.HelpFragment
import nz.co.alvorio.android.ui.register.IntroFragment
import nz.co.alvorio.android.ui.register.ResetPinActivity
import nz.co.alvorio.android.ui.settings.AccountPreferencesFragment
import nz.co.alvorio.android.ui.settings.NotificationsPreferenceFragment
import nz.co.alvorio.android.ui.settings.SettingsScreen
import nz.co.alvorio.android.ui.shop.ShopActivity
import nz.co.alvorio.android.ui.shop.ShopFragment
import nz.co.alvorio.android.ui.text.FontManager
import nz.co.alvorio.android.ui.walkthrough.WalkthroughFragment
import nz.co.alvorio.android.ui.widget.sidenavigation.AccountViewImpl
import nz.co.alvorio.android.ui.widget.sidenavigation.SwitchAccountFragment
import nz.co.alvorio.android.util.NumberFormatter
import nz.co.alvorio.android.util.UtilityHelper
import javax.inject.Provider
import rates.YourRatesHolder
import crashreporting.CrashReporter
import routing.ResetPinRouter
import schedulers.SchedulerProvider
import securestorage.SecurePrefsModule
import settingsview.SettingsView
import app.ui.meter.HelpSubscriber
import shop.ShopFragmentModule
import nz.co.alvorio.android.core.PreferenceStore
import analytics.AnalyticsTracker

class AppComponent2 : ActivityComponent {
    val appModule: AppModule
    /**
     * Field names do not always match their types: api supplies an EventBus, accountService a
     * SchedulerProvider, analytics and userSettings a CrashReporter, and pricingProvider a
     * TimeAgoFormatter, so go by the type when wiring. The six Provider<AnalyticsTracker> fields
     * are separate providers, so each screen gets its tracker from the specific field it reads.
     */
    val api: Provider<EventBus>
    val contextProvider: Provider<Context>
    val networkModule: NetworkModule
    val configHolder: NetworkConfigHolder2
    val analytics: Provider<CrashReporter>
    val sharedPreferences: Provider<SharedPreferences>
    val appState: Provider<AppState>
    val utilProvider: Provider<UtilityHelper>
    val apiClient: Provider<ApiClient>
    val customerService: Provider<CustomerService>
    val accountService: Provider<SchedulerProvider>
    val accountReviewsRepository: Provider<AccountReviewsRepository>
    val userSettings: Provider<CrashReporter>
    val connectivityProvider: Provider<InitialSetupManager>
    val customerRepository: Provider<CustomerRepository>
    val accountModule: CustomerInteractorFactory
    val alertsRepositoryProvider: Provider<AlertsRepository>
    val productsRepositoryProvider: Provider<ProductsRepository>
    val analyticsModule: AnalyticsModule
    val settingsPreferences: Provider<SharedPreferences>
    val dataProvider: Provider<DataProvider>
    val analytics2: Provider<AnalyticsTracker>
    val fontManager: Provider<FontManager>
    val timeoutDetector: Provider<TimeoutDetector>
    val analyticsHelper: Provider<AnalyticsTracker>
    val analyticsNav: Provider<AnalyticsTracker>
    val analyticsScreen: Provider<AnalyticsTracker>
    val analyticsAlerts: Provider<AnalyticsTracker>
    val numberFormatter: Provider<NumberFormatter>
    val pricingProvider: Provider<TimeAgoFormatter>
    val featureRepositoryProvider: Provider<WelcomeRepository>
    val analyticsRates: Provider<AnalyticsTracker>
    val notificationModule: NotificationModule
    val transactionStatusProvider: Provider<TransactionStatusRepository>

    inner class HelpInjector(
        val helpModule: HelpModule
    ) : HelpInjectorContract {
        // Builds a new HelpPresenter on every call. Its view is helpModule.fragment cast to
        // HelpFragment, not the fragment argument. The HelpInteractor is assembled here from the
        // customer service, the asset parser, the app Context and the SchedulerProvider held in
        // accountService.
        override fun inject(fragment: HelpFragment) {
            fragment.presenter = HelpPresenter(
                view = helpModule.fragment as HelpFragment,
                accountInteractor = createAccountInteractor(),
                helpInteractor = HelpInteractor(
                    customerService = customerService.get(),
                    assetParser = createAssetParser(),
                    context = contextProvider.get(),
                    account = accountService.get()
                ),
                analytics = analyticsNav.get()
            )
            // The fragment's own analytics field is filled from a different provider than the
            // analyticsNav tracker handed to its presenter.
            fragment.analytics = analyticsProvider.get()
        }
    }

    inner class AccountViewInjector(
        val module: AccountViewHolder
    ) : AccountViewInjectorContract {
        override fun inject(impl: AccountViewImpl) {
            // The presenter is bound to module.view cast to AccountViewImpl rather than to impl,
            // so a holder carrying any other view type throws here.
            impl.presenter = AccountViewPresenter(module.view as AccountViewImpl)
        }
    }

    inner class ShopActivityInjector(holder: KeyEventCallbackHolder) : ShopActivityInjectorContract {
        /**
         * DoubleCheck.provider memoizes the ShopActivityModule result. Nothing is built until the
         * first get(); after that, every get() on this injector returns that same screen, while a
         * new ShopActivityInjector starts with an empty cache.
         */
        val screenProvider = DoubleCheck.provider(
            ShopActivityModule(
                holder,
                contextProvider,
                api,
                appState,
                analyticsScreen
            )
        )

        /**
         * Several pairs of fields read the same provider: appState and shopAppState,
         * timeoutDetector and sessionTimeoutDetector, and userSettings and shopUserSettings.
         * Whether each pair ends up sharing one instance depends on that provider's scope.
         */
        override fun inject(activity: ShopActivity) {
            // The qualified reference names the component's appState provider, the same one read
            // unqualified when shopAppState is set below.
            activity.appState = this@AppComponent2.appState.get()
            activity.dataProvider = dataProvider.get()
            activity.analytics = analytics2.get()
            activity.fontManager = fontManager.get()
            activity.userSettings = userSettings.get()
            activity.timeoutDetector = timeoutDetector.get()
            activity.analyticsHelper = analyticsHelper.get()
            activity.analyticsNav = analyticsNav.get()
            activity.sessionTimeoutDetector = timeoutDetector.get()
            activity.rateInteractor = createRateInteractor()
            activity.shopAppState = appState.get()
            // A new ShopInteractor is made on each call from a fresh account interactor and the
            // review and product repositories.
            activity.shopInteractor = ShopInteractor(
                createAccountInteractor(),
                accountReviewsRepository.get(),
                productsRepositoryProvider.get()
            )
            // Because screenProvider caches, two activities injected through the same injector
            // receive the same screen object.
            activity.screen = screenProvider.get()
            activity.shopUserSettings = userSettings.get()
        }
    }


    inner class WalkthroughInjector(
        val keyHandle: KeyHandle
    ) : WalkthroughInjectorContract {
        override fun inject(fragment: WalkthroughFragment) {
            // The batch callback wraps keyHandle.key cast to WalkthroughFragment, not the fragment
            // argument, so the handle's key must be that fragment type.
            fragment.batchCallback = TimelineBatchCallback(keyHandle.key as WalkthroughFragment)
            fragment.analytics = analyticsNav.get()
        }
    }

    inner class SettingsInjector(
        val module: SecurePrefsModule
    ) : SettingsInjectorContract {
        override fun inject(settings: SettingsScreen) {
            settings.appState = appState.get()
            // The context comes from ContextProvider.create, which combines the secure-prefs
            // module with the app Context, instead of being taken straight from contextProvider.
            settings.context = ContextProvider.create(module, contextProvider.get())
            settings.preferences = settingsPreferences.get()
            settings.dateFormat = dateFormatProvider.get()
        }
    }

    inner class SwitchAccountInjector : SwitchAccountInjectorContract {
        /**
         * As a lateinit property it must be assigned before inject runs, otherwise reading it
         * throws UninitializedPropertyAccessException. Nothing in this class assigns it.
         */
        lateinit var presenterProvider: Provider<SwitchAccountPresenter>

        override fun inject(fragment: SwitchAccountFragment) {
            // Each call takes whatever presenterProvider yields, so whether fragments share a
            // presenter depends on how that provider was built.
            fragment.presenter = presenterProvider.get()
        }
    }

    inner class SettingsViewInjector(
        val module: AccountViewHolder
    ) : SettingsViewInjectorContract {
        /**
         * Creates a new helper and a new SettingsViewPresenter on every call, bound to module.view
         * cast to SettingsView. The settingsView argument only receives the result.
         */
        override fun inject(settingsView: SettingsView) {
            val primitiveHelper = com.google.common.primitives.a_2()
            val presenter = SettingsViewPresenter(module.view as SettingsView, primitiveHelper)
            settingsView.presenter = presenter
        }
    }


    inner class AlertViewInjector(
        val alertHolder: AlertHolder
    ) : AlertViewInjectorContract {
        override fun inject(view: AlertView) {
            // The presenter's view is alertHolder.view cast to AlertView. Its AlertsInteractor is
            // created new around the repository from alertsRepositoryProvider, while appState is
            // read from the component's shared provider.
            view.presenter = AlertPresenter(
                view = alertHolder.view as AlertView,
                appState = appState.get(),
                alertsInteractor = AlertsInteractor(
                    alertsRepositoryProvider.get()
                ),
                analytics = promoProvider.get()
            )
        }
    }

}
