/*
 * Loads help content by deserializing a named JSON asset into a Help object through the injected
 * JsonDeserializer. It also holds the customer service, context, scheduler provider and a
 * subscription that starts as an active BooleanSubscription.
 */
package nz.co.alvorio.android.interactor;

import android.content.Context;

import java.io.IOException;

import nz.co.alvorio.android.model.Help;
import nz.co.alvorio.android.services.CustomerService;
import nz.co.alvorio.android.util.JsonDeserializer;
import schedulers.SchedulerProvider;

public final class HelpInteractor {

    public final CustomerService customerService;

    public rx.Subscription subscription;
    public final JsonDeserializer jsonParser;

    public final Context context;
    public final SchedulerProvider schedulers;

    public HelpInteractor(final CustomerService customerService, final JsonDeserializer jsonParser, final Context context, final SchedulerProvider schedulers) {

        this.subscription = new rx.subscriptions.BooleanSubscription();

        this.customerService = customerService;
        this.jsonParser = jsonParser;
        this.context = context;
        this.schedulers = schedulers;
    }

    /**
     * Reads help content from a JSON asset file. It returns null when parsing throws IOException, so
     * callers must handle null.
     */
    public Help loadHelp(final String fileName) {

        try {
            // The deserializer returns a plain object, so the result is cast to Help. A result of
            // another type throws ClassCastException, which is not caught here.
            return (Help) jsonParser.load(Help.class, fileName);
        } catch (final IOException e) {
            // Only IOException is caught and its stack trace printed; runtime exceptions from the
            // deserializer reach the caller.
            e.printStackTrace();
        }

        return null;
    }
}
