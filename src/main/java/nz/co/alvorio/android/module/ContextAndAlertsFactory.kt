package nz.co.alvorio.android.module

import android.content.Context
import nz.co.alvorio.android.core.AlvorioApplication

class ContextAndAlertsFactory(val module: AppModule, val applicationProvider: Z3.a_2<AlvorioApplication>) : Y3.b_2<Context> {
    override fun get(): Context = applicationProvider.get()
}
