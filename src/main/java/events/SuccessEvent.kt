/*
 * Carries a submitted meter reading's result in an object posted as an event.
 */
package events

import nz.co.alvorio.android.services.dto.SubmitMeterReadingResult

class SuccessEvent(@JvmField val result: SubmitMeterReadingResult)
