// Stand-in for the sign-in SDK (not served): logout, which drops the tokens of the session.
package de.talvario.sdk.android.cidaasnative.view;

import android.content.Context;

import de.talvario.sdk.android.TokenStore;
import de.talvario.sdk.android.helper.enums.EventResult;
import de.talvario.sdk.android.helper.extension.WebAuthError;
import de.talvario.sdk.android.service.entity.accesstoken.AccessTokenEntity;

public class TalvarioNative {
    private static TalvarioNative instance;

    private final Context context;
    private final TokenStore tokenStore;

    private TalvarioNative(Context context) {
        this.context = context.getApplicationContext();
        tokenStore = new TokenStore(this.context);
    }

    public static synchronized TalvarioNative getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new TalvarioNative(context);
        }
        return instance;
    }

    public void logout(String accessToken, EventResult<Boolean> callback) {
        AccessTokenEntity entity = accessToken == null ? null : tokenStore.find("access_token", accessToken);
        if (entity == null) {
            callback.failure(new WebAuthError("Unknown access token"));
            return;
        }
        tokenStore.remove(entity.getSub());
        callback.success(true);
    }
}
