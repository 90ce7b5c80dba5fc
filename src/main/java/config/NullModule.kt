package config

/** The module of the binding that always supplies null (NullValueProvider). */
class NullModule
