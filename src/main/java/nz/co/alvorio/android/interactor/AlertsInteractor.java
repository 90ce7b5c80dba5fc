package nz.co.alvorio.android.interactor;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import nz.co.alvorio.android.model.Alert;
import nz.co.alvorio.android.repository.AlertsRepository;
import x6.o_2;

public final class AlertsInteractor
{
    public final AlertsRepository repository;
    /**
     * Unlike the other interactors, this starts null rather than as an a_2.
     */
    public o_2 subscription;

    public AlertsInteractor(final AlertsRepository repository)
    {
        new AtomicReference<>();
        this.repository = repository;
    }

    /**
     * Receives either the loaded alerts or the failure. AlertsListSubscriber forwards to it and
     * drops completion.
     */
    public interface AlertsCallback
    {
        void onAlertsLoaded(final List<Alert> alerts);
        void onError(final Throwable throwable);
    }
}
