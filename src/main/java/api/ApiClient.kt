/*
 * An implementer exposes the Environment its calls go to, as a read-only property.
 */
package api

import nz.co.alvorio.android.core.Environment

/**
 * The server environment the app talks to.
 */
interface ApiClient {
    val environment: Environment
}
