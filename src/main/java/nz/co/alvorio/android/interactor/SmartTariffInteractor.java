package nz.co.alvorio.android.interactor;

import reactive.Subscription;
import schedulers.SchedulerProvider;
import subscriptions.EmptySubscription;
import tariff.SmartTariffRepository;

/**
 * Holds the smart tariff repository, its schedulers and the current subscription. The subscription
 * starts empty, so it can be unsubscribed before any load.
 */
public class SmartTariffInteractor
{
    public final SchedulerProvider schedulers;
    public final SmartTariffRepository smartTariffRepository;
    public Subscription subscription = new EmptySubscription();

    public SmartTariffInteractor(SmartTariffRepository smartTariffRepository, SchedulerProvider schedulers)
    {
        this.smartTariffRepository = smartTariffRepository;
        this.schedulers = schedulers;
    }

}
