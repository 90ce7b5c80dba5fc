/*
 * Declares the single injection entry point for the My Devices activity screen.
 */
package app.injection

import nz.co.alvorio.android.ui.settings.mydevices.MyDevicesActivity

/**
 * What ActivityComponent.createMyDevicesInjector returns: the My Devices injector.
 */
interface MyDevicesInjector {
    fun inject(activity: MyDevicesActivity)
}
