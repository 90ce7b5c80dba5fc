/*
 * Serves customer calls from the mock data source's canned answers, but remembers changes made
 * during the run so that later reads reflect them. Calls not overridden here go straight to the
 * canned service by delegation. The state is plain fields of this instance: created categories,
 * the default payment method, the payment date, notes and notification settings. Writes store
 * their input, and reads patch the canned answer with it.
 */
package nz.co.alvorio.android.services.mock

import dates.DateUtils
import mockdata.MockDataSource
import nz.co.alvorio.android.model.Annotation
import nz.co.alvorio.android.model.Category
import nz.co.alvorio.android.model.Customer
import nz.co.alvorio.android.model.DailyUsage
import nz.co.alvorio.android.model.NotificationSettings
import nz.co.alvorio.android.model.PaymentDates
import nz.co.alvorio.android.model.PaymentMethod
import nz.co.alvorio.android.services.CustomerService
import nz.co.alvorio.android.services.dto.CategoryDto
import nz.co.alvorio.android.services.dto.NotificationsDto
import nz.co.alvorio.android.services.dto.PaymentAmountDTO
import nz.co.alvorio.android.services.dto.ResponseWithResult
import nz.co.alvorio.android.services.dto.SendNotificationSettingsDTO
import nz.co.alvorio.android.services.dto.UpdatePaymentAmountRequestDTO
import nz.co.alvorio.android.services.dto.UpdatePaymentDateRequestDTO
import nz.co.alvorio.android.services.dto.UpdatedPaymentAmountResponse
import nz.co.alvorio.android.services.dto.UpdatedPaymentDate
import java.util.Date
import java.util.concurrent.TimeUnit
import rx.Observable

class MockCustomerService private constructor(private val assets: CustomerService) : CustomerService by assets {
    constructor(dataSource: MockDataSource) : this(dataSource.create(CustomerService::class.java))

    /** The categories created in this run, each answered from its request under the next free id. */
    private val createdCategories = ArrayList<Category>()

    /**
     * The category listing is not overridden, so categories created in this run are added here
     * before taking the highest id plus one: canned ids 1 to 5 plus a created 6 give 7. At least
     * one category must already exist, since maxOf fails on an empty list.
     */
    override fun createAnnotationCategory(consumerId: Int, name: String, icon: String, visible: Boolean): Observable<CategoryDto> =
        getAnnotationCategories(consumerId).map { listed ->
            val category = Category()
            category.id = (listed.data + createdCategories).maxOf { it.id } + 1
            category.name = name
            category.iconName = icon
            category.isVisible = visible
            createdCategories.add(category)
            CategoryDto(CategoryDto.CategoryResult(category))
        }

    /** The default payment method picked in this run; the demo customer's answers carry it. */
    private var defaultMethodId: String? = null

    /**
     * Finds the first account holding a method with this id and returns all of that account's
     * methods, or null when no account does.
     */
    private fun methodsHolding(customer: Customer, id: String?) =
        customer.accounts.firstOrNull { account -> account.paymentMethods.orEmpty().any { it.id == id } }?.paymentMethods

    /**
     * Sets the preferred flag in place on the canned customer: true for the picked method, false
     * for the rest of its account.
     */
    override fun getCustomer(): Observable<ResponseWithResult<Customer>> = assets.getCustomer().doOnNext { answer ->
        methodsHolding(answer.data, defaultMethodId)?.forEach { it.isPreferred = it.id == defaultMethodId }
    }

    /** Answers the account's methods with the picked one as the default. */
    override fun setDefaultPaymentMethod(token: String?, id: String?, type: String): Observable<ResponseWithResult<List<PaymentMethod>>> {
        // Stored before reloading so that getCustomer below already marks it.
        defaultMethodId = id
        // An id that no account holds ends the stream with IllegalArgumentException.
        return getCustomer().map { ResponseWithResult(methodsHolding(it.data, id) ?: throw IllegalArgumentException("No payment method $id")) }
    }

    /** The payment date picked in this run; the payment-dates answers carry it as the current one. */
    private var paymentDate: Date? = null

    /**
     * Once a date is picked, only the current field is replaced, through the data class copy.
     */
    override fun getPaymentDates(externalId: String): Observable<ResponseWithResult<PaymentDates>> =
        assets.getPaymentDates(externalId).map { answer -> paymentDate?.let { ResponseWithResult(answer.data.copy(current = it)) } ?: answer }

    /** Answers the date asked for, and keeps it. */
    override fun updatePaymentDate(externalId: String, request: UpdatePaymentDateRequestDTO): Observable<ResponseWithResult<UpdatedPaymentDate>> {
        // Kept so that later getPaymentDates answers show it as current.
        paymentDate = request.paymentDate
        return Observable.just(ResponseWithResult(UpdatedPaymentDate(request.paymentDate)))
    }

    /** Answers the regular payment amount asked for. */
    override fun updatePaymentAmount(id: String, request: UpdatePaymentAmountRequestDTO): Observable<PaymentAmountDTO> =
        Observable.just(PaymentAmountDTO(UpdatedPaymentAmountResponse(request.amount)))

    /** The notes created or edited in this run, by id, each with its consumer; the demo days carry those that cover them. */
    private val notes = LinkedHashMap<Int, Pair<Int, Annotation>>()

    /**
     * Ids continue from the highest one kept in this run, starting at 1: kept ids 1 and 4 give 5.
     */
    override fun createAnnotation(consumerId: Int, start: String, end: String, categoryId: Int, description: String?) =
        keepNote(consumerId, (notes.keys.maxOrNull() ?: 0) + 1, start, end, categoryId, description)

    override fun updateAnnotation(consumerId: Int, annotationId: Int, start: String, end: String, categoryId: Int, description: String?) =
        keepNote(consumerId, annotationId, start, end, categoryId, description)

    private fun keepNote(consumerId: Int, id: Int, start: String, end: String, categoryId: Int, description: String?): Observable<ResponseWithResult<Annotation>> {
        // Only the start is parsed here; the end string goes to Annotation as given.
        val note = Annotation(id, DateUtils.parseAlvorioISO8601(start), end, categoryId, description)
        notes[id] = consumerId to note
        return Observable.just(ResponseWithResult(note))
    }

    /**
     * Days without a date keep their canned annotations; all other days get only this run's notes.
     */
    override fun getDailyUsages(consumerId: Int, fromDate: String, toDate: String): Observable<ResponseWithResult<List<DailyUsage>>> =
        assets.getDailyUsages(consumerId, fromDate, toDate).doOnNext { answer ->
            answer.data.forEach { day ->
                val date = day.date ?: return@forEach
                // A note covers a day when it ends after the day's start and starts before 24
                // hours later; a note with no end date covers no day. A note from 10:00 to 12:00
                // covers the row dated that midnight, not the row for the next one.
                day.annotations = notes.values.filter { (consumer, note) ->
                    consumer == consumerId && note.endDate?.after(date) == true && Date(date.time + TimeUnit.DAYS.toMillis(1)).after(note.startDate)
                }.map { it.second }
            }
        }

    /** The notification settings sent in this run, by account; its loads answer them. */
    private val notificationSettings = HashMap<String, NotificationSettings>()

    /**
     * Stored only when the canned call answers, so a failed send changes nothing.
     */
    override fun sendNotificationSettingsP4(externalId: String, settings: SendNotificationSettingsDTO): Observable<NotificationsDto> =
        assets.sendNotificationSettingsP4(externalId, settings).doOnNext {
            notificationSettings[externalId] = NotificationSettings().apply {
                // A missing group gives an empty list, and null entries are dropped.
                advancedNotifications = settings.notifications["advanced"].orEmpty().filterNotNull()
                basicNotifications = settings.notifications["basic"].orEmpty().filterNotNull()
            }
        }

    /**
     * Accounts that were not sent settings in this run get the canned answer.
     */
    override fun loadNotificationSettingsP4(externalId: String): Observable<ResponseWithResult<NotificationSettings>> =
        notificationSettings[externalId]?.let { Observable.just(ResponseWithResult(it)) } ?: assets.loadNotificationSettingsP4(externalId)
}
