package app.util

import android.view.View
import android.view.ViewGroup
import app.coroutines.createCoroutineUnintercepted
import app.coroutines.intercepted
import kotlin.math.absoluteValue
import kotlin.math.pow
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Returns the place value of the last of [this] significant digits of [value],
 * e.g. 100.0 for 1000.0 or 0.001 for 0.0123, both with two digits.
 *
 * @param value The positive number to scale
 */
fun Int.decimalScale(value: Double): Double {
    // Zero is accepted. It trims to ".", so the result depends only on the digit count.
    if (value.isNaN() || value < 0) {
        throw IllegalStateException("Only supports positive numbers")
    }

    val text = value.toString()
    // Trim '0' from both ends of the text
    var flag = 0
    var left = 0
    var right = text.length - 1
    while (left in 0..right) {
        // Flag 0 scans from the left and flag 1 from the right. Stepping back and then forward
        // leaves left on the first non-'0' character.
        val current = text[if (flag == 0) left else right]
        val match = current == '0'
        if (flag == 0) {
            if (!match) {
                flag = 1
                left--
            }
            left++
        } else {
            if (!match) {
                break
            }
            right--
        }
    }
    // 1000.0 trims to "1000.", and 0.0123 trims to ".0123".
    val trimmed = text.subSequence(left, right + 1).toString()

    // Split into integer and fraction part
    var chunks = trimmed.split('.')
    val chunk1 = chunks[0]
    var chunk2 = chunks[1]

    // Without an integer part, count the leading zeros of the fraction
    var offset = 0
    if (chunk1.isEmpty()) {
        for (i in 0 until chunk2.length) {
            if (chunk2[i] != '0') {
                // Only the leading zeros are kept: "0123" becomes "0", so the offset is 1.
                chunk2 = chunk2.substring(0, i)
                break
            }
        }
        offset = chunk2.length
    }

    // Power of ten at the last significant digit
    val exponent = (chunks[0].length - offset) - this
    var exponentiation: Double = 1.0
    if (exponent < 1) {
        exponentiation = 1.0 / 10.0.pow(exponent.absoluteValue)
    } else {
        exponentiation = 10.0.pow(exponent)
    }
    return exponentiation
}

/**
 * Only the children and their subtrees are searched, not the view itself. The first child in index
 * order with a match wins, and a non-ViewGroup gives null.
 */
fun findDescendantById(view: View?, id: Int): View? {
    if (view !is ViewGroup) return null
    for (i in 0 until view.childCount) {
        val child = view.getChildAt(i).findViewById<View>(id)
        child?.let { return it }
    }
    return null
}

@OptIn(InternalCoroutinesApi::class)
fun <T> (suspend AbstractCoroutine<T>.() -> T).startCoroutine(
    receiver: AbstractCoroutine<T>,
    completion: AbstractCoroutine<T>
) {
    // The coroutine is created, intercepted and started in one step. If any of these throws,
    // completion is resumed with the failure and the exception is rethrown to the caller.
    try {
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), null)
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
        throw e
    }
}
