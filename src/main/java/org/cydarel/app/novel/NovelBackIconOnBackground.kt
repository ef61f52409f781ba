/*
 * Holds a private Composable lambda for an icon slot. Unlike the primary-tinted back arrow, its
 * onBackground tint keeps contrast with the screen background in both light and dark schemes.
 */
package org.cydarel.app.novel

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Same mirrored back arrow, tinted onBackground for plain background surfaces.
 */
private val NovelBackIconOnBackground: (@Composable () -> Unit) = @Composable {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回",
        tint = MaterialTheme.colorScheme.onBackground
    )
}
