/*
 * Entries of the floating player's list, one kind per sound source; each id carries a prefix
 * naming its kind, so ids from different kinds never collide.
 */
package org.cydarel.app.ui

import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.model.SoundMetadata

/** One entry of the floating player's playing list. */
sealed class FloatingPlayItem(val id: String) {
    class Local(val sound: AudioManager.Sound) : FloatingPlayItem("local:" + sound.name)
    class Remote(val sound: SoundMetadata) : FloatingPlayItem("remote:" + sound.id)
    class LocalAudio(val audioId: Long, val title: String) : FloatingPlayItem("file:$audioId")
}
