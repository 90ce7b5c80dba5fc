/*
 * Builds LegalActivity, takes the LegalFragment from its container and waits until the demo links
 * have filled its links container. One button is expected per titled link. The first button opens
 * its URL, and the last opens LicenceListActivity. The error path is then driven directly through
 * a LegalLinksSubscriber bound to the fragment's presenter.
 */
package nz.co.alvorio.android.ui.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import nz.co.alvorio.android.interactor.LegalLinksSubscriber;
import nz.co.alvorio.android.ui.legal.LegalActivity;
import nz.co.alvorio.android.ui.legal.LegalFragment;
import nz.co.alvorio.android.ui.legal.LicenceListActivity;

/** The legal screen through the app's component against the demo data. */
@RunWith(RobolectricTestRunner.class)
public class LegalScreenTest {

    @Test public void oneButtonPerTitledLinkAndTheLastOpensTheLicences() {
        LegalActivity activity = Robolectric.buildActivity(LegalActivity.class).setup().get();
        LegalFragment fragment = (LegalFragment) activity.getSupportFragmentManager().findFragmentById(nz.co.alvorio.android.R.id.legal_container);
        LinearLayout links = fragment.linksContainer;
        // Waits up to 300 single settle rounds, about three seconds, for the first button to
        // appear.
        for (int i = 0; i < 300 && links.getChildCount() == 0; i++) settle();
        assertEquals(3, links.getChildCount());
        assertEquals("Terms and conditions", ((TextView) links.getChildAt(0)).getText().toString());
        links.getChildAt(0).performClick();
        assertEquals("https://energy-retailer.example/terms", shadowOf(activity).getNextStartedActivity().getDataString());
        // The third button is the licences entry, and it starts an activity instead of opening a
        // URL.
        links.getChildAt(2).performClick();
        Intent licences = shadowOf(activity).getNextStartedActivity();
        assertEquals(LicenceListActivity.class.getName(), licences.getComponent().getClassName());

        // Links that fail to load: a red error text is added after what is shown.
        new LegalLinksSubscriber(fragment.presenter).onError(new RuntimeException("offline"));
        assertEquals(4, links.getChildCount());
        assertEquals(fragment.getString(nz.co.alvorio.android.R.string.legal_links_error), ((TextView) links.getChildAt(3)).getText().toString());
    }

    /**
     * Runs one main-looper idle and one 10 ms sleep. The caller repeats it as needed.
     */
    private static void settle() {
        ShadowLooper.idleMainLooper();
        try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
    }
}
