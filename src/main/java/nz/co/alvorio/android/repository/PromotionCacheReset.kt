/*
 * Error handler that ignores the Throwable and clears the PromotionRepository.
 */
package nz.co.alvorio.android.repository

class PromotionCacheReset(private val repository: PromotionRepository): Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        repository.clear()
    }

}
