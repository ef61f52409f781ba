package org.cydarel.app.ui

/** Turns a per-item content-type function into a per-position content-type function
 *  over [items]. */
internal class ItemContentTypeLookup(
    private val contentType: (SoundItem) -> Any?,
    private val items: List<SoundItem>,
) : (Int) -> Any? {
    /**
     * Position must lie within items; a null result means no content type.
     */
    override fun invoke(position: Int): Any? = contentType(items[position])
}
