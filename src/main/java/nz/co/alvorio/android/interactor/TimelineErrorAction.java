/*
 * Error step of a timeline page load: it hides the footer, clears loading, moves the calendar
 * forward three months and shows the error through the activity.
 */
package nz.co.alvorio.android.interactor;

import android.view.View;

import java.util.Calendar;

import rx.functions.Action1;
import nz.co.alvorio.android.presenter.TimelinePresenter;
import nz.co.alvorio.android.services.exception.AbstractServiceError;
import nz.co.alvorio.android.ui.timeline.TimelineFragment;

public class TimelineErrorAction implements Action1<Throwable>
{

	public TimelineErrorAction(TimelinePresenter presenter)
	{
		this.presenter = presenter;
	}

	@Override
	public void call(Throwable error)
	{
		TimelineFragment fragment = presenter.fragment;
		fragment.footerView.setVisibility(View.GONE);

		// TimelineCompleteAction skips loadTimeline while loading is true, so this reset lets
		// paging continue.
		presenter.loading = false;
		// The failed window is fetched again by the next load.
		presenter.calendar.add(Calendar.MONTH, 3);

		fragment.baseActivity().showError(AbstractServiceError.from(error));
	}

	public final TimelinePresenter presenter;
}
