/*
 * Error handler that ignores the Throwable and clears the SwitchingRepository.
 */
package nz.co.alvorio.android.repository

class SwitchingMediaCacheReset(private val repository: SwitchingRepository) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        repository.clear()
    }

}
