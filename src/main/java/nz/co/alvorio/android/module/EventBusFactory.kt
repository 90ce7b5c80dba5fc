/*
 * Creates a separate EventBus on each get rather than using EventBus.getDefault().
 */
package nz.co.alvorio.android.module

import dagger.internal.Factory
import org.greenrobot.eventbus.EventBus

class EventBusFactory(val module: AppModule) : Factory<EventBus> {
    override fun get(): EventBus = EventBus()
}
