/*
 * This stateless singleton function extracts the value string from a SingleUseTokens object.
 */
package nz.co.alvorio.android.interactor

import nz.co.alvorio.android.services.dto.SingleUseTokens

object SingleUseTokenValueMapper : (SingleUseTokens) -> String {
    override fun invoke(tokens: SingleUseTokens): String {
        return tokens.value
    }
}
