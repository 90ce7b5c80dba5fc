/*
 * Wires presenters and their collaborators into fragments, activities, dialogs and custom views.
 * Each inner class is built around a module or holder, and its inject method reads that module's
 * view and sources and assigns new objects to the target's fields. Because the classes are inner,
 * every inject call reaches the enclosing AppComponent2's providers and calls get() at that
 * moment, not when the injector is constructed. Holders, interactors and presenters are
 * constructed anew inside each inject call, so two injections of the same target type never share
 * them. An injector needs its module before inject runs, and inject must run before the target
 * reads the fields it fills.
 */
package app.injection

import android.content.Context
import analytics.AnalyticsConfig
import analytics.AnalyticsTracker
import app.binding.KeyHandle
import app.binding.NullableHolder
import app.binding.PropertySelectorBinding
import app.binding.SelectedAccountHolder
import app.binding.ShoppingCartBinding
import app.binding.ValueHolder
import app.common.InputValidator
import app.crash.CrashReporterConfig
import app.contract.ViewModule
import app.helper.ContextHelper
import javax.inject.Provider
import app.insights.InsightsStatsModule
import app.meter.PropertySelectorFragmentInjectorContract
import app.rates.ProductRatesInjectorContract
import app.rates.ProductRatesModule
import app.rates.ProductRatesPresenter
import app.screen.ScreenHolder
import app.selector.AccountListHolder
import app.selector.AccountListSource
import app.selector.SelectedAccountSource
import app.selector.SelectedPropertyHolder
import org.greenrobot.eventbus.EventBus
import app.shop.ShopDrawerHolder
import app.sidenavigation.AccountViewHolder
import accountview.AccountViewInjectorContract
import accountview.AccountViewPresenter
import app.sidenavigation.PropertyViewImplInjectorContract
import app.sidenavigation.PropertyViewModule
import app.sidenavigation.PropertyViewPresenter
import app.ui.accountchooser.AccountChooserLauncher
import accountselector.AccountSelectorInjectorContract
import accountselector.AccountSelectorModule
import nz.co.alvorio.android.presenter.PropertySelectorPresenter
import app.ui.payment.PaymentMethodSelectionPresenter
import app.ui.screen.ScreenFragment
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.core.Environment
import nz.co.alvorio.android.core.EnvironmentConfig
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.interactor.ChangePaymentDateInteractor
import nz.co.alvorio.android.interactor.ForgotPasswordInteractor
import nz.co.alvorio.android.interactor.GetAccountInteractor
import nz.co.alvorio.android.interactor.GetDevicesInteractor
import nz.co.alvorio.android.interactor.GetPaymentDatesInteractor
import nz.co.alvorio.android.interactor.GetProductRatesInteractor
import nz.co.alvorio.android.interactor.PaymentMethodInteractor
import nz.co.alvorio.android.interactor.RemoveDeviceInteractor
import nz.co.alvorio.android.interactor.ShoppingCartInteractor
import nz.co.alvorio.android.interactor.SignInInteractor
import nz.co.alvorio.android.interactor.SwitchingStatusInteractor
import nz.co.alvorio.android.interactor.UpdateDeviceInteractor
import nz.co.alvorio.android.module.AccountPreferencesHolder
import nz.co.alvorio.android.module.AppModule
import nz.co.alvorio.android.module.DashboardSummaryHolder
import nz.co.alvorio.android.module.EnterCredentialsFragmentModule
import nz.co.alvorio.android.module.EnterMfaFragmentModule
import nz.co.alvorio.android.module.ForgotPasswordFragmentHolder
import nz.co.alvorio.android.module.InsightsStatsPresenterFactory
import nz.co.alvorio.android.module.MyDevicesActivityHolder
import nz.co.alvorio.android.module.PostLegacyCredentialsFactory
import nz.co.alvorio.android.module.PresenterModule
import nz.co.alvorio.android.module.PropertyViewHolder
import nz.co.alvorio.android.module.ResourcesModule
import nz.co.alvorio.android.module.ServiceModule
import nz.co.alvorio.android.module.SwitchingYouOverActivityModule
import nz.co.alvorio.android.presenter.AccountPreferencesPresenter
import nz.co.alvorio.android.presenter.ChangePaymentDatePresenter
import nz.co.alvorio.android.presenter.EnterCredentialsPresenter
import nz.co.alvorio.android.presenter.EnterMfaPresenter
import nz.co.alvorio.android.presenter.ForgotPasswordPresenter
import nz.co.alvorio.android.presenter.MyDevicesPresenter
import nz.co.alvorio.android.presenter.PropertySelectorOverviewPresenter
import nz.co.alvorio.android.presenter.ScreenPresenter
import nz.co.alvorio.android.presenter.ShopDrawerPresenter
import nz.co.alvorio.android.presenter.ShoppingCartEmptyPresenter
import nz.co.alvorio.android.presenter.ShoppingCartResultsPresenter
import nz.co.alvorio.android.presenter.SwitchingYouOverPresenter
import nz.co.alvorio.android.product.rates.ProductRatesFragment
import nz.co.alvorio.android.repository.CustomerRepository
import nz.co.alvorio.android.ui.BaseActivity
import nz.co.alvorio.android.ui.changepayment.ChangePaymentDateActivity
import nz.co.alvorio.android.ui.dashboard.InsightsStatsFragment
import nz.co.alvorio.android.ui.dashboard.summary.SummaryCard
import nz.co.alvorio.android.ui.dashboard.summary.SummaryCardPresenter
import nz.co.alvorio.android.ui.dashboard.summary.SummaryFragment
import nz.co.alvorio.android.ui.dashboard.summary.SummaryFragmentPresenter
import nz.co.alvorio.android.ui.meter.propertyselector.PropertySelectorFragment
import nz.co.alvorio.android.ui.propertyselector.PropertySelectorOverview
import nz.co.alvorio.android.ui.register.DefaultLoginFlow
import nz.co.alvorio.android.ui.register.EnterCredentialsFragment
import nz.co.alvorio.android.ui.register.EnterMfaFragment
import nz.co.alvorio.android.ui.register.FallbackLoginFlow
import nz.co.alvorio.android.ui.register.ForgotPasswordFragment
import nz.co.alvorio.android.ui.settings.AccountPreferencesFragment
import nz.co.alvorio.android.ui.settings.mydevices.MyDevicesActivity
import nz.co.alvorio.android.ui.shop.PaymentMethodSelectionDialog
import nz.co.alvorio.android.ui.shop.ShoppingCartEmptyFragment
import nz.co.alvorio.android.ui.shop.ShoppingCartResultsFragment
import nz.co.alvorio.android.ui.switchingyouover.SwitchingYouOverActivity
import nz.co.alvorio.android.ui.view.AccountSelectorOverviewView
import nz.co.alvorio.android.ui.widget.sidenavigation.AccountViewImpl
import nz.co.alvorio.android.ui.widget.sidenavigation.PropertyViewImpl
import nz.co.alvorio.android.ui.widget.sidenavigation.ShopDrawerFragment

// Inner injector classes that wire presenters and helpers into fragments, activities and views.
class AppComponent2 : ActivityComponent {
  /**
   * Used only by InsightsStatsInjector, which passes it to ResourcesModule.provideResources to get
   * the Resources handed to the insights presenter.
   */
  val appModule: AppModule
  /**
   * Provides the EventBus that four injectors read: SwitchingYouOverInjector,
   * ShopDrawerFragmentInjector, InsightsStatsInjector and ScreenInjector, the last calling get()
   * twice per inject.
   */
  val api: Provider<EventBus>
  /**
   * Read only by ScreenInjector, which wraps the returned Context in a new ContextHelper on each
   * inject.
   */
  val contextProvider: Provider<Context>
  val analyticsConfigProvider: Provider<AnalyticsConfig>
  val serviceModule: ServiceModule
  val crashReporterConfigProvider: Provider<CrashReporterConfig>
  /**
   * Read by eight of the injectors; ShopDrawerFragmentInjector and
   * PaymentMethodSelectionDialogInjector each call get() twice in one inject, and the two results
   * are the same instance only if the binding returns one.
   */
  val appState: Provider<AppState>
  /**
   * Feeds GetAccountInteractor in AccountPreferencesInjector and ShoppingCartInteractor in
   * ShoppingCartEmptyFragmentInjector.
   */
  val customerRepository: Provider<CustomerRepository>
  val presenterModule: PresenterModule
  /**
   * Supplies the analytics field of ScreenFragment in ScreenInjector.
   */
  val formatterProvider2: Provider<AnalyticsTracker>
  /**
   * Supplies the analytics field of PropertySelectorFragment in PropertySelectorFragmentInjector.
   */
  val flagsProvider: Provider<AnalyticsTracker>
  /**
   * Passed as the last constructor argument of ShopDrawerPresenter.
   */
  val analyticsScreen: Provider<AnalyticsTracker>
  val eventAnalytics: Provider<AnalyticsTracker>
  val actionAnalytics: Provider<AnalyticsTracker>
  val sessionAnalytics: Provider<AnalyticsTracker>
  val navigationAnalytics: Provider<AnalyticsTracker>
  val errorAnalytics: Provider<AnalyticsTracker>

  /**
   * Gives an AccountSelectorOverviewView an AccountChooserLauncher as its presenter, built from
   * the account sources the module carries.
   */
  inner class AccountSelectorBinding(private val module: AccountSelectorModule) :
      AccountSelectorInjectorContract {

    override fun inject(view: AccountSelectorOverviewView) {
      // The casts require the module's sources and view to be of the named types; if one is not, a
      // ClassCastException is thrown before the view's presenter is set.
      val selectedAccountHolder =
          SelectedAccountHolder(module.selectedAccountSource as SelectedAccountSource)
      val accountsHolder = AccountListHolder(module.accountListSource as AccountListSource)
      // The launcher is bound to module.view, not to the view argument, which only receives the
      // presenter.
      view.presenter = AccountChooserLauncher(
          module.view as AccountSelectorOverviewView,
          selectedAccountHolder,
          accountsHolder,
          authInterceptorProvider.get()
      )
    }
  }

  /**
   * Has no module and no contract; it copies one provider value into the activity and builds
   * nothing.
   */
  inner class MyDevicesActivityInjector {
    fun inject(activity: MyDevicesActivity) {
      activity.dataProvider = dataProvider.get()
    }
  }


  /**
   * Builds a SummaryCardPresenter from the holder's summaryView and the current currency value.
   */
  inner class SummaryCardInjector(private val module: DashboardSummaryHolder) :
      SummaryCardInjectorContract {

    override fun inject(card: SummaryCard) {
      // The card argument is only the receiver here; the presenter talks to module.summaryView.
      card.presenter = SummaryCardPresenter(module.summaryView, currencyProvider.get())
    }
  }

  inner class SummaryFragmentInjector(private val module: KeyHandle) :
      SummaryFragmentInjectorContract {

    override fun inject(fragment: SummaryFragment) {
      // The presenter is tied to module.view cast to SummaryFragment, so the key handle's view
      // must be a SummaryFragment or the cast throws.
      fragment.presenter = SummaryFragmentPresenter(module.view as SummaryFragment, currencyProvider.get())
    }
  }

  inner class PropertyViewImplInjector(private val module: PropertyViewModule) :
      PropertyViewImplInjectorContract {

    override fun inject(impl: PropertyViewImpl) {
      // Each of the four holders wraps one source from the module; SelectedPropertyHolder also
      // receives the AppState returned at injection time, and the rates analytics value comes
      // last.
      impl.presenter = PropertyViewPresenter(
          SelectedAccountHolder(module.selectedAccountSource),
          AccountListHolder(module.accountListSource),
          SelectedPropertyHolder(appState.get(), module.propertySource),
          ValueHolder(module.valueSource),
          analyticsRates.get()
      )
    }
  }

  inner class PropertySelectorOverviewInjector(private val module: PropertyViewHolder) :
      PropertySelectorOverviewInjectorContract {

    override fun inject(overview: PropertySelectorOverview) {
      // this@AppComponent2 passes the enclosing component, since a bare this inside an inner class
      // would be the injector itself.
      overview.presenter = PropertySelectorOverviewPresenter(
          module.view,
          appState.get(),
          provideCustomerInteractor(this@AppComponent2),
          SelectedAccountHolder(module.selectedAccountSource),
          AccountListHolder(module.accountListSource),
          authInterceptorProvider.get()
      )
    }
  }

  inner class AccountViewInjector(private val module: AccountViewHolder) :
      AccountViewInjectorContract {

    override fun inject(impl: AccountViewImpl) {
      // Needs only the module's view; no provider is read.
      impl.presenter = AccountViewPresenter(module.view as AccountViewImpl)
    }
  }

  inner class AccountPreferencesInjector(private val module: AccountPreferencesHolder) :
      AccountPreferencesInjectorContract {

    override fun inject(fragment: AccountPreferencesFragment) {
      // The fragment and title come from the module, while voucher, wallet and summary repository
      // values come from the component; GetAccountInteractor is built fresh from
      // customerRepository on each call.
      fragment.presenter = AccountPreferencesPresenter(
          module.fragment,
          appState.get(),
          voucherProvider.get(),
          GetAccountInteractor(customerRepository.get()),
          module.title,
          walletProvider.get(),
          summaryRepositoryProvider.get()
      )
    }
  }

  inner class PaymentMethodSelectionDialogInjector(private val module: ViewModule) :
      PaymentMethodSelectionDialogInjectorContract {

    override fun inject(dialog: PaymentMethodSelectionDialog) {
      // PaymentMethodInteractor is assembled here from customerService, a second appState read and
      // the scheduler, so the presenter and its interactor each get their own appState.get()
      // result.
      dialog.presenter = PaymentMethodSelectionPresenter(
          module.view as PaymentMethodSelectionDialog,
          appState.get(),
          walletProvider.get(),
          PaymentMethodInteractor(
              customerService.get(),
              appState.get(),
              schedulerProvider.get()
          )
      )
    }
  }

  inner class SwitchingYouOverInjector(private val module: SwitchingYouOverActivityModule) :
      ActivityInjector {

    /**
     * The presenter is given module.activity rather than the activity argument, and
     * createAccountInteractor and createLoginInteractor are component calls made on every inject.
     */
    override fun inject(activity: SwitchingYouOverActivity) {
      activity.switchingTracker = switchingTrackerProvider.get()
      activity.accountService = accountService.get()
      // SwitchingStatusInteractor pairs the switching provider's value with the scheduler; the
      // crash reporter is the presenter's last argument.
      activity.presenter = SwitchingYouOverPresenter(module.activity,
          createAccountInteractor(),
          SwitchingStatusInteractor(switchingProvider.get(),
              schedulerProvider.get()),
          crashReporterProvider.get()
      )
      activity.loginInteractor = createLoginInteractor()
      // appSettings is filled from the EventBus provider, the same provider ScreenInjector uses
      // for its appSettings.
      activity.appSettings = api.get()
    }
  }

  inner class ShopDrawerFragmentInjector(private val module: ShopDrawerHolder) :
      ShopDrawerFragmentInjectorContract {

    override fun inject(fragment: ShopDrawerFragment) {
      // The presenter takes the EventBus, app state, payment method tracker and screen analytics;
      // appState is then read again for the fragment's own field.
      fragment.presenter = ShopDrawerPresenter(module.view as ShopDrawerFragment,
          api.get(),
          appState.get(),
          paymentMethodTrackerProvider.get(),
          analyticsScreen.get()
      )
      fragment.appState = appState.get()
      fragment.preferences = settingsPreferences.get()
    }
  }

  /**
   * Takes no module and fills six fields on any BaseActivity, each from a separate component
   * provider.
   */
  inner class BaseActivityInjector : BaseActivityInjectorContract {

    override fun inject(activity: BaseActivity) {
      activity.appState = appState.get()
      activity.dataProvider = dataProvider.get()
      activity.analytics = analyticsAlerts.get()
      activity.fontManager = fontManager.get()
      activity.crashReporter = crashReporterProvider.get()
      activity.timeoutDetector = timeoutDetector.get()
    }
  }

  inner class PropertySelectorFragmentInjector(private val module: PropertySelectorBinding) :
      PropertySelectorFragmentInjectorContract {

    override fun inject(fragment: PropertySelectorFragment) {
      // Combines the customer interactor obtained through the enclosing component with a new
      // account interactor from createAccountInteractor.
      fragment.presenter = PropertySelectorPresenter(
          module.view as PropertySelectorFragment,
          provideCustomerInteractor(this@AppComponent2),
          createAccountInteractor()
      )
      // Analytics here comes from flagsProvider, separate from the trackers other injectors use.
      fragment.analytics = flagsProvider.get()
    }
  }

  inner class ProductRatesFragmentInjector(private val module: ProductRatesModule) :
      ProductRatesInjectorContract {

    override fun inject(fragment: ProductRatesFragment) {
      // GetProductRatesInteractor wraps the product rates repository; app state and icon values
      // are passed as read at injection time.
      fragment.presenter = ProductRatesPresenter(
          module.view as ProductRatesFragment,
          GetProductRatesInteractor(productRatesRepository.get()),
          appState.get(),
          iconProvider.get()
      )
    }
  }

  inner class InsightsStatsInjector(private val module: InsightsStatsModule) :
      InsightsStatsInjectorContract {

    override fun inject(fragment: InsightsStatsFragment) {
      // Construction is delegated to InsightsStatsPresenterFactory, which receives the whole
      // module plus the EventBus, app state, icons and Resources built from appModule.
      fragment.presenter = InsightsStatsPresenterFactory.provideInsightsStatsPresenter(
          module,
          api.get(),
          appState.get(),
          iconProvider.get(),
          ResourcesModule.provideResources(appModule)
      )
    }
  }

  inner class ScreenInjector(private val module: ScreenHolder) : GroupComponent {

    override fun inject(target: ScreenFragment) {
      // api.get() is called once for the presenter and again for appSettings, so both share an
      // instance only if the EventBus binding returns the same one.
      target.presenter = ScreenPresenter(module.view as ScreenFragment, api.get())
      // A new ContextHelper is made on every inject around whatever Context contextProvider
      // returns.
      target.contextHelper = ContextHelper(contextProvider.get())
      target.appSettings = api.get()
      target.analytics = formatterProvider2.get()
    }
  }




  inner class ShoppingCartEmptyFragmentInjector(private val module: NullableHolder) :
      ShoppingCartEmptyFragmentInjectorContract {

    override fun inject(fragment: ShoppingCartEmptyFragment) {
      // ShoppingCartInteractor wraps customerRepository, and the preference store comes from the
      // component's providePreferenceStore.
      fragment.presenter = ShoppingCartEmptyPresenter(
          module.view as ShoppingCartEmptyFragment,
          ShoppingCartInteractor(customerRepository.get()),
          providePreferenceStore()
      )
    }
  }
}
