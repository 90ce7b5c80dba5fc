/*
 * The current payment date, if any, and the dates that can be chosen.
 */
package nz.co.alvorio.android.model

import java.util.Date

data class PaymentDates(val current: Date?, val dates: List<Date>)
