package nz.co.alvorio.android.interactor;

import java.util.List;

import x6.d_2;

public final class AlertsListSubscriber implements d_2 {

    public final AlertsInteractor.AlertsCallback callback;

    public AlertsListSubscriber(AlertsInteractor.AlertsCallback callback) {
        this.callback = callback;
    }

    /**
     * Completion is ignored, so the callback hears only about a loaded list or an error.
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
