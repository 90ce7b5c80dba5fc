/*
 * Envelope around the result of submitting a meter reading, read through toModel.
 */
package nz.co.alvorio.android.services.dto

class SubmitMeterReadingResponse(data: SubmitMeterReadingResult) : ResponseWithResult<SubmitMeterReadingResult>(data)
