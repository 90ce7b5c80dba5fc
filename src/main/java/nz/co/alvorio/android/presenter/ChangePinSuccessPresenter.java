/*
 * Handles the result of checking the current PIN during a PIN change. Success records the new-PIN
 * screen view and swaps the container's fragment for the new PIN page; failure shows the PIN
 * creation failed alert and leaves the screen as it is.
 */
package nz.co.alvorio.android.presenter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.interactor.CredentialValidator;
import nz.co.alvorio.android.ui.settings.changepin.ChangePinFragment;
import nz.co.alvorio.android.util.AlertDialogs;

public final class ChangePinSuccessPresenter implements CredentialValidator.BooleanCallback {

    public final ChangePinPresenter presenter;

    public ChangePinSuccessPresenter(ChangePinPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Boolean success) {
        if (success) {
            presenter.activity.analyticsTracker.trackScreen("Security - New PIN");

            FragmentManager fragmentManager = presenter.activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Enter and exit animations for the forward change, then the two used when the change
            // is popped.
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right);

            fragmentTransaction.replace(R.id.fragment_base_container,
            ChangePinFragment.newInstance(ChangePinFragment.PinPage.NewPin),
            null);

            // commit schedules the change rather than running it at once.
            fragmentTransaction.commit();
        }
        else {
            AlertDialogs.showAlert(presenter.activity,
            R.string.pin_creation_failed_title,
            R.string.pin_creation_failed_message);
        }
    }
}
