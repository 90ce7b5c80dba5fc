package nz.co.alvorio.android.model.smarttariff

import java.util.Calendar

/**
 * A period of smart-tariff usage, starting at [calendar].
 */
open class BucketedPeriod(val calendar: Calendar)
