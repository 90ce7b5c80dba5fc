/*
 * create returns an implementation of the service interface it is given.
 */
package mockdata

/**
 * Demo mode's data: services whose answers come from the app's own JSON assets.
 */
interface MockDataSource {
    fun <T> create(service: Class<T>): T
}
