/*
 * Names the two orientations a chevron can take: vertical or horizontal.
 */
package org.cydarel.app.ui

enum class ChevronDirection {
    VERTICAL,
    HORIZONTAL
}
