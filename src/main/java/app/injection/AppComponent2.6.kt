/*
 * Builds screen presenters and fills injectable fields by pairing per-screen module objects with
 * shared providers held by this component. Each inner injector class is created with one module
 * and reads the outer component's Provider fields directly. Its inject method takes the target
 * view, fragment or activity, builds that target's presenter and assigns it. Values from providers
 * are fetched with get() only when inject runs, not when the injector is built. The module must
 * therefore be supplied first, and the target must be able to accept its presenter when inject is
 * called.
 */
package app.injection

import accountdata.AccountSelectorDataProvider
import app.ui.accountchooser.AccountChooserLauncher
import accountselector.AccountSelectorInjectorContract
import accountselector.AccountSelectorModule
import accountview.AccountViewInjectorContract
import accountview.AccountViewModule
import accountview.AccountViewPresenter
import activities.ActivitiesModule
import analytics.AnalyticsRoot
import analytics.AnalyticsTracker
import android.content.Context
import android.content.SharedPreferences
import binding.SmartMeterEducationModule
import app.binding.UtilityViewUpdater
import app.binding.ViewBinder
import app.binding.OptionalHolder
import accountflows.UnableToPayModule
import app.contract.ViewModule
import javax.inject.Provider
import app.insights.InsightsStatsModule
import network.ServiceClient
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.core.DataProvider
import nz.co.alvorio.android.core.TimeoutDetector
import nz.co.alvorio.android.interactor.AccountPaymentInteractor
import nz.co.alvorio.android.interactor.AppUpdateInfoInteractor
import nz.co.alvorio.android.interactor.ContactUsInteractor
import nz.co.alvorio.android.interactor.DialogInteractor
import nz.co.alvorio.android.interactor.GetAccountInteractor
import nz.co.alvorio.android.interactor.GetTransactionStatusInteractor
import nz.co.alvorio.android.interactor.PaymentAmountInteractor
import nz.co.alvorio.android.interactor.SummaryInteractor
import nz.co.alvorio.android.interactor.TopUpPaymentInteractor
import nz.co.alvorio.android.module.AccountPreferencesHolder
import nz.co.alvorio.android.module.AdjustPaymentsFragmentHolder
import nz.co.alvorio.android.module.AppModule
import nz.co.alvorio.android.module.ChangePaymentAmountPresenterFactory
import nz.co.alvorio.android.module.ChoosePaymentsAmountPresenterFactory
import nz.co.alvorio.android.module.DelegateHolder
import nz.co.alvorio.android.module.KeyEventCallbackHolder
import nz.co.alvorio.android.module.MakePaymentHolder
import nz.co.alvorio.android.module.MakePaymentPresenterFactory
import nz.co.alvorio.android.module.MovingActivityModule
import nz.co.alvorio.android.module.MovingPresenterFactory
import nz.co.alvorio.android.module.NetworkModule
import nz.co.alvorio.android.module.ObjectHolder
import nz.co.alvorio.android.module.ResourcesFactory
import nz.co.alvorio.android.module.TopUpPaymentPresenterFactory
import nz.co.alvorio.android.module.UtilityModule
import nz.co.alvorio.android.presenter.AccountPreferencesPresenter
import nz.co.alvorio.android.presenter.InstallUpdateAlertPresenter
import nz.co.alvorio.android.presenter.PaymentOptionsPresenter
import nz.co.alvorio.android.presenter.UpdateAvailableAlertPresenter
import nz.co.alvorio.android.repository.CustomerRepository
import nz.co.alvorio.android.repository.PaymentAmountRepository
import nz.co.alvorio.android.repository.SummaryRepository
import nz.co.alvorio.android.service.update.PlayStoreAppUpdateService
import nz.co.alvorio.android.services.CustomerService
import nz.co.alvorio.android.ui.adjustpayments.ChoosePaymentsAmountFragment
import nz.co.alvorio.android.ui.alerts.InstallUpdateAlertFragment
import nz.co.alvorio.android.ui.alerts.UpdateAvailableAlertFragment
import nz.co.alvorio.android.ui.meter.smarteducation.SmartMeterEducationActivity
import nz.co.alvorio.android.ui.meter.smarteducation.SmartMeterEducationPresenter
import nz.co.alvorio.android.ui.moving.MovingActivity
import nz.co.alvorio.android.ui.paymentoptions.PaymentOptionsActivity
import nz.co.alvorio.android.ui.paymentoptions.PaymentOptionsListFragment
import nz.co.alvorio.android.ui.paymentoptions.adjustpayments.AdjustPaymentsFragment
import nz.co.alvorio.android.ui.paymentoptions.makepayment.MakePaymentFragment
import nz.co.alvorio.android.ui.paymentoptions.topuppayment.TopUpPaymentFragment
import nz.co.alvorio.android.ui.paymentoptions.unabletopay.UnableToPayFragment
import nz.co.alvorio.android.ui.settings.AccountPreferencesFragment
import nz.co.alvorio.android.ui.shop.PaymentMethodSelectionDialog
import nz.co.alvorio.android.ui.text.FontManager
import nz.co.alvorio.android.ui.view.AccountSelectorOverviewView
import nz.co.alvorio.android.ui.widget.payment.AgreeTermsAndPayPresenter
import nz.co.alvorio.android.ui.widget.payment.AgreeTermsAndPayView
import nz.co.alvorio.android.ui.widget.sidenavigation.AccountViewImpl
import nz.co.alvorio.android.util.UtilityHelper
import app.listener.PaymentMethodPresenter
import paymentoptionslist.PaymentOptionsListPresenter
import crashreporting.CrashReporter
import schedulers.SchedulerProvider
import smarteducation.SmartMeterEducationInjectorContract
import unabletopay.UnableToPayPresenter

// Injectors that wire presenters and dependencies into screens, reading the
// component's providers.
class AppComponent2 : ActivityComponent {
	/**
	 * The fields below are shared by every inner injector, so one component instance supplies all
	 * screens it injects. Several fields share a declared type under different names, such as the
	 * AnalyticsTracker and CrashReporter providers, so the field name is what picks which binding
	 * a screen receives.
	 */
	val appModule: AppModule
	val networkModule: NetworkModule
	val contextProvider: Provider<Context>
	val appExecutor: Provider<AnalyticsRoot>
	val utilityModule: UtilityModule
	val activitiesModule: ActivitiesModule
	val crashReporting: Provider<CrashReporter>
	val sharedPreferences: Provider<SharedPreferences>
	val appState: Provider<AppState>
	val utils: Provider<UtilityHelper>
	val serviceClient: Provider<ServiceClient>
	val customerService: Provider<CustomerService>
	val accountService: Provider<SchedulerProvider>
	val userSettings: Provider<CrashReporter>
	val customerRepository: Provider<CustomerRepository>
	val summaryRepositoryProvider: Provider<SummaryRepository>
	val dataProvider: Provider<DataProvider>
	val analytics2: Provider<AnalyticsTracker>
	val fontManager: Provider<FontManager>
	val timeoutDetector: Provider<TimeoutDetector>
	val clockProvider: Provider<AnalyticsTracker>
	val accountAnalytics: Provider<AnalyticsTracker>
	val analyticsAddress: Provider<AnalyticsTracker>
	val customerAnalytics: Provider<AnalyticsTracker>
	val feedbackProvider: Provider<AnalyticsTracker>
	val paymentAmountRepository: Provider<PaymentAmountRepository>
	val adjustPaymentsAnalytics: Provider<AnalyticsTracker>
	val supportProvider: Provider<AnalyticsTracker>

	// AccountSelector

	inner class AccountSelectorBinding(val module: AccountSelectorModule): AccountSelectorInjectorContract {
		// Needs no state beyond the module given at construction and the component's providers, so
		// the same injector can run inject again on a fresh view and get a new presenter each
		// time.
		override fun inject(accountSelectorTarget: AccountSelectorOverviewView) {
			// The module's target and source are not passed directly: each is wrapped first, in
			// UtilityViewUpdater and AccountSelectorDataProvider. The module's view is passed as
			// it is, together with an analytics value read at inject time.
			accountSelectorTarget.presenter = AccountChooserLauncher(
					module.view,
					UtilityViewUpdater(module.target),
					AccountSelectorDataProvider(module.source),
					analytics.get()
			)
		}
	}

	// Account View

	inner class AccountViewInjector(val module: AccountViewModule) : AccountViewInjectorContract {
		/**
		 * Unlike the other injectors, this one reads no component providers. The presenter depends
		 * only on the module's view.
		 */
		override fun inject(accountViewImpl: AccountViewImpl) {
			accountViewImpl.presenter = AccountViewPresenter(module.view)
		}
	}

	// Account Preferences


	inner class AccountPreferencesInjector(val module: AccountPreferencesHolder) : AccountPreferencesInjectorContract {
		/**
		 * Replaces any presenter the fragment already holds, so calling inject twice leaves the
		 * fragment with the second presenter.
		 */
		override fun inject(accountPreferencesFragment: AccountPreferencesFragment) {
			// The arguments mix per-screen values from the module (fragment, title) with shared
			// values from providers. GetAccountInteractor is built fresh around the current
			// customer repository instead of being taken from a provider.
			accountPreferencesFragment.presenter = AccountPreferencesPresenter(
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

	// Insights Stats







	// Adjust Payments Fragment


	// Top Up Payment Fragment


	// Make Payment Fragment




	// Payment Options Activity


	// Payment Options List Fragment



	// Unable To Pay Fragment


	inner class UnableToPayInjector(val module: UnableToPayModule): UnableToPayInjectorContract {
		/**
		 * Holds only the module, so the fragment and every shared value are resolved when inject
		 * runs.
		 */
		override fun inject(unableToPayFragment: UnableToPayFragment) {
			// Resources come from a direct ResourcesFactory.provideResources(appModule) call
			// instead of a Provider, so they are produced again on every inject. The fourth
			// argument is taken from clockProvider, which is declared as an AnalyticsTracker
			// provider.
			unableToPayFragment.presenter = UnableToPayPresenter(module.fragment, appState.get(), ResourcesFactory.provideResources(appModule), clockProvider.get())
		}

	}


	// Choose Payment Amount Fragment



	// Smart Meter Education Activity


	inner class SmartMeterEducationInjector(val module: SmartMeterEducationModule): SmartMeterEducationInjectorContract{
		/**
		 * Sets the activity's fields one by one before building the presenter, so the activity's
		 * own fields are filled by the time the presenter exists.
		 */
		override fun inject(smartMeterEducationActivity: SmartMeterEducationActivity) {
			// appState.get() is called here and again for the presenter below. Whether the
			// activity and presenter share one AppState depends on how that provider is scoped.
			smartMeterEducationActivity.appState = appState.get()
			smartMeterEducationActivity.dataProvider = dataProvider.get()
			// The qualified this@AppComponent2 reads the component's analytics2 provider
			// explicitly, keeping it apart from the activity property of the same name that is
			// being assigned.
			smartMeterEducationActivity.analytics2 = this@AppComponent2.analytics2.get()
			smartMeterEducationActivity.fontManager = fontManager.get()
			// userSettings is declared as a CrashReporter provider, so the activity's userSettings
			// field receives a CrashReporter.
			smartMeterEducationActivity.userSettings = userSettings.get()
			smartMeterEducationActivity.timeoutDetector = timeoutDetector.get()
			smartMeterEducationActivity.appSettings = api.get()
			// The presenter receives module.activity, not the smartMeterEducationActivity
			// argument. These are expected to be the same activity for the presenter to act on the
			// screen being injected.
			smartMeterEducationActivity.presenter = SmartMeterEducationPresenter(
					module.activity,
					appState.get(),
					api.get(),
					billingHelper.get())
			// Assigned after the presenter, so anything the presenter's constructor does cannot
			// rely on the activity's billingTracker being set.
			smartMeterEducationActivity.billingTracker = billingTracker.get()
		}
	}


	// Agree Terms And Pay View

	inner class AgreeTermsAndPayInjector(val module: KeyEventCallbackHolder) : AgreeTermsAndPayInjectorContract{
		/**
		 * The module here is a KeyEventCallbackHolder, and only its callback is passed on. The
		 * view itself is not given to the presenter.
		 */
		override fun inject(agreeTermsView: AgreeTermsAndPayView) {
			// Builds a new presenter on each inject, so views injected separately do not share
			// presenter state.
			agreeTermsView.presenter = AgreeTermsAndPayPresenter(module.callback, analyticsRates.get())
		}
	}

}
