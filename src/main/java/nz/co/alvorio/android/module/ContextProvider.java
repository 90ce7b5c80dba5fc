/*
 * Static factory that null-checks the platform module with getClass(), then wraps the context in a
 * new ContextHelper.
 */
package nz.co.alvorio.android.module;

import android.content.Context;

import app.helper.ContextHelper;
import platform.PlatformModule;

public final class ContextProvider {
    public static ContextHelper create(PlatformModule module, Context context) {
        module.getClass();
        return new ContextHelper(context);
    }
}
