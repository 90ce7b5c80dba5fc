/*
 * Holds the API configuration, login service and scheduler provider that account operations use,
 * plus a replaceable subscription. It only stores these and runs no requests itself.
 */
package nz.co.alvorio.android.interactor;

import nz.co.alvorio.android.core.ApiConfig;
import nz.co.alvorio.android.services.LoginService;
import schedulers.SchedulerProvider;

public final class AccountInteractor {

    public final ApiConfig apiConfig;

    public final LoginService loginService;

    public final SchedulerProvider schedulers;

    public rx.Subscription subscription;

    public AccountInteractor(final ApiConfig apiConfig,
                             final LoginService loginService,
                             final SchedulerProvider schedulers) {
        super();

        // Starts as a fresh BooleanSubscription, so the field is not null before any request
        // replaces it.
        this.subscription = new rx.subscriptions.BooleanSubscription();

        this.apiConfig = apiConfig;

        this.loginService = loginService;

        this.schedulers = schedulers;
    }

    /**
     * This is a marker with no methods. ForgotPasswordSubscriber casts it to
     * ForgotPasswordPresenter to reach its fragment.
     */
    public interface AccountCallback {

    }
}
