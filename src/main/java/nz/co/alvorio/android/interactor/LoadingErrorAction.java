/*
 * Error action for a switching-over load: on any error it only clears the activity's loading
 * state, ignores the throwable and shows no message.
 */
package nz.co.alvorio.android.interactor;

import rx.functions.Action1;
import nz.co.alvorio.android.presenter.SwitchingYouOverPresenter;

public class LoadingErrorAction implements Action1<Throwable>
{
	public LoadingErrorAction(SwitchingYouOverPresenter presenter)
	{
		this.presenter = presenter;
	}

	@Override
	public void call(Throwable error)
	{
		presenter.activity.setLoading(false);
	}

	public final SwitchingYouOverPresenter presenter;
}
