/*
 * Logs a customer in against the login service and then fetches that customer's data with the
 * session token it got back. Redirects are turned off, so a successful login arrives as a 302,
 * which Retrofit reports as a RetrofitError. login catches that error and reads the LtpaToken2
 * cookie from its Set-Cookie header. The token is kept in a field that the no-argument overloads
 * reuse, so login must succeed before those are called. getUserAndToken sends the token as a
 * Cookie header, parses the body as a User and picks up the CSRF token from the response headers.
 */
package com.ixtatia.authlib.cuba;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidUtils.LogScope;
import app.logging3.Logger2;
import com.ixtatia.authlib.UnifiedAccountAuthenticator;
import com.ixtatia.authlib.cuba.CubaCustomerApi.User;
import com.ixtatia.authlib.interceptors.TokenInterceptor;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.ConversionException;
import retrofit.converter.GsonConverter;

public class CubaCustomerApiClient {

	private static final String TOKEN_KEY = "LtpaToken2=";
	private static final String TAG = "CubaCustomerApiClient";

	private final CubaCustomerApi api;
	private final GsonConverter gsonConverter;
	/**
	 * Overwritten on every 302 login response, even when no token was found, so it can become null
	 * again.
	 */
	private String ltpa2Token;

	public CubaCustomerApiClient(Context context, String baseUrl) {
		final Context appContext = context.getApplicationContext();

		gsonConverter = new GsonConverter(new GsonBuilder().create());

		RestAdapter.Log logger = message -> Log.d(TAG, message);
		TokenInterceptor requestInterceptor = new TokenInterceptor(appContext);
		// The TokenInterceptor is given no account type, so it only adds the X-CSRFTOKEN header;
		// the session cookie comes from each method's own Cookie parameter.
		api = new RestAdapter.Builder()
				.setEndpoint(createUri(baseUrl).toString())
				.setRequestInterceptor(requestInterceptor)
				.setConverter(gsonConverter)
				.setClient(defaultHttpClientProvider())
				.setLog(logger)
				.setLogLevel(RestAdapter.LogLevel.BASIC)
				.build()
				.create(CubaCustomerApi.class);
	}

	public String login(String username, String password) throws UnifiedAccountAuthenticator.BadCredentialsException {
		try {
			// A normal return means a 2xx status; the expected outcome is the 302 handled in the
			// catch block.
			api.loginOpenapi(username, password);
			Log.w(TAG, "Login failed, because the login returned with 200 instead of 302");
			Logger2.INSTANCE.log(LogScope.INSTANCE.getLOGIN(), "Login failed due to an unexpected response from the server. errorCode: 1");
			throw new IllegalStateException("Login failed, because the login returned with 200 instead of 302");
		} catch (RetrofitError retrofitError) {
			// A 302 without a token counts as bad credentials; any other status, or no response at
			// all such as a network failure, is rethrown unchanged.
			if (isExpectedLoginResponse(retrofitError)) {
				Response r = retrofitError.getResponse();
				ltpa2Token = extractLtpa2TokenFromHeaders(r.getHeaders());

				if (TextUtils.isEmpty(ltpa2Token)) {
					Log.w(TAG, "Login failed, because the ltpa2 token was not returned. " +
					             "This probably means the credentials were wrong.");
					throw new UnifiedAccountAuthenticator.BadCredentialsException("Login failed due to bad credentials");
				} else {
					return ltpa2Token;
				}
			} else {
				Log.w(TAG, "Login failed, because the response was not 302");
				Logger2.INSTANCE.log(LogScope.INSTANCE.getLOGIN(), "Login failed due to an unexpected response from the server. errorCode: 2");
				throw retrofitError;
			}
		}
	}

	private boolean isExpectedLoginResponse(RetrofitError retrofitError) {
		return retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 302;
	}

	public UserAndToken getUserAndToken() throws ConversionException {
		return getUserAndToken(ltpa2Token);
	}

	public UserAndToken getUserAndToken(String token) throws ConversionException {
		Response response = api.getUser(asCookieHeader(token));
		String csrfToken = null;
		for (Header header : response.getHeaders()) {
			// Header names are matched case-insensitively; if the header repeats, the last value
			// wins, and csrfToken stays null when it is absent.
			if ("X-CSRFTOKEN".equalsIgnoreCase(header.getName())) csrfToken = header.getValue();
		}
		return new UserAndToken(extractUser(response), token, csrfToken);
	}

	private User extractUser(Response response) throws ConversionException {
		// fromBody throws ConversionException when the body cannot be parsed into a User.
		return (User) gsonConverter.fromBody(response.getBody(), User.class);
	}

	public CubaCustomerApi.RememberMeToken getRememberMeToken(CubaCustomerApi.RememberMeTokenRequest request) {
		return getRememberMeToken(ltpa2Token, request);
	}

	public CubaCustomerApi.RememberMeToken getRememberMeToken(String token, CubaCustomerApi.RememberMeTokenRequest request) {
		return api.getRememberMeToken(asCookieHeader(token), request);
	}

	/**
	 * Returns ltpa2 token from the list of {@link Header}s by extracting it from the {@code Set-Cookie} header value.
	 */
	static String extractLtpa2TokenFromHeaders(List<Header> headers) {
		if (headers != null) {
			for (Header header : headers) {
				// Only the first Set-Cookie header that contains the key is parsed; if that one
				// yields nothing, null is returned without checking later headers.
				if (header.getName().equalsIgnoreCase("Set-Cookie") && header.getValue().contains(TOKEN_KEY)) {
					return extractLtpa2TokenFromSetCookies(header.getValue());
				}
			}
		}
		return null;
	}

	/**
	 * For example, "LtpaToken2=abc; Path=/; Secure" splits on ';', the trimmed first part starts
	 * with the key, and the method returns "abc". Empty input and input without a matching cookie
	 * both return null, but each logs its own error code.
	 */
	static String extractLtpa2TokenFromSetCookies(String setCookies) {
		if (!TextUtils.isEmpty(setCookies)) {
			String[] cookies = setCookies.split(";");
			for (String cookie : cookies) {
				String token = cookie.trim();
				if (token.startsWith(TOKEN_KEY)) {
					Logger2.INSTANCE.log(LogScope.INSTANCE.getLOGIN(), "Token extracted successfully");
					return token.replace(TOKEN_KEY, "");
				}
			}
		} else {
			Logger2.INSTANCE.log(LogScope.INSTANCE.getLOGIN(), "Failed to extract token for login. errorCode: 1");
			return null;
		}
		Logger2.INSTANCE.log(LogScope.INSTANCE.getLOGIN(), "Failed to extract token for login. errorCode: 2");
		return null;
	}

	private static String asCookieHeader(String token) {
		return TOKEN_KEY + token;
	}

	private static Client.Provider defaultHttpClientProvider() {
		return () -> {
			OkHttpClient client = new OkHttpClient();
			client.setSslSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory());
			// Redirects must stay off so that login sees the 302 and its Set-Cookie header,
			// instead of the page the redirect points to.
			client.setFollowRedirects(false);
			return new OkClient(client);
		};
	}

	private static Uri createUri(String baseUrl) {
		final Uri.Builder builder = new Uri.Builder();
		builder.scheme("https");
		builder.authority(baseUrl);
		return builder.build();
	}

	public static class UserAndToken {
		public final User user;
		public final String ltpa2Token;
		public final String csrfToken;

		public UserAndToken(User user, String ltpa2Token, String csrfToken) {
			this.user = user;
			this.ltpa2Token = ltpa2Token;
			this.csrfToken = csrfToken;
		}
	}
}
