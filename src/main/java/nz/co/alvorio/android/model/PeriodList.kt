package nz.co.alvorio.android.model

class PeriodList : ArrayList<BillingPeriod>() {
    /** The period marked current, else the last one. */
    fun currentPeriod() = firstOrNull { it.isCurrent } ?: last()
}
