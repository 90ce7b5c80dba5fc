/*
 * Carries a single-use token value with an authorization id that may be absent.
 */
package nz.co.alvorio.android.services.dto

class SingleUseTokens(val value: String, val authorizationId: String?)
