/*
 * Request body for notification settings: lists keyed by group name, filled by callers through the
 * getter, which returns the live map itself.
 */
package nz.co.alvorio.android.services.dto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SendNotificationSettingsDTO {
    private final Map<String, List> notifications = new HashMap<>();

    public Map<String, List> getNotifications() {
        return notifications;
    }
}
