/*
 * Func1 mappers for Rx map steps that pull the payload out of service answers. The generic mapper
 * returns data, and the named subclasses fix its type.
 */
package nz.co.alvorio.android.repository

import nz.co.alvorio.android.model.Category
import nz.co.alvorio.android.model.ChatStatus
import nz.co.alvorio.android.model.ContactUs
import nz.co.alvorio.android.model.Customer
import nz.co.alvorio.android.model.DailyUsage
import nz.co.alvorio.android.model.HalfHourUsage
import nz.co.alvorio.android.model.NotificationSettings
import nz.co.alvorio.android.model.PaymentDates
import nz.co.alvorio.android.model.SwitchingMedia
import nz.co.alvorio.android.services.dto.CategoryDto
import nz.co.alvorio.android.services.dto.ResponseWithResult
import nz.co.alvorio.android.services.dto.UpdatedPaymentDate
import rx.functions.Func1

/**
 * Takes a service answer's payload out of its `{"data": ...}` envelope.
 */
open class ResultMapper<T> : Func1<ResponseWithResult<T>, T> {
    /**
     * Returns data exactly as deserialized, without checking it.
     */
    override fun call(response: ResponseWithResult<T>): T = response.data
}

/**
 * Each subclass below only fixes T to one payload type, such as Customer or List<Category>, and
 * adds no behaviour.
 */
class CustomerResultMapper : ResultMapper<Customer>()

class CategoriesResultMapper : ResultMapper<List<Category>>()

class ChatStatusResultMapper : ResultMapper<ChatStatus>()

class ContactUsResultMapper : ResultMapper<ContactUs>()

class DailyUsageResultMapper : ResultMapper<List<DailyUsage>>()

class HalfHourUsageResultMapper : ResultMapper<List<HalfHourUsage>>()

class NotificationSettingsResultMapper : ResultMapper<NotificationSettings>()

class PaymentDatesResultMapper : ResultMapper<PaymentDates>()

class SwitchingMediaResultMapper : ResultMapper<List<SwitchingMedia>>()

class UpdatePaymentDateResultMapper : ResultMapper<UpdatedPaymentDate>()

/**
 * Unwraps two levels, first the data envelope and then its category field, as needed for the
 * create and delete category replies.
 */
class CategoryResultMapper : Func1<CategoryDto, Category> {
    override fun call(dto: CategoryDto): Category = dto.data.category
}
