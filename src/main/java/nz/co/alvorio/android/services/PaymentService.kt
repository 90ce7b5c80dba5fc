/*
 * Declares payment calls for Retrofit 1, covering top-ups, transaction status and the default
 * payment method, with each reply in a ResponseWithResult envelope.
 */
package nz.co.alvorio.android.services

import nz.co.alvorio.android.model.PaymentMethod
import nz.co.alvorio.android.model.TransactionResult
import nz.co.alvorio.android.services.dto.ResponseWithResult
import retrofit.http.Field
import retrofit.http.FormUrlEncoded
import retrofit.http.GET
import retrofit.http.POST
import retrofit.http.PUT
import retrofit.http.Path
import rx.Observable

interface PaymentService {
    /**
     * amount is sent as its Double text, so 25.5 goes as 25.5 and 20 goes as 20.0.
     */
    @FormUrlEncoded
    @POST("/accounts/{accountNumber}/topups")
    fun makeTopUpPayment(
        @Path("accountNumber") accountNumber: String, @Field("amount") amountOwing: Double,
        @Field("paymentMethodId") paymentMethodId: String, @Field("paymentMethodType") paymentMethodType: String
    ): Observable<ResponseWithResult<TransactionResult>>

    @GET("/accounts/{accountNumber}/transactions/{transactionId}")
    fun getTransactionStatus(@Path("accountNumber") accountNumber: String, @Path("transactionId") transactionId: Int): Observable<ResponseWithResult<TransactionResult>>

    /**
     * Same route as CustomerService.setDefaultPaymentMethod, but with the field names id and type;
     * a null token or id is left out.
     */
    @FormUrlEncoded
    @PUT("/payment-methods/default")
    fun setDefaultPaymentMethod(@Field("token") token: String?, @Field("id") id: String?, @Field("type") type: String): Observable<ResponseWithResult<List<PaymentMethod>>>
}
