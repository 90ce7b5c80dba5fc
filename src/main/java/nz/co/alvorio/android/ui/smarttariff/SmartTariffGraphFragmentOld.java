/*
 * Draws the smart tariff usage bar chart. onViewCreated binds the chart, the label and the bar
 * colour. onActivityCreated then sizes the bars to the screen, stores the chart with its middle
 * index in barChartData and passes the bar count to dataLoader. On each resume, the presenter's
 * observers are attached to the view model's property, usage and smart tariff data. On each pause,
 * the interactor's and the binding's RxJava subscriptions are unsubscribed if they are still
 * active.
 */
package nz.co.alvorio.android.ui.smarttariff;

import app.binding.GraphBinding;

import app.tariff.AddToCartCallback;
import app.tariff.BarChartData;
import app.tariff.UsageBarColors;
import app.tariff.GraphDataObserver;
import app.tariff.PresenterHolder;
import app.tariff.SmartTariffGraphPresenter;
import app.tariff.SmartTariffViewModel;

import app.chart.ChartHandler;

import app.common.ComponentProvider;

import app.error.ThrowableConsumer;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.interactor.SmartTariffInteractor;
import nz.co.alvorio.android.ui.text.FontManager;

import rx.Subscription;

public class SmartTariffGraphFragmentOld extends Fragment {

    public int barCount;

    public BarChartData barChartData;
    public ChartHandler chartHandler;
    public BarChart barChart;
    public TextView labelText;

    public SmartTariffGraphPresenter presenter;

    public int barColor;
    public FontManager fontManager;

    public ThrowableConsumer errorHandler;
    public UsageBarColors dataLoader;

    public boolean loaded;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ((ComponentProvider) context).getComponent().plusSmartTariffGraph(
                new PresenterHolder(this, this)).inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_smart_tariff_graph, container, false);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Each bar is at most one fifteenth of the screen width, so barCount is at least 15. For
        // example, a 1080px screen with a 90px dimension gives min(72, 90) = 72 and 1080 / 72 = 15
        // bars. A 1000px screen with a 50px dimension gives 50px bars and 20 bars, which the check
        // below trims to 19.
        int barWidth = Math.min(dm.widthPixels / 15, getResources().getDimensionPixelSize(R.dimen.histogram_bar_width));
        barCount = dm.widthPixels / barWidth;
        // Keep the bar count odd so one bar sits in the middle.
        if (barCount % 2 == 0) {
            barCount--;
        }
        // dataLoader is already injected here because onAttach runs before onActivityCreated.
        dataLoader.barCount = barCount;
        // Integer halving of an odd count gives the middle bar: 15 bars give index 7, and 19 bars
        // give index 9.
        int centerIndex = barCount / 2;
        BarChartData chartData = new BarChartData();
        chartData.chart = barChart;
        chartData.centerIndex = centerIndex;
        this.barChartData = chartData;
    }

    @Override
    public final void onResume() {
        super.onResume();
        SmartTariffGraphPresenter presenter = this.presenter;
        SmartTariffViewModel vm = presenter.viewModel;
        // Registered on every resume, in place of the last resume's observers.
        vm.property.observe(presenter.view, presenter);
        // Clearing these observers first keeps a single GraphDataObserver and a single
        // AddToCartCallback on each LiveData. Without it, each resume would add another observer
        // and every update would be handled more than once.
        vm.usage.removeObservers(presenter.view);
        vm.smartTariff.removeObservers(presenter.view);
        vm.usage.observe(presenter.view, new GraphDataObserver(presenter));
        vm.smartTariff.observe(presenter.view, new AddToCartCallback(presenter));
    }

    @Override
    public final void onPause() {
        super.onPause();
        SmartTariffGraphPresenter presenter = this.presenter;
        SmartTariffInteractor interactor = presenter.interactor;
        // Each unsubscribe is guarded by isUnsubscribed, so a pause after the work has already
        // finished or been cancelled does nothing.
        if (!interactor.subscription.isUnsubscribed()) {
            interactor.subscription.unsubscribe();
        }
        GraphBinding binding = presenter.binding;
        // binding.subscription must be a Subscription at runtime, or the cast throws.
        if (!((Subscription) binding.subscription).isUnsubscribed()) {
            ((Subscription) binding.subscription).unsubscribe();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        barChart = view.findViewById(R.id.bar_chart);
        labelText = view.findViewById(R.id.label_text);
        barColor = ContextCompat.getColor(view.getContext(), R.color.history_bar_color);
    }

}
