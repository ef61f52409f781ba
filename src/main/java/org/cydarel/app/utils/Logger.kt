/*
 * Logs each line twice: logcat gets it at once, and a bounded in-memory queue keeps its text for
 * getLogs. Every read or write of the queue holds its lock, so several threads may log at once.
 */
package org.cydarel.app.utils

import android.util.Log

/**
 * The app's log: each line goes to logcat and is kept in memory, newest last, so that a screen can
 * show and copy the recent lines.
 */
object Logger {
    private const val MAX_LINES = 500
    private val lines = ArrayDeque<String>()

    /** Starts a fresh log for this launch. */
    fun init() = synchronized(lines) { lines.clear() }

    fun d(tag: String, message: String) = add("D", tag, message).also { Log.d(tag, message) }

    fun w(tag: String, message: String) = add("W", tag, message).also { Log.w(tag, message) }

    /**
     * The throwable reaches logcat only; the kept line holds just level, tag and message, e.g.
     * "E/Net: failed".
     */
    fun e(tag: String, message: String, throwable: Throwable? = null) =
        add("E", tag, message).also { Log.e(tag, message, throwable) }

    /** The kept lines, oldest first. */
    fun getLogs(): List<String> = synchronized(lines) { lines.toList() }

    private fun add(level: String, tag: String, message: String) {
        synchronized(lines) {
            // add never lets the queue grow past MAX_LINES, so the 501st line first drops the
            // oldest one.
            if (lines.size == MAX_LINES) lines.removeFirst()
            lines.addLast("$level/$tag: $message")
        }
    }
}
