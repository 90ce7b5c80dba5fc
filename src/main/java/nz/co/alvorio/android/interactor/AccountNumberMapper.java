package nz.co.alvorio.android.interactor;

import rx.functions.Func1;
import nz.co.alvorio.android.model.Account;

public final class AccountNumberMapper implements Func1 {

    public final AccountInteractor service;

    public AccountNumberMapper(AccountInteractor service) {
        this.service = service;
    }

    @Override
    public final Object call(Object o) {
        Account account = (Account) o;
        // Swaps each account for the repository load of its account number. A non-Account input
        // throws ClassCastException.
        return service.repository.load(account.getAccountNumber()).map(new h3.v_2());
    }
}
