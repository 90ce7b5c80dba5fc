/*
 * Serves two roles for one target: as an Rx Action1 it forwards an error to the target as a
 * TransactionStatusListener, and as a LiveData Observer it sets the feature gate date on a
 * SmartTariffFragmentPresenter's fragment. The target is cast on each call, so it must implement
 * whatever the role in use needs, or that call throws ClassCastException.
 */
package nz.co.alvorio.android.interactor;

import androidx.lifecycle.Observer;

import java.util.Date;

import rx.functions.Action1;
import nz.co.alvorio.android.model.smarttariff.BucketedPeriod;
import nz.co.alvorio.android.presenter.SmartTariffFragmentPresenter;
import nz.co.alvorio.android.ui.smarttariff.SmartTariffFragment;

public final class SmartTariffObserver implements Action1, Observer<BucketedPeriod> {
    public SmartTariffObserver(Object target) {
        this.target = target;
    }

    @Override
    public void call(Object throwable) {
        // Action1 is used raw, so the argument arrives as Object and is cast to Throwable here.
        GetTransactionStatusInteractor.TransactionStatusListener listener = (GetTransactionStatusInteractor.TransactionStatusListener)this.target;
        listener.onTransactionError((Throwable)throwable);
    }

    @Override
    public void onChanged(BucketedPeriod bucketedPeriod) {
        SmartTariffFragmentPresenter presenter = (SmartTariffFragmentPresenter)this.target;

        Date date = presenter.dateInteractor.getDate();
        SmartTariffFragment fragment = presenter.fragment;
        // Fall back to the period's own date when none is selected
        if(date != null) {
            fragment.featureGate.setDate(date);
        } else {
            Date dt = bucketedPeriod.getCalendar().getTime();
            fragment.featureGate.setDate(dt);
        }

    }

    public final Object target;
}
