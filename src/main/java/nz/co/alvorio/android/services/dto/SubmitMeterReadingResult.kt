/*
 * Outcome of submitting a reading: an optional message and whether the reading is still pending.
 */
package nz.co.alvorio.android.services.dto

class SubmitMeterReadingResult(val message: String?, val isPending: Boolean)
