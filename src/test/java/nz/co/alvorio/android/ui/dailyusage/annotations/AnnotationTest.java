/*
 * Tests AnnotationActivity's note form. open() sets a current property in the app state, runs the
 * activity through setup and returns the form fragment. Saving starts a service whose intent
 * extras are asserted, and the tests then run that service themselves and read the activity's
 * result. The edit path is chosen by an "arg_id" extra, which loads the note from the current
 * property's daily usages and routes the save to the update service. A category dialog shown from
 * the form adds a category to both the form and the app state.
 */
package nz.co.alvorio.android.ui.dailyusage.annotations;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.model.Annotation;
import nz.co.alvorio.android.model.DailyUsage;
import nz.co.alvorio.android.model.Property;

/** The note form saves through the create service (demo answers the next free id) and the screen ends with it; an edit loads the note and goes to the update service; a new category keeps its name. */
@RunWith(RobolectricTestRunner.class)
public class AnnotationTest {

    private static AnnotationFragment open(ActivityController<AnnotationActivity> controller) {
        AlvorioApplication app = (AlvorioApplication) RuntimeEnvironment.getApplication();
        Property property = new Property();
        property.setConsumerId(501);
        property.setUtilityType("electricity");
        // The property must be set before setup, because the form is built during setup.
        app.getComponent().appState.get().setCurrentProperty(property);
        controller.setup();
        idle();
        return (AnnotationFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test public void aSavedNoteIsPostedByTheCreateServiceAndEndsTheScreen() {
        ActivityController<AnnotationActivity> controller = Robolectric.buildActivity(AnnotationActivity.class);
        AnnotationFragment fragment = open(controller);
        assertEquals(2, fragment.getCategories().size());
        // In these tests pager position p maps to category id p + 1: position 1 is saved as id 2,
        // and the default position 0 as id 1.
        fragment.pager.setCurrentItem(1);
        fragment.description.setText("Heater on");
        controller.get().findViewById(R.id.annotation_save).performClick();
        idle();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AnnotationCreateService.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("extra_category_id", 0));
        assertEquals("Heater on", started.getStringExtra("extra_description"));
        // The start extra is the form calendar's time in milliseconds, so it is compared against
        // the calendar rather than a fixed value.
        assertEquals(fragment.getStart().getTimeInMillis(), started.getLongExtra("extra_start_date", 0));

        // Running the service is what ends the screen: the finish and result asserts below hold
        // only after it has run and the looper is idled.
        Robolectric.buildService(AnnotationCreateService.class, started).create().startCommand(0, 1);
        idle();
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        // The result carries the new annotation's id, here 1, under the same extra name the update
        // service receives.
        assertEquals(1, shadowOf(controller.get()).getResultIntent().getIntExtra("extra_annotation_id", -1));
    }

    @Test public void anEditGoesToTheUpdateService() {
        // "arg_id" selects the edit path, and "arg_old_period" is passed on to the update service
        // as the period id.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), AnnotationActivity.class).putExtra("arg_id", 41).putExtra("arg_old_period", 3);
        ActivityController<AnnotationActivity> controller = Robolectric.buildActivity(AnnotationActivity.class, edit);
        open(controller);
        controller.get().findViewById(R.id.annotation_save).performClick();
        idle();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AnnotationUpdateService.class.getName(), started.getComponent().getClassName());
        assertEquals(41, started.getIntExtra("extra_annotation_id", 0));
        assertEquals(3, started.getIntExtra("extra_period_id", 0));
        // No page was chosen, so the default position 0 gives category id 1.
        assertEquals(1, started.getIntExtra("extra_category_id", 0));
    }

    @Test public void anEditedNoteIsLoadedIntoTheForm() throws Exception {
        DailyUsage day = new DailyUsage();
        // The note has a null end and category 2, and the property has no consumer id, so only the
        // fields asserted below are loaded into the form.
        day.setAnnotations(Collections.singletonList(new Annotation(41, new java.util.Date(1714694400000L), null, 2, "Heater on")));
        Property property = new Property();
        property.setDailyUsages(Collections.singletonList(day));
        ((AlvorioApplication) RuntimeEnvironment.getApplication()).getComponent().appState.get().setCurrentProperty(property);
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), AnnotationActivity.class).putExtra("arg_id", 41);
        ActivityController<AnnotationActivity> controller = Robolectric.buildActivity(AnnotationActivity.class, edit).setup();
        idle();
        AnnotationFragment fragment = (AnnotationFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("Heater on", fragment.description.getText().toString());
        assertEquals(1714694400000L, fragment.getStart().getTimeInMillis());
        // Category id 2 is shown at pager position 1, the inverse of the mapping used when saving.
        assertEquals(1, fragment.pager.getCurrentItem());
    }

    @Test public void aNewCategoryJoinsTheListAndTheDialogCloses() {
        ActivityController<AnnotationActivity> controller = Robolectric.buildActivity(AnnotationActivity.class);
        AnnotationFragment fragment = open(controller);
        controller.get().findViewById(R.id.annotation_new_category).performClick();
        idle();
        // The dialog is a child fragment of the form, found by its tag, not an activity-level
        // dialog.
        CategoryCreateDialog dialog = (CategoryCreateDialog) fragment.getChildFragmentManager().findFragmentByTag("category_create");
        ((android.widget.EditText) dialog.requireView().findViewById(R.id.category_name)).setText("Pool pump");
        dialog.saveButton.performClick();
        idle();

        assertEquals(3, fragment.getCategories().size());
        // The new category takes id 3, one past the two existing ones, and is appended last.
        assertEquals(3, fragment.getCategories().get(2).getId());
        assertEquals("Pool pump", fragment.getCategories().get(2).getName());
        assertEquals(2, fragment.pager.getCurrentItem());
        // The category is also added to the shared app state, not only to the form's list.
        assertEquals(3, fragment.appState.getCategories(null).size());
        assertNull(fragment.getChildFragmentManager().findFragmentByTag("category_create"));
        // After saving, the dialog's fragment is gone, while the save button it held is enabled
        // again.
        assertTrue(dialog.saveButton.isEnabled());
    }

    /**
     * Same fixed 30-round idle as in DailyUsageTest, with no early exit.
     */
    private static void idle() {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }
}
