/*
 * Holds the optional update interactor, the update info repository and the crash reporter, with no
 * behaviour of its own.
 */
package nz.co.alvorio.android.core

import crashreporting.CrashReporter
import nz.co.alvorio.android.interactor.AppUpdateInteractor
import nz.co.alvorio.android.repository.AppUpdateInfoRepository

class AppUpdateHandler(
    val interactor: AppUpdateInteractor?,
    val repository: AppUpdateInfoRepository,
    val crashReporter: CrashReporter
)
