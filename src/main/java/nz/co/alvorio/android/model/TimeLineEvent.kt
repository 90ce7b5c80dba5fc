/*
 * Holds one timeline entry's text, date, read and loading flags, and the consumer and cause it
 * concerns. Fields marked JvmField are plain Java fields, so Java code reads and writes them
 * directly rather than through getters and setters.
 */
package nz.co.alvorio.android.model

import java.util.Date

/** One entry of an account's timeline; sectionDescription names its billing period. */
class TimeLineEvent {
    var id: String? = null
    @JvmField var type: String? = null
    var isRead = false
    @JvmField var txnId = 0
    var isLoading = false
    var sectionDescription: String? = null
    var title: String? = null
    var description: String? = null
    var date: Date? = null
    /** Where a notification event leads, and what caused it (e.g. causeType "Product", causeId its id). */
    var destination: Destination? = null
    @JvmField var causeType: String? = null
    @JvmField var causeId = 0
    @JvmField var consumerId = 0
}
