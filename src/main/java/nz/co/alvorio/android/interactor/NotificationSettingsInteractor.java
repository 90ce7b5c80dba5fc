/*
 * Sends a customer's notification settings to the customer service. sendNotificationSettings puts
 * the advanced and basic lists into a new DTO's notification map. It then posts the DTO for the
 * given id on the provider's schedulers and reports the response or the error to a
 * NotificationSettingsCallback.
 */
package nz.co.alvorio.android.interactor;

import java.util.List;
import java.util.Map;

import nz.co.alvorio.android.model.NotificationSettings;
import nz.co.alvorio.android.services.CustomerService;
import nz.co.alvorio.android.services.dto.NotificationsDto;
import nz.co.alvorio.android.services.dto.SendNotificationSettingsDTO;
import schedulers.SchedulerProvider;

public final class NotificationSettingsInteractor {

    public final CustomerService customerService;
    public final SchedulerProvider schedulers;

    /**
     * The constructor leaves this field unset, so it is null until sendNotificationSettings
     * assigns it.
     */
    public rx.Subscription subscription;

    public NotificationSettingsInteractor(final CustomerService customerService, final SchedulerProvider schedulers) {
        super();

        this.customerService = customerService;
        this.schedulers = schedulers;
    }

    public void sendNotificationSettings(final String id, final NotificationSettings notificationSettings, final NotificationSettingsCallback view) {
        final SendNotificationSettingsDTO sendNotificationSettingsDTO = new SendNotificationSettingsDTO();
        final Map<String, List> notifications = sendNotificationSettingsDTO.getNotifications();
        notifications.put("advanced", notificationSettings.advancedNotifications);
        notifications.put("basic", notificationSettings.basicNotifications);

        final rx.Observable<NotificationsDto> request = customerService.sendNotificationSettingsP4(id, sendNotificationSettingsDTO);
        // Each response goes to onSuccess and any error goes to onFailure. The completion action
        // does nothing.
        subscription = request
                .subscribeOn(schedulers.getSubscribeScheduler())
                .observeOn(schedulers.getObserveScheduler())
                .subscribe(view::onSuccess, view::onFailure, () -> { });
    }

    public interface NotificationSettingsCallback {
        void onSuccess(NotificationsDto response);
        void onFailure(Throwable throwable);
    }
}
