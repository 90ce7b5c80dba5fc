/*
 * Exposes the welcome content as a Single that reads the asset on the io scheduler for each
 * subscription, maps the DTO to Welcome and delivers on the main thread; nothing is cached.
 */
package nz.co.alvorio.android.repository

import nz.co.alvorio.android.model.Welcome
import nz.co.alvorio.android.services.dto.WelcomeDto
import nz.co.alvorio.android.util.JsonDeserializer
import rx.Single
import schedulers.SchedulerProvider

class WelcomeRepository(val schedulerProvider: SchedulerProvider, val loadFromAssetsHelper: JsonDeserializer) {

    fun getWelcome(): Single<Welcome> {
        return Single.create<WelcomeDto>(WelcomeOnSubscribe(this))
            .subscribeOn(schedulerProvider.io())
            .map(WelcomeResultMapper())
            .observeOn(schedulerProvider.mainThread())
    }

}
