/*
 * Hosts the smart tariff screen inside the home activity. onAttach marks the fragment as the
 * activity's active screen and injects its presenter and feature gate. onViewCreated binds the
 * loading, content, error and non-TOU views, and onActivityCreated wires the LiveData observers.
 * When the feature gate is closed, no observers are registered and the property is not set. The
 * view model's property LiveData is the trigger: setting it here and again in refresh feeds
 * SmartTariffPropertyObserver, while a single TariffDataObserver receives both tariff data and
 * errors.
 */
package nz.co.alvorio.android.ui.smarttariff;

import app.common.ComponentProvider;
import app.common.FeatureGate;
import app.common.NavigationScreen;
import app.observer.TariffDataObserver;
import app.tariff.SmartTariffViewModel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.interactor.SmartTariffPropertyObserver;
import nz.co.alvorio.android.interactor.SmartTariffObserver;
import nz.co.alvorio.android.model.Property;
import nz.co.alvorio.android.module.SmartTariffModule;
import nz.co.alvorio.android.presenter.SmartTariffFragmentPresenter;
import nz.co.alvorio.android.ui.BaseFragment;
import nz.co.alvorio.android.ui.dashboard.Refreshable;
import nz.co.alvorio.android.ui.home.HomeActivity;

public class SmartTariffFragment extends BaseFragment implements NavigationScreen, Refreshable {

    public SmartTariffFragmentPresenter presenter;
    public FeatureGate featureGate;

    public View loadingView;
    public View contentView;
    public View errorView;
    public TextView tariffText;
    public View smartTariffContent;
    public View nonTouLayout;
    public TextView nonTouText;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_smart_tariff;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (featureGate.isEnabled()) {
            SmartTariffFragmentPresenter presenter = this.presenter;
            Property property = presenter.state.getCurrentProperty();
            SmartTariffViewModel viewModel = presenter.viewModel;
            // The property is set before the observers exist. LiveData hands its latest value to
            // an observer once that observer's owner is started, so the property observer still
            // receives it.
            viewModel.property.setValue(property);
            MutableLiveData smartTariff = viewModel.smartTariff;
            TariffDataObserver observer = new TariffDataObserver(presenter);
            // Bound to the view, so a recreated view replaces these observers instead of adding to them.
            LifecycleOwner view = presenter.view.getViewLifecycleOwner();
            smartTariff.observe(view, observer);
            viewModel.property.observe(view, new SmartTariffPropertyObserver(presenter));
            viewModel.error.observe(view, observer);
        }
    }

    /** Home shows a newly picked property: the view model takes it and loads its tariff. */
    @Override
    public final void refresh() {
        // viewCreated gates the update, so a refresh that arrives before onViewCreated changes
        // nothing.
        if (viewCreated) presenter.viewModel.property.setValue(presenter.state.getCurrentProperty());
    }

    @Override
    public final String getTitle() {
        return "Smart tariff";
    }

    @Override
    public final String getAnalyticsName() {
        return "Smart tariff";
    }

    @Override
    public final boolean allowsBack() {
        return false;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Set before anything else, so refresh can act as soon as the view exists.
        viewCreated = true;
        loadingView = view.findViewById(R.id.loading_hologram);
        contentView = view.findViewById(R.id.feature_content);
        errorView = view.findViewById(R.id.error_panel);
        tariffText = view.findViewById(R.id.smart_tariff_code);
        smartTariffContent = view.findViewById(R.id.smart_tariff_content);
        nonTouLayout = view.findViewById(R.id.non_tou_layout);
        nonTouText = view.findViewById(R.id.non_tou_text);
        // The lifecycle_view view must implement LifecycleObserver, or this cast throws. Because
        // it is added to the view's lifecycle, it follows the view's lifecycle events rather than
        // the fragment's.
        getViewLifecycleOwner().getLifecycle().addObserver((LifecycleObserver) view.findViewById(R.id.lifecycle_view));
    }

    @Override
    public final void onAttach(Context context) {
        // The hosting activity must be a HomeActivity and the context a ComponentProvider; the
        // next two lines cast both.
        super.onAttach(context);
        ((HomeActivity) getActivity()).activeScreen = this;
        ((ComponentProvider) context).getComponent().plusSmartTariff(new SmartTariffModule(this, this)).inject(this);
    }
}
