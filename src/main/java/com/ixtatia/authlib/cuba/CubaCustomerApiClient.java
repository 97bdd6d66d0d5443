package com.ixtatia.authlib.cuba;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.ixtatia.authlib.UnifiedAccountAuthenticator.BadCredentialsException;
import com.ixtatia.authlib.interceptors.TokenInterceptor;
import com.squareup.okhttp.OkHttpClient;

import java.util.List;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.ConversionException;
import retrofit.converter.GsonConverter;

/**
 * Logs a customer in and keeps the session's LtpaToken2 for the calls that follow.
 */
public class CubaCustomerApiClient {

    private static final String TOKEN_KEY = "LtpaToken2=";

    private final CubaCustomerApi api;
    private final GsonConverter converter = new GsonConverter(new Gson());
    private String ltpa2Token;

    public CubaCustomerApiClient(Context context, String host) {
        final OkHttpClient client = new OkHttpClient();
        // the login's redirect carries the token, so it is read instead of followed
        client.setFollowRedirects(false);
        api = new RestAdapter.Builder()
                .setEndpoint(new Uri.Builder().scheme("https").authority(host).build().toString())
                .setClient(new OkClient(client))
                .setConverter(converter)
                .setRequestInterceptor(new TokenInterceptor())
                .build()
                .create(CubaCustomerApi.class);
    }

    public void login(String username, String password) throws BadCredentialsException {
        try {
            api.login(username, password);
        } catch (RetrofitError error) {
            final Response response = error.getResponse();
            if (response == null || response.getStatus() != 302) {
                throw error;
            }
            ltpa2Token = extractLtpa2Token(response.getHeaders());
            if (ltpa2Token == null) {
                throw new BadCredentialsException("Login failed due to bad credentials");
            }
            return;
        }
        throw new BadCredentialsException("Login answered without a redirect");
    }

    public UserAndToken getUserAndToken() throws ConversionException {
        final Response response = api.getUser(TOKEN_KEY + ltpa2Token);
        final CubaCustomerApi.User user = (CubaCustomerApi.User) converter.fromBody(response.getBody(), CubaCustomerApi.User.class);
        String csrfToken = null;
        for (Header header : response.getHeaders()) {
            if ("X-CSRFTOKEN".equalsIgnoreCase(header.getName())) {
                csrfToken = header.getValue();
            }
        }
        return new UserAndToken(user, ltpa2Token, csrfToken);
    }

    public CubaCustomerApi.RememberMeToken getRememberMeToken(CubaCustomerApi.RememberMeTokenRequest request) {
        return api.getRememberMeToken(TOKEN_KEY + ltpa2Token, request);
    }

    /**
     * The value of the LtpaToken2 cookie in the Set-Cookie headers, or null.
     */
    static String extractLtpa2Token(List<Header> headers) {
        for (Header header : headers) {
            if ("Set-Cookie".equalsIgnoreCase(header.getName()) && header.getValue() != null) {
                for (String cookie : header.getValue().split(";")) {
                    final String part = cookie.trim();
                    if (part.startsWith(TOKEN_KEY) && part.length() > TOKEN_KEY.length()) {
                        return part.substring(TOKEN_KEY.length());
                    }
                }
            }
        }
        return null;
    }

    public static class UserAndToken {
        public final CubaCustomerApi.User user;
        public final String ltpa2Token;
        public final String csrfToken;

        public UserAndToken(CubaCustomerApi.User user, String ltpa2Token, String csrfToken) {
            this.user = user;
            this.ltpa2Token = ltpa2Token;
            this.csrfToken = csrfToken;
        }
    }
}
