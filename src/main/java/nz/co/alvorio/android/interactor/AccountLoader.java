/*
 * Loads the customer's accounts from the repository, picks one with an AccountSelector built on
 * the secure preferences, and passes it or the error to an AccountCallback through
 * AccountCallbackSubscriber. Only one subscription is held at a time, and each loadAccount call
 * cancels the previous one before starting.
 */
package nz.co.alvorio.android.interactor;

import app.lambdas.AccountSelector;

import nz.co.alvorio.android.model.Account;
import nz.co.alvorio.android.repository.CustomerRepository;

import preferences.SecurePreferences;
import rx.Subscription;
import rx.subscriptions.BooleanSubscription;

public class AccountLoader
{
	public AccountLoader(CustomerRepository customerRepository, SecurePreferences securePreferences) {
		this.customerRepository = customerRepository;
		this.securePreferences = securePreferences;

		// Starting with a fresh BooleanSubscription gives unsubscribe a non-null subscription to
		// check before the first load.
		subscription = new BooleanSubscription();
	}

	public void unsubscribe() {
		if (!subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
	}

	public void loadAccount(AccountCallback out) {
		// A load still running is cancelled before subscription is overwritten.
		unsubscribe();
		subscription = customerRepository
			.getAccounts()
			.map(new AccountSelector(securePreferences))
			.subscribe(new AccountCallbackSubscriber(out));
	}

	public interface AccountCallback {
		void onAccountLoaded(Account account);
		void onError(Throwable t);
	}

	public final CustomerRepository customerRepository;
	public final SecurePreferences securePreferences;
	public Subscription subscription;
}
