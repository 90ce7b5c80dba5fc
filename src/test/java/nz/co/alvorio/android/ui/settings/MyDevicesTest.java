/*
 * Checks the device list of MyDevicesActivity. Each row in my_devices_list carries its Device as
 * the view tag. Revoking a device removes its row, and the row stays gone for a newly built
 * activity. A failed delete shows a snackbar and keeps the row. Each step that starts work is
 * followed by settle(), which gives queued and background work time to finish before the views are
 * read.
 */
package nz.co.alvorio.android.ui.settings;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.interactor.DeleteDeviceErrorAction;
import nz.co.alvorio.android.services.dto.Device;
import nz.co.alvorio.android.ui.settings.mydevices.MyDevicesActivity;

@RunWith(RobolectricTestRunner.class)
public class MyDevicesTest {

    @Test public void listsTheSignedInDevicesAndRevokingOneRemovesIt() {
        MyDevicesActivity activity = Robolectric.buildActivity(MyDevicesActivity.class).setup().get();
        settle();
        LinearLayout list = activity.findViewById(R.id.my_devices_list);
        // The list starts with two rows, and the first one names this phone.
        assertEquals(2, list.getChildCount());
        assertEquals("This phone (Android)", ((TextView) list.getChildAt(0).findViewById(R.id.device_name)).getText().toString());
        list.getChildAt(1).findViewById(R.id.device_revoke).performClick();
        settle();
        assertEquals(1, list.getChildCount());
        assertEquals("d1", ((Device) list.getChildAt(0).getTag()).getId());
        // A second activity reloads the list, which shows that the removal outlived the first
        // activity's views.
        MyDevicesActivity reopened = Robolectric.buildActivity(MyDevicesActivity.class).setup().get();
        settle();
        assertEquals(1, ((LinearLayout) reopened.findViewById(R.id.my_devices_list)).getChildCount());
    }

    @Test public void aRefusedRevokeShowsItsMessageAndKeepsTheDevice() {
        MyDevicesActivity activity = Robolectric.buildActivity(MyDevicesActivity.class).setup().get();
        settle();
        Device device = (Device) ((LinearLayout) activity.findViewById(R.id.my_devices_list)).getChildAt(0).getTag();
        // The error action is called directly with the presenter and the first row's device, so
        // the failure path runs without the service refusing anything.
        new DeleteDeviceErrorAction(activity.getPresenter(), device).call(new RuntimeException("refused"));
        settle();
        View snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Unable to delete Android", ((TextView) snackbar).getText().toString());
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.my_devices_list)).getChildCount());
    }

    /**
     * Runs 50 passes, each idling the main looper and then sleeping 10 ms, which is about half a
     * second in all. Results delivered from other threads are reached and run this way. An
     * interrupt fails the test as an AssertionError.
     */
    private static void settle() {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }
}
