package nz.co.alvorio.android.repository

import nz.co.alvorio.android.services.dto.Device

internal object DeviceListSorter : (List<Device>) -> List<Device> {

    override fun invoke(devices: List<Device>): List<Device> {
        // This returns a new sorted list and leaves the input unchanged.
        return devices.sortedWith(DeviceComparator())
    }
}
