/*
 * Retrofit interface for the customer login service, with nested value classes for request and
 * response data. Credentials are posted as a form to the security check, then the status endpoint
 * and the device token endpoint are called with a session cookie passed explicitly as a header.
 * The two status calls return raw responses, so the caller reads status codes, headers and body
 * itself, while the token call is converted straight into a RememberMeToken.
 */
package com.ixtatia.authlib.cuba;

import java.util.Arrays;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;

public interface CubaCustomerApi {

	/**
	 * Returns the raw Response so the caller can read both the X-CSRFTOKEN header and the JSON
	 * body.
	 */
	@GET("/cuba/customer/login/own/status/")
	Response getUser(@Header("Cookie") String cookieHeader);

	@FormUrlEncoded
	@POST("/cuba/customer/login/own/status/j_security_check")
	Response loginOpenapi(@Field("j_username") String username, @Field("j_password") String password);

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

		/**
		 * Null-safe comparison: two nulls are equal, and a null never equals a non-null.
		 */
		public static boolean equal(Object a, Object b) {
			return a == b || a != null && a.equals(b);
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) return true;
			if (obj == null || getClass() != obj.getClass()) return false;
			User user = (User) obj;
			return equal(firstName, user.firstName) &&
					equal(lastName, user.lastName) &&
					equal(legalEntityId, user.legalEntityId);
		}

		@Override
		public int hashCode() {
			// Hashes the same three fields that equals compares, so equal users always get equal
			// hash codes.
			return Arrays.hashCode(toArray(firstName, lastName, legalEntityId));
		}

		/**
		 * Wraps the varargs into an Object array for Arrays.hashCode.
		 */
		private Object[] toArray(Object... array) {
			return array;
		}
	}

	class RememberMeToken {
		public final String token;

		public static boolean equal(Object a, Object b) {
			return a == b || a != null && a.equals(b);
		}

		public RememberMeToken(String token) {
			this.token = token;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) return true;
			if (obj == null || getClass() != obj.getClass()) return false;
			RememberMeToken that = (RememberMeToken) obj;
			return equal(token, that.token);
		}

		@Override
		public int hashCode() {
			return Arrays.hashCode(toArray(token));
		}

		private Object[] toArray(Object... array) {
			return array;
		}
	}
}
