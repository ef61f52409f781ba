package org.cydarel.app.ui

/**
 * No-op 핸들러 클래스 (Boolean)
 */
internal object NoopBooleanHandler : (Boolean) -> Unit {
    /**
     * Ignores the value; usable where a Boolean callback is required.
     */
    override fun invoke(value: Boolean) {
        // No-op
    }
}
