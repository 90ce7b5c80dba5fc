package app.tariff

import androidx.lifecycle.Observer
import nz.co.alvorio.android.services.dto.SmartTariffDto

/** Labels the graph with the property's tariff. */
class AddToCartCallback(private val presenter: SmartTariffGraphPresenter) : Observer<SmartTariffDto> {
    override fun onChanged(value: SmartTariffDto) {
        presenter.fragment.labelText.text = value.data.tariffCode
    }
}
