/*
 * Types of home summary card; each one carries its display label, which label() returns.
 */
package nz.co.alvorio.android.ui.dashboard.summary

/** A card of the home summary. */
class Card {
    enum class Type(private val label: String) {
        HEALTH_CHECK("Health check");

        fun label() = label
    }
}
