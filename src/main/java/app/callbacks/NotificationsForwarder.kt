package app.callbacks

import functions.Action
import functions.Func
import nz.co.alvorio.android.interactor.NotificationSettingsInteractor
import nz.co.alvorio.android.services.dto.NotificationsDto
import transform.ListTransform

/**
 * Each entry point casts delegate to the type it needs, so a delegate of the wrong type fails with
 * ClassCastException at call time.
 */
class NotificationsForwarder(val delegate: Any) : Action, Func
{
    override fun call(result: Any?)
    {
        (delegate as NotificationSettingsInteractor.NotificationSettingsCallback)
            .onSuccess(result as NotificationsDto)
    }

    override fun apply(value: Any?): Any? = (delegate as ListTransform).invoke(value) as List<*>
}
