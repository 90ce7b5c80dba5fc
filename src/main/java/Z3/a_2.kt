package Z3

typealias a_2<T> = javax.inject.Provider<T>
