/*
 * Builds a new TimeoutDetector on every get from the preferences and the app state, both resolved
 * at the moment of the call.
 */
package nz.co.alvorio.android.module

import android.content.SharedPreferences
import dagger.internal.Factory
import javax.inject.Provider
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.core.TimeoutDetector

class TimeoutDetectorFactory(
    val module: AppModule,
    val preferencesProvider: Provider<SharedPreferences>,
    val appStateProvider: Provider<AppState>
) : Factory<TimeoutDetector> {
    override fun get(): TimeoutDetector = TimeoutDetector(preferencesProvider.get(), appStateProvider.get())
}
