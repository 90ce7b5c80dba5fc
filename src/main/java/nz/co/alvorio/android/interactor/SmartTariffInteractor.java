/*
 * Holds the smart tariff repository, the scheduler provider and the current load's subscription,
 * which starts as a fresh BooleanSubscription so it can be checked and cancelled before any load
 * is assigned.
 */
package nz.co.alvorio.android.interactor;

import rx.Subscription;
import schedulers.SchedulerProvider;
import rx.subscriptions.BooleanSubscription;
import tariff.SmartTariffRepository;

public class SmartTariffInteractor
{
    public final SchedulerProvider schedulers;
    public final SmartTariffRepository smartTariffRepository;
    public Subscription subscription = new BooleanSubscription();

    public SmartTariffInteractor(SmartTariffRepository smartTariffRepository, SchedulerProvider schedulers)
    {
        this.smartTariffRepository = smartTariffRepository;
        this.schedulers = schedulers;
    }

}
