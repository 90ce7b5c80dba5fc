/*
 * Action that stores a loaded list of payment methods on the matching account in AppState. It then
 * sets the current payment details to that account's preferred method.
 */
package nz.co.alvorio.android.interactor;

import java.util.List;

import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.model.Account;

public final class PaymentMethodsLoader implements rx.functions.Action1 {

    public final String accountNumber;
    public final AccountPaymentInteractor interactor;

    public PaymentMethodsLoader(final AccountPaymentInteractor interactor, final String accountNumber) {

        super();

        this.interactor = interactor;
        this.accountNumber = accountNumber;
    }

    @Override
    public void call(final Object o) {

        // The raw Action1 receives an Object, which is expected to be the list of payment methods.
        final List list = (List) o;

        final AppState appState = interactor.appState;

        final Account account = appState.getCustomer().getAccount(this.accountNumber);

        account.setPaymentMethods(list);

        // Runs after setPaymentMethods, so the preferred method is read from an account that
        // already holds the new list.
        appState.getPaymentDetails().paymentMethod = account.getPreferredPaymentMethod();
    }
}
