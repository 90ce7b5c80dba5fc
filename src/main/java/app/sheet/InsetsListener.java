package app.sheet;

import viewutils.ViewInsets;

import android.view.View;

import androidx.core.view.c0_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class InsetsListener implements ViewInsets.InsetsCallback {
    public final BottomSheetBehavior bottomSheet;

    public InsetsListener(BottomSheetBehavior bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final c0_2 applyInsets(View view, c0_2 insets, ViewInsets.Padding padding) {
        // Sets j before calling I(). The insets are returned unchanged.
        bottomSheet.j = insets.a.g().d;
        bottomSheet.I();
        return insets;
    }
}
