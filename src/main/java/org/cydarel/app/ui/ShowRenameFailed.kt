/*
 * Shows a short toast with the localized rename_failed string, resolved through the given context.
 */
package org.cydarel.app.ui

import android.content.Context
import android.widget.Toast
import org.cydarel.app.R

internal fun showRenameFailed(context: Context) { Toast.makeText(context, context.getString(R.string.rename_failed), Toast.LENGTH_SHORT).show() }
