package nz.co.alvorio.android.repository

import app.settings.PaymentMethodListener
import app.settings.YourRatesClickListener
import scheduling.SchedulerProvider
import nz.co.alvorio.android.services.LoginService
import nz.co.alvorio.android.services.dto.Device
import nz.co.alvorio.android.services.dto.DevicesDto

class MyDevicesRepository(private val loginService: LoginService, private val schedulerProvider: SchedulerProvider) {
    fun getDevices(): x6.c_2<List<Device>> {
        // The io scheduler is passed to l before any mapping step.
        val stream = this.loginService.allTokensIssued().l(this.schedulerProvider.io());
        val provider: SchedulerProvider = this.schedulerProvider;
        // For data [a, null, b, a] the result is [a, b]: nulls go first, then later duplicates by
        // equals.
        return stream.e(ListCast({ dto: DevicesDto -> dto.data })).e(PaymentMethodListener({ devices: List<Device> -> devices.filterNotNull() })).e(YourRatesClickListener({ devices: List<Device> -> devices.distinct() })).f(provider.ui());
    }
}
