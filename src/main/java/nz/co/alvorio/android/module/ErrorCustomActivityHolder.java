/*
 * Immutable holder for the ErrorCustomActivity passed to its constructor; the final field cannot
 * be reassigned.
 */
package nz.co.alvorio.android.module;

import nz.co.alvorio.android.ui.error.ErrorCustomActivity;

public final class ErrorCustomActivityHolder {
    public final ErrorCustomActivity activity;

    public ErrorCustomActivityHolder(ErrorCustomActivity activity)
    {
        this.activity = activity;
    }
}
