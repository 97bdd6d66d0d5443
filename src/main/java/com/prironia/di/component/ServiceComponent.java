/*
 * Injects ReservationNotificationService; DaggerServiceComponent implements it from a
 * ServiceModule and a Car2goGraph.
 */
package com.prironia.di.component;

import com.prironia.reservation.notification.ReservationNotificationService;

public interface ServiceComponent {

    void inject(ReservationNotificationService reservationNotificationService);
}
