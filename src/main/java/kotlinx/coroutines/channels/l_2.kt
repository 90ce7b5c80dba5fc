package kotlinx.coroutines.channels

typealias l_2<T> = SendChannel<T>
