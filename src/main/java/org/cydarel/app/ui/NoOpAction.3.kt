package org.cydarel.app.ui

/**
 * Shared stateless callback for slots that need a lambda but no action.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
