/*
 * Only holds its three constructor values; MonitorSettings has no members and no behaviour of its
 * own.
 */
package monitoring

import crashreporting.CrashReporter
import nz.co.alvorio.android.core.AppState

/** The app state watched with its settings; reports go to the crash reporter. */
class StateMonitor(val appState: AppState, val settings: MonitorSettings, val crashReporter: CrashReporter)

class MonitorSettings
