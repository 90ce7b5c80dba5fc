/*
 * Shows the outcome of a feedback submission. The CustomerServiceCallback it holds is cast to
 * SendFeedbackPresenter to reach its fragment. On success it dismisses the loading dialog, tracks
 * the event, shows an alert and clears the message input. On error it dismisses the dialog, tracks
 * the failure and shows a message.
 */
package nz.co.alvorio.android.interactor;

import androidx.fragment.app.FragmentActivity;

import nz.co.alvorio.android.presenter.SendFeedbackPresenter;
import nz.co.alvorio.android.services.dto.BaseResponse;
import nz.co.alvorio.android.ui.loading.LoadingDialog;
import nz.co.alvorio.android.ui.sendfeedback.SendFeedbackFragment;
import nz.co.alvorio.android.util.DialogUtils;

public final class SendFeedbackSubscriber implements rx.Observer<BaseResponse> {

    public final CustomerServiceInteractor.CustomerServiceCallback view;

    public SendFeedbackSubscriber(final CustomerServiceInteractor.CustomerServiceCallback view) {
        super();
        this.view = view;
    }

    @Override
    public void onNext(final BaseResponse baseResponse) {
        final SendFeedbackFragment fragment = ((SendFeedbackPresenter) view).fragment;
        LoadingDialog.dismiss(fragment.getActivity());
        fragment.tracker.trackEvent("Feedback sent", "Feedback sent successfully");
        final FragmentActivity activity = fragment.getActivity();
        DialogUtils.showAlert(activity, activity.getResources().getString(2131887008),
                activity.getResources().getString(2131886210), null, null);
        // The input is cleared only on success, so after a failed send the typed message stays in
        // place for another try.
        fragment.messageInput.setText("");
    }

    @Override
    public void onError(final Throwable throwable) {
        final SendFeedbackFragment fragment = ((SendFeedbackPresenter) view).fragment;
        // Dismissal happens here as well as in onNext, so a failed send also closes the loading
        // dialog.
        LoadingDialog.dismiss(fragment.getActivity());
        fragment.tracker.trackError("Feedback failed to send");
        DialogUtils.showMessage(fragment.getActivity(), 2131887007, 2131886210);
    }

    @Override
    public void onCompleted() {
    }
}
