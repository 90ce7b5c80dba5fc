/*
 * Holds the account reviews repository and a subscription slot; subscription stays null until
 * something assigns it.
 */
package nz.co.alvorio.android.interactor;


import nz.co.alvorio.android.repository.AccountReviewsRepository;

import rx.Subscription;

public class AccountReviewsInteractor {

    public final AccountReviewsRepository accountReviewsRepository;
    public Subscription subscription;

    public AccountReviewsInteractor(AccountReviewsRepository accountReviewsRepository) {
        this.accountReviewsRepository = accountReviewsRepository;
    }
}
