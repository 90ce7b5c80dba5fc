package nz.co.alvorio.android.core

import cache.ClearableRepository

/** Empties every repository that caches account data. */
class RepositoryCleaner(private val repositories: List<ClearableRepository>) {
    fun clear() = repositories.forEach { it.clear() }
}
