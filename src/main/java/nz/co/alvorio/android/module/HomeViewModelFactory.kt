/*
 * Returns the HomeViewModel held in the activity's ViewModelStore, as a Dagger Factory, so
 * repeated get() calls for the same activity receive the same instance.
 */
package nz.co.alvorio.android.module

import androidx.lifecycle.ViewModelProvider
import dagger.internal.Factory
import viewmodel.HomeViewModel

class HomeViewModelFactory(
    val activityHolder: HomeActivityHolder
) : Factory<HomeViewModel> {

    override fun get(): HomeViewModel {
        val activity = activityHolder.homeActivity
        val factory = activity.defaultViewModelProviderFactory
        val store = activity.viewModelStore
        val creationExtras = activity.defaultViewModelCreationExtras
        val map = ViewModelProvider(store, factory, creationExtras)
        val viewModelCanonicalName: String? = HomeViewModel::class.qualifiedName
        // qualifiedName is null only for local or anonymous classes, and requireNotNull then
        // throws IllegalArgumentException.
        requireNotNull(viewModelCanonicalName) { "Local and anonymous classes can not be ViewModels" }
        val clazz = HomeViewModel::class
        // The key repeats the default key that ViewModelProvider.get(Class) builds, so this lookup
        // shares its instance with other default lookups of HomeViewModel in the activity.
        return map.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$viewModelCanonicalName", clazz.java)
    }
}
