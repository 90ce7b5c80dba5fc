// A small stand-in for Remote Config's configUpdates listener (not served here): it sends each
// config update into the flow's channel.
package com.google.firebase.remoteconfig

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.trySendBlocking

object `RemoteConfigKt$configUpdates$1$registration$1` {
    @JvmStatic
    fun a(channel: SendChannel<ConfigUpdate>, update: ConfigUpdate) {
        channel.trySendBlocking(update)
    }
}
