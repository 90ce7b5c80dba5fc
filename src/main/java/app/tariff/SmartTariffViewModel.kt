/*
 * Shared state for the smart-tariff screens. Assigning property fetches that consumer's tariff on
 * the io scheduler and delivers it on the main thread. Success fills smartTariff and statistics,
 * and failure sets statistics to null and posts the error.
 */
package app.tariff

import androidx.lifecycle.MutableLiveData
import nz.co.alvorio.android.interactor.SmartTariffInteractor
import nz.co.alvorio.android.model.Property
import nz.co.alvorio.android.model.smarttariff.BucketedPeriod
import nz.co.alvorio.android.services.dto.SmartTariffDto

/** The smart-tariff screens' shared state: setting the property loads its tariff. */
class SmartTariffViewModel(private val interactor: SmartTariffInteractor) {
    @JvmField val smartTariff = MutableLiveData<SmartTariffDto>()
    @JvmField val error = MutableLiveData<Throwable>()
    @JvmField val usage = MutableLiveData<List<BucketedPeriod>>()
    @JvmField val statistics = MutableLiveData<SmartTariffDto.Statistics?>()
    /**
     * setValue is overridden, so every assignment reloads, including one with the same property.
     * postValue ends in setValue on the main thread and reloads as well.
     */
    @JvmField val property: MutableLiveData<Property> = object : MutableLiveData<Property>() {
        override fun setValue(value: Property?) {
            super.setValue(value)
            // A null property is stored but loads nothing.
            if (value != null) load(value)
        }
    }

    private fun load(property: Property) {
        // Cancels the earlier fetch so that only the latest property's result is delivered.
        interactor.subscription.unsubscribe()
        interactor.subscription = interactor.smartTariffRepository.getSmartTariff(property.consumerId)
            .subscribeOn(interactor.schedulers.io()).observeOn(interactor.schedulers.mainThread())
            .subscribe({
                smartTariff.value = it
                statistics.value = it.data.statistics
            }, {
                // Null statistics is what makes the statistics screen show its empty view.
                statistics.value = null
                error.value = it
            })
    }
}
