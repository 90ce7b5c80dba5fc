/*
 * Assembles the production Retrofit client from its providers (OAuth consumer, credentials,
 * version interceptor, form converter) and points it at a local StubApiServer that answers from a
 * data file. The first test signs in, stores the returned tokens on AppState, and then makes
 * customer, payment, invoice and token calls that depend on those tokens and on state the server
 * keeps between calls. The second test gets the demo services from their providers and reads known
 * values from the asset JSON.
 */
package nz.co.alvorio.android.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Collections;
import java.util.Date;

import json.DateAdapter;
import mocks.MockServiceModule;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.core.Environment;
import nz.co.alvorio.android.core.EnvironmentConfig;
import nz.co.alvorio.android.model.Customer;
import nz.co.alvorio.android.model.PaymentDates;
import nz.co.alvorio.android.model.Product;
import nz.co.alvorio.android.model.TransactionResult;
import nz.co.alvorio.android.module.AlvorioCredentialsProvider;
import nz.co.alvorio.android.module.ClientModule;
import nz.co.alvorio.android.module.ClientVersionInterceptor;
import nz.co.alvorio.android.module.ConstantsHolder;
import nz.co.alvorio.android.module.ContactUsSwitchingProvider;
import nz.co.alvorio.android.module.FormGsonConverter;
import nz.co.alvorio.android.module.MeterReadingSwitchingProvider;
import nz.co.alvorio.android.module.MockLoginServiceProvider;
import nz.co.alvorio.android.module.NoOpProfiler;
import nz.co.alvorio.android.module.OAuthConsumerProvider;
import nz.co.alvorio.android.module.RestAdapterProvider;
import nz.co.alvorio.android.services.dto.SubmitMeterReadingResponse;
import nz.co.alvorio.android.services.dto.TokensDto;
import nz.co.alvorio.android.services.dto.UpdatePaymentDateRequestDTO;
import nz.co.alvorio.android.services.exception.AbstractServiceError;
import nz.co.alvorio.android.services.exception.AlvorioErrorCode;
import nz.co.alvorio.android.services.mock.MockProductService;
import nz.co.alvorio.android.util.JsonDeserializer;
import oauth.signpost.OAuthConsumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import request.RequestHelper;
import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Gson with DateAdapter, used both by the form converter and by the asset deserializer.
     */
    private final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateAdapter()).create();

    @Test public void productionClientSignsVersionsAndFormEncodesAgainstTheStandIn() throws Exception {
        StubApiServer server = new StubApiServer("stubs/server/data.json", 0);
        try {
            // The AppState starts without tokens; the login below fills them in before any signed
            // customer or payment call is made.
            AppState appState = new AppState(null, context, Collections.emptySet(), PreferenceManager.getDefaultSharedPreferences(context));
            AlvorioCredentialsProvider credentials = new AlvorioCredentialsProvider(appState, new EnvironmentConfig(Environment.PRODUCTION, context), context);
            OAuthConsumer consumer = (OAuthConsumer) new OAuthConsumerProvider(new ClientModule(), () -> credentials).get();
            RestAdapter adapter = RestAdapterProvider.provideRestAdapter(new DynamicEndPoint(server.url()), new OkClient(), consumer, credentials,
                    new ClientVersionInterceptor("3.4.1", "nz.co.alvorio.android/3.4.1 (Test)"), new FormGsonConverter(new ConstantsHolder(), gson, gson), new NoOpProfiler());
            LoginService login = adapter.create(LoginService.class);
            try {
                // fail sits inside the try after the call, so a successful sign-in with the wrong
                // password fails the test instead of being caught.
                login.postCredential("id", "secret", "demo@example.com", "wrong", null, null, "Android", "Phone").toBlocking().single();
                fail("a wrong password signs in");
            } catch (RetrofitError e) {
                // AbstractServiceError.from turns the RetrofitError into a service error whose
                // code says the login is unknown.
                assertTrue(AbstractServiceError.from(e).hasCode(AlvorioErrorCode.ERROR_UNKNOWN_LOGIN));
            }
            TokensDto.RegistrationResult tokens = login.postCredential("id", "secret", "demo@example.com", "demo-password", null, null, "Android", "Phone").toBlocking().single().data;
            // Later requests are signed through the credentials provider, which reads these
            // AppState fields, so they must be set before the customer and payment calls.
            appState.accessToken = tokens.oauthToken;
            appState.accessTokenSecret = tokens.oauthSecret;
            // The server saw the second string given to ClientVersionInterceptor as the User-Agent
            // header.
            assertEquals("nz.co.alvorio.android/3.4.1 (Test)", server.lastUserAgent);

            CustomerService customer = adapter.create(CustomerService.class);
            Date date = new Date(1716768000000L);
            // The date set by the update comes back from getPaymentDates as the current one, so
            // the server keeps the change between requests.
            assertEquals(date, customer.updatePaymentDate("1000001", new UpdatePaymentDateRequestDTO(date)).toBlocking().single().data.getPaymentDate());
            PaymentDates dates = customer.getPaymentDates("1000001").toBlocking().single().data;
            assertEquals(date, dates.getCurrent());

            PaymentService payments = adapter.create(PaymentService.class);
            TransactionResult topUp = payments.makeTopUpPayment("1000001", 25.0, "pm1", "card").toBlocking().single().data;
            // The status is looked up by the transaction id the top-up returned.
            assertEquals("approved", payments.getTransactionStatus("1000001", topUp.getTransactionId()).toBlocking().single().data.getStatus());
            Response invoice = customer.downloadPDF(4101, 1000001).toBlocking().single();
            // The invoice body is read as raw bytes and must contain the invoice and account
            // numbers passed to downloadPDF.
            assertTrue(new String(((retrofit.mime.TypedByteArray) invoice.getBody()).getBytes()).contains("(Invoice 4101 for account 1000001)"));
            // The device name "Phone" given at login is the first issued token's name.
            assertEquals("Phone", login.allTokensIssued().toBlocking().single().data.get(0).getName());
        } finally {
            // Stopping in finally releases the server even when an assertion fails.
            server.stop();
        }
    }

    @Test public void mockServicesAnswerFromTheirAssets() {
        RequestHelper source = new RequestHelper(new JsonDeserializer(context.getAssets(), gson));
        // Each provider is given a supplier of the shared asset-backed RequestHelper.
        LoginService login = (LoginService) new MockLoginServiceProvider(new MockServiceModule(), () -> source).get();
        assertEquals("Demo", login.postCredential("id", "secret", "demo", "demo", null, null, "Android", "Phone").toBlocking().single().data.firstName);
        CustomerService customers = (CustomerService) new ContactUsSwitchingProvider(new MockServiceModule(), () -> source).get();
        Customer customer = customers.getCustomer().toBlocking().single().data;
        assertEquals("1000001", customer.getAccounts().get(0).getAccountNumber());
        Product product = new MockProductService(source).getProducts("1000001").toBlocking().single().data.get(0);
        assertEquals("Powerpack 10", product.getName());
        SubmitMeterReadingResponse[] reading = new SubmitMeterReadingResponse[1];
        MeterReadingService meter = (MeterReadingService) new MeterReadingSwitchingProvider(new MockServiceModule(), () -> source).get();
        // The assertion below reads the result straight after this call, so it relies on success
        // being called before submitMeterReading returns; failure records nothing, which leaves
        // reading[0] null and fails the test.
        meter.submitMeterReading(501, "1", 12345, new Callback<SubmitMeterReadingResponse>() {
            @Override public void success(SubmitMeterReadingResponse response, Response raw) { reading[0] = response; }
            @Override public void failure(RetrofitError error) { }
        });
        assertNotNull(reading[0].data.getMessage());
    }
}
