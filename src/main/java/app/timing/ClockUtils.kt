package app.timing

import android.os.SystemClock
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ClockUtils : Clock {
    /**
     * elapsedRealtime is monotonic and keeps counting in deep sleep, so wall-clock changes do not
     * move it.
     */
    override fun currentTime(): Long = SystemClock.elapsedRealtime()

    companion object {
        @JvmStatic
        fun checkNonNullElements(size: Int, array: Array<out Any?>) {
            for (i in 0 until size) {
                // Only the first size elements are checked, and the first null found throws. A
                // size larger than the array throws an index error instead.
                if (array[i] == null) throw NullPointerException("at index $i")
            }
        }

        /**
         * Shifts a 16-byte block left by one bit; if the top bit was set, XORs 0x87 into the last byte.
         */
        @JvmStatic
        fun doubleBlock(value: ByteArray): ByteArray {
            require(value.size == 16) { "value must be a block." }

            val dbl = ByteArray(16)
            for (i in 0..15) {
                dbl[i] = ((value[i].toInt() shl 1) and 0xFF).toByte()
                if (i < 15) {
                    // Carries the top bit of the next byte into this byte's low bit. The mask is
                    // needed because shr on a negative byte gives -1.
                    dbl[i] = (dbl[i].toInt() or ((value[i + 1].toInt() shr 7) and 0x01).toByte().toInt()).toByte()
                }
            }
            // When value[0] has its top bit set, shr 7 sign-extends to -1, so the mask gives 0x87.
            // Otherwise it gives 0 and nothing changes.
            dbl[15] = (dbl[15].toInt() xor ((value[0].toInt() shr 7) and 0x87).toByte().toInt()).toByte()
            return dbl
        }

        /**
         * Returns the last element of the progression from [lower] to [upper] with the given [step].
         */
        @JvmStatic
        fun alignUpperToStep(lower: Int, upper: Int, step: Int): Int = when {
            step > 0 -> when {
                // Example: lower 0, upper 10, step 3 gives 10 - (1 - 0) = 9, the last of 0, 3, 6,
                // 9. An empty range returns upper.
                lower < upper -> upper - (upper.mod(step) - lower.mod(step)).mod(step)
                else -> upper
            }
            step < 0 -> when {
                // Example: lower 10, upper 0, step -3 gives 0 + (1 - 0) = 1, the last of 10, 7, 4,
                // 1.
                lower > upper -> upper + (lower.mod(-step) - upper.mod(-step)).mod(-step)
                else -> upper
            }
            else -> throw IllegalArgumentException("Step is zero.")
        }

        /**
         * Runs [block] with [receiver] and [coroutine], completing [coroutine] with the result
         * unless the block suspended or the coroutine is still waiting for children.
         */
        @JvmStatic
        fun runUndispatched(
            coroutine: ScopeCoroutine,
            receiver: ScopeCoroutine,
            block: (ScopeCoroutine, ScopeCoroutine) -> Any?,
        ): Any? = coroutine.run {
            // A throwing block is caught and wrapped, so its failure takes the same completion
            // path as a result.
            val result = kotlin.runCatching { block.invoke(receiver, coroutine) }.getOrElse { CompletedExceptionally(it, false) }
            if (result !== COROUTINE_SUSPENDED) {
                val token = makeCompletingOnce(result)
                if (token !== CompletionStates.COMPLETING_WAITING_CHILDREN) {
                    if (token is CompletedExceptionally) throw token.cause
                    CompletionStates.unboxState(token)
                } else {
                    COROUTINE_SUSPENDED
                }
            } else {
                COROUTINE_SUSPENDED
            }
        }
    }

}
