/*
 * Holds the customer service, its schedulers and a subscription as public fields.
 */
package nz.co.alvorio.android.interactor;

import nz.co.alvorio.android.services.CustomerService;

import rx.Subscription;
import schedulers.SchedulerProvider;
import rx.subscriptions.BooleanSubscription;

/**
 * Holds the customer service and its schedulers. The subscription starts empty, so it can be
 * unsubscribed before any request.
 */
public class TimelineInteractor
{
	public final CustomerService customerService;
	public final SchedulerProvider schedulers;
	public Subscription subscription = new BooleanSubscription();

	/**
	 * Both arguments are stored as given; null is not rejected.
	 */
	public TimelineInteractor(CustomerService customerService, SchedulerProvider schedulers)
	{
		this.customerService = customerService;
		this.schedulers = schedulers;
	}

}
