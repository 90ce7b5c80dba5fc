/*
 * Observes an Rx stream for a graph loader. Each emitted value is handed to the loader's onLoaded.
 * On error, the fragment's error handler receives the throwable if one is set, and then the
 * tracked items are removed from the loader's pending collection.
 */
package app.binding;

import android.widget.RelativeLayout;

import app.error.ThrowableConsumer;

import java.util.ArrayList;
import java.util.List;

import nz.co.alvorio.android.ui.smarttariff.SmartTariffGraphFragmentOld;
import nz.co.alvorio.android.ui.widget.overrides.TextView;

import rx.Observer;

import tariffgraph.GraphLoader;

public final class GraphSubscriber implements Observer {
    public final Object owner;
    public final Object items;

    public GraphSubscriber(GraphLoader owner, ArrayList<String> items) {
        this.owner = owner;
        this.items = items;
    }

    /**
     * The Observer callbacks cast owner to GraphLoader and items to ArrayList, so they need the
     * other constructor.
     */
    public GraphSubscriber(RelativeLayout root, IncludedBinding included, TextView text) {
        this.owner = included;
        this.items = text;
    }

    @Override
    public void onError(Throwable e) {
        SmartTariffGraphFragmentOld fragment = ((GraphLoader) owner).fragment;
        ThrowableConsumer repo = fragment.errorHandler;
        // With no handler the error goes unreported, but the pending items are still removed
        // below.
        if (repo != null) {
            repo.accept(e);
        }

        ((GraphLoader) owner).pending.removeAll((ArrayList) items);
    }

    @Override
    public void onNext(Object result) {
        // Each emission must be a List, otherwise the cast throws ClassCastException.
        List<?> list = (List<?>) result;
        ((GraphLoader) owner).onLoaded(list);
    }

    @Override
    public void onCompleted() {
    }
}
