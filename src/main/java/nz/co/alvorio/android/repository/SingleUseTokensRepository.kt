/*
 * Passes straight through to LoginService.getSingleUseTokens with no scheduler, caching or
 * mapping, so callers choose the threads.
 */
package nz.co.alvorio.android.repository

import nz.co.alvorio.android.services.LoginService
import nz.co.alvorio.android.services.dto.SingleUseTokens
import rx.Observable

/** Asks the server for a fresh single-use login token on each call. */
class SingleUseTokensRepository(private val service: LoginService) {
    fun getSingleUseTokens(): Observable<SingleUseTokens> = service.getSingleUseTokens()
}
