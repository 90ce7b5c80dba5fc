/*
 * Opens AnnotationSingleFragment over a one-day property and checks the usage and cost it shows
 * for an annotation's time range. open() sets the current property in the app-wide state, builds
 * the annotation argument, adds the fragment to a bare activity and polls the looper until a text
 * appears. The tests compare ranges inside the reads with ranges past the last day or before the
 * first.
 */
package nz.co.alvorio.android.ui.dailyusage;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import dates.DateUtils;
import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.model.Annotation;
import nz.co.alvorio.android.model.DailyUsage;
import nz.co.alvorio.android.model.Property;

/** One annotation shows the kWh and cost of the half-hour reads over its range (demo data: 2024-05-03, 14 kWh for $3.80). */
@RunWith(RobolectricTestRunner.class)
public class AnnotationUsageTest {

    private static Date at(String text) throws Exception {
        // Times are parsed in the default time zone with a US locale, so range boundaries line up
        // with the day date built the same way.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(text);
    }

    private AnnotationSingleFragment open(String start, String end) throws Exception {
        AlvorioApplication app = (AlvorioApplication) RuntimeEnvironment.getApplication();
        DailyUsage day = new DailyUsage();
        day.setDate(at("2024-05-03 00:00"));
        day.setUnits(14.0);
        day.setCost(3.8);
        Property property = new Property();
        property.setConsumerId(7);
        property.setDailyUsages(Collections.singletonList(day));
        // The property goes into the shared app state before the fragment is added, so it is in
        // place when the fragment starts.
        app.component.appState.get().setCurrentProperty(property);
        Bundle args = new Bundle();
        // The start is passed as a Date, while the end is passed as the string
        // DateUtils.alvorioISO8601 produces, matching the Annotation constructor's argument types.
        args.putParcelable("arg_annotation", new Annotation(1, at(start), DateUtils.alvorioISO8601(at(end)), 2, "Heat pump on"));
        AnnotationSingleFragment fragment = new AnnotationSingleFragment();
        fragment.setArguments(args);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The texts are filled after background work. The loop stops once either the usage text or
        // the no-data text is non-empty, or after 30 rounds.
        for (int i = 0; i < 30 && fragment.usageText.length() == 0 && fragment.noDataText.length() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return fragment;
    }

    @Test public void annotationShowsUsageAndCostOverItsHalfHours() throws Exception {
        AnnotationSingleFragment fragment = open("2024-05-03 10:00", "2024-05-03 13:00");
        assertEquals("1.9 kWh", fragment.usageText.getText().toString());
        assertEquals("$0.52", fragment.costText.getText().toString());
        // An end at midnight covers the whole of the day before.
        fragment = open("2024-05-03 12:00", "2024-05-04 00:00");
        // 12:00 to midnight is half of the day's half-hours, and the expected 7.0 kWh and $1.90
        // are exactly half of the day's 14 kWh and $3.80.
        assertEquals("7.0 kWh", fragment.usageText.getText().toString());
        assertEquals("$1.90", fragment.costText.getText().toString());
    }

    @Test public void rangeOutsideTheReadsShowsNoDataOrUnavailable() throws Exception {
        AnnotationSingleFragment fragment = open("2024-05-04 08:00", "2024-05-04 09:00");
        assertEquals(View.VISIBLE, fragment.noDataContainer.getVisibility());
        assertEquals(fragment.getString(R.string.usage_no_data), fragment.noDataText.getText().toString());
        // A day before the first read has no half-hour entry.
        fragment = open("2024-05-02 08:00", "2024-05-03 09:00");
        // This range starts a day before the only read, so the usage container is hidden and the
        // unavailable message is shown instead of the no-data one.
        assertEquals(View.GONE, fragment.usageContainer.getVisibility());
        assertEquals(fragment.getString(R.string.usage_unavailable), fragment.noDataText.getText().toString());
    }
}
