/*
 * AudioPermissionManager calls exactly one of these methods for each request it answers.
 */
package org.cydarel.app.permissions

/**
 * Receives the answer to a permission request. Permanently denied means the system no longer
 * shows the request, so only the app's settings page can grant it.
 */
interface PermissionCallback {
    fun onPermissionGranted()
    fun onPermissionDenied()
    fun onPermissionPermanentlyDenied()
}
