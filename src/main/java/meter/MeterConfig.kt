/*
 * Exposes a single flag, true when the prompts are switched off.
 */
package meter

/** Settings of the usage prompts. */
interface MeterConfig {
    fun isPromptDisabled(): Boolean
}
