// A small stand-in for Firebase Remote Config's ConfigUpdate (not served here): one announced
// change of the config.
package com.google.firebase.remoteconfig;

/**
 * Empty, whereas the real ConfigUpdate reports getUpdatedKeys.
 */
public final class ConfigUpdate {
}
