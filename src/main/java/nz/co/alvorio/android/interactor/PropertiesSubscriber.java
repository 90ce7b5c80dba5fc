package nz.co.alvorio.android.interactor;

import android.view.View;

import java.util.List;

import nz.co.alvorio.android.model.Property;
import nz.co.alvorio.android.presenter.YourRatesPresenter;
import nz.co.alvorio.android.services.exception.AbstractServiceError;
import nz.co.alvorio.android.ui.rates.YourRatesFragment;
import rx.Observer;

/**
 * Subscriber for the active properties of the rates screen. With more than one property the
 * properties are offered for selection; otherwise the rates of the only property are loaded.
 *
 */
public class PropertiesSubscriber implements Observer<List<Property>> {

    /**
     * Construct a subscriber.
     * @param callback the callback to push data out to
     */
    public PropertiesSubscriber(PropertiesInteractor.PropertiesCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
        // Do nothing
    }

    @Override
    public void onError(Throwable ex) {
        // The callback is cast to YourRatesPresenter. Hiding the progress view keeps the screen
        // from spinning after the failure.
        YourRatesFragment fragment = ((YourRatesPresenter) callback).fragment;
        fragment.progressView.setVisibility(View.GONE);
        fragment.baseActivity().showError(AbstractServiceError.from(ex));
    }

    @Override
    public void onNext(List<Property> properties) {
        YourRatesPresenter presenter = (YourRatesPresenter) callback;
        presenter.properties = properties;
        // With more than one property the user picks one, so no rates are loaded here.
        if (properties.size() > 1) {
            presenter.showPropertySwitcher(presenter.properties, presenter.customer);
        } else {
            // With exactly one property its rates load straight away. With none, nothing loads and
            // the progress view and the selector are hidden.
            if (!properties.isEmpty()) {
                int consumerId = properties.get(0).getConsumerId();
                RatesInteractor ratesInteractor = presenter.ratesInteractor;
                // Stored on the rates interactor so the load can be cancelled later.
                ratesInteractor.subscription = ratesInteractor.ratesDataRepository.getRatesData(consumerId).subscribe(new RatesSubscriber(presenter));
            } else {
                presenter.fragment.progressView.setVisibility(View.GONE);
            }
            presenter.fragment.propertySelector.setVisibility(View.GONE);
        }
    }

    public final PropertiesInteractor.PropertiesCallback callback;
}
