package org.cydarel.app.ui

/**
 * Always returns null, whatever item is passed.
 */
private fun NullItemKey(item: Any?): Nothing? = null
