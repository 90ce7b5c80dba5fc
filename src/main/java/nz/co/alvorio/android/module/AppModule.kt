package nz.co.alvorio.android.module

import nz.co.alvorio.android.core.AlvorioApplication

class AppModule(val application: AlvorioApplication)
