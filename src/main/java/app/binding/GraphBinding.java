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
     * The RelativeLayout is not stored. scroll holds the included binding and container holds the
     * ScrollView.
     */
    public GraphBinding(RelativeLayout scroll, IncludedBinding container, ScrollView label, TextView textView) {
        this.scroll = container;
        this.container = label;
        this.label = textView;
    }

    public GraphBinding(GraphScreen scroll, SchedulerProvider container) {
        // subscription starts as an empty BooleanSubscription rather than null.
        this.subscription = new BooleanSubscription();
        this.scroll = scroll;
        this.container = container;
    }
}
