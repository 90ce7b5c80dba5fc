package nz.co.alvorio.android.interactor;

import java.util.concurrent.atomic.AtomicReference;

import nz.co.alvorio.android.repository.AccountReviewsRepository;

import rx.Subscription;

/**
 * Holds the account reviews repository. The subscription starts null, so check it for null before
 * unsubscribing.
 */
public class AccountReviewsInteractor {

    public final AccountReviewsRepository accountReviewsRepository;
    public Subscription subscription;

    public AccountReviewsInteractor(AccountReviewsRepository accountReviewsRepository) {
        new AtomicReference<>();
        this.accountReviewsRepository = accountReviewsRepository;
    }
}
