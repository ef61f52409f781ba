package org.cydarel.app.ui

/**
 * Key function that returns null for every item, whatever is passed.
 */
internal object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
