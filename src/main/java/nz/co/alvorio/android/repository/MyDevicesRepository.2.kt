package nz.co.alvorio.android.repository

import app.settings.PaymentMethodListener
import app.settings.YourRatesClickListener
import schedulers.SchedulerProvider
import nz.co.alvorio.android.services.LoginService
import nz.co.alvorio.android.services.dto.Device
import nz.co.alvorio.android.services.dto.DevicesDto

class MyDevicesRepository(private val loginService: LoginService, private val schedulerProvider: SchedulerProvider) {
    fun getDevices(): rx.Observable<List<Device>> {
        // The io scheduler is passed to l before any mapping step.
        val stream = this.loginService.allTokensIssued().subscribeOn(this.schedulerProvider.io());
        val provider: SchedulerProvider = this.schedulerProvider;
        // For data [a, null, b, a] the result is [a, b]: nulls go first, then later duplicates by
        // equals.
        return stream.map(ListCast({ dto: DevicesDto -> dto.data })).map(PaymentMethodListener({ devices: List<Device> -> devices.filterNotNull() })).map(YourRatesClickListener({ devices: List<Device> -> devices.distinct() })).observeOn(provider.ui());
    }
}
