/*
 * showHeader accepts a null subtitle, and onCheckout passes no arguments to the host.
 */
package app.callback

/** The fragment that holds the cart and its results: it shows their header and moves on to the results at checkout. */
interface ParentCallback {
    fun showHeader(title: String, subtitle: String?, closeable: Boolean)

    fun onCheckout()
}
