/*
 * The host implements it; getComponent returns the AppComponent2 whose inject methods fill screen
 * fields.
 */
package app.common

import app.injection.AppComponent2

/** A host activity whose screens inject themselves from the app's component. */
interface ComponentProvider {
    fun getComponent(): AppComponent2
}
