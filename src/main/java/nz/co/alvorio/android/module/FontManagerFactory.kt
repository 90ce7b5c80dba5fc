/*
 * Builds a new FontManager on every get from the context the provider yields at that moment.
 */
package nz.co.alvorio.android.module

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
import nz.co.alvorio.android.ui.text.FontManager

class FontManagerFactory(val module: AppModule, val contextProvider: Provider<Context>) : Factory<FontManager> {
    override fun get(): FontManager = FontManager(contextProvider.get())
}
