package com.jaldatec.medical.Utils

import android.view.View
import java.util.WeakHashMap

private val lastClickTimes = WeakHashMap<View, Long>()

/**
 * Sets a click listener that ignores taps coming within [time] ms of the last one it ran.
 */
fun <T : View> T.clickWithTrigger(time: Long = 600, block: (T) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        val last = lastClickTimes[this] ?: 0L
        if (now - last >= time) {
            lastClickTimes[this] = now
            @Suppress("UNCHECKED_CAST")
            block(it as T)
        }
    }
}
