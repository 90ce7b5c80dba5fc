/*
 * An envelope for the device list; entries may be null, and DevicesRepository filters them out.
 */
package nz.co.alvorio.android.services.dto

class DevicesDto(data: List<Device?>) : ResponseWithResult<List<Device?>>(data)
