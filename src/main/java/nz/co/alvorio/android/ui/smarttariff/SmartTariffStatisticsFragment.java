/*
 * Shows smart tariff usage statistics: a vertical RecyclerView fed by a StatisticsAdapter, plus
 * text views for average, peak, off-peak and total usage, an empty view and a loading bar.
 * onAttach injects the presenter. onViewCreated builds the list and binds the views. onStart
 * registers the presenter as the observer of the view model's statistics LiveData, with
 * presenter.view as the lifecycle owner.
 */
package nz.co.alvorio.android.ui.smarttariff;

import app.tariff.SmartTariffStatisticsPresenter;
import app.tariff.StatisticsAdapter;
import app.tariff.StatisticsModule;

import app.ui.selector.LayoutChangeListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.ui.widget.overrides.TextView;

import app.common.ComponentProvider;

public class SmartTariffStatisticsFragment extends Fragment {

    public SmartTariffStatisticsPresenter presenter;
    public StatisticsAdapter adapter;
    public ProgressBar loadingBar;
    public TextView averageText;
    public TextView peakText;
    public TextView offPeakText;
    public TextView totalText;
    public View emptyView;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ((ComponentProvider) context).getComponent().plusSmartTariffStatistics(new StatisticsModule(this, this)).inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_smart_tariff_statistics, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        Context context = getContext();
        // A new adapter is made for each created view, so the adapter field belongs to the
        // RecyclerView of the latest view.
        adapter = new StatisticsAdapter(context);
        recyclerView.setAdapter(adapter);
        // Nested scrolling is turned off so the list does not scroll on its own inside an
        // enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        averageText = view.findViewById(R.id.average_usage_text);
        peakText = view.findViewById(R.id.peak_usage_text);
        totalText = view.findViewById(R.id.total_usage_text);
        emptyView = view.findViewById(R.id.empty_content);
        loadingBar = view.findViewById(R.id.loading_bar);
        offPeakText = view.findViewById(R.id.link_description);

        View textIgnorer = view.findViewById(R.id.text_ignorer);
        // The text_ignorer view gets a LayoutChangeListener that is called on each of its layout
        // changes.
        textIgnorer.addOnLayoutChangeListener(new LayoutChangeListener());
    }

    @Override
    public final void onStart() {
        super.onStart();
        SmartTariffStatisticsPresenter presenter = this.presenter;
        // onStart runs each time the fragment returns to the foreground. LiveData ignores a second
        // observe call with the same observer and the same owner, so repeated starts do not
        // register the presenter twice.
        presenter.viewModel.statistics.observe(presenter.view, presenter);
    }
}
