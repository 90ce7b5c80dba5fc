/*
 * Turns the result of a password-reset request into UI updates. The AccountCallback it holds is
 * cast to ForgotPasswordPresenter to reach its fragment. On completion or error it dismisses the
 * loading dialog and tells the fragment's listener whether the reset was sent or failed.
 */
package nz.co.alvorio.android.interactor;

import nz.co.alvorio.android.presenter.ForgotPasswordPresenter;
import nz.co.alvorio.android.services.exception.AbstractServiceError;
import nz.co.alvorio.android.ui.loading.LoadingDialog;
import nz.co.alvorio.android.ui.register.ForgotPasswordFragment;

public final class ForgotPasswordSubscriber implements rx.Observer<Void> {
    public final AccountInteractor.AccountCallback view;

    public ForgotPasswordSubscriber(final AccountInteractor.AccountCallback view) {
        super();
        this.view = view;
    }

    /**
     * Emitted values carry nothing; success is signalled only through onCompleted.
     */
    @Override
    public void onNext(final Void unused) {

    }

    @Override
    public void onError(final Throwable throwable) {
        final ForgotPasswordFragment fragment = ((ForgotPasswordPresenter) view).fragment;
        LoadingDialog.dismiss(fragment.getActivity());
        // Converts the raw throwable into the service error type that the listener's failure
        // method takes.
        final AbstractServiceError serviceError = AbstractServiceError.from(throwable);
        ((ForgotPasswordFragment.Listener) fragment.listener).onPasswordResetFailed(serviceError);
    }

    @Override
    public void onCompleted() {
        final ForgotPasswordFragment fragment = ((ForgotPasswordPresenter) view).fragment;
        LoadingDialog.dismiss(fragment.getActivity());
        ((ForgotPasswordFragment.Listener) fragment.listener).onPasswordResetSent();
    }
}
