/*
 * Adapts an untyped delegate to RxJava: call hands a NotificationsDto to a notification-settings
 * callback's onSuccess, while apply runs the delegate as a Func1 and casts its result to a List.
 */
package app.callbacks

import rx.functions.Action1
import rx.functions.Func1
import nz.co.alvorio.android.interactor.NotificationSettingsInteractor
import nz.co.alvorio.android.services.dto.NotificationsDto

class NotificationsForwarder(val delegate: Any) : Action1<Any?>
{
    override fun call(result: Any?)
    {
        (delegate as NotificationSettingsInteractor.NotificationSettingsCallback)
            .onSuccess(result as NotificationsDto)
    }

    fun apply(value: Any?): Any? = (delegate as Func1<Any?, Any?>).call(value) as List<*>
}
