/*
 * Builds a configured k by creating one r, handing it pairs of a target type and its deserializer
 * through chained a calls, and then calling the no-argument a() to get the result. Plain model
 * types are keyed by their Class object. Lists are keyed by the generic type that an anonymous a_2
 * subclass yields through getType(). Registrations are grouped by feature: general and map types,
 * trips, special pays, legal entities and bookings. Every call starts from a new r, so each caller
 * gets its own k.
 */
package com.prironia.communication.factory;

import android.content.Context;

import com.prironia.communication.serialization.AccountNotificationDeserializer;
import com.prironia.communication.serialization.AmountDeserializer;
import com.prironia.communication.serialization.ApiErrorDeserializer;
import com.prironia.communication.serialization.BookingDeserializer;
import com.prironia.communication.serialization.BookingListDeserializer;
import com.prironia.communication.serialization.DateDeserializer;
import com.prironia.communication.serialization.DriversDeserializer;
import com.prironia.communication.serialization.FreeMinutesDeserializer;
import com.prironia.communication.serialization.FreeMinutesDetailsDeserializer;
import com.prironia.communication.serialization.HardwareVersionDeserializer;
import com.prironia.communication.serialization.LatLngBoundsDeserializer;
import com.prironia.communication.serialization.LatLngDeserializer;
import com.prironia.communication.serialization.LegalEntityDeserializer;
import com.prironia.communication.serialization.LocationListDeserializer;
import com.prironia.communication.serialization.PersonalDataDeserializer;
import com.prironia.communication.serialization.PlacemarksDeserializer;
import com.prironia.communication.serialization.SpecialPaysDeserializer;
import com.prironia.communication.serialization.TripDeserializer;
import com.prironia.communication.serialization.TripsDeserializer;
import com.prironia.communication.serialization.TripsDeserializer$DiscountsDeserializer;
import com.prironia.communication.serialization.TripsDeserializer$DistanceDeserializer;
import com.prironia.communication.serialization.ZoneListDeserializer;
import com.prironia.communication.service.openapi.Booking;
import com.prironia.communication.service.openapi.Daltemex;
import com.prironia.communication.service.openapi.Vehicle;
import com.prironia.communication.service.openapi.Vehicle$HardwareVersion;
import com.prironia.model.AccountNotification;
import com.prironia.model.Amount;
import com.prironia.model.ApiError;
import com.prironia.model.Driver;
import com.prironia.model.FreeMinutes;
import com.prironia.model.FreeMinutes$Details;
import com.prironia.model.GasStation;
import com.prironia.model.LegalEntity;
import com.prironia.model.Location;
import com.prironia.model.PersonalData;
import com.prironia.model.SpecialPay;
import com.prironia.model.Trip;
import com.prironia.model.Trip$Discount;
import com.prironia.model.Trip$Distance;
import com.prironia.model.Zone;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.b.c.a_2;
import com.google.b.k;
import com.google.b.r;

import java.util.Date;
import java.util.List;

public class ApiFactory {

    /**
     * List types are registered by their full generic type, so a List<Vehicle> and a
     * List<Daltemex> each reach their own deserializer.
     */
    public static k getGson(Context context) {
        // Every registration in this method goes onto this single instance, which is created fresh
        // on each call so nothing carries over between calls.
        r gsonBuilder = new r();
        // Only ApiErrorDeserializer receives the Context. PlacemarksDeserializer is given an
        // element class instead, so one deserializer class handles the Vehicle, Daltemex and
        // GasStation lists, each under its own list-type key.
        gsonBuilder.a(ApiError.class, new ApiErrorDeserializer(context)) // general types
                .a(Date.class, new DateDeserializer())
                .a(LatLng.class, new LatLngDeserializer())
                .a(LatLngBounds.class, new LatLngBoundsDeserializer())
                .a(new a_2<List<Location>>(){}.getType(), new LocationListDeserializer())
                .a(new a_2<List<Vehicle>>(){}.getType(), new PlacemarksDeserializer(Vehicle.class))
                .a(new a_2<List<Daltemex>>(){}.getType(), new PlacemarksDeserializer(Daltemex.class))
                .a(new a_2<List<GasStation>>(){}.getType(), new PlacemarksDeserializer(GasStation.class))
                .a(new a_2<List<Zone>>(){}.getType(), new ZoneListDeserializer()) // geofencing zones
                .a(new a_2<List<Driver>>(){}.getType(), new DriversDeserializer()) // driver
                .a(new a_2<List<AccountNotification>>(){}.getType(), new AccountNotificationDeserializer()) // notifications
                .a(new a_2<List<FreeMinutes$Details>>(){}.getType(), new FreeMinutesDetailsDeserializer()) // free minute details
                .a(new a_2<List<FreeMinutes>>(){}.getType(), new FreeMinutesDeserializer()) // account
                .a(Vehicle$HardwareVersion.class, new HardwareVersionDeserializer())
                .a(PersonalData.class, new PersonalDataDeserializer());


        // A single Trip and a List<Trip> are separate keys, so each gets its own deserializer.
        // They are registered alongside Amount, Trip$Distance and the discount list.
        gsonBuilder.a(Amount.class, new AmountDeserializer()) // trips
                .a(Trip$Distance.class, new TripsDeserializer$DistanceDeserializer())
                .a(Trip.class, new TripDeserializer())
                .a(new a_2<List<Trip>>(){}.getType(), new TripsDeserializer())
                .a(new a_2<List<Trip$Discount>>(){}.getType(), new TripsDeserializer$DiscountsDeserializer());

        // Amount is registered again here with a fresh AmountDeserializer, next to the special-pay
        // list handler.
        gsonBuilder.a(Amount.class, new AmountDeserializer()) // special pays
                .a(new a_2<List<SpecialPay>>(){}.getType(), new SpecialPaysDeserializer());

        // Only the list form of LegalEntity has a deserializer; this method registers none for a
        // lone LegalEntity.
        gsonBuilder.a(new a_2<List<LegalEntity>>(){}.getType(), new LegalEntityDeserializer()); // Legal Entity

        // Booking.class and List<Booking> are distinct keys, so both the single and the list form
        // are registered.
        gsonBuilder.a(Booking.class, new BookingDeserializer())
                .a(new a_2<List<Booking>>(){}.getType(), new BookingListDeserializer());

        // The no-argument a() ends the chain and returns the k that the caller uses.
        return gsonBuilder.a();
    }
}
