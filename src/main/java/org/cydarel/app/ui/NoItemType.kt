package org.cydarel.app.ui

/** Content-type lambda used when no content type is given: every item has the type null. */
internal val NoItemType: (Any?) -> Any? = { null }
