package nz.co.alvorio.android.module

import android.content.Context
import nz.co.alvorio.android.ui.text.FontManager

class FontManagerFactory(val module: AppModule, val contextProvider: Z3.a_2<Context>) : Y3.b_2<FontManager> {
    override fun get(): FontManager = FontManager(contextProvider.get())
}
