/*
 * Drives the payment repositories and interactors over the demo services, which read JSON from the
 * app's assets through a RequestHelper. Every scheduler is immediate, so each chain runs to the
 * end on the test thread and its callback has fired before the next line runs. Failures are
 * injected with dynamic proxies of CustomerService, which fail every call or fail only the first
 * call and then pass the rest to the demo service. The tests cover payment dates and a date
 * change, a refused change, the summary's adjustment with a retry after a failure, and a top-up
 * followed by its status lookup.
 */
package nz.co.alvorio.android.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import json.DateAdapter;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.interactor.ChangePaymentDateInteractor;
import nz.co.alvorio.android.interactor.GetTransactionStatusInteractor;
import nz.co.alvorio.android.interactor.InteractorCallContext;
import nz.co.alvorio.android.interactor.SummaryInteractor;
import nz.co.alvorio.android.model.Account;
import nz.co.alvorio.android.model.Adjustment;
import nz.co.alvorio.android.model.PaymentDates;
import nz.co.alvorio.android.model.Summary;
import nz.co.alvorio.android.model.TransactionResult;
import nz.co.alvorio.android.repository.PaymentDateRepository;
import nz.co.alvorio.android.repository.SummaryRepository;
import nz.co.alvorio.android.repository.TopUpPaymentRepository;
import nz.co.alvorio.android.repository.TransactionStatusRepository;
import nz.co.alvorio.android.services.CustomerService;
import nz.co.alvorio.android.services.dto.TopUpPaymentDTO;
import nz.co.alvorio.android.services.mock.MockCustomerService;
import nz.co.alvorio.android.services.mock.MockPaymentService;
import nz.co.alvorio.android.util.JsonDeserializer;
import nz.co.alvorio.android.util.ResultCache;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import request.RequestHelper;
import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;
import schedulers.SchedulerProvider;

/** The payments' data paths over the demo-mode services, which answer from the app's assets. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsDataTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Date fields in the asset JSON are parsed by DateAdapter; without it the date models would
     * not deserialize.
     */
    private final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateAdapter()).create();
    private final RequestHelper source = new RequestHelper(new JsonDeserializer(context.getAssets(), gson));
    /**
     * Running io, main-thread and computation work on the calling thread is what lets the
     * assertions read the result lists at once; with real schedulers the lists would still be
     * empty.
     */
    private final SchedulerProvider now = new SchedulerProvider() {
        public Scheduler io() { return Schedulers.immediate(); }
        public Scheduler mainThread() { return Schedulers.immediate(); }
        public Scheduler computation() { return Schedulers.immediate(); }
    };

    /**
     * A fresh AppState for each call, with a null first argument, no extra entries and the default
     * shared preferences, and with account 1000001 selected, since the interactors read the
     * account from the state.
     */
    private AppState appState() {
        AppState state = new AppState(null, context, Collections.emptySet(), PreferenceManager.getDefaultSharedPreferences(context));
        Account account = new Account();
        account.setAccountNumber("1000001");
        state.setSelectedAccount(account);
        return state;
    }

    @Test public void paymentDatesListTheCurrentOneAndAChangeReportsTheNewDate() {
        PaymentDateRepository repository = new PaymentDateRepository(new MockCustomerService(source), now);
        PaymentDates dates = repository.getPaymentDates("1000001").toBlocking().single();
        // The demo dates hold four entries with the current one third; changing to the fourth
        // gives exactly one success callback carrying a Date.
        assertEquals(4, dates.getDates().size());
        assertEquals(2, dates.getDates().indexOf(dates.getCurrent()));

        List<Object> results = new ArrayList<>();
        new ChangePaymentDateInteractor(repository, appState()).changePaymentDate(callback(results), dates.getDates().get(3));
        assertEquals(1, results.size());
        assertTrue(results.get(0) instanceof Date);
    }

    @Test public void aRefusedPaymentDateChangeReportsTheFailure() {
        // Every method of this proxy returns an error observable, so whichever call the repository
        // makes fails and its message should reach onPaymentDateUpdateFailed unchanged.
        CustomerService refusing = (CustomerService) Proxy.newProxyInstance(CustomerService.class.getClassLoader(), new Class<?>[] {CustomerService.class},
                (proxy, method, args) -> Observable.error(new RuntimeException("refused")));
        List<Object> results = new ArrayList<>();
        new ChangePaymentDateInteractor(new PaymentDateRepository(refusing, now), appState()).changePaymentDate(callback(results), new Date());
        assertEquals("refused", ((Throwable) results.get(0)).getMessage());
    }

    @Test public void summaryGivesThePaymentPlansAdjustment() {
        List<Summary> summaries = new ArrayList<>();
        // FORCE_NEW_REQUEST makes the interactor ask the service, and the error callback throws,
        // so any failure fails the test instead of leaving the list empty.
        new SummaryInteractor(new SummaryRepository(new MockCustomerService(source), new ResultCache<>(0), now)).fetchSummary("1000001", new SummaryInteractor.SummaryCallback() {
            public void onSummaryLoaded(Summary summary, InteractorCallContext context) { summaries.add(summary); }
            public void onSummaryError(Throwable e) { throw new AssertionError(e); }
        }, InteractorCallContext.FORCE_NEW_REQUEST);
        Adjustment adjustment = summaries.get(0).getPaymentPlan().getAdjustment();
        assertEquals(45.0, adjustment.getRecommendedPaymentAmount(), 0);
        assertEquals(20.0, adjustment.getMinimumAdjustmentAmount(), 0);
        assertEquals(120.0, adjustment.getMaximumAdjustmentAmount(), 0);
    }

    @Test public void aFailedSummaryIsAskedForAgainOnTheNextLoad() {
        CustomerService demo = new MockCustomerService(source);
        int[] calls = {0};
        // The counter sits in an array because the lambda can only capture an effectively final
        // variable; call 0 fails with "timeout" and every later call is passed by reflection to
        // the demo service.
        CustomerService failingOnce = (CustomerService) Proxy.newProxyInstance(CustomerService.class.getClassLoader(), new Class<?>[] {CustomerService.class},
                (proxy, method, args) -> calls[0]++ == 0 ? Observable.error(new RuntimeException("timeout")) : method.invoke(demo, args));
        SummaryInteractor interactor = new SummaryInteractor(new SummaryRepository(failingOnce, new ResultCache<>(0), now));
        List<Object> results = new ArrayList<>();
        SummaryInteractor.SummaryCallback callback = new SummaryInteractor.SummaryCallback() {
            public void onSummaryLoaded(Summary summary, InteractorCallContext context) { results.add(summary); }
            public void onSummaryError(Throwable e) { results.add(e); }
        };
        // Both fetches use STANDARD; the first reports the timeout and the second returns a
        // summary, which shows that a failure is not kept as the result of later loads.
        interactor.fetchSummary("1000001", callback, InteractorCallContext.STANDARD);
        interactor.fetchSummary("1000001", callback, InteractorCallContext.STANDARD);
        assertEquals("timeout", ((Throwable) results.get(0)).getMessage());
        assertTrue(results.get(1) instanceof Summary);
    }

    @Test public void aTopUpNamesItsTransactionWhoseStatusIsThenFetched() {
        MockPaymentService service = new MockPaymentService(source);
        // The top-up and the status lookup share one demo payment service, and the status is asked
        // for by the transaction id the top-up returned.
        TransactionResult submitted = new TopUpPaymentRepository(service, now).makeTopUpPayment("1000001", new TopUpPaymentDTO(25.0, "pm1", "card")).toBlocking().single();
        List<TransactionResult> statuses = new ArrayList<>();
        new GetTransactionStatusInteractor(appState(), new TransactionStatusRepository(service, now)).loadTransactionStatus(submitted.getTransactionId(),
                new GetTransactionStatusInteractor.TransactionStatusListener() {
                    public void onGetTransactionStatus(TransactionResult result) { statuses.add(result); }
                    public void onTransactionError(Throwable error) { throw new AssertionError(error); }
                });
        assertEquals("approved", statuses.get(0).getStatus());
    }

    /**
     * Records either the new date or the failure in call order, so a test can tell which callback
     * fired and how often.
     */
    private ChangePaymentDateInteractor.ChangePaymentDateCallback callback(List<Object> results) {
        return new ChangePaymentDateInteractor.ChangePaymentDateCallback() {
            public void onPaymentDateUpdated(Date date) { results.add(date); }
            public void onPaymentDateUpdateFailed(Throwable error) { results.add(error); }
        };
    }
}
