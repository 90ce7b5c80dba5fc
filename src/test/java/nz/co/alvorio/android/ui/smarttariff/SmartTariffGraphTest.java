/*
 * Robolectric tests for the old smart-tariff bar graph fragment and the statistics fragment, each
 * put into HomeActivity's fragment_container against the demo data. The home helper waits until
 * AppState has a current property, which the fragments' presenters read. Loading is asynchronous,
 * so each check first polls with the waitFor from SmartTariffTest. The last test builds a
 * CachingTouRepository over a TouService that always fails, and reads back the on-disk copy that
 * the statistics load wrote.
 */
package nz.co.alvorio.android.ui.smarttariff;

import static nz.co.alvorio.android.ui.smarttariff.SmartTariffTest.waitFor;
import static org.junit.Assert.*;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.interactor.DailyUsageSubscriber;
import nz.co.alvorio.android.repository.CacheRepository;
import nz.co.alvorio.android.repository.CachingTouRepository;
import nz.co.alvorio.android.services.TouService;
import nz.co.alvorio.android.services.dto.SmartTariffDto;
import nz.co.alvorio.android.util.FallbackDataCache;
import nz.co.alvorio.android.ui.home.HomeActivity;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import tou.TouRepository;

/** The old smart-tariff bar graph and the statistics list on home, against the demo data (src/main/assets/mock). */
@RunWith(RobolectricTestRunner.class)
public class SmartTariffGraphTest {

    /**
     * The controller is passed in rather than built here, so a test can drive later lifecycle
     * steps on it, such as pause.
     */
    private HomeActivity home(ActivityController<HomeActivity> controller) {
        HomeActivity home = controller.setup().get();
        AppState state = ((AlvorioApplication) RuntimeEnvironment.getApplication()).component.appState.get();
        waitFor(() -> state.getCurrentProperty() != null);
        return home;
    }

    @Test public void graphHasAnOddNumberOfBarsWithTheLatestDayCentred() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
        HomeActivity home = home(controller);
        SmartTariffGraphFragmentOld fragment = new SmartTariffGraphFragmentOld();
        // commitNow attaches the fragment synchronously, so its presenter and views exist on the
        // next line.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
        AppState state = ((AlvorioApplication) RuntimeEnvironment.getApplication()).component.appState.get();
        // Hands the current property to the fragment's view model; the chart then fills
        // asynchronously.
        fragment.presenter.viewModel.property.setValue(state.getCurrentProperty());

        BarChart chart = fragment.barChart;
        // Waits until there is data, the first bar is above zero and the label has text, because
        // all three arrive separately.
        waitFor(() -> chart.getData() != null && chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY() > 0
                && fragment.labelText.getText().length() > 0);
        BarDataSet bars = chart.getData().getDataSetByIndex(0);
        // An odd bar count leaves one bar in the middle: with 7 bars, centerIndex is 7 / 2 = 3.
        assertEquals(1, fragment.barCount % 2);
        assertEquals(fragment.barCount / 2, fragment.barChartData.centerIndex);
        assertEquals(fragment.barCount, chart.getVisibleXRange(), 0f);
        assertEquals(7, bars.getEntryCount());
        // The demo range ends on 7 May, before today: the view centres its last day.
        float centre = chart.getLowestVisibleX() + fragment.barCount / 2f;
        assertEquals(bars.getEntryForIndex(6).getX(), centre, 0.001f);
        assertEquals(10.5f, bars.getEntryForIndex(6).getY(), 0.001f);
        // Colours alternate by index: bar 0 uses the under-tariff colour and bar 1 the over-tariff
        // colour.
        assertEquals(ContextCompat.getColor(home, R.color.under_smart_tariff), bars.getColor(0));
        assertEquals(ContextCompat.getColor(home, R.color.over_smart_tariff), bars.getColor(1));
        assertEquals("Smart Saver TOU", fragment.labelText.getText().toString());

        // Pausing the activity has to unsubscribe both the interactor's load and the presenter's
        // binding, so no result reaches the paused view.
        controller.pause();
        assertTrue(fragment.presenter.interactor.subscription.isUnsubscribed());
        assertTrue(((Subscription) fragment.presenter.binding.subscription).isUnsubscribed());
    }

    @Test public void aFailedLoadReachesTheScreensErrorConsumerOnce() {
        HomeActivity home = home(Robolectric.buildActivity(HomeActivity.class));
        SmartTariffGraphFragmentOld fragment = new SmartTariffGraphFragmentOld();
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
        RuntimeException failure = new RuntimeException("offline");

        // This first error goes to the fragment's own handler; only the second, sent after
        // errorHandler is replaced, is recorded, so each error reaches the handler that is current
        // at that moment exactly once.
        new DailyUsageSubscriber(fragment.presenter).onError(failure);
        List<Throwable> errors = new ArrayList<>();
        fragment.errorHandler = errors::add;
        new DailyUsageSubscriber(fragment.presenter).onError(failure);
        assertEquals(1, errors.size());
        assertSame(failure, errors.get(0));
    }

    @Test public void statisticsShowAveragePeakOffPeakAndTotalOrTheEmptyView() {
        HomeActivity home = home(Robolectric.buildActivity(HomeActivity.class));
        SmartTariffStatisticsFragment fragment = new SmartTariffStatisticsFragment();
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();

        // The loading bar is hidden only when the load finishes, so the totals are final after
        // this wait.
        waitFor(() -> fragment.loadingBar.getVisibility() == View.GONE);
        assertEquals("10.4 kWh", fragment.averageText.getText().toString());
        assertEquals("31.0 kWh", fragment.peakText.getText().toString());
        assertEquals("41.8 kWh", fragment.offPeakText.getText().toString());
        // The total is peak plus off-peak, 31.0 + 41.8 = 72.8, and the average is that total over
        // the 7 days, 72.8 / 7 = 10.4.
        assertEquals("72.8 kWh", fragment.totalText.getText().toString());
        assertEquals(View.GONE, fragment.emptyView.getVisibility());
        assertEquals(7, fragment.adapter.getItemCount());

        // Null statistics switch to the empty view and clear the adapter.
        fragment.presenter.viewModel.statistics.setValue(null);
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
        assertEquals(0, fragment.adapter.getItemCount());
    }

    @Test public void theTariffIsKeptOnDiskAndServedWhenTheServerFails() {
        HomeActivity home = home(Robolectric.buildActivity(HomeActivity.class));
        SmartTariffStatisticsFragment fragment = new SmartTariffStatisticsFragment();
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
        waitFor(() -> fragment.loadingBar.getVisibility() == View.GONE);
        int consumerId = fragment.presenter.viewModel.property.getValue().getConsumerId();
        File dir = new File(home.getCacheDir(), "TouCache");
        // The statistics load has already written the full range for this consumer to
        // cacheDir/TouCache as full-<consumerId>.json.
        assertTrue(new File(dir, "full-" + consumerId + ".json").exists());

        // Both server calls fail with an IOException, so any result must come from the disk cache.
        TouService offline = new TouService() {
            @Override public Observable<SmartTariffDto> getSmartTariffDailyRange(int id, Date day, int startHour, int endHour) {
                return Observable.error(new IOException("offline"));
            }

            @Override public Observable<SmartTariffDto> getSmartTarrifDailyFullRange(int id) {
                return Observable.error(new IOException("offline"));
            }
        };
        AlvorioApplication app = (AlvorioApplication) RuntimeEnvironment.getApplication();
        CachingTouRepository repository = new CachingTouRepository(new TouRepository(offline),
                new CacheRepository(new FallbackDataCache(dir, app.component.gson.get()), Schedulers.immediate()));
        SmartTariffDto stored = repository.getSmartTarrifDailyFullRange(consumerId).toBlocking().single();
        assertEquals("Smart Saver TOU", stored.data.tariffCode);
        assertEquals(7, stored.data.days.size());
        try {
            // No file exists for another consumer, so the server's failure comes through;
            // toBlocking wraps the checked IOException in a RuntimeException, and the cause keeps
            // its message.
            repository.getSmartTarrifDailyFullRange(consumerId + 1).toBlocking().single();
            fail();
        } catch (RuntimeException e) {
            assertEquals("offline", e.getCause().getMessage());
        }
    }
}
