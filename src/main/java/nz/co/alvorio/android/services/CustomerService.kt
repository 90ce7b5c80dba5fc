/*
 * Declares the customer API for Retrofit 1 as Rx observables. It covers the customer and accounts,
 * consumers' usage, rates and annotation categories, chat, notifications, payments, messages and
 * metrics. Most replies come inside ResponseWithResult and are unwrapped by the ResultMapper
 * subclasses. @Path values fill the braces in a route and @Query values are appended as query
 * parameters. @FormUrlEncoded methods send their @Field values as a form body and leave null
 * fields out. A null @Path value makes Retrofit throw instead of sending, and non-string values
 * are sent as their toString text.
 */
package nz.co.alvorio.android.services

import java.util.Date
import nz.co.alvorio.android.model.Alert
import nz.co.alvorio.android.model.Annotation
import nz.co.alvorio.android.model.Category
import nz.co.alvorio.android.model.ChatStatus
import nz.co.alvorio.android.model.ContactUs
import nz.co.alvorio.android.model.Customer
import nz.co.alvorio.android.model.DailyUsage
import nz.co.alvorio.android.model.HalfHourUsage
import nz.co.alvorio.android.model.Help
import nz.co.alvorio.android.model.NotificationSettings
import nz.co.alvorio.android.model.PaymentDates
import nz.co.alvorio.android.model.PaymentMethod
import nz.co.alvorio.android.model.RatesData
import nz.co.alvorio.android.model.Summary
import nz.co.alvorio.android.model.SwitchingMedia
import nz.co.alvorio.android.model.TimeLineEvent
import nz.co.alvorio.android.model.ministatement.ProductsUsedP4
import nz.co.alvorio.android.services.dto.BaseResponse
import nz.co.alvorio.android.services.dto.CategoryDto
import nz.co.alvorio.android.services.dto.LegalDto
import nz.co.alvorio.android.services.dto.NotificationsDto
import nz.co.alvorio.android.services.dto.PaymentAmountDTO
import nz.co.alvorio.android.services.dto.PromotionDto
import nz.co.alvorio.android.services.dto.ResponseWithResult
import nz.co.alvorio.android.services.dto.SendNotificationSettingsDTO
import nz.co.alvorio.android.services.dto.UpdatePaymentAmountRequestDTO
import nz.co.alvorio.android.services.dto.UpdatePaymentDateRequestDTO
import nz.co.alvorio.android.services.dto.UpdatedPaymentDate
import retrofit.client.Response
import retrofit.http.Body
import retrofit.http.DELETE
import retrofit.http.Field
import retrofit.http.FormUrlEncoded
import retrofit.http.GET
import retrofit.http.POST
import retrofit.http.PUT
import retrofit.http.Path
import retrofit.http.Query
import rx.Observable

interface CustomerService {
    /**
     * The reply is unwrapped by CustomerResultMapper.
     */
    @GET("/customer")
    fun getCustomer(): Observable<ResponseWithResult<Customer>>

    /**
     * Returns a bare list with no envelope. AlertsRepository passes a nullable account number, and
     * Retrofit rejects the call when it is null.
     */
    @GET("/accounts/{accountNumber}/alerts")
    fun getAlerts(@Path("accountNumber") accountNumber: String?): Observable<List<Alert>>

    /**
     * A bare list of untyped items, cached per account by AccountReviewsRepository.
     */
    @GET("/accounts/{accountNumber}/reviews")
    fun getAccountReviews(@Path("accountNumber") accountNumber: String?): Observable<List<Any>>

    /**
     * The reply is unwrapped by CategoriesResultMapper.
     */
    @GET("/consumers/{consumerId}/categories")
    fun getAnnotationCategories(@Path("consumerId") consumerId: Int): Observable<ResponseWithResult<List<Category>>>

    /**
     * visible is sent as true or false, and the reply's category is unwrapped by
     * CategoryResultMapper.
     */
    @FormUrlEncoded
    @POST("/consumers/{consumerId}/categories")
    fun createAnnotationCategory(@Path("consumerId") consumerId: Int, @Field("name") name: String, @Field("iconName") icon: String, @Field("visible") visible: Boolean): Observable<CategoryDto>

    /**
     * Start and end go as preformatted strings in started_at and ended_at; a null description
     * leaves that field out of the form.
     */
    @FormUrlEncoded
    @POST("/consumers/{consumerId}/annotations")
    fun createAnnotation(@Path("consumerId") consumerId: Int, @Field("started_at") start: String, @Field("ended_at") end: String, @Field("category_id") categoryId: Int, @Field("description") description: String?): Observable<ResponseWithResult<Annotation>>

    /**
     * Takes the same fields as createAnnotation and targets the annotation named by both ids.
     */
    @FormUrlEncoded
    @PUT("/consumers/{consumerId}/annotations/{annotationId}")
    fun updateAnnotation(@Path("consumerId") consumerId: Int, @Path("annotationId") annotationId: Int, @Field("started_at") start: String, @Field("ended_at") end: String, @Field("category_id") categoryId: Int, @Field("description") description: String?): Observable<ResponseWithResult<Annotation>>

    /**
     * Replies with the same CategoryDto shape as creation.
     */
    @DELETE("/consumers/{consumerId}/categories/{categoryId}")
    fun deleteAnnotationCategory(@Path("consumerId") consumerId: Int, @Path("categoryId") categoryId: Int): Observable<CategoryDto>

    @GET("/chat/{service}")
    fun getChatStatus(@Path("service") service: String): Observable<ResponseWithResult<ChatStatus>>

    @GET("/accounts/{accountNumber}/contact")
    fun loadContactUsNumbers(@Path("accountNumber") accountNumber: String): Observable<ResponseWithResult<ContactUs>>

    /**
     * from and to are sent exactly as given, so the caller formats the dates.
     */
    @GET("/consumers/{consumerId}/usage/daily")
    fun getDailyUsages(@Path("consumerId") consumerId: Int, @Query("from") fromDate: String, @Query("to") toDate: String): Observable<ResponseWithResult<List<DailyUsage>>>

    /**
     * Has the same signature as getSolarHalfHourUsage, so either call fits HHRService.
     */
    @GET("/consumers/{consumerId}/usage/halfhour")
    fun getHalfHourUsage(@Path("consumerId") consumerId: Int, @Query("from") start: String, @Query("to") end: String): Observable<ResponseWithResult<List<HalfHourUsage>>>

    @GET("/consumers/{consumerId}/usage/solar")
    fun getSolarHalfHourUsage(@Path("consumerId") consumerId: Int, @Query("from") start: String, @Query("to") end: String): Observable<ResponseWithResult<List<HalfHourUsage>>>

    /**
     * Settings are keyed by external id. Reading returns a settings envelope, while the PUT below
     * sends a body and gets back only a message.
     */
    @GET("/accounts/{externalId}/notifications")
    fun loadNotificationSettingsP4(@Path("externalId") externalId: String): Observable<ResponseWithResult<NotificationSettings>>

    @PUT("/accounts/{externalId}/notifications")
    fun sendNotificationSettingsP4(@Path("externalId") externalId: String, @Body settings: SendNotificationSettingsDTO): Observable<NotificationsDto>

    /**
     * A null channel or message is left out of the form.
     */
    @FormUrlEncoded
    @POST("/push/test")
    fun sendPushNotificationTest(@Field("channel") channel: String?, @Field("message") message: String?): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("/feedback")
    fun sendFeedback(@Field("message") message: String): Observable<BaseResponse>

    /**
     * category and attachment are optional and are dropped when null.
     */
    @FormUrlEncoded
    @POST("/requests")
    fun submitRequest(@Field("title") title: String, @Field("details") details: String, @Field("category") category: String?, @Field("attachment") attachment: String?): Observable<BaseResponse>

    /**
     * attachment and mimeType are optional and are dropped when null.
     */
    @FormUrlEncoded
    @POST("/accounts/{accountNumber}/messages")
    fun sendMessage(@Path("accountNumber") accountNumber: String, @Field("question") question: String, @Field("attachment") attachment: String?, @Field("mimeType") mimeType: String?): Observable<BaseResponse>

    /**
     * demoFirstUsed is sent as its Date toString text and dropped when null; appVersion is sent as
     * decimal text, for example 4.2.
     */
    @FormUrlEncoded
    @POST("/metrics")
    fun sendMobileMetrics(@Field("deviceName") deviceName: String, @Field("demoFirstUsed") demoFirstUsed: Date?, @Field("appVersion") appVersion: Double, @Field("deviceKey") deviceKey: String, @Field("osVersion") osVersion: String): Observable<BaseResponse>

    /**
     * The links come inside a LegalDto envelope.
     */
    @GET("/legal")
    fun getLegalLinks(): Observable<LegalDto>

    @GET("/promotions/current")
    fun getCurrentPromotion(): Observable<PromotionDto>

    /**
     * The reply is unwrapped by SwitchingMediaResultMapper.
     */
    @GET("/switching/media")
    fun getSwitchingMedia(): Observable<ResponseWithResult<List<SwitchingMedia>>>

    /**
     * Unwrapped by PaymentDatesResultMapper. The PUT below sends a body, and its reply goes
     * through UpdatePaymentDateResultMapper.
     */
    @GET("/accounts/{externalId}/payment-dates")
    fun getPaymentDates(@Path("externalId") externalId: String): Observable<ResponseWithResult<PaymentDates>>

    @PUT("/accounts/{externalId}/payment-date")
    fun updatePaymentDate(@Path("externalId") externalId: String, @Body request: UpdatePaymentDateRequestDTO): Observable<ResponseWithResult<UpdatedPaymentDate>>

    /**
     * Same route as PaymentService.setDefaultPaymentMethod, but the id and type go as
     * paymentMethodId and paymentMethodType. A null token or id is dropped.
     */
    @FormUrlEncoded
    @PUT("/payment-methods/default")
    fun setDefaultPaymentMethod(@Field("token") token: String?, @Field("paymentMethodId") id: String?, @Field("paymentMethodType") type: String): Observable<ResponseWithResult<List<PaymentMethod>>>

    /**
     * The reply is a PaymentAmountDTO envelope.
     */
    @PUT("/accounts/{id}/payment-amount")
    fun updatePaymentAmount(@Path("id") id: String, @Body request: UpdatePaymentAmountRequestDTO): Observable<PaymentAmountDTO>

    @GET("/accounts/{accountNumber}/summary")
    fun getSummary(@Path("accountNumber") accountNumber: String): Observable<ResponseWithResult<Summary>>

    /**
     * Gives the rates of one consumer, whereas ProductService.getProductRates gives rates per
     * product.
     */
    @GET("/consumers/{consumerId}/rates")
    fun getRates(@Path("consumerId") consumerId: Int): Observable<ResponseWithResult<RatesData>>

    /**
     * Loads the current products used; the next call picks a past period by billingId.
     */
    @GET("/accounts/{accountNumber}/products-used/current")
    fun loadProductsUsedCurrentP4(@Path("accountNumber") accountNumber: String): Observable<ResponseWithResult<ProductsUsedP4>>

    @GET("/accounts/{accountNumber}/products-used/{billingId}")
    fun loadProductsUsedP4(@Path("accountNumber") accountNumber: String, @Path("billingId") billingId: String): Observable<ResponseWithResult<ProductsUsedP4>>

    /**
     * from and to are preformatted strings passed as query parameters.
     */
    @GET("/accounts/{accountId}/timeline")
    fun getTimeline(@Path("accountId") accountId: String, @Query("from") from: String, @Query("to") to: String): Observable<ResponseWithResult<List<TimeLineEvent>>>

    /**
     * The ids go as the request body through the configured converter, and the raw Response comes
     * back unconverted.
     */
    @PUT("/accounts/{accountNumber}/notifications/read")
    fun markNotificationsAsRead(@Path("accountNumber") accountNumber: String, @Body ids: List<String>): Observable<Response>

    @GET("/help")
    fun loadHelp(): Observable<Help>

    @GET("/accounts/{accountId}/transactions/{transactionId}/pdf")
    fun downloadPDF(@Path("transactionId") transactionId: Int, @Path("accountId") accountId: Int): Observable<Response>
}
