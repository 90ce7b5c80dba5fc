/*
 * toMillis returns duration as stored, so 300 is taken as milliseconds.
 */
package nz.co.alvorio.android.core

enum class AnimationDuration(val duration: Long) {
    ANIMATION_DURATION(300);

    fun toMillis() = duration
}
