/*
 * Holds the alerts repository and a replaceable subscription, and declares the callback that
 * receives loaded alerts or a failure.
 */
package nz.co.alvorio.android.interactor;

import java.util.List;

import nz.co.alvorio.android.model.Alert;
import nz.co.alvorio.android.repository.AlertsRepository;
import rx.Subscription;

public final class AlertsInteractor
{
    public final AlertsRepository repository;
    /**
     * Unlike the other interactors, this starts null rather than as a BooleanSubscription.
     */
    public Subscription subscription;

    public AlertsInteractor(final AlertsRepository repository)
    {
        this.repository = repository;
    }

    /**
     * Only a list or an error is reported here, since no completion method is declared.
     */
    public interface AlertsCallback
    {
        void onAlertsLoaded(final List<Alert> alerts);
        void onError(final Throwable throwable);
    }
}
