package nz.co.alvorio.android.module

import nz.co.alvorio.android.core.AlvorioApplication

class ApplicationFactory(val module: AppModule) : Y3.b_2<AlvorioApplication> {
    override fun get(): AlvorioApplication = module.application
}
