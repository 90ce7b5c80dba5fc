/*
 * Retrofit profiler that records nothing: beforeCall returns null as the per-call data, and
 * afterCall ignores all of its arguments.
 */
package nz.co.alvorio.android.module;

import retrofit.Profiler;

public final class NoOpProfiler implements Profiler {
    @Override
    public void afterCall(RequestInformation request, long millis, int code, Object plugData) {
    }

    @Override
    public Object beforeCall() {
        return null;
    }
}
