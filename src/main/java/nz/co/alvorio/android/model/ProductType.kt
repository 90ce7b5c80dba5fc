/*
 * The product kinds: packs, top-ups and everything else.
 */
package nz.co.alvorio.android.model

/** The shop's sections, in the order they are listed. */
enum class ProductType {
    PACK,
    TOP_UP,
    OTHER
}
