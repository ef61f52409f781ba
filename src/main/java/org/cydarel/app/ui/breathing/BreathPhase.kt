/*
 * Names the three breathing phases; their ordinals follow declaration order: INHALE 0, HOLD 1,
 * EXHALE 2.
 */
package org.cydarel.app.ui.breathing

enum class BreathPhase {
    INHALE, HOLD, EXHALE
}
