/*
 * Checks how AbstractServiceError.from sorts Retrofit failures. An HTTP error whose JSON body
 * carries an error code becomes a known error with that code and message; one with any other body
 * keeps only its HTTP status; a network error becomes NetworkError; and an error that has already
 * been converted is returned as it is.
 */
package nz.co.alvorio.android.services.exception;

import static org.junit.Assert.*;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedByteArray;

public class AbstractServiceErrorTest {

    /**
     * Builds an HTTP RetrofitError with the given status and UTF-8 JSON body, with a Gson
     * converter so the body can be parsed into an error object.
     */
    private static RetrofitError httpError(int status, String body) {
        Response response = new Response("http://localhost/x", status, "reason", Collections.emptyList(),
                new TypedByteArray("application/json", body.getBytes(StandardCharsets.UTF_8)));
        return RetrofitError.httpError("http://localhost/x", response, new GsonConverter(new Gson()), null);
    }

    @Test public void sortsFailuresByKind() {
        // The test pins error code 1005 in the body to ERROR_LOGIN_MFA_REQUIRED, and the body's
        // errorMessage is kept on the known error.
        AbstractServiceError known = AbstractServiceError.from(httpError(400, "{\"errorCode\":1005,\"errorMessage\":\"Code needed\"}"));
        assertTrue(known instanceof AlvorioKnownError);
        assertTrue(known.hasCode(AlvorioErrorCode.ERROR_LOGIN_MFA_REQUIRED));
        assertEquals("Code needed", ((AlvorioKnownError) known).getErrorMessage());

        // A body that is not JSON still gives an HttpError carrying the response status.
        AbstractServiceError http = AbstractServiceError.from(httpError(503, "<html/>"));
        assertEquals(503, ((HttpError) http).getStatus());

        assertTrue(AbstractServiceError.from(RetrofitError.networkError("http://localhost/x", new IOException())) instanceof NetworkError);
        assertSame(known, AbstractServiceError.from(known));
    }
}
