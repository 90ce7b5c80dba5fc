/*
 * Pairs the walkthrough fragment with its interactor and, as the config callback, keeps the
 * current walkthrough, which stays null until assigned.
 */
package nz.co.alvorio.android.presenter;

import nz.co.alvorio.android.interactor.ConfigInteractor;
import nz.co.alvorio.android.interactor.WalkthroughInteractor;
import nz.co.alvorio.android.model.walkthrough.Walkthrough;
import nz.co.alvorio.android.ui.walkthrough.WalkthroughFragment;

public final class WalkthroughPresenter implements ConfigInteractor.ConfigCallback {

    public final WalkthroughFragment fragment;
    public final WalkthroughInteractor interactor;

    public Walkthrough walkthrough;

    public WalkthroughPresenter(WalkthroughFragment fragment, WalkthroughInteractor interactor) {
        this.fragment = fragment;
        this.interactor = interactor;
    }
}
