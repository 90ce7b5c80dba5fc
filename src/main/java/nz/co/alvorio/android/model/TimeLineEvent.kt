package nz.co.alvorio.android.model

import java.util.Date

/** One entry of an account's timeline; sectionDescription names its billing period. */
class TimeLineEvent {
    var id: String? = null
    var type: String? = null
    var isRead = false
    @JvmField var txnId = 0
    var isLoading = false
    var sectionDescription: String? = null
    var title: String? = null
    var description: String? = null
    var date: Date? = null
}
