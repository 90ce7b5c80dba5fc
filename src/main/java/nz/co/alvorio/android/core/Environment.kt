/*
 * The two back ends; the application class starts on PRODUCTION.
 */
package nz.co.alvorio.android.core

enum class Environment {
    PRODUCTION,
    STAGING
}
