/*
 * Drives a StaticGraph with an anonymous adapter through a real measure and layout pass, then
 * inspects the background container that holds the chained bars. The adapter reports three bars
 * and binds each one to ten times its index. The test reads the bars' values and scale, checks
 * that the foreground view is visible, and then checks that a data-change notification leaves the
 * bar count unchanged.
 */
package com.cynelin.android.graph;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import view.StaticBarViewImpl;

/** The background graph builds one chained bar per adapter bar once laid out, scaled to its top label. */
@RunWith(RobolectricTestRunner.class)
public class StaticGraphTest {

    @Test public void barsAreBuiltOnceAndScaledToTheTopLabel() {
        // A null attribute set is passed, so the graph uses its defaults.
        StaticGraph graph = new StaticGraph(RuntimeEnvironment.getApplication(), null);
        StaticGraphViewAdapter adapter = new StaticGraphViewAdapter() {
            public float currentValue() { return 40f; }
            public int barCount() { return 3; }
            public void bindBar(StaticBarViewImpl bar, int index) { bar.setValue(10f * index); }
        };
        graph.setAdapter(adapter);
        // Bars are only built once the view is laid out, so an exact 300 by 200 measure and a
        // layout must come before the container is inspected.
        graph.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        graph.layout(0, 0, 300, 200);
        ViewGroup bars = graph.findViewById(R.id.static_graph_background);
        assertEquals(3, bars.getChildCount());
        StaticBarViewImpl last = (StaticBarViewImpl) bars.getChildAt(2);
        // With bound values 0, 10 and 20 and a current value of 40, every bar is expected to carry
        // a scale of 60.
        assertEquals(60f, last.getScale(), 0f);
        // The last bar has index 2, so bindBar gives it 10 times 2, which is 20.
        assertEquals(20f, last.getValue(), 0f);
        assertEquals(View.VISIBLE, graph.findViewById(R.id.static_graph_foreground).getVisibility());
        // Notifying after layout must not append a second set of bars, so the count stays at 3.
        adapter.notifyDataChanged();
        assertEquals(3, bars.getChildCount());
    }
}
