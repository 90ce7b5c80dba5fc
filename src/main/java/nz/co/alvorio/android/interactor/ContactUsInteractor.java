package nz.co.alvorio.android.interactor;

import rx.subscriptions.BooleanSubscription;
import nz.co.alvorio.android.repository.ContactUsRepository;
import nz.co.alvorio.android.ui.alerts.UpdateAvailableAlertFragment;

public final class ContactUsInteractor {

    /**
     * Both fields are Object because the two constructors store different types in them.
     */
    public Object subscription;
    
    public final Object source;

    /**
     * Create a new {@link ContactUsInteractor}
     *
     * @param source The {@link ContactUsRepository}
     */
    public ContactUsInteractor(ContactUsRepository source) {
        subscription = new BooleanSubscription();
        this.source = source;
    }

    /**
     * This form creates no BooleanSubscription. It stores a fragment in each field instead.
     */
    public ContactUsInteractor(UpdateAvailableAlertFragment source, UpdateAvailableAlertFragment subscription) {
        this.source = source;
        this.subscription = subscription;
    }
}
