/*
 * Handles a timeline file download: an emitted File's name goes to the fragment's listener as a
 * selected invoice, and on completion or failure the download's loading mark is cleared, with an
 * error toast on failure.
 */
package nz.co.alvorio.android.interactor;

import android.widget.Toast;

import java.io.File;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.presenter.TimelinePresenter;
import nz.co.alvorio.android.ui.timeline.TimelineFragment;
import rx.Observer;

public final class TimelineFileSubscriber implements Observer {
    /**
     * Must hold a TimelinePresenter before any event arrives; each handler casts it, so null leads
     * to NullPointerException and another type to ClassCastException.
     */
    public Object presenter;

    @Override
    public void onCompleted() {
        TimelinePresenter presenter = (TimelinePresenter) this.presenter;
        presenter.fragment.clearLoading(presenter.downloadingTxnId);
    }

    @Override
    public void onError(Throwable e) {
        TimelinePresenter presenter = (TimelinePresenter) this.presenter;
        TimelineFragment fragment = presenter.fragment;
        // This is the same call as on completion, so the fragment clears the download's loading mark on failure
        // too, before the error toast.
        fragment.clearLoading(presenter.downloadingTxnId);
        Toast.makeText(fragment.getActivity(), R.string.general_error_pdf_download, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNext(Object o) {
        File file = (File) o;
        TimelinePresenter presenter = (TimelinePresenter) this.presenter;
        String name = file.getName();
        presenter.fragment.listener.onInvoiceSelected(name);
    }
}
