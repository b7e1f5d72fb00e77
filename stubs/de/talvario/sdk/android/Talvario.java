// Stand-in for the sign-in SDK (not served): login with the browser and the tokens, with no server; the
// code that the redirect URL carries back is accepted as it is and tokens are issued on this device.
package de.talvario.sdk.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import de.talvario.sdk.android.controller.LoginController;
import de.talvario.sdk.android.helper.enums.EventResult;
import de.talvario.sdk.android.helper.extension.WebAuthError;
import de.talvario.sdk.android.service.entity.accesstoken.AccessTokenEntity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Talvario {
    private static Talvario instance;

    private final Context context;
    private final TokenStore tokenStore;
    private EventResult<AccessTokenEntity> pendingLogin;

    private Talvario(Context context) {
        this.context = context.getApplicationContext();
        this.tokenStore = new TokenStore(this.context);
    }

    public static synchronized Talvario getInstance(Context context) {
        // a new one for another application (a test's fresh application, say)
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new Talvario(context);
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /** Opens the login page of the configured domain in the browser; handleToken finishes the login. */
    public void loginWithBrowser(Context activityContext, String color, EventResult<AccessTokenEntity> callback) {
        LoginController controller = LoginController.getShared(context);
        String domainUrl = controller.getProperty("DomainURL");
        if (domainUrl == null) {
            callback.failure(new WebAuthError("Login properties are not set"));
            return;
        }
        Uri loginUri = Uri.parse(domainUrl).buildUpon()
                .appendPath("authorize")
                .appendQueryParameter("client_id", controller.getProperty("ClientId"))
                .appendQueryParameter("redirect_uri", controller.getProperty("RedirectURL"))
                .appendQueryParameter("response_type", "code")
                .build();
        synchronized (this) {
            pendingLogin = callback;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, loginUri);
        if (!(activityContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activityContext.startActivity(intent);
    }

    /** Takes the redirect URL (or its code) of a login started with loginWithBrowser. */
    public void handleToken(String token) {
        EventResult<AccessTokenEntity> callback;
        synchronized (this) {
            callback = pendingLogin;
            pendingLogin = null;
        }
        if (callback == null) {
            return;
        }
        Uri uri = Uri.parse(token);
        String code = uri.isHierarchical() && uri.getQuery() != null ? uri.getQueryParameter("code") : token;
        String error = uri.isHierarchical() && uri.getQuery() != null ? uri.getQueryParameter("error") : null;
        if (error != null || code == null || code.isEmpty()) {
            callback.failure(new WebAuthError(error != null ? error : "The redirect carries no code"));
            return;
        }
        String sub = UUID.nameUUIDFromBytes(code.getBytes(StandardCharsets.UTF_8)).toString();
        AccessTokenEntity entity = new AccessTokenEntity(UUID.randomUUID().toString(), UUID.randomUUID().toString(), sub);
        tokenStore.save(entity);
        callback.success(entity);
    }

    public void getAccessToken(String sub, EventResult<AccessTokenEntity> callback) {
        AccessTokenEntity entity = tokenStore.bySub(sub);
        if (entity == null) {
            callback.failure(new WebAuthError("No access token for sub " + sub));
        } else {
            callback.success(entity);
        }
    }

    /** Issues a new access token for a refresh token that this device issued. */
    public void getAccessTokenFromRefreshToken(String refreshToken, EventResult<AccessTokenEntity> callback) {
        AccessTokenEntity known = refreshToken == null ? null : tokenStore.find("refresh_token", refreshToken);
        if (known == null) {
            callback.failure(new WebAuthError("Invalid refresh token"));
            return;
        }
        AccessTokenEntity renewed = new AccessTokenEntity(UUID.randomUUID().toString(), known.getRefresh_token(), known.getSub());
        tokenStore.save(renewed);
        callback.success(renewed);
    }
}
