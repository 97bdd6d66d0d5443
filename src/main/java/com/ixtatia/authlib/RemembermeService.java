/*
 * Declares a remember-me login contract with three operations. A credential login returns the user
 * and the session headers, a second call trades those headers for a device token, and a logout
 * reports through a callback. The nested classes are immutable holders passed between these calls,
 * with LoginResponse.headers feeding getRememberMeToken.
 */
package com.ixtatia.authlib;

import android.accounts.NetworkErrorException;
import android.util.Pair;

import com.ixtatia.authlib.UnifiedAccountAuthenticator.BadCredentialsException;

import java.io.IOException;
import java.util.Map;

public interface RemembermeService {

    LoginResponse doMagic(String username, String password) throws IOException, BadCredentialsException, NetworkErrorException;

    /**
     * In RemembermeServiceImpl the Pair holds an Error and a null Auth on failure, or a null Error
     * and an Auth on success.
     */
    Pair<Error, Auth> getRememberMeToken(Map<String, String> headers, String username);

    void logout(Callback callback);

    interface Callback {
        void error();

        void success();
    }

    interface AuthCallback {
        void error(Error error);

        void success(Auth authEntity);
    }

    class LoginResponse {
        public final User user;
        public final Map<String, String> headers;

        public LoginResponse(User user, Map<String, String> headers) {
            this.user = user;
            this.headers = headers;
        }
    }

    class User {
        public final String firstName;
        public final String lastName;

        public User(String firstName, String lastName) {
            this.firstName = firstName;
            this.lastName = lastName;
        }
    }

    class Auth {

        public final String deviceName;
        public final String deviceAppCustomerId;
        public final String token;
        /**
         * RemembermeServiceImpl fills this from the raw Cookie header captured at login.
         */
        public final String ltpaToken2;
        public final String csrfToken;
        public final String userId;

        public Auth(String deviceName, String deviceAppCustomerId, String token, String ltpaToken2, String csrfToken, String userId) {
            this.deviceName = deviceName;
            this.deviceAppCustomerId = deviceAppCustomerId;
            this.token = token;
            this.ltpaToken2 = ltpaToken2;
            this.csrfToken = csrfToken;
            this.userId = userId;
        }

    }
}
