// Stand-in for the maker's older player library (not served), written from its callers: the token service's answer ({"token": {"authparams": "..."}}).
package ch.srg.dataProvider.integrationlayer.model;

public class TokenGson {
    public static class Token {
        public String authparams;
    }

    public Token token;

    public String getAuthParams() {
        return token != null ? token.authparams : null;
    }
}
