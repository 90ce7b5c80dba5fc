/*
 * The aliases below share currencyFormat's single object, so a setting changed through any of the
 * four names changes all of them.
 */
package nz.co.alvorio.android.core

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * Number formats shown in the app. currencyFormat is also read as dollarFormat, amountFormat and
 * DOLLARS.
 */
object Formatting {

    @JvmField
    val currencyFormat: NumberFormat = NumberFormat.getCurrencyInstance(Locale("en", "NZ"))

    @JvmField
    val dollarFormat = currencyFormat

    @JvmField
    val amountFormat = currencyFormat

    @JvmField
    val DOLLARS = currencyFormat

    /**
     * Cents are dropped with half-even rounding, so 2.5 shows as 2 dollars and 3.5 as 4.
     */
    @JvmField
    val FORMAT_CURRENCY_NODP: NumberFormat = NumberFormat.getCurrencyInstance(Locale("en", "NZ")).apply { maximumFractionDigits = 0 }

    @JvmField
    val numberFormat: NumberFormat = DecimalFormat("#,##0.00")

    /**
     * E.g. 12.5 shows as 12.5c and 1234 as 1,234c.
     */
    @JvmField
    val CENTS: NumberFormat = DecimalFormat("#,##0.##'c'")

    @JvmField
    val PERCENT: NumberFormat = DecimalFormat("#,##0.##'%'")
}
