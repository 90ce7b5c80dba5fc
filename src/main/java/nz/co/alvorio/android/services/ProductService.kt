/*
 * Reads an account's products and, for one product, the rates of each consumer on it, both inside
 * the data envelope.
 */
package nz.co.alvorio.android.services

import nz.co.alvorio.android.model.ConsumerProductRates
import nz.co.alvorio.android.model.Product
import nz.co.alvorio.android.services.dto.ResponseWithResult
import retrofit.http.GET
import retrofit.http.Path
import rx.Observable

interface ProductService {
    @GET("/accounts/{accountNumber}/products")
    fun getProducts(@Path("accountNumber") accountNumber: String): Observable<ResponseWithResult<List<Product>>>

    /**
     * Rates arrive as an array with one entry per consumer.
     */
    @GET("/accounts/{accountNumber}/products/{productId}/rates")
    fun getProductRates(@Path("accountNumber") accountNumber: String, @Path("productId") productId: Int): Observable<ResponseWithResult<Array<ConsumerProductRates>>>
}
