/*
 * Assembles a new DailyUsagePresenter on every get() from the two fragments in a
 * DailyUsageFragmentsHolder and fourteen dependencies fetched from providers. Eight dependencies
 * come through generic javax.inject.Provider fields. Six come through concrete Factory classes
 * from this package whose get() returns Object, so their results are cast. The
 * PaymentDateSwitchingProvider, HalfHourInteractorProvider and UsageSwitchingProvider shown here
 * build new interactors on each get(), so each presenter receives its own instances of those.
 */
package nz.co.alvorio.android.module;

import analytics.AnalyticsTracker;
import common.ResourceProvider;
import common.TimeSource;
import dagger.internal.Factory;
import org.greenrobot.eventbus.EventBus;
import formatting.UsageFormatter;
import meter.MeterStore;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.interactor.CategoriesInteractor;
import nz.co.alvorio.android.interactor.DailyUsageInteractor;
import nz.co.alvorio.android.interactor.HalfHourUsageInteractor;
import nz.co.alvorio.android.interactor.AccountStateInteractor;
import nz.co.alvorio.android.presenter.DailyUsagePresenter;
import nz.co.alvorio.android.ui.dailyusage.DailyUsageOptions;
import secureprefs.SecureStore;

public final class PresenterProvider implements Factory {
  public final javax.inject.Provider<TimeSource> timeSourceProvider;

  /**
   * Supplies the EventBus, which the presenter takes before the TimeSource even though this field
   * is fetched second.
   */
  public final javax.inject.Provider<EventBus> settingsProvider;

  public final javax.inject.Provider<SecureStore> secureStoreProvider;

  public final javax.inject.Provider<ResourceProvider> resourceProviderProvider;

  public final javax.inject.Provider<DailyUsageOptions> optionsProvider;

  public final UsageFormatterProvider formatterProvider;

  /**
   * Must be built with the holder constructor so that its kind is 0; kind 1 returns a
   * PaymentDateRepository, and the CategoriesInteractor cast in get() would throw.
   */
  public final PaymentDateSwitchingProvider categoriesInteractorProvider;

  public final javax.inject.Provider<AppState> appStateProvider;

  public final javax.inject.Provider<AnalyticsTracker> trackerProvider;

  /**
   * A second, separate AnalyticsTracker provider; the presenter receives both trackers as distinct
   * arguments, in this order.
   */
  public final javax.inject.Provider<AnalyticsTracker> secondTrackerProvider;

  public final MeterStoreProvider meterStoreProvider;

  public final HalfHourInteractorProvider halfHourInteractorProvider;

  /**
   * Must be in kind 0, yielding a DailyUsageInteractor; kinds 1 and 2 return a DevicesRepository
   * or SharedPreferences and fail the cast.
   */
  public final UsageSwitchingProvider dailyUsageInteractorProvider;

  public final DailyUsageProvider usageInteractorProvider;

  /**
   * Read on each get(), so the presenter receives the holder's primaryFragment and
   * secondaryFragment as they are at call time.
   */
  public final DailyUsageFragmentsHolder fragments;

  /**
   * Most parameters are raw Provider types assigned to typed fields without checks, so a wrong
   * element type shows up only as a ClassCastException when get() uses the value.
   */
  public PresenterProvider(DailyUsageFragmentsHolder fragments, javax.inject.Provider timeSourceProvider, javax.inject.Provider settingsProvider, javax.inject.Provider secureStoreProvider, javax.inject.Provider resourceProviderProvider, javax.inject.Provider optionsProvider, UsageFormatterProvider formatterProvider, PaymentDateSwitchingProvider categoriesInteractorProvider, javax.inject.Provider appStateProvider, javax.inject.Provider trackerProvider, javax.inject.Provider secondTrackerProvider, MeterStoreProvider meterStoreProvider, HalfHourInteractorProvider halfHourInteractorProvider, UsageSwitchingProvider dailyUsageInteractorProvider, DailyUsageProvider usageInteractorProvider) {
    this.fragments = fragments;
    this.timeSourceProvider = timeSourceProvider;
    this.settingsProvider = settingsProvider;
    this.secureStoreProvider = secureStoreProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.optionsProvider = optionsProvider;
    this.formatterProvider = formatterProvider;
    this.categoriesInteractorProvider = categoriesInteractorProvider;
    this.appStateProvider = appStateProvider;
    this.trackerProvider = trackerProvider;
    this.secondTrackerProvider = secondTrackerProvider;
    this.meterStoreProvider = meterStoreProvider;
    this.halfHourInteractorProvider = halfHourInteractorProvider;
    this.dailyUsageInteractorProvider = dailyUsageInteractorProvider;
    this.usageInteractorProvider = usageInteractorProvider;
  }

  @Override
  public final Object get() {
    // All fourteen dependencies are fetched in field order before construction, so if any provider
    // throws, no presenter is built.
    TimeSource timeSource = this.timeSourceProvider.get();
    EventBus settings = this.settingsProvider.get();
    SecureStore secureStore = this.secureStoreProvider.get();
    ResourceProvider resourceProvider = this.resourceProviderProvider.get();
    DailyUsageOptions options = this.optionsProvider.get();
    UsageFormatter formatter = (UsageFormatter) this.formatterProvider.get();
    CategoriesInteractor categoriesInteractor = (CategoriesInteractor) this.categoriesInteractorProvider.get();
    AppState appState = this.appStateProvider.get();
    AnalyticsTracker tracker = this.trackerProvider.get();
    AnalyticsTracker secondTracker = this.secondTrackerProvider.get();
    MeterStore meterStore = (MeterStore) this.meterStoreProvider.get();
    HalfHourUsageInteractor halfHourInteractor = (HalfHourUsageInteractor) this.halfHourInteractorProvider.get();
    DailyUsageInteractor dailyUsageInteractor = (DailyUsageInteractor) this.dailyUsageInteractorProvider.get();
    // The DailyUsageProvider result is cast to AccountStateInteractor, so that factory must
    // produce one or this line throws.
    AccountStateInteractor usageInteractor = (AccountStateInteractor) this.usageInteractorProvider.get();
    // Argument order differs from fetch order: the fragments come first, then settings before
    // timeSource, and the rest follow the order in which they were fetched.
    return new DailyUsagePresenter(fragments.primaryFragment, fragments.secondaryFragment, settings, timeSource, secureStore, resourceProvider, options, formatter, categoriesInteractor, appState, tracker, secondTracker, meterStore, halfHourInteractor, dailyUsageInteractor, usageInteractor);
  }
}
