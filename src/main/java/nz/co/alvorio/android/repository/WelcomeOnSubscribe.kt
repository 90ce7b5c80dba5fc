/*
 * Gives a Single the welcome DTO by reading an asset file through the repository's JSON helper,
 * and passes any exception to the subscriber's onError instead of throwing it.
 */
package nz.co.alvorio.android.repository

import nz.co.alvorio.android.services.dto.WelcomeDto
import rx.Single
import rx.SingleSubscriber

class WelcomeOnSubscribe(private val repository: WelcomeRepository) : Single.OnSubscribe<WelcomeDto> {

    override fun call(subscriber: SingleSubscriber<in WelcomeDto>) {
        try {
            val welcomeDto = repository.loadFromAssetsHelper.load(WelcomeDto::class.java, "vanilla_welcome.json")
            subscriber.onSuccess(welcomeDto)
        } catch (exception: Exception) {
            subscriber.onError(exception)
        }
    }
}
