package nz.co.alvorio.android.model.smarttariff

import java.util.Calendar

/**
 * A period of smart-tariff usage, starting at [calendar], with its usage in kWh.
 */
open class BucketedPeriod @JvmOverloads constructor(val calendar: Calendar, val units: Float = 0f)
