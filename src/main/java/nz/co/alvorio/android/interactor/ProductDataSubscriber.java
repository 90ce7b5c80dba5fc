/*
 * Signals DataProvider that product data is ready. The stored Object is cast to DataProvider. On
 * each emitted list and on error, it marks PRODUCT_DATA loaded when the selected account already
 * has products. On error it also reports the throwable.
 */
package nz.co.alvorio.android.interactor;

import java.util.List;

import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.core.DataProvider;

public final class ProductDataSubscriber implements rx.Observer<List<?>> {

    public final Object dataProvider;

    public ProductDataSubscriber(final Object dataProvider) {

        super();
        this.dataProvider = dataProvider;
    }

    @Override
    public void onError(final Throwable throwable) {

        final DataProvider provider = ((DataProvider) dataProvider);

        final AppState appState = provider.appState;

        // Products already on the selected account count as loaded even when this request failed.
        // With no selected account, or no products, nothing is signalled.
        if (appState.getSelectedAccount() != null && appState.getSelectedAccount().getProducts() != null) {
            provider.onDataLoaded(DataProvider.DataType.PRODUCT_DATA);
        }

        provider.errorReporter.report(throwable);
    }

    @Override
    public void onNext(final List<?> products) {

        // The emitted list itself is ignored; readiness is judged only from AppState.
        final DataProvider provider = ((DataProvider) dataProvider);

        final AppState appState = provider.appState;

        if (appState.getSelectedAccount() != null && appState.getSelectedAccount().getProducts() != null) {
            provider.onDataLoaded(DataProvider.DataType.PRODUCT_DATA);
        }
    }

    @Override
    public void onCompleted() {
    }
}
