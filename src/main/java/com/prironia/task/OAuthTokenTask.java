/*
 * Runs a three-legged OAuth 1.0a login on a background thread with no browser, using the scribe
 * library and endpoints from the current CowEnvironment. doInBackground gets a request token and
 * parses the authorization page as XML. It checks the page for login-error or locked-account
 * tables, then follows the grant link without redirects to read oauth_verifier from the Location
 * header. It exchanges the verifier for an access token. The outcome is wrapped in an Optional
 * holding a token or an error key, and onPostExecute on the UI thread routes it to one of the two
 * listener callbacks.
 */
package com.prironia.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.prironia.persist.CowEnvironment;
import com.prironia.utils.LogUtil;
import com.ixtatia.authlib.ConnectionUtils;
import com.google.common.io.Closeables;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.scribe.builder.ServiceBuilder;
import org.scribe.builder.api.DefaultApi10a;
import org.scribe.exceptions.OAuthException;
import org.scribe.model.Token;
import org.scribe.model.Verifier;
import org.scribe.oauth.OAuthService;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class OAuthTokenTask extends AsyncTask<Void, String, OAuthTokenTask.Optional<Token>> {

    private final Context context;
    private final OAuthTokenListener listener;

    /**
     * Exactly one callback fires per completed run, from onPostExecute, carrying either an error
     * key or the access token.
     */
    public interface OAuthTokenListener {

        void onOAuthTokenError(String errorMessage);

        void onOAuthTokenSuccess(Token result);
    }

    /**
     * Optional only has either an error string or a result.
     */
    public class Optional<T> {

        /**
         * Each constructor sets only one field. onPostExecute tests error for null, so an instance
         * built from a result counts as success even if that token is null.
         */
        final String error;
        final T result;

        public Optional(T result) {
            this.error = null;
            this.result = result;
        }

        public Optional(String error) {
            this.error = error;
            this.result = null;
        }
    }

    public OAuthTokenTask(Context context, OAuthTokenListener listener) {

        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Optional<Token> doInBackground(Void... params) {
        Optional<Token> result;
        CowEnvironment.CowEnvSpec env;
        String host;
        HttpsURLConnection urlConnectionAuthPhase = null;
        HttpsURLConnection urlConnectionGrantPhase = null;
        InputStream in = null;

        try {
            env = new CowEnvironment(context).getEnvironment();
            // Removing "/api/reqtoken" from the request-token endpoint leaves the part before that
            // path. The grant link's href is later appended to it.
            host = env.oAuthReqTokenUrl.replace("/api/reqtoken", "");
            OAuthService service = new ServiceBuilder()
                    .provider(new OAuthApi(env))
                    .apiKey(env.oAuthKey)
                    .apiSecret(env.oAuthSecret)
                    .build();

            // This is the first network leg; an OAuthException from it lands in the catch below.
            Token requestToken = service.getRequestToken();
            String authorizationURL = service.getAuthorizationUrl(requestToken);
            urlConnectionAuthPhase = (HttpsURLConnection) new URL(authorizationURL).openConnection();
            in = new BufferedInputStream(urlConnectionAuthPhase.getInputStream());
            // strip line breaks from the response before parsing it
            BufferedReader r = new BufferedReader(new InputStreamReader(in));
            StringBuilder total = new StringBuilder();
            String line;
            while ((line = r.readLine()) != null) {
                line = line.replace("\r", "").replace("\n", "");
                total.append(line);
            }
            // The network stream is closed once fully read. in is then rebound to an in-memory
            // copy built with the platform default charset, so the finally block closes whichever
            // stream is current.
            Closeables.closeQuietly(in);
            in = new ByteArrayInputStream(total.toString().getBytes());

            DocumentBuilder dBuilder;
            Document doc;
            XPath xPath;
            NodeList grantNodeList;
            String grantUrlPart;
            String oauthVerifier;

            dBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            // The page must be well-formed XML; if it is not, the parse fails with SAXException
            // and the result becomes the unknown-error key.
            doc = dBuilder.parse(in);
            xPath = XPathFactory.newInstance().newXPath();
            XPathExpression loginErrorExpr = xPath.compile("//table[@id='loginerrorTable']");
            NodeList loginErrorNodeList = (NodeList)loginErrorExpr.evaluate(doc, XPathConstants.NODESET);
            // The login-error and locked-account tables yield the same error key, so the listener
            // cannot tell them apart.
            if (loginErrorNodeList.getLength() > 0) {
                // the login page reports a login error
                result = new Optional<>("cow_login_error");
            } else {
                XPathExpression accountlockedExpr = xPath.compile("//table[@id='accountlockedTable']");
                NodeList accountlockedNodeList = (NodeList)accountlockedExpr.evaluate(doc, XPathConstants.NODESET);
                if (accountlockedNodeList.getLength() > 0) {
                    // client user's account is locked
                    result = new Optional<>("cow_login_error");
                } else {
                    // retrieve oauth verifier
                    XPathExpression grantExpr = xPath.compile("//a[@id='clGrant']/@href");
                    // Selects the href attribute of the element with id clGrant, and only the
                    // first match is used.
                    grantNodeList = (NodeList) grantExpr.evaluate(doc, XPathConstants.NODESET);
                    if (grantNodeList.getLength() == 0) {
                        // the expected grant url could not be found. this is thrown to be handled by the following catch block
                        throw new XPathExpressionException("The grant part was not found.");
                    }
                    grantUrlPart = grantNodeList.item(0).getNodeValue(); // this will be the last part of the url

                    // grant part
                    urlConnectionGrantPhase = (HttpsURLConnection) new URL(host + grantUrlPart).openConnection();
                    // With redirects disabled, the redirect response itself is kept, so its
                    // Location header carrying oauth_verifier can be read. Following the redirect
                    // would replace that header with the target's response.
                    urlConnectionGrantPhase.setInstanceFollowRedirects(false);
                    urlConnectionGrantPhase.connect();
                    String locationValue = urlConnectionGrantPhase.getHeaderField("Location");
                    if (locationValue != null) {
                        Uri uri = Uri.parse(locationValue);
                        oauthVerifier = uri.getQueryParameter("oauth_verifier");
                        Verifier verifer = new Verifier(oauthVerifier);
                        // The exchange pairs the request token from the first leg with the
                        // verifier taken from the redirect.
                        result = new Optional<>(service.getAccessToken(requestToken, verifer));
                    } else {
                        // the redirect must carry the oauth verifier in its Location header
                        throw new IllegalArgumentException("The Location header cannot be empty because it must contain the oauth_verifier as a query parameter");
                    }
                }
            }
        } catch (ParserConfigurationException | SAXException | XPathExpressionException | IOException | OAuthException | IllegalArgumentException e) {
            // Every listed failure, including the two thrown above, is logged and reported as the
            // same unknown-error key.
            LogUtil.logException(e);
            result = new Optional<>("cow_login_error_unknown");
        } finally {
            // Runs on success and failure alike; either connection may still be null if an earlier
            // step failed.
            ConnectionUtils.disconnectQuietly(urlConnectionAuthPhase);
            ConnectionUtils.disconnectQuietly(urlConnectionGrantPhase);
            Closeables.closeQuietly(in);
        }

        return result;
    }

    @Override
    protected void onPostExecute(Optional<Token> result) {
        // AsyncTask calls this on the UI thread with the value returned by doInBackground.
        if (result.error != null) {
            listener.onOAuthTokenError(result.error);
        } else {
            listener.onOAuthTokenSuccess(result.result);
        }
    }

    /**
     * Custom oAuth10a api implementation to provide the environment as parameter for the generation of
     * the request URLs
     */
    private class OAuthApi extends DefaultApi10a {

        /**
         * Holds the environment spec whose URLs replace scribe's fixed endpoints.
         */
        final CowEnvironment.CowEnvSpec spec;

        public OAuthApi(CowEnvironment.CowEnvSpec spec) {
            this.spec = spec;
        }

        @Override
        public String getRequestTokenEndpoint() {
            return spec.oAuthReqTokenUrl;
        }

        @Override
        public String getAccessTokenEndpoint() {
            return spec.oAuthAccessTokenUrl;
        }

        @Override
        public String getAuthorizationUrl(Token token) {
            // The authorization URL is the environment's URL followed by the request token as the
            // oauth_token query parameter.
            return String.format(Locale.ENGLISH, spec.oAuthAuthTokenUrl + "?oauth_token=%s", token.getToken());
        }
    }
}
