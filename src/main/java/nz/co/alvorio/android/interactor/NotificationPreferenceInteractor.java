/*
 * Holds the repository for reading the notification preference, with a subscription that starts as
 * an active BooleanSubscription; it runs no requests itself.
 */
package nz.co.alvorio.android.interactor;

import nz.co.alvorio.android.repository.GetNotificationPreferenceRepository;

public final class NotificationPreferenceInteractor {

    public rx.Subscription subscription;
    public final GetNotificationPreferenceRepository repository;

    public NotificationPreferenceInteractor(final GetNotificationPreferenceRepository repository) {
        super();

        this.subscription = new rx.subscriptions.BooleanSubscription();
        this.repository = repository;
    }
}
