/*
 * Three constants naming notification levels: normal, warning, and warning with sound.
 */
package com.prironia.reservation.notification;

import com.prironia.utils.proguard.KeepNames;

@KeepNames
public enum NotificationType {
	NORMAL,
	WARNING,
	WARNING_WITH_SOUND
}
