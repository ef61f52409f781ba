package org.cydarel.app.ui

/**
 * No-op 액션 클래스
 */
internal object NoopAction : () -> Unit {
    /**
     * Does nothing; one shared instance for slots that require an action.
     */
    override fun invoke() {
        // No-op
    }
}
