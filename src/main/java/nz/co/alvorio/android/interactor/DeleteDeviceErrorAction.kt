/*
 * Handles a failed device deletion by reporting the error and, when the activity has a binding,
 * showing a snackbar naming the device.
 */
package nz.co.alvorio.android.interactor

import nz.co.alvorio.android.R
import nz.co.alvorio.android.presenter.MyDevicesPresenter
import nz.co.alvorio.android.services.dto.Device
import nz.co.alvorio.android.util.SnackbarUtils
import rx.functions.Action1

class DeleteDeviceErrorAction(val presenter: MyDevicesPresenter, val device: Device) : Action1<Throwable> {

    override fun call(error: Throwable) {
        presenter.crashReporting.report(error)
        val activity = presenter.activity
        val deviceName = device.deviceType
        // The device type fills the placeholder in the unableToDeleteDevice string.
        val message = activity.getString(R.string.unableToDeleteDevice, deviceName)
        val binding = activity.binding
        // With no binding the error is still reported, but no snackbar is shown.
        if (binding != null) {
            SnackbarUtils.make(binding.root, activity, message).show()
        }
    }
}
