package com.ixtatia.authlib.cuba;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;

/**
 * The customer login endpoints that {@link CubaCustomerApiClient} calls.
 */
public interface CubaCustomerApi {

    /**
     * A good login answers with a redirect that sets the LtpaToken2 cookie.
     */
    @FormUrlEncoded
    @POST("/cuba/customer/login/own/status/j_security_check")
    Response login(@Field("j_username") String username, @Field("j_password") String password);

    /**
     * The logged-in user, with the session's CSRF token in the X-CSRFTOKEN header.
     */
    @GET("/cuba/customer/login/own/status/")
    Response getUser(@Header("Cookie") String cookieHeader);

    @POST("/cuba/customer/device/token/")
    RememberMeToken getRememberMeToken(@Header("Cookie") String cookieHeader, @Body RememberMeTokenRequest request);

    final class RememberMeTokenRequest {
        public final String deviceName;
        public final String deviceAppCustomerId;

        public RememberMeTokenRequest(String deviceName, String deviceAppCustomerId) {
            this.deviceName = deviceName;
            this.deviceAppCustomerId = deviceAppCustomerId;
        }
    }

    final class User {
        public String firstName;
        public String lastName;
        public int legalEntityId;
    }

    class RememberMeToken {
        public final String token;

        public RememberMeToken(String token) {
            this.token = token;
        }
    }
}
