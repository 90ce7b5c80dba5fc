package nz.co.alvorio.android.model

/** A register's reading, as RegisterReadingRepository caches them. */
class RegisterReading
