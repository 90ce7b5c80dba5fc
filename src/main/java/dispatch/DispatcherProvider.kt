/*
 * Returns the shared Dispatchers.IO pool, meant for blocking work, on every call.
 */
package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DispatcherProvider {
    fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
