/*
 * On a registration result, copies the OAuth secret and token and the user's names into the login
 * interactor's shared AppState, then saves it and records the username.
 */
package nz.co.alvorio.android.interactor;

import rx.functions.Action1;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.services.dto.TokensDto;

public final class RegistrationAction implements Action1 {

    public final LoginInteractor interactor;
    public final String username;

    public RegistrationAction(LoginInteractor interactor, String username) {
        this.interactor = interactor;
        this.username = username;
    }

    @Override
    public final void call(final Object o) {
        TokensDto.RegistrationResult registrationResult = (TokensDto.RegistrationResult) o;
        AppState appState = interactor.appState;
        // Locking on appState lets code that also synchronizes on it see all four fields change
        // together.
        synchronized (appState) {
            appState.accessTokenSecret = registrationResult.oauthSecret;
            appState.accessToken = registrationResult.oauthToken;
            appState.firstName = registrationResult.firstName;
            appState.lastName = registrationResult.lastName;
        }
        // Saving happens outside the lock and before setUsername is called.
        interactor.appState.save();
        interactor.appState.setUsername(username);
    }
}
