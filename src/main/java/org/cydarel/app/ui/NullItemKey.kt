/*
 * Key function that ignores its argument and always returns null, given as both a function and an
 * object.
 */
package org.cydarel.app.ui

private fun NullItemKey(item: Any?): Nothing? = null

internal object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
