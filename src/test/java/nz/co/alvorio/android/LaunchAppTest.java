/*
 * Starts the app the way the launcher would and then prints what it shows. The launch intent for
 * the package is resolved, its component class is instantiated as an Activity through Robolectric,
 * and the test confirms that the real application class ran its initialisation. It then walks the
 * decor view recursively, prints the indented tree to standard output, and requires the start
 * progress view to appear in it.
 */
package nz.co.alvorio.android;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nz.co.alvorio.android.core.AlvorioApplication;

/** Starts the app from its launcher entry, as Android would, and prints the view tree it shows. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAppTest {

    @Test public void startsFromTheLauncherThroughTheApplication() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the merged manifest; it is null if no activity declares the
        // launcher category, and the next line fails in that case.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        // The launcher activity's class is loaded by name rather than named directly, so the test
        // follows whatever the manifest declares.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        assertTrue(activity.getApplication() instanceof AlvorioApplication);
        // A static flag on the application shows its onCreate path finished, beyond the instance
        // merely having the right type.
        assertTrue(AlvorioApplication.initialized);
        StringBuilder tree = new StringBuilder(activity.getClass().getName()).append('\n');
        print(activity.getWindow().getDecorView(), 1, tree);
        System.out.println(tree);
        // The test passes only if a visible view whose resource entry name contains start_progress
        // was printed.
        assertTrue(tree.toString().contains("start_progress"));
    }

    /**
     * Appends one line per visible view, indented two spaces per depth level, with its simple
     * class name, its id's entry name if it resolves, and its text if it is a non-empty TextView.
     * It then recurses into the view's children.
     */
    private static void print(View view, int depth, StringBuilder out) {
        // Invisible and gone views are skipped together with their whole subtree, so hidden ids
        // never reach the output.
        if (view.getVisibility() != View.VISIBLE) return;
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // Ids created at runtime may have no resource entry, so the lookup's RuntimeException
            // is swallowed and the line is left without a name.
            try { out.append(" #").append(view.getResources().getResourceEntryName(view.getId())); } catch (RuntimeException ignored) { }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(" \"").append(((TextView) view).getText()).append('"');
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), depth + 1, out);
        }
    }
}
