/*
 * Declares the authenticated account, terms, PIN, rental, reservation and credit calls as Retrofit
 * methods. Every method returns an rx Observable and carries the Authenticated marker. Paths are
 * relative to the endpoint of whichever adapter builds this interface.
 */
package com.prironia.communication.api.authenticated;

import com.prironia.R;
import com.prironia.auth.lib.annotations.Authenticated;
import com.prironia.auth.lib.annotations.Authentication;
import com.prironia.communication.api.authenticated.dto.account.PinResponse;
import com.prironia.communication.api.authenticated.dto.account.ResetPinRequestDto;
import com.prironia.communication.api.authenticated.dto.driver.GetDriversResponse;
import com.prironia.communication.api.authenticated.dto.freeminutes.FreeMinutesDto;
import com.prironia.communication.api.authenticated.dto.rentals.RentalResponse;
import com.prironia.communication.api.authenticated.dto.reservation.CreateReservationRequest;
import com.prironia.communication.api.authenticated.dto.reservation.ReservationDto;
import com.prironia.communication.api.credit.dto.AccountOverviewDto;
import com.prironia.communication.api.credit.dto.CreditPackagesWrapperDto;
import com.prironia.model.AccountNotificationResponse;
import com.prironia.model.DriverLicense;
import com.prironia.model.LegalEntity;
import com.prironia.model.PersonalData;
import com.prironia.model.SpecialPay;
import com.prironia.model.TelerentRequest;
import com.prironia.model.WhiteListFeature;
import com.prironia.model.rentals.RentalMonthRequest;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedInput;

import rx.Observable;

/**
 * Interface definition for the authenticated car2go API calls
 */
@Authentication(R.string.account_type)
public interface AuthenticatedApi {

    @Authenticated @GET("/cuba/customer/personaldata/own")
    Observable<PersonalData> getPersonalData();

    /**
     * Notifications sit under a different path root than the account calls, but are resolved
     * against the same endpoint base.
     */
    @Authenticated @GET("/notification/customer/v1/customer")
    Observable<AccountNotificationResponse> getAccountNotifications();

    // TELERENT

    @Authenticated @POST("/caba/customer/telerent")
    Observable<Void> makeTelerentRental(@Body TelerentRequest telerentRequest);

    /**
     * Reservation paths match the URL check in CustomExceptionErrorHandler. A 400 from this call
     * or from the two reservation calls below is therefore parsed as ErrorResponseDto.
     */
    @Authenticated @DELETE("/caba/customer/v2/reservations/{reservationId}")
    Observable<Void> deleteReservation(@Path("reservationId") long reservationId);

    // TERMS

    @Authenticated @GET("/cuba/customer/legal/own/terms")
    Observable<List<LegalEntity>> getAcceptedTerms();

    /**
     * Sends a PUT with the caller-supplied body. The id fills the legalEntity path segment.
     */
    @Authenticated @PUT("/cuba/customer/legal/own/terms/{legalEntity}")
    Observable<Void> acceptTerms(@Path("legalEntity") long legalEntityId, @Body TypedInput emptyBody);

    // FREE MINUTES

    @Authenticated @GET("/rest/api/minutespackage/own/")
    Observable<List<FreeMinutesDto>> getFreeMinutes();

    // PIN

    @Authenticated @POST("/cuba/customer/v2/pin/reset")
    Observable<PinResponse> getPin(@Body ResetPinRequestDto plateNumber);

    /**
     * Retrofit turns query values into strings with String.valueOf and leaves out null ones. A
     * null month or driverId therefore drops that parameter from the URL.
     */
    @Authenticated @GET("/rest/api/specialpayments/own/")
    Observable<List<SpecialPay>> getSpecialPayments(@Query(value="month") String month, @Query(value="driverId") String driverId);

    /**
     * The month object is written into the query through its toString, so that string form decides
     * what the server receives.
     */
    @Authenticated @GET("/caba/customer/v2/rentals/own")
    Observable<List<RentalResponse>> getRentals(@Query(value="drivercustomerid") String driverId, @Query(value="month") RentalMonthRequest month);

    @Authenticated @GET("/rest/api/drives/own/filter/driverlist")
    Observable<GetDriversResponse> getDrivers();

    @Authenticated @GET("/cuba/customer/driverlicense/own/status")
    Observable<DriverLicense> getDriverLicenseStatus();

    /**
     * hardwareVersion is sent as a query parameter, and a null value is omitted.
     */
    @Authenticated @GET("/caba/customer/v2/reservations")
    Observable<List<ReservationDto>> getReservations(@Query(value="hardwareVersion") String hardwareVersion);

    /**
     * Posts the request as serialized by the adapter's converter and emits the created
     * reservation.
     */
    @Authenticated @POST("/caba/customer/v2/reservations")
    Observable<ReservationDto> postReservation(@Body CreateReservationRequest request);

    /**
     * The credit account, toggle and package calls share the credits root.
     */
    @Authenticated @GET("/credits/v1/customer/accounts")
    Observable<List<AccountOverviewDto>> getCreditAccounts();

    @Authenticated @GET("/credits/v1/customer/toggles")
    Observable<List<WhiteListFeature>> getUsersWhiteListToggles();

    /**
     * The country code fills the path segment, and Retrofit URL-encodes it.
     */
    @Authenticated @GET("/credits/v1/customer/accounts/merchants/{isoCountry}")
    Observable<CreditPackagesWrapperDto> getPackages(@Path(value = "isoCountry") String isoCountryCode);
}
