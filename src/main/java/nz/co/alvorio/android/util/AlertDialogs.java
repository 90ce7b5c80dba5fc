/*
 * Builds the app's alert and choice dialogs on AlertDialogBuilder, so each picks up the
 * R.style.AlertDialogs theme. They range from a plain OK message to a two-button choice. Each
 * method builds its dialog and shows it at once. DialogUtils uses the same builder.
 */
package nz.co.alvorio.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import nz.co.alvorio.android.R;

/**
 * The app's alert dialogs, all in the AlertDialogs style.
 */
public final class AlertDialogs {

    /**
     * A private constructor keeps this a static-only holder.
     */
    private AlertDialogs() {
    }

    /**
     * A message with an icon and OK. With an action label the listener goes to that extra button,
     * otherwise to OK.
     */
    public static void showAlert(Activity activity, String message, String action, DialogInterface.OnClickListener listener, int iconRes) {
        // With an action label, OK gets a null listener and only dismisses. For example, with
        // action "Retry" only the Retry button runs the listener.
        AlertDialog.Builder builder = new AlertDialogBuilder(activity).setIcon(iconRes).setMessage(message)
                .setPositiveButton(android.R.string.ok, action == null ? listener : null);
        if (action != null) {
            builder.setNeutralButton(action, listener);
        }
        builder.show();
    }

    /**
     * OK has no listener here, so it only closes the dialog.
     */
    public static void showAlert(Activity activity, int titleRes, int messageRes) {
        new AlertDialogBuilder(activity).setTitle(titleRes).setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * Two choices answered by one listener, which tells them apart by the button. An icon of -1
     * shows none.
     */
    public static void showChoice(Activity activity, int iconRes, int titleRes, int messageRes, int positiveRes, int negativeRes,
                                  DialogInterface.OnClickListener listener) {
        // Both buttons share one listener. Its which argument is DialogInterface.BUTTON_POSITIVE
        // or BUTTON_NEGATIVE.
        AlertDialog.Builder builder = new AlertDialogBuilder(activity).setTitle(titleRes).setMessage(messageRes)
                .setPositiveButton(positiveRes, listener).setNegativeButton(negativeRes, listener);
        if (iconRes != -1) {
            builder.setIcon(iconRes);
        }
        builder.show();
    }

    public static class AlertDialogBuilder extends AlertDialog.Builder {

        public AlertDialogBuilder(Context context) {
            // Every dialog built here gets the AlertDialogs theme.
            super(context, R.style.AlertDialogs);
        }
    }
}
