/*
 * Wraps a promotion in the server's data envelope, so it is read like the other envelopes, through
 * toModel.
 */
package nz.co.alvorio.android.services.dto

import nz.co.alvorio.android.model.Promotion

class PromotionDto(data: Promotion) : ResponseWithResult<Promotion>(data)
