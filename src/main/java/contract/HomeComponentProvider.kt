/*
 * A single getter, so any host type can supply the injecting component to its screens.
 */
package contract

import app.injection.AppComponent2

/** A host that hands its screens the component that injects them. */
interface HomeComponentProvider {
    fun getHomeComponent(): AppComponent2
}
