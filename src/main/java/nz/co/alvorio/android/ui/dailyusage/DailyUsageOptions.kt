package nz.co.alvorio.android.ui.dailyusage

/** Whether notes can be added to the daily usage graph. */
class DailyUsageOptions(val annotationsEnabled: Boolean = true)
