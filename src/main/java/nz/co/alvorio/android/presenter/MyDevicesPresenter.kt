/*
 * Lists the user's devices and removes either one device or all the others. The work goes through
 * three interactors, each reporting back to this presenter as its callback. Each removal is logged
 * to analytics before it starts. Removing all others reloads the whole list, while removing one
 * only drops that device from the activity's list.
 */
package nz.co.alvorio.android.presenter

import analytics.AnalyticsTracker
import crashreporting.CrashReporter
import nz.co.alvorio.android.interactor.DeleteAllOtherDevicesInteractor
import nz.co.alvorio.android.interactor.DeleteParticularDeviceInteractor
import nz.co.alvorio.android.interactor.MyDevicesInteractor
import nz.co.alvorio.android.services.dto.Device
import nz.co.alvorio.android.services.exception.AbstractServiceError
import nz.co.alvorio.android.ui.settings.mydevices.MyDevicesActivity

class MyDevicesPresenter(
    val activity: MyDevicesActivity,
    private val myDevicesInteractor: MyDevicesInteractor,
    private val deleteAllOtherDevicesInteractor: DeleteAllOtherDevicesInteractor,
    private val deleteParticularDeviceInteractor: DeleteParticularDeviceInteractor,
    val crashReporting: CrashReporter,
    private val analytics: AnalyticsTracker
) : MyDevicesInteractor.MyDevicesListener, DeleteAllOtherDevicesInteractor.DeleteAllOtherDevicesCallback,
    DeleteParticularDeviceInteractor.DeleteParticularDeviceCallback {

    fun loadDevices() = myDevicesInteractor.loadMyDevices(this)

    fun deleteDevice(device: Device) {
        analytics.trackEvent("Revoked device")
        deleteParticularDeviceInteractor.execute(this, device)
    }

    fun deleteAllOtherDevices() {
        analytics.trackEvent("Revoked all other devices")
        deleteAllOtherDevicesInteractor.execute(this)
    }

    override fun onDevicesLoaded(devices: List<Device>) = activity.showDevices(devices)

    /**
     * Load errors are turned into a service error before the activity shows them.
     */
    override fun onDevicesError(error: Throwable) = activity.showError(AbstractServiceError.from(error))

    /**
     * The reload makes the list show only the devices that remain after the bulk removal.
     */
    override fun onAllOtherDevicesDeleted() = loadDevices()

    override fun onDeviceDeleted(particularDevice: Device) = activity.removeDevice(particularDevice)
}
