/*
 * Holds a walkthrough page as its callback and has no behaviour beyond storing it.
 */
package nz.co.alvorio.android.presenter;

import nz.co.alvorio.android.ui.walkthrough.WalkthroughPage;

public final class TimelineBatchCallback {

    public final WalkthroughPage callback;

    public TimelineBatchCallback(WalkthroughPage callback) {
        this.callback = callback;
    }
}
