/*
 * A single-method contract for stores whose cached contents can be emptied on demand.
 */
package cache

interface ClearableRepository {
    fun clear()
}
