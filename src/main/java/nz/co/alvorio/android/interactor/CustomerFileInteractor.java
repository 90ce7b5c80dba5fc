package nz.co.alvorio.android.interactor;

import java.io.File;

import G6.a_2;
import U4.c_2;
import nz.co.alvorio.android.services.CustomerService;
import x6.o_2;

public final class CustomerFileInteractor {

    /**
     * Starts as a new a_2, so the field is not null before anything replaces it.
     */
    public o_2 subscription = new a_2();

    public final File cacheDir;

    public final CustomerService customerService;

    public final c_2 session;

    /**
     * Create a new {@link CustomerFileInteractor}
     */
    public CustomerFileInteractor(File cacheDir, CustomerService customerService,
                                  final c_2 session) {
        // Arguments are stored as given, and null is not rejected.
        this.cacheDir = cacheDir;
        this.customerService = customerService;
        this.session = session;
    }
}
