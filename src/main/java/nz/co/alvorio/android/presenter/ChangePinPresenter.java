/*
 * Holds the activity, session and interactors shared by the PIN change screens; the success and
 * finish callbacks reach the activity and session through its public fields rather than through
 * methods of their own.
 */
package nz.co.alvorio.android.presenter;

import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.interactor.CredentialValidator;
import nz.co.alvorio.android.interactor.ProfileInteractor;
import nz.co.alvorio.android.interactor.SessionPreferences;
import nz.co.alvorio.android.ui.settings.changepin.ChangePinActivity;

public final class ChangePinPresenter {

    public final ChangePinActivity activity;
    public final AppState session;
    public final CredentialValidator pinInteractor;
    public final SessionPreferences sessionPreferences;
    public final ProfileInteractor profileInteractor;

    /**
     * Has no initial value, so it stays null until assigned from outside this class.
     */
    public String newPin;

    public ChangePinPresenter(
        ChangePinActivity activity,
        AppState session,
        CredentialValidator pinInteractor,
        SessionPreferences sessionPreferences,
        ProfileInteractor profileInteractor) {
        this.activity = activity;
        this.session = session;
        this.pinInteractor = pinInteractor;
        this.sessionPreferences = sessionPreferences;
        this.profileInteractor = profileInteractor;
    }
}
