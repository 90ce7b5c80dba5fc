/*
 * Loads the devices that hold issued tokens, unwraps the envelope, drops null and repeated
 * entries, and delivers the list on the ui scheduler. A name sorter is also defined here.
 */
package nz.co.alvorio.android.repository

import schedulers.SchedulerProvider
import nz.co.alvorio.android.services.LoginService
import nz.co.alvorio.android.services.dto.Device
import nz.co.alvorio.android.services.dto.DevicesDto
import nz.co.alvorio.android.services.mock.MockLoginService
import nz.co.alvorio.android.util.AssetStore

class DevicesRepository(val myDevicesService: LoginService, val schedulerProvider: SchedulerProvider) {
    /**
     * Builds the repository over a MockLoginService fed from the asset store instead of a supplied
     * service.
     */
    constructor(schedulerProvider: SchedulerProvider, assetStore: AssetStore) : this(MockLoginService(request.RequestHelper(assetStore)), schedulerProvider)

    fun getDevices(): rx.Observable<List<Device>> {
        // The io scheduler is passed to subscribeOn before any mapping step.
        val stream = this.myDevicesService.allTokensIssued().subscribeOn(this.schedulerProvider.io());
        // For data [a, null, b, a] the result is [a, b]: nulls go first, then later duplicates by
        // equals.
        return stream.map(ListCast({ dto: DevicesDto -> dto.data })).map(ListCast({ devices: List<Device> -> devices.filterNotNull() })).map(ListCast({ devices: List<Device> -> devices.distinct() })).observeOn(this.schedulerProvider.ui()) as rx.Observable<List<Device>>;
    }
}

internal object DeviceListSorter : (List<Device>) -> List<Device> {

    /**
     * For names [Phone, null, Laptop] the result is [null, Laptop, Phone].
     */
    override fun invoke(devices: List<Device>): List<Device> {
        // This returns a new sorted list and leaves the input unchanged.
        return devices.sortedWith(DeviceComparator())
    }
}
