/*
 * Builds the f instances handed out by the factories in this package. provideDefaultGsonInstance
 * returns a plain new f with no registrations. The second provide method delegates to createGson,
 * which pairs each model, time and DTO-list type with its own handler on one g object and then
 * builds the result from it. The Context passed in is used only by ApiErrorDeserializer. Each call
 * to either provide method creates a new instance, so callers never share one.
 */
package com.prironia.di.module;

import android.content.Context;

import com.prironia.communication.api.authenticated.dto.freeminutes.FreeMinutesDto;
import com.prironia.communication.api.authenticated.dto.payment.OpenPaymentDto;
import com.prironia.communication.api.openapi.dto.DaltemexDto;
import com.prironia.communication.api.openapi.dto.PlacemarkDto;
import com.prironia.communication.api.openapi.dto.VehicleDto;
import com.prironia.communication.api.openapi.dto.ZoneDto;
import com.prironia.communication.serialization.AccountNotificationDeserializer;
import com.prironia.communication.serialization.AmountDeserializer;
import com.prironia.communication.serialization.ApiErrorDeserializer;
import com.prironia.communication.serialization.DateDeserializer;
import com.prironia.communication.serialization.DriverLicenseDeserializer;
import com.prironia.communication.serialization.DriversDeserializer;
import com.prironia.communication.serialization.FreeMinutesDetailsDtoDeserializer;
import com.prironia.communication.serialization.FreeMinutesDtoDeserializer;
import com.prironia.communication.serialization.LatLngBoundsDeserializer;
import com.prironia.communication.serialization.LatLngDeserializer;
import com.prironia.communication.serialization.LegalEntityDeserializer;
import com.prironia.communication.serialization.OffsetDateTimeDeserializer;
import com.prironia.communication.serialization.OpenPaymentDtosDeserializer;
import com.prironia.communication.serialization.DaltemexDtosDeserializer;
import com.prironia.communication.serialization.PersonalDataDeserializer;
import com.prironia.communication.serialization.PlacemarkDtosDeserializer;
import com.prironia.communication.serialization.SeriesDeserializer;
import com.prironia.communication.serialization.SpecialPaysDeserializer;
import com.prironia.communication.serialization.StringListDeserializer;
import com.prironia.communication.serialization.VehiclesDeserializer;
import com.prironia.communication.serialization.WhiteListFeatureDeserializer;
import com.prironia.communication.serialization.ZoneDtosDeserializer;
import com.prironia.communication.serialization.ZonedDateTimeSerializer;
import com.prironia.model.AccountNotification;
import com.prironia.model.Amount;
import com.prironia.model.ApiError;
import com.prironia.model.Driver;
import com.prironia.model.DriverLicense;
import com.prironia.model.LegalEntity;
import com.prironia.model.PersonalData;
import com.prironia.model.SpecialPay;
import com.prironia.model.Vehicle;
import com.prironia.model.WhiteListFeature;
import com.google.b.c.a_2;
import com.google.b.f;
import com.google.b.g;

import java.util.Date;
import java.util.List;

import net.syvodor.maps.model.LatLng;
import net.syvodor.maps.model.LatLngBounds;

import org.b.a.k;
import org.b.a.q;

public class GsonModule {

    /**
     * Returns an f built with no arguments, so none of the handlers registered in createGson apply
     * to it. Callers that need the custom date, amount or list handling must use the other provide
     * method.
     */
    public f provideDefaultGsonInstance() {
        return new f();
    }

    /**
     * Delegates to createGson on every call, so each caller receives a freshly built instance with
     * the full set of registrations.
     */
    public f provideCar2GoBackendGsonInstance(Context context) {
        return createGson(context);
    }

    /**
     * Registers one handler per target type. Plain types are keyed by their Class, and generic
     * lists are keyed by a type taken from an anonymous a_2 subclass. The context parameter is
     * needed only because ApiErrorDeserializer takes it.
     */
    private f createGson(Context context) {
        // The empty-bodied anonymous a_2 subclasses exist only so getType() can be called on them.
        // Each has a different List element type, so List<VehicleDto>, List<ZoneDto>, List<Driver>
        // and the other lists each map to their own deserializer. Among the three time types Date,
        // q and k, q is paired with the only class here named as a serializer.
        g gsonBuilder = new g()
                .a(ApiError.class, new ApiErrorDeserializer(context))
                .a(Date.class, new DateDeserializer())
                .a(DriverLicense.class, new DriverLicenseDeserializer())
                .a(LatLng.class, new LatLngDeserializer())
                .a(LatLngBounds.class, new LatLngBoundsDeserializer())
                .a(PersonalData.class, new PersonalDataDeserializer())
                .a(q.class, new ZonedDateTimeSerializer())
                .a(AccountNotification.class, new AccountNotificationDeserializer())
                .a(WhiteListFeature.class, new WhiteListFeatureDeserializer())
                .a(k.class, new OffsetDateTimeDeserializer())
                .a(Vehicle.Series.class, new SeriesDeserializer())
                .a(new a_2<List<String>>() {
                }.getType(), new StringListDeserializer())
                .a(new a_2<List<VehicleDto>>() {
                }.getType(), new VehiclesDeserializer())
                .a(new a_2<List<PlacemarkDto>>() {
                }.getType(), new PlacemarkDtosDeserializer())
                .a(new a_2<List<OpenPaymentDto>>() {
                }.getType(), new OpenPaymentDtosDeserializer())
                .a(new a_2<List<ZoneDto>>() {
                }.getType(), new ZoneDtosDeserializer())
                .a(new a_2<List<DaltemexDto>>() {
                }.getType(), new DaltemexDtosDeserializer())
                .a(new a_2<List<Driver>>() {
                }.getType(), new DriversDeserializer())
                .a(new a_2<List<FreeMinutesDto.DetailsDto>>() {
                }.getType(), new FreeMinutesDetailsDtoDeserializer())
                .a(new a_2<List<FreeMinutesDto>>() {
                }.getType(), new FreeMinutesDtoDeserializer());

        // Adds further registrations to the same gsonBuilder object after the first chain: Amount
        // by its class, and List<SpecialPay> by an a_2 type key.
        gsonBuilder.a(Amount.class, new AmountDeserializer())
                .a(new a_2<List<SpecialPay>>() {
                }.getType(), new SpecialPaysDeserializer());
        // List<LegalEntity> is registered on its own, but still before the build call below, which
        // is where it must stay to be part of the returned instance.
        gsonBuilder.a(new a_2<List<LegalEntity>>() {
        }.getType(), new LegalEntityDeserializer());

        // The no-argument a() yields the f returned to the caller. Every registration above is
        // made before this call.
        return gsonBuilder.a();
    }

}
