/*
 * Logs in over HttpURLConnection in two chained steps. doMagic posts the credentials as a form
 * and, on a redirect, keeps the session cookie. It then fetches a status endpoint with that cookie
 * to read the user's name and a CSRF token, and both cookie and token go into the returned headers
 * map. getRememberMeToken posts a JSON device description with those headers and wraps the
 * returned token in an Auth. Scheme and host come from the EnvSpec, paths from string resources,
 * and the static SHA-1 helpers build the device id.
 */
package com.ixtatia.authlib;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.ixtatia.authlib.UnifiedAccountAuthenticator.BadCredentialsException;
import com.ixtatia.authlib.util.ConnectionUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RemembermeServiceImpl implements RemembermeService {


    private final Context context;
    private final EnvSpec env;

    public RemembermeServiceImpl(Context context, EnvSpec env) {
        this.context = context;
        this.env = env;
    }

    /**
     * Each byte becomes two lowercase hex digits: adding 0x100 forces three digits whose leading 1
     * is dropped, so 0x0a gives 10+256=266, "10a", then "0a".
     */
    public static String byteArrayToHexString(byte[] b) {
        String result = "";
        for (byte aB : b) {
            result += Integer.toString((aB & 0xff) + 0x100, 16).substring(1);
        }
        return result;
    }

    public static byte[] sha1(byte[] convertme) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        return md.digest(convertme);
    }

    public static String sha1hex(byte[] convertme) {
        return byteArrayToHexString(sha1(convertme));
    }

    /**
     * When the login call answers with anything but 302, this returns a null user and an empty
     * headers map, so callers must check user.
     */
    @Override
    public LoginResponse doMagic(String username, String password) throws IOException, BadCredentialsException, NetworkErrorException {
        HttpURLConnection authenticate = null;
        HttpURLConnection status = null;
        try {
            final Uri uri = new Uri.Builder()
                    .scheme(env.scheme)
                    .encodedAuthority(env.host)
                    .path(context.getString(R.string.login_path))
                    .build();
            final String urlStr = uri.toString();

            authenticate = (HttpURLConnection) new URL(urlStr).openConnection();
            // With redirects off, the 302 and its Set-Cookie header reach this code instead of
            // being followed.
            authenticate.setInstanceFollowRedirects(false);
            authenticate.addRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");

            if (!env.validateHost && env.useBasicAuth)
                ConnectionUtils.skipSecurity(authenticate);

            // URLEncoder output is ASCII, so writeBytes, which keeps only each char's low byte,
            // sends it unchanged.
            String urlParameters = "j_username=" + URLEncoder.encode(username, "UTF-8") + "&j_password=" + URLEncoder.encode(password, "UTF-8");
            authenticate.setDoOutput(true);
            DataOutputStream writer = new DataOutputStream(authenticate.getOutputStream());
            writer.writeBytes(urlParameters);

            Map<String, String> headers = new HashMap<>();

            User user = null;
            // getResponseCode completes the request with the buffered form body; only a 302 counts
            // as a login that went through.
            switch (authenticate.getResponseCode()) {
                case HttpURLConnection.HTTP_MOVED_TEMP:
                    final Uri uri2 = new Uri.Builder()
                            .scheme(env.scheme)
                            .encodedAuthority(env.host)
                            .path(context.getString(R.string.status_path))
                            .build();
                    final String statusUrlStr = uri2.toString();

                    // Only the single value getHeaderField returns is kept; it is reused for the
                    // status call and later for getRememberMeToken.
                    String cookie = authenticate.getHeaderField("Set-Cookie");

                    if (!TextUtils.isEmpty(cookie)) {
                        headers.put("Cookie", cookie);
                    }

                    status = (HttpURLConnection) new URL(statusUrlStr).openConnection();
                    if (!TextUtils.isEmpty(cookie)) {
                        status.addRequestProperty("Cookie", cookie);
                    }

                    if (!env.validateHost && env.useBasicAuth)
                        ConnectionUtils.skipSecurity(status);

                    // A 500 is reported as a network error rather than bad credentials; every
                    // other non-401 code is read as success.
                    switch (status.getResponseCode()) {
                        case HttpURLConnection.HTTP_UNAUTHORIZED:
                            throw new BadCredentialsException("could not login");
                        case HttpURLConnection.HTTP_INTERNAL_ERROR:
                            throw new NetworkErrorException("server error");
                        default:
                            String csrfToken = status.getHeaderField("X-CSRFTOKEN");

                            // The body must be a JSON object with string firstName and lastName,
                            // or Gson throws an unchecked exception that is not caught here.
                            JsonElement json = new JsonParser().parse(new InputStreamReader(status.getInputStream()));
                            JsonObject jsonUser = json.getAsJsonObject();

                            user = new User(jsonUser.get("firstName").getAsString(), jsonUser.get("lastName").getAsString());
                            // If the header was absent, the map holds null under X-CSRFTOKEN.
                            headers.put("X-CSRFTOKEN", csrfToken);

                            break;
                    }


                    break;
            }

            return new LoginResponse(user, headers);
        } catch (UnknownHostException e) {
            throw new UnknownHostException(e.getMessage());
        } catch (IOException io) {

            // getInputStream throws IOException on error statuses, so codes are rechecked: a 401
            // from either call becomes BadCredentialsException, anything else a new IOException
            // with the same message.
            if (authenticate != null && authenticate.getResponseCode() == 401) {
                throw new BadCredentialsException("could not login");
            }
            if (status != null && status.getResponseCode() == 401) {
                throw new BadCredentialsException("could not login");
            }
            throw new IOException(io.getMessage());
        } finally {
            // Runs on every path, including the early throws; status is still null when the status
            // call was never made.
            ConnectionUtils.disconnectQuietly(authenticate);
            ConnectionUtils.disconnectQuietly(status);
        }
    }

    @Override
    public Pair<Error, Auth> getRememberMeToken(Map<String, String> headers, String userId) {
        try {
            final Uri remember_me = new Uri.Builder()
                    .scheme(env.scheme)
                    .encodedAuthority(env.host)
                    .path(context.getString(R.string.remember_me_path))
                    .build();
            String remember_meStr = remember_me.toString();

            HttpURLConnection connection = (HttpURLConnection) new URL(remember_meStr)
                    .openConnection();

            if (!env.validateHost && env.useBasicAuth)
                ConnectionUtils.skipSecurity(connection);

            connection.setDoOutput(true);

            String csrfToken = headers.get("X-CSRFTOKEN");
            connection.addRequestProperty("X-CSRFTOKEN", csrfToken);
            if (!TextUtils.isEmpty(headers.get("Cookie"))) {
                connection.addRequestProperty("Cookie", headers.get("Cookie"));
            }
            connection.addRequestProperty("Content-Type", "application/json");

            OutputStream os = connection.getOutputStream();

            JsonObject body = new JsonObject();
            // The name is cut to 30 characters before it is both sent and stored in Auth, so the
            // stored name matches what the server received.
            final int labelRes = context.getApplicationInfo().labelRes;
            String deviceName = String.format(Locale.ENGLISH, "%s - %s", context.getString(labelRes), Build.MODEL);
            if (deviceName.length() > 30) {
                deviceName =deviceName.substring(0, 30);
            }
            body.addProperty("deviceName", deviceName);

            // Depends only on the user id and device model, so it is the same for each login of
            // that user on that model.
            String deviceAppCustomerId = getDeviceAppCustomerId(userId);
            body.addProperty("deviceAppCustomerId", deviceAppCustomerId);

            // Body and stream are finished before getResponseCode, which sends the request.
            os.write(body.toString().getBytes("UTF-8"));
            os.close();

            // Any status other than 200 leaves the switch and ends with Error.UNKNOWN.
            switch (connection.getResponseCode()) {
                case HttpURLConnection.HTTP_OK:
                    InputStream is = connection.getInputStream();

                    JsonParser parser = new JsonParser();
                    JsonElement me = parser.parse(new JsonReader(new InputStreamReader(is)));
                    String token = me.getAsJsonObject().get("token").getAsString();
                    is.close();


                    // Both stored tokens are the login headers passed in, not values from this
                    // response.
                    String LtpaToken2 = headers.get("Cookie");
                    String CSRFToken = headers.get("X-CSRFTOKEN");

                    return new Pair<Error, Auth>(null, new Auth(deviceName, deviceAppCustomerId, token, LtpaToken2, CSRFToken, userId));
            }

        } catch (UnknownHostException e) {
            // Failures come back in the Pair instead of being thrown: an unknown host maps to
            // NETWORK_ERROR, any other IOException to INVALID_CREDENTIALS.
            return new Pair<Error, Auth>(Error.NETWORK_ERROR, null);
        } catch (IOException e) {
            return new Pair<Error, Auth>(Error.INVALID_CREDENTIALS, null);
        }
        return new Pair<Error, Auth>(Error.UNKNOWN, null);
    }

    @Override
    public void logout(Callback callback) {
    }

    // Base64 of the SHA-1 hex digest of user, device model and package name
    private String getDeviceAppCustomerId(String username) {
        String tuple = username + '|' + Build.MODEL + "|com.ixtatia.authlib";
        String tupleHash = sha1hex(tuple.getBytes());
        // Base64.DEFAULT adds line breaks, including a trailing one, so newlines are stripped; the
        // 40-character hex digest encodes to 56 characters.
        return Base64.encodeToString(tupleHash.getBytes(), Base64.DEFAULT).replace("\n", "");
    }
}
