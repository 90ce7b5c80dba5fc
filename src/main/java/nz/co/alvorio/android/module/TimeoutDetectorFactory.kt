package nz.co.alvorio.android.module

import android.content.SharedPreferences
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.core.TimeoutDetector

class TimeoutDetectorFactory(
    val module: AppModule,
    val preferencesProvider: Z3.a_2<SharedPreferences>,
    val appStateProvider: Z3.a_2<AppState>
) : Y3.b_2<TimeoutDetector> {
    override fun get(): TimeoutDetector = TimeoutDetector(preferencesProvider.get(), appStateProvider.get())
}
