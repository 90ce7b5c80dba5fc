/*
 * Forwards a login result, as an Rx action, to a LoginCallback's onSuccess.
 */
package nz.co.alvorio.android.interactor;

import nz.co.alvorio.android.services.dto.TokensDto;
import rx.functions.Action1;

/**
 * Hands the saved registration result of a successful login to the screen.
 */
public final class LoginSuccessAction implements Action1<Object> {

    public final LoginInteractor.LoginCallback listener;

    public LoginSuccessAction(final LoginInteractor.LoginCallback listener) {
        this.listener = listener;
    }

    @Override
    public void call(final Object o) {
        // The value must be a RegistrationResult. Any other type throws ClassCastException here.
        listener.onSuccess((TokensDto.RegistrationResult) o);
    }
}
