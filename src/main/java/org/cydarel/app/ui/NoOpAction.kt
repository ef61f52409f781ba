/*
 * Shared callback that does nothing when it is invoked.
 */
package org.cydarel.app.ui

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
