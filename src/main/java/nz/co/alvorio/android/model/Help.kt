/*
 * A list of titled help topics. The list and its fields may be null.
 */
package nz.co.alvorio.android.model

class Help(val topics: List<Topic>?) {
    class Topic(val title: String?, val content: String?)
}
