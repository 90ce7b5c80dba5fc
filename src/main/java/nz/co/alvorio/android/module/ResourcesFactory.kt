package nz.co.alvorio.android.module

import android.content.res.Resources

object ResourcesFactory {
    @JvmStatic
    fun provideResources(module: AppModule): Resources = module.context.resources
}
