package nz.co.alvorio.android.core

import android.content.Context

/**
 * The environment the app talks to, with the context its endpoint strings are read from.
 */
class ApiConfig(val environment: Environment, val context: Context)
