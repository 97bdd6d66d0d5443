package framework.compose

/**
 * Marker interface implemented by view models used from Jetpack Compose.
 */
interface ComposeMarker
