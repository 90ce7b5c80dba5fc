/*
 * Orders devices by name, with compareValues placing a null name first.
 */
package nz.co.alvorio.android.repository

import nz.co.alvorio.android.services.dto.Device

class DeviceComparator : Comparator<Device> {
    override fun compare(a: Device, b: Device): Int = compareValues(a.name, b.name)
}
