/*
 * Keeps the state of a meter reading entry and reacts to the EventBus events that follow a submit.
 * Entered values are held per register number until a success event arrives. That event records
 * the message and pending flag, rebinds the current register view on the success screen, clears
 * the values and shows the result. An error event shows the service error instead.
 * getVisibleRegisters filters hidden registers out of registers and caches the result.
 */
package nz.co.alvorio.android.presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import analytics.AnalyticsTracker;
import events.ErrorEvent;
import events.SuccessEvent;
import format.MeterReadingFormatter;
import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.interactor.SubmitMeterReadingCallback;
import nz.co.alvorio.android.model.MeterRegister;
import nz.co.alvorio.android.services.dto.SubmitMeterReadingResult;
import nz.co.alvorio.android.services.exception.AbstractServiceError;
import nz.co.alvorio.android.ui.meter.EnterMeterReadingActivity;
import nz.co.alvorio.android.ui.meter.MeterReadingDataEntryFragment;

public final class MeterReadingPresenter {

    public final EnterMeterReadingActivity activity;
    public final org.greenrobot.eventbus.EventBus eventBus;
    public final AppState session;
    public final SubmitMeterReadingCallback meterInteractor;
    public final MeterReadingFormatter formatter;
    public final AnalyticsTracker analytics;
    public final AnalyticsTracker tracker;

    public float estimate;
    public float usageTotal;
    public List<MeterRegister> registers;
    public ArrayList<MeterRegister> visibleRegisters;
    /**
     * Keyed by register number, as the success handler looks values up by registerNumber.
     */
    public final HashMap<String, String> enteredValues = new HashMap<>();
    public int readingIndex;
    public boolean pending;
    public boolean submitted;
    public int registerIndex;

    public MeterReadingPresenter(
        EnterMeterReadingActivity activity,
        org.greenrobot.eventbus.EventBus eventBus,
        AppState session,
        SubmitMeterReadingCallback meterInteractor,
        MeterReadingFormatter formatter,
        AnalyticsTracker analytics,
        AnalyticsTracker tracker)
    {
        this.activity = activity;
        this.eventBus = eventBus;
        this.session = session;
        this.meterInteractor = meterInteractor;
        this.formatter = formatter;
        this.analytics = analytics;
        this.tracker = tracker;
    }

    public ArrayList<MeterRegister> getVisibleRegisters() {
        // The filtered list is built once; later changes to registers are not reflected until
        // visibleRegisters is set back to null. A null registers list gives an empty result.
        if ( visibleRegisters == null ) {
            visibleRegisters = new ArrayList<MeterRegister>();
            if ( registers != null ) {
                for (MeterRegister meterRegister : registers) {
                    if ( meterRegister.isHidden() )
                        continue;
                    visibleRegisters.add(meterRegister);
                }
            }
        }
        return visibleRegisters;
    }

    /**
     * EventBus calls this only while the presenter is registered with it.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(SuccessEvent event) {
        SubmitMeterReadingResult result = event.result;

        String message = result.getMessage();
        // A null message keeps whatever success message the activity already has.
        if (message != null) {
            activity.successMessage = message;
        }

        submitted = true;
        pending = result.isPending();

        // The register view is rebound only when the activity's title is the success string; the
        // register comes from the activity's registerIndex, not this presenter's field.
        if ( activity.getTitle().equals(activity.getString(R.string.success)) ) {
            MeterRegister register = activity.presenter.registers.get(activity.registerIndex);
            MeterReadingDataEntryFragment dataEntryFragment = (MeterReadingDataEntryFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container);

            // The entered value is read before enteredValues is cleared below; swapping the two
            // steps would bind a null value.
            String usage = activity.presenter.enteredValues.get(register.registerNumber);
            dataEntryFragment.registerView.bind(register, usage);
        }
        enteredValues.clear();

        activity.progressView.hide();
        activity.showResult();
    }

    /** A failed submit hides the progress and shows the service's error. */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(ErrorEvent event) {
        activity.progressView.hide();
        activity.showError(AbstractServiceError.from(event.error));
    }

}
