/*
 * Reports device details to the customer service as a fire-and-forget request. sendDeviceMetrics
 * builds a device name from the build model and manufacturer and reads an optional first-use date
 * and a device key from SharedPreferences. It then subscribes on the provider's schedulers with an
 * empty success action and an error action that ignores failures.
 */
package nz.co.alvorio.android.interactor;

import android.content.SharedPreferences;
import android.os.Build;

import java.util.Date;

import rx.functions.Actions;
import nz.co.alvorio.android.services.CustomerService;
import schedulers.SchedulerProvider;

public final class DeviceMetricsInteractor {

    public static final int NONE = 0;

    public final CustomerService customerService;

    public final SharedPreferences preferences;

    public final SchedulerProvider schedulers;

    public DeviceMetricsInteractor(final CustomerService customerService, final SharedPreferences preferences, final SchedulerProvider schedulers) {

        super();

        this.customerService = customerService;

        this.preferences = preferences;

        this.schedulers = schedulers;
    }

    public void sendDeviceMetrics() {

        // Device name, prefixed with the manufacturer unless the model already starts with it
        final StringBuilder builder = new StringBuilder();
        final String model = Build.MODEL;
        final String manufacturer = Build.MANUFACTURER;
        // The check is case-sensitive. For example, manufacturer "Maker" with model "X1" gives
        // "Maker X1", while model "Maker X1" stays unchanged.
        builder.append(model.startsWith(manufacturer) ? "" : manufacturer + " ");
        builder.append(model);
        final String deviceName = builder.toString();

        // Stays null when the key was never stored, so the request then passes null for the
        // first-use date.
        Date firstUsed = null;

        if (preferences.contains("dateDemoModeFirstUsed")) {
            // The 0 default is never used because contains was checked first; Date reads the
            // stored long as epoch milliseconds.
            firstUsed = new Date(preferences.getLong("dateDemoModeFirstUsed", 0));
        }

        // A missing device key is sent as an empty string. Both the success result and any error
        // are discarded.
        customerService.sendMobileMetrics(deviceName, firstUsed, 1617.0, preferences.getString("pref_device_key", ""), Build.VERSION.RELEASE)
                .subscribeOn(schedulers.getSubscribeScheduler())
                .observeOn(schedulers.getObserveScheduler())
                .subscribe(Actions.empty(), new app.lambdas.IgnoreErrorAction());
    }
}
