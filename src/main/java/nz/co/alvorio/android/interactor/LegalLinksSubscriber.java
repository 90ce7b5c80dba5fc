/*
 * Builds the legal screen from a list of legal links. The RepositoryCallback it holds is cast to
 * LegalPresenter to reach its LegalFragment. On success it replaces the links container's contents
 * with one button per titled link plus a final fixed button. On error it appends an error text
 * view. Both paths post a runnable that dismisses the loading indicator.
 */
package nz.co.alvorio.android.interactor;

import android.util.TypedValue;

import java.util.ArrayList;
import java.util.List;

import app.listener.FragmentClickListener;
import nz.co.alvorio.android.model.LegalLink;
import nz.co.alvorio.android.presenter.LegalPresenter;
import nz.co.alvorio.android.services.exception.AbstractServiceError;
import nz.co.alvorio.android.ui.legal.LegalFragment;
import nz.co.alvorio.android.ui.legal.LegalLinkClickListener;
import nz.co.alvorio.android.ui.widget.ComplexButton;
import nz.co.alvorio.android.ui.widget.overrides.TextView;

public final class LegalLinksSubscriber implements rx.Observer<List<LegalLink>> {

    public final RepositoryInteractor.RepositoryCallback view;

    public LegalLinksSubscriber(RepositoryInteractor.RepositoryCallback view) {
        super();
        this.view = view;
    }

    @Override
    public void onNext(final List<LegalLink> legalLinks) {

        final LegalPresenter presenter = (LegalPresenter) view;

        // Only links with a title are shown
        final ArrayList<LegalLink> titledLinks = new ArrayList<>();
        // A link with a null title is skipped and gets no button.
        for (final LegalLink link : legalLinks) {
            if (link.title != null) {
                titledLinks.add(link);
            }
        }

        final LegalFragment fragment = presenter.fragment;
        // Clearing first means a repeated delivery rebuilds the list instead of adding duplicate
        // buttons.
        fragment.linksContainer.removeAllViews();
        for (final LegalLink link : titledLinks) {
            final ComplexButton button = new ComplexButton(fragment.getActivity());
            button.setTitle(link.title);
            button.setDrawableRight(2131231177);
            // Each button gets a listener bound to the fragment and to that button's own link.
            button.setOnClickListener(new LegalLinkClickListener(fragment, link));
            fragment.linksContainer.addView(button);
        }

        // This button is added after the links even when no link has a title, so on success the
        // container always holds at least this one view.
        final ComplexButton button = new ComplexButton(fragment.getActivity());
        button.setTitle(fragment.getString(2131886654));
        button.setOnClickListener(new FragmentClickListener(fragment, 1));
        fragment.linksContainer.addView(button);
        // Posting queues the dismissal on the UI thread, so it runs after this method has finished
        // adding views.
        fragment.linksContainer.post(new app.lambdas.DismissLoadingRunnable(fragment));
    }

    @Override
    public void onError(final Throwable throwable) {
        final AbstractServiceError serviceError = AbstractServiceError.from(throwable);

        final LegalFragment fragment = ((LegalPresenter) view).fragment;
        // Unlike onNext, this path does not clear the container, so the error text is appended
        // after any views already present.
        final TextView errorView = new TextView(fragment.getActivity(), 2131951971);
        errorView.setTextColorResource(2131099857);
        // getDimension already returns pixels, so using any other unit would
        // scale the size a second time.
        errorView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimension(2131165286));
        errorView.setText(2131886651);
        fragment.linksContainer.addView(errorView);
        fragment.linksContainer.post(new app.lambdas.DismissLoadingRunnable(fragment));
    }

    @Override
    public void onCompleted() {
    }
}
