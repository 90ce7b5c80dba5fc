package nz.co.alvorio.android.interactor;

import java.io.File;

import rx.subscriptions.BooleanSubscription;
import schedulers.SchedulerProvider;
import nz.co.alvorio.android.services.CustomerService;
import rx.Subscription;

public final class CustomerFileInteractor {

    /**
     * Starts as a new BooleanSubscription, so the field is not null before anything replaces it.
     */
    public Subscription subscription = new BooleanSubscription();

    public final File cacheDir;

    public final CustomerService customerService;

    public final SchedulerProvider schedulers;

    /**
     * Create a new {@link CustomerFileInteractor}
     */
    public CustomerFileInteractor(File cacheDir, CustomerService customerService,
                                  final SchedulerProvider schedulers) {
        // Arguments are stored as given, and null is not rejected.
        this.cacheDir = cacheDir;
        this.customerService = customerService;
        this.schedulers = schedulers;
    }
}
