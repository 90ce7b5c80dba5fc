/*
 * Error action for a login request. It passes the throwable to LoginCallback.onFailure together
 * with the username, password and MFA code that were used.
 */
package nz.co.alvorio.android.interactor;

public final class LoginErrorHandler implements rx.functions.Action1 {

    public final LoginInteractor.LoginCallback listener;
    public final String username;
    public final String password;
    public final String mfaCode;

    public LoginErrorHandler(final String username, final String password, final String mfaCode,
                             final LoginInteractor.LoginCallback listener) {

        this.listener = listener;
        this.username = username;
        this.password = password;
        this.mfaCode = mfaCode;
    }

    @Override
    public void call(final Object o) {
        // The raw Action1 receives an Object. Rx passes a Throwable to this action as the error
        // handler, so the cast holds.
        final Throwable throwable = (Throwable) o;
        listener.onFailure(throwable, username, password, mfaCode);
    }
}
