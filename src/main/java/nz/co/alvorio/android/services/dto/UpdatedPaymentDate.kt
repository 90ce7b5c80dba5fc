/*
 * Answer carrying the updated payment date, which may be null.
 */
package nz.co.alvorio.android.services.dto

import java.util.Date

class UpdatedPaymentDate(val paymentDate: Date?)
