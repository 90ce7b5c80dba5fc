/*
 * Forwards each emitted account list to AccountsCallback.onAccountsLoaded and reports any error
 * through onError; completion is ignored.
 */
package nz.co.alvorio.android.interactor;

import java.util.List;

import nz.co.alvorio.android.model.Account;

import rx.Observer;

/**
 * Subscriber that passes the loaded accounts, or the failure, to an
 * AccountsLoader.AccountsCallback.
 *
 */

public class AccountsSubscriber implements Observer<List<Account>> {

	public AccountsSubscriber(AccountsLoader.AccountsCallback out) {
		this.out = out;
	}

	@Override
	public void onCompleted() {
	}

	@Override
	public void onError(Throwable throwable) {
		// The throwable is dropped here because the callback's onError takes no parameter.
		out.onError();
	}

	@Override
	public void onNext(List<Account> accounts) {
		out.onAccountsLoaded(accounts);
	}

	public final AccountsLoader.AccountsCallback out;
}
