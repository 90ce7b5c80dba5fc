/*
 * Holds the rates data repository and the subscription of the current rates load, which starts as
 * a fresh BooleanSubscription so it can be checked before any load.
 */
package nz.co.alvorio.android.interactor;

import nz.co.alvorio.android.repository.RatesDataRepository;

import rx.Subscription;
import rx.subscriptions.BooleanSubscription;

public class RatesInteractor
{
	public RatesInteractor(RatesDataRepository ratesDataRepository)
	{
		this.ratesDataRepository = ratesDataRepository;
	}

	public Subscription subscription = new BooleanSubscription();
	public final RatesDataRepository ratesDataRepository;

	public interface RatesCallback
	{
	}
}
