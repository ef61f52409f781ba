package org.cydarel.app.ui

/**
 * Shared callback for slots that need an action but should do nothing.
 */
private object NoOpAction : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
