/*
 * Opens the payment-date screen through the app's own component for the demo customer and drives
 * it through its RecyclerView rows. The first test picks another date and checks that the
 * presenter, the adapter, and a freshly opened screen all reflect it. The second swaps in a
 * presenter whose change interactor sits on a CustomerService that always errors. It then checks
 * that the old date returns with an error dialog. The open and waitFor helpers cover the list
 * loading after the activity is built.
 */
package nz.co.alvorio.android.ui.changepayment;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.model.Account;
import nz.co.alvorio.android.interactor.ChangePaymentDateInteractor;
import nz.co.alvorio.android.presenter.ChangePaymentDatePresenter;
import nz.co.alvorio.android.repository.PaymentDateRepository;
import nz.co.alvorio.android.services.CustomerService;
import rx.Observable;
import rx.schedulers.Schedulers;
import schedulers.SchedulerProvider;

/** Payment date through the app's component against the demo customer (four dates, the third current). */
@RunWith(RobolectricTestRunner.class)
public class ChangePaymentDateTest {

    @Test public void listsTheDatesWithTheCurrentOneAndAPickChangesIt() {
        ChangePaymentDateActivity activity = open();
        // Index 2 is the third date, the current one for the demo customer.
        assertEquals(2, activity.getAdapter().getSelectedIndex());
        assertTrue(row(activity, 2).isChecked());
        row(activity, 0).performClick();
        // The pick is processed asynchronously, so the test waits for the presenter to record
        // index 0.
        waitFor(() -> activity.presenter.getSelectedIndex() == 0);
        assertTrue(activity.presenter.getDataChanged());
        // Once a pick succeeds, the adapter moves to the SELECTED state.
        assertEquals(DateItemState.SELECTED, activity.getAdapter().getState());
        // The demo keeps the picked date for the run: the screen opened again shows it.
        assertEquals(0, open().getAdapter().getSelectedIndex());
    }

    @Test public void aRefusedChangeRestoresTheOldDateWithItsDialog() {
        ChangePaymentDateActivity activity = open();
        ChangePaymentDatePresenter shown = activity.presenter;
        CustomerService refusing = (CustomerService) Proxy.newProxyInstance(CustomerService.class.getClassLoader(), new Class<?>[] {CustomerService.class},
                (proxy, method, args) -> Observable.error(new RuntimeException("refused")));
        // Immediate schedulers run the refused call and its error handling on the calling thread,
        // so one idle after the click is enough.
        SchedulerProvider now = new SchedulerProvider() {
            public rx.Scheduler io() { return Schedulers.immediate(); }
            public rx.Scheduler mainThread() { return Schedulers.immediate(); }
            public rx.Scheduler computation() { return Schedulers.immediate(); }
        };
        // Reuses the shown presenter's dates interactor, tracker and crash reporter. Only the
        // change interactor is replaced, by one backed by the refusing service.
        ChangePaymentDatePresenter presenter = new ChangePaymentDatePresenter(activity, shown.getPaymentDatesInteractor(),
                new ChangePaymentDateInteractor(new PaymentDateRepository(refusing, now), activity.getAppState()), shown.getTracker(), activity.getCrashReporter());
        // Copies the loaded dates and the current index 2, so the new presenter starts from what
        // the screen shows.
        presenter.setPaymentDates(shown.getPaymentDates());
        presenter.setSelectedIndex(shown.getSelectedIndex());
        // Assigned to the field because the row click below reaches the presenter only through it.
        activity.presenter = presenter;
        row(activity, 0).performClick();
        ShadowLooper.idleMainLooper();
        // The refusal puts the selection back on index 2, and no change is recorded.
        assertEquals(2, activity.getAdapter().getSelectedIndex());
        assertFalse(presenter.getDataChanged());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog's title is compared as a literal, not a resource.
        assertEquals("Uh oh.", org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
    }

    private static ChangePaymentDateActivity open() {
        Account account = new Account();
        account.setAccountNumber("1000001");
        ((AlvorioApplication) RuntimeEnvironment.getApplication()).component.appState.get().setSelectedAccount(account);
        ChangePaymentDateActivity activity = Robolectric.buildActivity(ChangePaymentDateActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list counts as loaded once it is visible with five child views. The wait covers the
        // asynchronous load.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 5);
        return activity;
    }

    private static RadioButton row(ChangePaymentDateActivity activity, int index) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out. The rows
        // used here, 0 and 2, are on screen after open.
        return list.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.paymentDate);
    }

    private static void waitFor(BooleanSupplier condition) {
        // Polls for up to 300 rounds of about 10 ms, roughly three seconds, before the final
        // assertion.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue(condition.getAsBoolean());
    }
}
