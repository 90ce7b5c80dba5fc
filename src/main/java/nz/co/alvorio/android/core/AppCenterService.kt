package nz.co.alvorio.android.core

/**
 * The app-update service's Retrofit interface; the update handler takes it and calls none of it.
 */
interface AppCenterService
