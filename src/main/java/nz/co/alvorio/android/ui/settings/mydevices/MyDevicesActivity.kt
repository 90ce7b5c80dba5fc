/*
 * Lists the user's devices, with a revoke button on each row and one button that revokes all the
 * others. The presenter loads the devices and calls showDevices, and after a revocation
 * removeDevice takes out the matching row.
 */
package nz.co.alvorio.android.ui.settings.mydevices

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.module.MyDevicesActivityHolder
import nz.co.alvorio.android.presenter.MyDevicesPresenter
import nz.co.alvorio.android.services.dto.Device
import nz.co.alvorio.android.ui.BaseActivity

class MyDevicesActivity : BaseActivity() {

    class Binding(val root: View, val devices: LinearLayout)

    lateinit var presenter: MyDevicesPresenter
    var binding: Binding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as AlvorioApplication).component.createMyDevicesInjector(MyDevicesActivityHolder(this)).inject(this)
        setContentView(R.layout.activity_my_devices)
        // Must be set before showDevices or removeDevice run, since both read it with !!.
        binding = Binding(findViewById(R.id.my_devices_root), findViewById(R.id.my_devices_list))
        findViewById<View>(R.id.my_devices_revoke_others).setOnClickListener { presenter.deleteAllOtherDevices() }
        analyticsTracker.trackScreen("My Devices")
        presenter.loadDevices()
    }

    fun showDevices(devices: List<Device>) {
        val list = binding!!.devices
        // Rebuilds the list from scratch, so repeated calls never duplicate rows.
        list.removeAllViews()
        for (device in devices) {
            // Inflated against the list without attaching, so the row gets the list's layout
            // parameters before it is added below.
            val row = layoutInflater.inflate(R.layout.item_my_device, list, false)
            // The tag lets removeDevice find this row later.
            row.tag = device
            row.findViewById<TextView>(R.id.device_name).text = getString(R.string.my_device_row, device.name, device.deviceType)
            row.findViewById<Button>(R.id.device_revoke).setOnClickListener { presenter.deleteDevice(device) }
            list.addView(row)
        }
    }

    fun removeDevice(device: Device) {
        val list = binding!!.devices
        // findViewWithTag compares tags with equals, so a Device equal to the shown one matches
        // even when it is a different instance.
        list.removeView(list.findViewWithTag(device))
    }
}
