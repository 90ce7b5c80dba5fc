/*
 * The envelope of legal links returned by CustomerService.getLegalLinks.
 */
package nz.co.alvorio.android.services.dto

import nz.co.alvorio.android.model.LegalLink

class LegalDto(data: List<LegalLink>) : ResponseWithResult<List<LegalLink>>(data)
