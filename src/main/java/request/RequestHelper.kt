/*
 * Builds a dynamic proxy for any service interface, so each call is answered from assets. A method
 * whose last argument is a Callback is answered at once; every other method gets a lazy Observable
 * that reads the asset only when subscribed.
 */
package request

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import mockdata.MockDataSource
import nz.co.alvorio.android.util.AssetStore
import retrofit.Callback
import retrofit.client.Response
import retrofit.mime.TypedByteArray
import rx.Observable

/**
 * Answers each call of a service from the asset named after the method, mock/<method>.json,
 * parsed as the type the method returns (or hands to its Callback); a raw Response is the PDF
 * mock/<method>.pdf where there is one.
 */
class RequestHelper(private val assetStore: AssetStore) : MockDataSource {
    override fun <T> create(service: Class<T>): T = service.cast(Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { proxy, method, args ->
        val file = "mock/${method.name}.json"
        val callback = args?.lastOrNull() as? Callback<Any?>
        when {
            // Object methods such as toString and equals run on this helper rather than on the
            // proxy.
            method.declaringClass == Any::class.java -> method.invoke(this, *(args ?: arrayOf()))
            callback != null -> callback.success(assetStore.load<Any?>(typeArgument(method.genericParameterTypes.last()), file), null)
            // If the PDF asset cannot be opened, the same JSON asset is parsed as a Response
            // instead.
            typeArgument(method.genericReturnType) == Response::class.java -> Observable.fromCallable {
                runCatching { assetStore.open("mock/${method.name}.pdf") }.getOrNull()
                    ?.use { Response(file, 200, "OK", emptyList(), TypedByteArray("application/pdf", it.readBytes())) }
                    ?: assetStore.load<Any?>(Response::class.java, file)
            }
            else -> Observable.fromCallable { assetStore.load<Any?>(typeArgument(method.genericReturnType), file) }
        }
    })

    /**
     * Returns T from a parameterized type such as Observable<T> or Callback<T>. Any
     * unparameterized type makes the cast throw.
     */
    private fun typeArgument(type: java.lang.reflect.Type) = (type as ParameterizedType).actualTypeArguments[0]
}
