/*
 * Adapts an Rx Observer onto an AlertsCallback, handing each emitted list to onAlertsLoaded and
 * each error to onError.
 */
package nz.co.alvorio.android.interactor;

import java.util.List;

import rx.Observer;

public final class AlertsListSubscriber implements Observer {

    public final AlertsInteractor.AlertsCallback callback;

    public AlertsListSubscriber(AlertsInteractor.AlertsCallback callback) {
        this.callback = callback;
    }

    /**
     * Completion is dropped because the callback has no method for it.
     */
    @Override
    public final void onCompleted() { }

    @Override
    public final void onError(Throwable e) {
        callback.onError(e);
    }

    @Override
    public final void onNext(Object o) {
        List alerts = (List) o;
        callback.onAlertsLoaded(alerts);
    }
}
