/*
 * Passes window insets to a bottom sheet. On each pass it stores the bottom system gesture inset
 * in the behavior's field j, calls I, and returns the insets unchanged so other handlers still see
 * them.
 */
package app.sheet;

import viewutils.ViewInsets;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class InsetsListener implements ViewInsets.InsetsCallback {
    public final BottomSheetBehavior bottomSheet;

    public InsetsListener(BottomSheetBehavior bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final WindowInsetsCompat applyInsets(View view, WindowInsetsCompat insets, ViewInsets.Padding padding) {
        bottomSheet.j = insets.getSystemGestureInsets().bottom;
        bottomSheet.I();
        return insets;
    }
}
