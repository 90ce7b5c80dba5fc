/*
 * Completion step of a timeline page load: it hides the footer, then either requests another page
 * or finishes loading.
 */
package nz.co.alvorio.android.interactor;

import android.view.View;

import rx.functions.Action0;
import nz.co.alvorio.android.presenter.TimelinePresenter;
import nz.co.alvorio.android.ui.loading.LoadingDialog;
import nz.co.alvorio.android.ui.timeline.TimelineFragment;

public class TimelineCompleteAction implements Action0
{
	public TimelineCompleteAction(TimelinePresenter presenter)
	{
		this.presenter = presenter;
	}

	@Override
	public void call()
	{
		TimelineFragment fragment = presenter.fragment;
		fragment.footerView.setVisibility(View.GONE);
		boolean ready = presenter.ready;
		if (ready && !presenter.hasEvents) {
			// Nothing shown yet, so load the next page
			if (ready && !presenter.loading) {
				presenter.loadTimeline();
			}
		} else {
			LoadingDialog.dismiss(fragment.getActivity());
			//No items have been returned
			if (!presenter.hasEvents) {
				fragment.listView.setEmptyView(fragment.emptyView);
			}
		}
	}

	public final TimelinePresenter presenter;
}
