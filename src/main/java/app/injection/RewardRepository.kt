package app.injection

import nz.co.alvorio.android.ui.settings.mydevices.MyDevicesActivity

/**
 * What ActivityComponent.createRewardRepository returns: the My Devices injector.
 */
interface RewardRepository {
    fun inject(activity: MyDevicesActivity)
}
