/*
 * The reply to sendNotificationSettingsP4, carrying only the inherited message.
 */
package nz.co.alvorio.android.services.dto

class NotificationsDto : BaseResponse()
