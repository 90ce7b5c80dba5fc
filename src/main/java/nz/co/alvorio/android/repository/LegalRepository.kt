package nz.co.alvorio.android.repository

// Drops the cached stream so that the next request goes to the network again
internal class CachedNetworkStreamErrorHandler(private val repository: LegalRepository) : (Throwable) -> Unit {

    /**
     * The throwable is ignored; resetting the field is the only effect.
     */
    override fun invoke(throwable: Throwable) {
        repository.cachedLinks = null
    }
}
