package app.tariff

import androidx.lifecycle.LifecycleOwner
import nz.co.alvorio.android.ui.smarttariff.SmartTariffGraphFragmentOld

/** Carries the old graph screen, and the owner its observers live on, into its injector. */
class PresenterHolder(@JvmField val fragment: SmartTariffGraphFragmentOld, @JvmField val lifecycleOwner: LifecycleOwner)
