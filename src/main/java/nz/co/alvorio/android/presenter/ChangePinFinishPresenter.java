/*
 * Handles the outcome of the last PIN change step. Success clears the session's PIN-setup
 * requirement and closes the activity with RESULT_OK; failure keeps the activity open and shows
 * the PIN creation failed alert.
 */
package nz.co.alvorio.android.presenter;

import android.app.Activity;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.interactor.CredentialValidator;
import nz.co.alvorio.android.util.AlertDialogs;

public final class ChangePinFinishPresenter implements CredentialValidator.BooleanCallback {

    public final ChangePinPresenter presenter;

    public ChangePinFinishPresenter(ChangePinPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Boolean success) {
        if (success) {
            // Cleared before finishing so the session no longer asks for PIN setup.
            presenter.session.setPinSetupRequired(false);
            presenter.activity.setResult(Activity.RESULT_OK);
            presenter.activity.finish();
        }
        else {
            AlertDialogs.showAlert(presenter.activity,
            R.string.pin_creation_failed_title,
            R.string.pin_creation_failed_message);
        }
    }
}
