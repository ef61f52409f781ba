/*
 * Gives every sound item a null content type, so all share one.
 */
package org.cydarel.app.ui

internal object DefaultContentType : (SoundItem) -> Nothing? {
    override fun invoke(item: SoundItem): Nothing? = null
}
