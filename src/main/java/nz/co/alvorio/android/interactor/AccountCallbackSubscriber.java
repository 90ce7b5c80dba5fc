package nz.co.alvorio.android.interactor;

import nz.co.alvorio.android.model.Account;

import rx.Observer;

/**
 * Subscriber that passes the loaded account, or the error, to an
 * {@link AccountLoader.AccountCallback}.
 */

public class AccountCallbackSubscriber implements Observer<Account> {
    public AccountCallbackSubscriber(AccountLoader.AccountCallback out) {
        this.out = out;
    }

    @Override
    public void onNext(Account account) {
        // Runs once per emitted account.
        out.onAccountLoaded(account);
    }

    @Override
    public void onError(Throwable throwable) {
        out.onError(throwable);
    }

    /**
     * Completion is not forwarded. The callback only hears of the account or the error.
     */
    @Override
    public void onCompleted() {

    }

    public final AccountLoader.AccountCallback out;
}
