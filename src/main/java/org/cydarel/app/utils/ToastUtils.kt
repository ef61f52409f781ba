package org.cydarel.app.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {
    /** A short toast with this message. */
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
