/*
 * Keeps the customer repository and secure preferences as public final fields, plus a subscription
 * that can be replaced.
 */
package nz.co.alvorio.android.interactor;

import nz.co.alvorio.android.repository.CustomerRepository;

import preferences.SecurePreferences;
import rx.Subscription;
import rx.subscriptions.BooleanSubscription;

/**
 * Holds the customer repository and secure preferences. The subscription starts empty, so it can
 * be unsubscribed before any load.
 */
public class PropertiesInteractor
{
	/**
	 * Both arguments are stored as given; null is not rejected.
	 */
	public PropertiesInteractor(CustomerRepository customerRepository, SecurePreferences securePreferences)
	{
		this.customerRepository = customerRepository;
		this.securePreferences = securePreferences;
	}

	/**
	 * This initializer comes after the constructor in the text but runs before the constructor
	 * body, so every new instance has it set.
	 */
	public Subscription subscription = new BooleanSubscription();
	public final CustomerRepository customerRepository;
	public final SecurePreferences securePreferences;

	/**
	 * PropertiesCallback declares no methods. PropertiesSubscriber casts it to YourRatesPresenter.
	 */
	public interface PropertiesCallback
	{
	}
}
