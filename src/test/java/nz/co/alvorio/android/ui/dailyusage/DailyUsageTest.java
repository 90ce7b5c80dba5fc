/*
 * Exercises the daily usage screen inside HomeActivity. open() reaches it through the drawer, and
 * idle() runs fixed rounds of looper idling with real sleeps so background loads can land. Tests
 * cover the bar graph and its labels, the empty state when no property is set, and the annotation
 * round trip. In that round trip, save() drives the note form, runs the chosen service by hand and
 * feeds the form's result back to home. Other tests cover the smart-meter education branch and the
 * rule that only HomeActivity may host the fragment.
 */
package nz.co.alvorio.android.ui.dailyusage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import java.util.Calendar;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.ui.dailyusage.annotations.AnnotationActivity;
import nz.co.alvorio.android.ui.dailyusage.annotations.AnnotationCreateService;
import nz.co.alvorio.android.ui.dailyusage.annotations.AnnotationFragment;
import nz.co.alvorio.android.ui.dailyusage.annotations.AnnotationUpdateService;
import nz.co.alvorio.android.ui.home.HomeActivity;
import nz.co.alvorio.android.ui.meter.smarteducation.SmartMeterEducationActivity;

/** Home's drawer opens the daily usage graph, one bar per day of the demo property (1-3 May 2024), the last day centred. */
@RunWith(RobolectricTestRunner.class)
public class DailyUsageTest {

    private static DailyUsageFragment open(ActivityController<HomeActivity> controller) {
        HomeActivity home = controller.get();
        idle();
        ListView menu = home.findViewById(R.id.drawer_menu);
        // populateItems makes Robolectric build the drawer's item views so performItemClick has a
        // view at position 1.
        shadowOf(menu).populateItems();
        shadowOf(menu).performItemClick(1);
        idle();
        return (DailyUsageFragment) home.getDailyUsageFragment();
    }

    @Test public void drawerOpensTheDaysBarsAndATapShowsThatDay() {
        DailyUsageFragment fragment = open(Robolectric.buildActivity(HomeActivity.class).setup());
        assertEquals(3, fragment.usageAdapter.getItemCount());
        assertEquals(3, fragment.usageGraph.getChildCount());
        // With three days, position 2 is the last bar, so the newest day is centred and labelled
        // on open.
        assertEquals(2, fragment.usageGraph.getCenterBarPosition());
        assertEquals(View.VISIBLE, fragment.usageGraph.getVisibility());
        assertEquals("Friday 3 May", fragment.primaryLabel.getText().toString());
        assertEquals("14.0 kWh · $3.80", fragment.secondaryLabel.getText().toString());
        assertEquals("48 half-hour reads", fragment.footerLabel.getText().toString());

        // Tapping the first bar recentres the graph on position 0 and moves both labels to that
        // day.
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
        // Two children while a property is loaded; after the property is removed the count drops
        // to 1.
        assertEquals(2, fragment.annotationContainer.getChildCount());
        fragment.getAppState().setCurrentProperty(null);
        // Pausing and resuming makes the fragment refresh against the changed app state, which now
        // has no current property.
        controller.pause().resume();
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
        // The content group becomes INVISIBLE rather than GONE, so it keeps its place in the
        // layout while the empty view shows.
        assertEquals(View.INVISIBLE, fragment.contentGroup.getVisibility());
        assertEquals(View.INVISIBLE, fragment.addAnnotationButton.getVisibility());
        assertEquals(1, fragment.annotationContainer.getChildCount());
    }

    /** A note saved for a shown day comes back on that day with its text and usage; a tap opens it in the form, and an edit shows the new text. */
    @Test public void aSavedNoteReturnsOnItsDayAndAnEditShowsTheNewText() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        DailyUsageFragment fragment = open(controller);
        fragment.addAnnotationButton.performClick();
        save(controller, AnnotationCreateService.class, "Heater on");
        AnnotationDetailFragment detail = (AnnotationDetailFragment) controller.get().getSupportFragmentManager().findFragmentByTag("fragment_annotation_detail");
        assertEquals("Heater on", detail.description.getText().toString());
        // Index 2 is 3 May, the day save() sets the note on, so that day's usage now carries
        // exactly one annotation.
        assertEquals(1, fragment.usageAdapter.getUsages().get(2).getAnnotations().size());
        AnnotationSingleFragment usage = (AnnotationSingleFragment) detail.getChildFragmentManager().findFragmentById(R.id.annotation_usage);
        // The detail's child usage fragment shows the same 1.9 kWh as the 10:00 to 13:00 range in
        // AnnotationUsageTest.
        assertEquals("1.9 kWh", usage.usageText.getText().toString());

        detail.description.performClick();
        // The returned text shows the edit form opened with the saved description. Passing
        // AnnotationUpdateService here compiles only because it extends AnnotationCreateService.
        assertEquals("Heater on", save(controller, AnnotationUpdateService.class, "Heat pump on"));
        assertEquals("Heat pump on", detail.description.getText().toString());
    }

    /** Fills the form that home started for 10:00 to 13:00 on 3 May (the demo's last day), saves through the given service and hands the result back; answers the text the form opened with. */
    private static String save(ActivityController<HomeActivity> home, Class<? extends AnnotationCreateService> saver, String description) {
        // The form is launched with the exact intent home started for a result, so that intent can
        // be handed back to home later.
        Intent note = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        AnnotationActivity activity = Robolectric.buildActivity(AnnotationActivity.class, note).setup().get();
        idle();
        AnnotationFragment form = (AnnotationFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        String opened = form.description.getText().toString();
        // Calendar months are zero-based, which is why Calendar.MAY is used. set leaves the
        // millisecond field as it was.
        form.getStart().set(2024, Calendar.MAY, 3, 10, 0, 0);
        form.getEnd().set(2024, Calendar.MAY, 3, 13, 0, 0);
        form.description.setText(description);
        activity.findViewById(R.id.annotation_save).performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(saver.getName(), service.getComponent().getClassName());
        // Services do not run by themselves under Robolectric, so the started intent is run by
        // hand with flags 0 and start id 1.
        Robolectric.buildService(saver, service).create().startCommand(0, 1);
        idle();
        // Passing the original intent lets home match the result to its request before the saved
        // note is shown.
        shadowOf(home.get()).receiveResult(note, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        idle();
        return opened;
    }

    /** For a smart meter with no register to read, "Enter a reading" opens the education screen, which answers daily usage. */
    @Test public void aSmartMeterWithoutRegistersGetsTheEducationScreen() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        DailyUsageFragment fragment = open(controller);
        // An empty register list is the case that sends Enter a reading to the education screen
        // instead of a reading form.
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
            // commitNow attaches the fragment synchronously, so the host check throws inside this
            // call. fail() catches the case where nothing was thrown.
            other.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DailyUsageFragment()).commitNow();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Fragment can't attach to FragmentActivity. Context type must be HomeActivity.", e.getMessage());
        }
    }

    private static void idle() {
        // Always idles 30 rounds with 10 ms sleeps, about 300 ms, with no early exit. An interrupt
        // becomes an AssertionError so the test fails instead of going on.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }
}
