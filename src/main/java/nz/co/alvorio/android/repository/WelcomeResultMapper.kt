/*
 * Maps a WelcomeDto to its Welcome model, for use as an Rx map step.
 */
package nz.co.alvorio.android.repository

import nz.co.alvorio.android.model.Welcome
import nz.co.alvorio.android.services.dto.WelcomeDto
import rx.functions.Func1

class WelcomeResultMapper : Func1<WelcomeDto, Welcome> {

    override fun call(dto: WelcomeDto): Welcome = dto.welcome
}
