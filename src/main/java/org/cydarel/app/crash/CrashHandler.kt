/*
 * Installs a process-wide handler for uncaught exceptions that restarts MainActivity with the
 * error text and stack trace, then kills the process. crashIntent writes the two extras under
 * private keys and getCrashInfo reads them back, so both sides depend on the same keys. init has
 * to run before a crash for the handler to take effect.
 */
package org.cydarel.app.crash

import android.content.Context
import android.content.Intent
import android.os.Process
import org.cydarel.app.MainActivity
import org.cydarel.app.utils.Logger

private const val EXTRA_ERROR_MESSAGE = "crash_error_message"
private const val EXTRA_STACK_TRACE = "crash_stack_trace"

/**
 * Catches an uncaught exception, relaunches MainActivity with the error message and stack trace
 * as extras (MainActivity then shows the crash screen) and ends the crashed process.
 */
object CrashHandler {
    fun init(context: Context) {
        val appContext = context.applicationContext
        Thread.setDefaultUncaughtExceptionHandler { _, throwable ->
            Logger.e("CrashHandler", "未捕获的异常: ${throwable.message}")
            appContext.startActivity(crashIntent(appContext, throwable))
            Process.killProcess(Process.myPid())
        }
    }

    /**
     * NEW_TASK is required to start an activity from the application context, and CLEAR_TASK
     * removes the crashed task's activities so MainActivity starts fresh.
     */
    fun crashIntent(context: Context, throwable: Throwable): Intent =
        Intent(context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra(EXTRA_ERROR_MESSAGE, throwable.toString())
            .putExtra(EXTRA_STACK_TRACE, throwable.stackTraceToString())
}

/** The crash extras of this intent: error message first, stack trace second; null where absent. */
fun Intent.getCrashInfo(): Pair<String?, String?> =
    getStringExtra(EXTRA_ERROR_MESSAGE) to getStringExtra(EXTRA_STACK_TRACE)
