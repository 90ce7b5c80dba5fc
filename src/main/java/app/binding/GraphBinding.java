/*
 * Holds the objects for a graph screen. One constructor takes view parts, and the other takes the
 * screen, its scheduler provider and a fresh subscription.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.ScrollView;

import nz.co.alvorio.android.ui.widget.overrides.TextView;

import schedulers.SchedulerProvider;

import rx.subscriptions.BooleanSubscription;

import tariffgraph.GraphScreen;

public final class GraphBinding {
    public final Object scroll;
    public final Object container;
    public Object label;
    public Object subscription;

    /**
     * The root layout is not stored. scroll takes the included binding and container takes the
     * scroll view, while subscription stays null.
     */
    public GraphBinding(RelativeLayout root, IncludedBinding included, ScrollView scrollView, TextView textView) {
        this.scroll = included;
        this.container = scrollView;
        this.label = textView;
    }

    /**
     * label stays null here. scroll holds the screen and container holds the scheduler provider.
     */
    public GraphBinding(GraphScreen screen, SchedulerProvider schedulers) {
        // subscription starts as an empty BooleanSubscription rather than null.
        this.subscription = new BooleanSubscription();
        this.scroll = screen;
        this.container = schedulers;
    }
}
