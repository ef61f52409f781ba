package org.cydarel.app.ui

/** Turns a per-item key function into a per-position key function over [items]. */
internal class ItemKeyLookup(
    private val key: (SoundItem) -> Any,
    private val items: List<SoundItem>,
) : (Int) -> Any {
    /**
     * Position must lie within items; lazy grid keys must be unique.
     */
    override fun invoke(position: Int): Any = key(items[position])
}
