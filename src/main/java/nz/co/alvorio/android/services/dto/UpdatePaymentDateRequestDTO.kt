/*
 * Request body with the chosen payment date, which the mock customer service stores and echoes.
 */
package nz.co.alvorio.android.services.dto

import java.util.Date

class UpdatePaymentDateRequestDTO(val paymentDate: Date)
