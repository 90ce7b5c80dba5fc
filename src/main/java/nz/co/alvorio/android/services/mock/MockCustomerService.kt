package nz.co.alvorio.android.services.mock

import mockdata.MockDataSource
import nz.co.alvorio.android.model.Category
import nz.co.alvorio.android.model.Customer
import nz.co.alvorio.android.model.PaymentDates
import nz.co.alvorio.android.model.PaymentMethod
import nz.co.alvorio.android.services.CustomerService
import nz.co.alvorio.android.services.dto.CategoryDto
import nz.co.alvorio.android.services.dto.PaymentAmountDTO
import nz.co.alvorio.android.services.dto.ResponseWithResult
import nz.co.alvorio.android.services.dto.UpdatePaymentAmountRequestDTO
import nz.co.alvorio.android.services.dto.UpdatePaymentDateRequestDTO
import nz.co.alvorio.android.services.dto.UpdatedPaymentAmountResponse
import nz.co.alvorio.android.services.dto.UpdatedPaymentDate
import java.util.Date
import rx.Observable

class MockCustomerService private constructor(private val assets: CustomerService) : CustomerService by assets {
    constructor(dataSource: MockDataSource) : this(dataSource.create(CustomerService::class.java))

    /** The categories created in this run, each answered from its request under the next free id. */
    private val createdCategories = ArrayList<Category>()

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

    private fun methodsHolding(customer: Customer, id: String?) =
        customer.accounts.firstOrNull { account -> account.paymentMethods.orEmpty().any { it.id == id } }?.paymentMethods

    override fun getCustomer(): Observable<ResponseWithResult<Customer>> = assets.getCustomer().doOnNext { answer ->
        methodsHolding(answer.data, defaultMethodId)?.forEach { it.isPreferred = it.id == defaultMethodId }
    }

    /** Answers the account's methods with the picked one as the default. */
    override fun setDefaultPaymentMethod(token: String?, id: String?, type: String): Observable<ResponseWithResult<List<PaymentMethod>>> {
        defaultMethodId = id
        return getCustomer().map { ResponseWithResult(methodsHolding(it.data, id) ?: throw IllegalArgumentException("No payment method $id")) }
    }

    /** The payment date picked in this run; the payment-dates answers carry it as the current one. */
    private var paymentDate: Date? = null

    override fun getPaymentDates(externalId: String): Observable<ResponseWithResult<PaymentDates>> =
        assets.getPaymentDates(externalId).map { answer -> paymentDate?.let { ResponseWithResult(answer.data.copy(current = it)) } ?: answer }

    /** Answers the date asked for, and keeps it. */
    override fun updatePaymentDate(externalId: String, request: UpdatePaymentDateRequestDTO): Observable<ResponseWithResult<UpdatedPaymentDate>> {
        paymentDate = request.paymentDate
        return Observable.just(ResponseWithResult(UpdatedPaymentDate(request.paymentDate)))
    }

    /** Answers the regular payment amount asked for. */
    override fun updatePaymentAmount(id: String, request: UpdatePaymentAmountRequestDTO): Observable<PaymentAmountDTO> =
        Observable.just(PaymentAmountDTO(UpdatedPaymentAmountResponse(request.amount)))
}
