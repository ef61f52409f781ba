/*
 * Shows a short toast with the localized rename_success string, resolved through the given
 * context.
 */
package org.cydarel.app.ui

import android.content.Context
import android.widget.Toast
import org.cydarel.app.R

internal fun showRenameSuccess(context: Context) { Toast.makeText(context, context.getString(R.string.rename_success), Toast.LENGTH_SHORT).show() }
