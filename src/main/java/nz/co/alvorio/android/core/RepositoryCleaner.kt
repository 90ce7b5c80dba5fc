/*
 * Elements that are not ClearableRepository are skipped; each call clears every matching one.
 */
package nz.co.alvorio.android.core

import cache.ClearableRepository

/** Empties every repository in the list that caches account data. */
class RepositoryCleaner(private val repositories: List<*>) {
    fun clear() = repositories.filterIsInstance<ClearableRepository>().forEach { it.clear() }
}
