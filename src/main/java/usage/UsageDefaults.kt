/*
 * A single shared MeterConfig whose prompt is never disabled.
 */
package usage

import meter.MeterConfig

/** The defaults: the annotation prompt is on. */
object UsageDefaults : MeterConfig {
    override fun isPromptDisabled() = false
}
