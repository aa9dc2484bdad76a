/*
 * Obtains Azure AD access tokens through the ADAL library and hands them to a callback. storeToken
 * saves an authority URL that fetchToken and refreshToken both use. They fall back to a fixed
 * default when no URL or an empty one was saved. fetchToken asks ADAL for a token silently and
 * reports the token, or null on any failure. refreshToken empties ADAL's token cache, so the next
 * silent fetch has no cached token to return. On devices below API 18, a key from deriveKey is
 * first given to ADAL's settings.
 */
package com.k2.mobile.presentation.auth;

import android.content.Context;
import android.os.Build;

import com.k2.mobile.domain.common.TokenFetcher;
import com.k2.mobile.domain.logging.Logger;
import com.microsoft.aad.adal.AuthenticationContext;
import com.microsoft.aad.adal.AuthenticationResult;
import com.microsoft.aad.adal.AuthenticationSettings;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

public class AdalTokenFetcher implements TokenFetcher {
    private final Context context;
    private final Logger logger;
    /**
     * A new context replaces this one on each fetch or refresh.
     */
    private AuthenticationContext authenticationContext;
    /**
     * Null until storeToken is called. Null or empty means the default authority.
     */
    private String authorityUrl;

    @Inject
    public AdalTokenFetcher(Context context, Logger logger) {
        this.context = context;
        this.logger = logger;
    }

    /**
     * Derives 32 key bytes (256 bits) from a fixed password and salt through SecretKeyFactory,
     * using 100 iterations. If the algorithm is unavailable or the spec is rejected, it returns 32
     * random bytes instead, and these differ on every call.
     */
    private byte[] deriveKey()
    {
        byte[] encryptedKey;
        try
        {
            String password = "PBE_PASSWORD_PLACEHOLDER";
            String salt = "PBE_SALT_PLACEHOLDER";
            int ITERATION_COUNT = 100;
            int KEY_LENGTH = 256;
            char[] passwordChars = password.toCharArray();
            byte[] saltBytes = salt.getBytes(); //specify the encoding as needed.
            SecretKeyFactory secKeyFactory = SecretKeyFactory.getInstance("PBCQohuQJA076Ddo992UnhNDE-GGL-SY");
            PBEKeySpec pbKeySpec = new PBEKeySpec(passwordChars, saltBytes, ITERATION_COUNT, KEY_LENGTH);
            SecretKey secret = secKeyFactory.generateSecret(pbKeySpec);
            // Only the raw bytes are used. Wrapping them as an AES SecretKeySpec does not change
            // them.
            SecretKey key = new SecretKeySpec(secret.getEncoded(), "AES");
            encryptedKey = key.getEncoded();
            return encryptedKey;
        }
        catch(NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        catch (InvalidKeySpecException e)
        {
            e.printStackTrace();
        }

        encryptedKey = new byte[32];
        new SecureRandom().nextBytes(encryptedKey);
        return encryptedKey;
    }

    @Override
    public void refreshToken() {
        try {

            // Applies the same default as fetchToken, so both methods work before storeToken has
            // been called.
            if (authorityUrl == null || authorityUrl.isEmpty()) {
                authorityUrl = "https://login.windows.net/common/wsfed";
            }

            authenticationContext = new AuthenticationContext(context, authorityUrl, false);
            // Removes every cached token, not only the tokens for the current authority.
            authenticationContext.getCache().removeAll();
        } catch (Exception ex) {
            // Failures are only logged at debug level. Callers are not told.
            logger.logDebug("Network Requests", String.format("Login Request To URL %s", "Failed"), "OAuth Error :", ex.toString());
        }
    }

    @Override
    public void fetchToken(final Callback callback) {

        try{

            // This runs only below API 18 and only while getSecretKeyData() is
            // still null, so deriveKey runs at most once until that changes.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (AuthenticationSettings.INSTANCE.getSecretKeyData() == null) {
                    AuthenticationSettings.INSTANCE.setSecretKey(deriveKey());
                }
            }

            if (authorityUrl == null || authorityUrl.isEmpty()){
                authorityUrl = "https://login.windows.net/common/wsfed";
            }

            authenticationContext = new AuthenticationContext(context, authorityUrl , false);
            // Silent acquisition for the Graph resource with no user id. It returns only what ADAL
            // can supply without showing UI.
            AuthenticationResult authenticationResult = authenticationContext.acquireTokenSilentSync("https://graph.windows.net/", "ADAL_CLIENT_ID_PLACEHOLDER", null);

            // A null result and any status other than Succeeded are both reported to the callback
            // as null.
            if (null != authenticationResult && authenticationResult.getStatus() == AuthenticationResult.AuthenticationStatus.Succeeded) {
                callback.onTokenReceived(authenticationResult.getAccessToken());

                logger.logInfo("Token Authentication", "Successful response from acquireTokenSilentSync.");
            } else {
                logger.logInfo("Token Authentication", "Unsuccessful response from acquireTokenSilentSync.");

                callback.onTokenReceived(null);
            }

        } catch (Exception ex) {
            // Any exception, whether from key setup or from ADAL, also ends with a null token for
            // the callback.
            logger.logInfo("Token Authentication", String.format("Login Request To URL %s", "Failed"), "OAuth Error: ", ex.toString());

            callback.onTokenReceived(null);
        }
    }

    @Override
    public void storeToken(String authorityUrl) {
        // Only records the URL. Nothing is fetched until fetchToken or refreshToken runs.
        this.authorityUrl = authorityUrl;
    }
}
