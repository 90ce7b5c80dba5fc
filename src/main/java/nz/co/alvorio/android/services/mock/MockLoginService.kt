/*
 * Serves login calls from canned answers but hides devices revoked during the run; all other calls
 * pass straight through.
 */
package nz.co.alvorio.android.services.mock

import mockdata.MockDataSource
import nz.co.alvorio.android.services.LoginService
import nz.co.alvorio.android.services.dto.BaseResponse
import nz.co.alvorio.android.services.dto.DevicesDto
import rx.Observable

class MockLoginService private constructor(private val assets: LoginService) : LoginService by assets {
    constructor(dataSource: MockDataSource) : this(dataSource.create(LoginService::class.java))

    /** Devices revoked in this run; after "revoke all others" only the first (this phone) stays. */
    private val revoked = mutableSetOf<String>()
    private var othersRevoked = false

    /**
     * Filtered on every call: ids revoked one by one drop out, and after revoke-all only index 0
     * stays. Devices a, b and c with b revoked give a and c, then a alone.
     */
    override fun allTokensIssued(): Observable<DevicesDto> = assets.allTokensIssued().map { answer ->
        DevicesDto(answer.data.filterIndexed { i, device -> device?.id !in revoked && (!othersRevoked || i == 0) })
    }

    /**
     * Recorded only when the canned call answers, here and in revokeAllOtherAccess.
     */
    override fun revokeParticularAccess(id: String): Observable<BaseResponse> = assets.revokeParticularAccess(id).doOnNext { revoked.add(id) }

    override fun revokeAllOtherAccess(): Observable<BaseResponse> = assets.revokeAllOtherAccess().doOnNext { othersRevoked = true }
}
