package nz.co.alvorio.android.ui.dailyusage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.ui.dailyusage.annotations.AnnotationActivity;
import nz.co.alvorio.android.ui.home.HomeActivity;
import nz.co.alvorio.android.ui.meter.smarteducation.SmartMeterEducationActivity;

/** J13: home's drawer opens the daily usage graph, one bar per day of the demo property (1-3 May 2024), the last day centred. */
@RunWith(RobolectricTestRunner.class)
public class DailyUsageTest {

    private static DailyUsageFragment open(ActivityController<HomeActivity> controller) {
        HomeActivity home = controller.get();
        idle();
        ListView menu = home.findViewById(R.id.drawer_menu);
        shadowOf(menu).populateItems();
        shadowOf(menu).performItemClick(1);
        idle();
        return (DailyUsageFragment) home.getDailyUsageFragment();
    }

    @Test public void drawerOpensTheDaysBarsAndATapShowsThatDay() {
        DailyUsageFragment fragment = open(Robolectric.buildActivity(HomeActivity.class).setup());
        assertEquals(3, fragment.usageAdapter.getItemCount());
        assertEquals(3, fragment.usageGraph.getChildCount());
        assertEquals(2, fragment.usageGraph.getCenterBarPosition());
        assertEquals(View.VISIBLE, fragment.usageGraph.getVisibility());
        assertEquals("Friday 3 May", fragment.primaryLabel.getText().toString());
        assertEquals("14.0 kWh · $3.80", fragment.secondaryLabel.getText().toString());
        assertEquals("48 half-hour reads", fragment.footerLabel.getText().toString());

        fragment.usageGraph.getChildAt(0).performClick();
        idle();
        assertEquals(0, fragment.usageGraph.getCenterBarPosition());
        assertEquals("Wednesday 1 May", fragment.primaryLabel.getText().toString());
        assertEquals("12.5 kWh · $3.40", fragment.secondaryLabel.getText().toString());
    }

    @Test public void aNewUserGetsTheHintAndAPropertylessSessionTheEmptyView() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        DailyUsageFragment fragment = open(controller);
        assertEquals(View.VISIBLE, fragment.addAnnotationButton.getVisibility());
        assertNotNull(fragment.getAnnotationHintView());
        assertEquals(2, fragment.annotationContainer.getChildCount());
        fragment.getAppState().setCurrentProperty(null);
        controller.pause().resume();
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
        assertEquals(View.INVISIBLE, fragment.contentGroup.getVisibility());
        assertEquals(View.INVISIBLE, fragment.addAnnotationButton.getVisibility());
        assertEquals(1, fragment.annotationContainer.getChildCount());
    }

    /** A saved note comes back to the graph, which reloads and shows the note's detail: the background graph no longer asks for layout on every layout. */
    @Test public void aSavedNoteReturnsToTheGraphAndItsDetail() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        DailyUsageFragment fragment = open(controller);
        fragment.addAnnotationButton.performClick();
        Intent note = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(AnnotationActivity.class.getName(), note.getComponent().getClassName());
        shadowOf(controller.get()).receiveResult(note, Activity.RESULT_OK, new Intent().putExtra("extra_annotation_id", 41));
        idle();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("fragment_annotation_detail"));
        assertEquals(3, fragment.usageAdapter.getItemCount());
    }

    /** For a smart meter with no register to read, "Enter a reading" opens the education screen, which answers daily usage. */
    @Test public void aSmartMeterWithoutRegistersGetsTheEducationScreen() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        DailyUsageFragment fragment = open(controller);
        fragment.getAppState().getCurrentProperty().setRegisters(Collections.emptyList());
        fragment.requireView().findViewById(R.id.enter_a_reading_button).performClick();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SmartMeterEducationActivity.class.getName(), next.getComponent().getClassName());
        SmartMeterEducationActivity education = Robolectric.buildActivity(SmartMeterEducationActivity.class, next).setup().get();
        education.findViewById(R.id.smart_meter_education_daily_usage).performClick();
        assertTrue(education.isFinishing());
        assertEquals("DAILY_USAGE", shadowOf(education).getResultIntent().getStringExtra("result"));
    }

    @Test public void onlyHomeCanHostTheScreen() {
        FragmentActivity other = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        try {
            other.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DailyUsageFragment()).commitNow();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Fragment can't attach to FragmentActivity. Context type must be HomeActivity.", e.getMessage());
        }
    }

    private static void idle() {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }
}
