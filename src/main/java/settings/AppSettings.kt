package settings

import org.greenrobot.eventbus.EventBus

/**
 * The app's event bus: the DataProvider registers on it and results are posted to it.
 */
class AppSettings : EventBus()
