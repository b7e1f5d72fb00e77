// Stand-in for the sign-in SDK (not served): the tokens of a signed-in user.
package de.talvario.sdk.android.service.entity.accesstoken;

public class AccessTokenEntity {
    private String access_token;
    private String refresh_token;
    private String sub;

    public AccessTokenEntity(String access_token, String refresh_token, String sub) {
        this.access_token = access_token;
        this.refresh_token = refresh_token;
        this.sub = sub;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getSub() {
        return sub;
    }
}
