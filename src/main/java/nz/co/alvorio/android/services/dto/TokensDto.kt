/*
 * Envelope for a registration answer: OAuth token and secret and the user's names, kept as mutable
 * fields that stay null until set.
 */
package nz.co.alvorio.android.services.dto

class TokensDto(data: RegistrationResult) : ResponseWithResult<TokensDto.RegistrationResult>(data) {
    class RegistrationResult {
        @JvmField var oauthToken: String? = null
        @JvmField var oauthSecret: String? = null
        @JvmField var firstName: String? = null
        @JvmField var lastName: String? = null
    }
}
