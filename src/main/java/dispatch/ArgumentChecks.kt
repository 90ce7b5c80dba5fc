package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ArgumentChecks {
    fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
