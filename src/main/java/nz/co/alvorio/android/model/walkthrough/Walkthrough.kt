/*
 * Holds walkthrough pages, each with a title, text and colour strings that default to a white
 * background and a black status bar.
 */
package nz.co.alvorio.android.model.walkthrough

/** The shopper walkthrough's pages, read from the asset shopper_walkthrough.json. */
class Walkthrough {
    var pages: List<Page> = emptyList()

    class Page {
        var title = ""
        var text = ""
        var backgroundColor = "#FFFFFF"
        var statusBarColor = "#000000"
    }
}
