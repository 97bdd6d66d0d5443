package com.prironia.auth.lib.cuba;

import android.content.Context;
import android.net.Uri;

import com.prironia.auth.lib.UnifiedAccountAuthenticator;
import com.prironia.auth.lib.cuba.CubaCustomerApi.User;
import com.prironia.auth.lib.interceptors.CompositeRequestInterceptor;
import com.prironia.auth.lib.interceptors.TokenInterceptor;
import com.prironia.utils.LogWrapper;
import com.prironia.utils.StringUtil;
import com.prironia.utils.SupportLog;
import com.google.b.g;
import com.squareup.a.u;

import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

public class CubaCustomerApiClient {

	/**
	 * The cookie name with its "=" is used both to find the token in Set-Cookie and to build the
	 * Cookie header.
	 */
	private static final String TOKEN_KEY = "LtpaToken2=";

	private final CubaCustomerApi api;
	private final GsonConverter gsonConverter;

	public CubaCustomerApiClient(Context context, String baseUrl) {
		// The application context is kept so the interceptor does not hold an Activity.
		final Context appContext = context.getApplicationContext();

		gsonConverter = new GsonConverter(new g().a());

		RestAdapter.Log logger = LogWrapper::d;
		CompositeRequestInterceptor requestInterceptor = new CompositeRequestInterceptor().addInterceptor(new TokenInterceptor(appContext));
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

	/**
	 * Returns the ltpa2 token from a 302 login response; a 200 means the server did not redirect
	 * and is treated as an unexpected failure.
	 */
	public String login(String username, String password) throws UnifiedAccountAuthenticator.BadCredentialsException {
		try {
			// On success this call throws, because the 302 arrives as a RetrofitError; reaching
			// the next line means a non-error response.
			api.loginOpenapi(username, password);
			LogWrapper.w("Login failed, because the login returned with 200 instead of 302");
			SupportLog.log(SupportLog.Scope.LOGIN, "Login failed due to an unexpected response from the server. errorCode: 1");
			throw new IllegalStateException("Login failed, because the login returned with 200 instead of 302");
		} catch (RetrofitError retrofitError) {
			// Only a 302 carries the token; any other error, including one with no response, is
			// rethrown unchanged.
			if (isExpectedLoginResponse(retrofitError)) {
				Response r = retrofitError.getResponse();
				String ltpa2Token = extractLtpa2TokenFromHeaders(r.getHeaders());

				// A 302 without the token cookie is read as wrong credentials.
				if (StringUtil.isNullOrEmpty(ltpa2Token)) {
					LogWrapper.w("Login failed, because the ltpa2 token was not returned. " +
					             "This probably means the credentials were wrong.");
					throw new UnifiedAccountAuthenticator.BadCredentialsException("Login failed due to bad credentials");
				} else {
					return ltpa2Token;
				}
			} else {
				LogWrapper.w("Login failed, because the response was not 302");
				SupportLog.log(SupportLog.Scope.LOGIN, "Login failed due to an unexpected response from the server. errorCode: 2");
				throw retrofitError;
			}
		}
	}

	private boolean isExpectedLoginResponse(RetrofitError retrofitError) {
		return retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 302;
	}

	public UserAndToken getUserAndToken(String token) {
		User user = extractUser(api.getUser(asCookieHeader(token)));
		return new UserAndToken(user, token);
	}

	private User extractUser(Response response) {
		return (User) gsonConverter.fromBody(response.getBody(), User.class);
	}

	public CubaCustomerApi.RememberMeToken getRememberMeToken(String token, CubaCustomerApi.RememberMeTokenRequest request) {
		return api.getRememberMeToken(asCookieHeader(token), request);
	}

	/**
	 * Returns ltpa2 token from the list of {@link Header}s by extracting it from the {@code Set-Cookie} header value.
	 */
	static String extractLtpa2TokenFromHeaders(List<Header> headers) {
		// A null header list yields null, so the caller reports bad credentials.
		if (headers != null) {
			for (Header header : headers) {
				// Only the first Set-Cookie header that mentions the token is examined; later ones
				// are ignored.
				if (header.getName().equalsIgnoreCase("Set-Cookie") && header.getValue().contains(TOKEN_KEY)) {
					return extractLtpa2TokenFromSetCookies(header.getValue());
				}
			}
		}
		return null;
	}

	static String extractLtpa2TokenFromSetCookies(String setCookies) {
		if (!StringUtil.isNullOrEmpty(setCookies)) {
			// Each cookie attribute is trimmed so a leading space before the name still matches;
			// for "a=1; LtpaToken2=xyz" the result is "xyz".
			String[] cookies = setCookies.split(";");
			for (String cookie : cookies) {
				String token = cookie.trim();
				if (token.startsWith(TOKEN_KEY)) {
					SupportLog.log(SupportLog.Scope.LOGIN, "Token extracted successfully");
					// replace removes every occurrence of the key, not just the leading prefix.
					return token.replace(TOKEN_KEY, "");
				}
			}
		} else {
			SupportLog.log(SupportLog.Scope.LOGIN, "Failed to extract token for login. errorCode: 1");
			return null;
		}
		// Reached when Set-Cookie is non-empty but no segment starts with the key.
		SupportLog.log(SupportLog.Scope.LOGIN, "Failed to extract token for login. errorCode: 2");
		return null;
	}

	private static String asCookieHeader(String token) {
		return TOKEN_KEY + token;
	}

	private static Client.Provider defaultHttpClientProvider() {
		return () -> {
			u client = new u();
			// Each created client uses the platform default SSL socket factory.
			client.a(HttpsURLConnection.getDefaultSSLSocketFactory());
			client.a(false);
			return new OkClient(client);
		};
	}

	private static Uri createUri(String baseUrl) {
		final Uri.Builder builder = new Uri.Builder();
		// The base URL is treated as host authority only; https is always forced.
		builder.scheme("https");
		builder.authority(baseUrl);
		return builder.build();
	}

	public static class UserAndToken {
		public final User user;
		public final String ltpa2Token;

		public UserAndToken(User user, String ltpa2Token) {
			this.user = user;
			this.ltpa2Token = ltpa2Token;
		}
	}
}
