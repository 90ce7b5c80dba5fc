/*
 * Loads the list of accounts from the customer repository and hands it, or a failure, to an
 * AccountsCallback through AccountsSubscriber. loadAccounts cancels any still-active load before
 * storing the new subscription, so a replaced load no longer reaches its callback.
 */
package nz.co.alvorio.android.interactor;

import java.util.List;

import nz.co.alvorio.android.model.Account;
import nz.co.alvorio.android.repository.CustomerRepository;

import rx.Subscription;
import rx.subscriptions.BooleanSubscription;

/**
 * Interactor that loads the accounts from the customer repository.
 *
 */
public class AccountsLoader {
	public AccountsLoader(CustomerRepository customerRepository) {
		this.customerRepository = customerRepository;
	}

	public void unsubscribe() {
		if (!subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
	}

	public void loadAccounts(AccountsCallback out) {
		unsubscribe();
		subscription = customerRepository.getAccounts().subscribe(new AccountsSubscriber(out));
	}

	public interface AccountsCallback {
		void onAccountsLoaded(List<Account> accounts);
		/**
		 * No argument is passed, so the cause of a failure does not reach the callback.
		 */
		void onError();
	}

	public final CustomerRepository customerRepository;
	public Subscription subscription = new BooleanSubscription();
}
