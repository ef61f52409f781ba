package org.cydarel.app.theme

/** The theme's brightness: always light, always dark, or following the system. */
enum class DarkModeOption {
    LIGHT,
    DARK,
    AUTO
}
