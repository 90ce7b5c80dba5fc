/*
 * Maps each emitted item, cast to Account, to the observable the interactor's repository loads for
 * that account's number, with every result passed through a PendingReviewsMapper.
 */
package nz.co.alvorio.android.interactor;

import rx.Observable;
import rx.functions.Func1;
import nz.co.alvorio.android.model.Account;

public final class AccountNumberMapper implements Func1<Object, Observable<?>> {

    public final ProductDetailInteractor interactor;

    public AccountNumberMapper(ProductDetailInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final Observable<?> call(Object o) {
        // A non-Account item throws ClassCastException here.
        Account account = (Account) o;
        return interactor.repository.load(account.getAccountNumber()).map(new app.lambdas.PendingReviewsMapper());
    }
}
