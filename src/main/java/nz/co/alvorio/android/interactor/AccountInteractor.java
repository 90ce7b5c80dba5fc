package nz.co.alvorio.android.interactor;

import nz.co.alvorio.android.core.ApiConfig;
import nz.co.alvorio.android.services.LoginService;
import schedulers.SchedulerProvider;

/**
 * Despite its name, appState holds an ApiConfig, not an AppState.
 */
public final class AccountInteractor {

    public final ApiConfig appState;

    public final LoginService loginService;

    public final SchedulerProvider schedulers;

    public rx.Subscription subscription;

    public AccountInteractor(final ApiConfig appState,
                             final LoginService loginService,
                             final SchedulerProvider schedulers) {
        super();

        // Non-null from construction, so the field can be read before any request is made.
        this.subscription = new rx.subscriptions.BooleanSubscription();

        this.appState = appState;

        this.loginService = loginService;

        this.schedulers = schedulers;
    }

    /**
     * ForgotPasswordSubscriber casts implementations to ForgotPasswordPresenter.
     */
    public interface AccountCallback {

    }
}
