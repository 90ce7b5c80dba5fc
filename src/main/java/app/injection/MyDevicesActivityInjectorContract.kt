/*
 * Adds no members and inherits inject for the My Devices activity.
 */
package app.injection

interface MyDevicesActivityInjectorContract : MyDevicesInjector
