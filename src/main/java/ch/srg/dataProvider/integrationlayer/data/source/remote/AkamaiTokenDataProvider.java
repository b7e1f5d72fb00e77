/*
 * Turns a stream URI into a tokenized one by deriving a wildcard path scope from the URI, asking
 * TokenService for a token covering that scope, and appending the token's query parameters to the
 * URI. The outcome arrives asynchronously through GetUriWithTokenCallback. The ignoreServerError
 * flag, read when the reply arrives, decides what happens when the token is missing or the request
 * fails: either the untouched URI is still delivered as loaded, or a TOKEN error is reported.
 */
package ch.srg.dataProvider.integrationlayer.data.source.remote;

import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.text.TextUtils;
import android.util.Log;

import ch.srg.dataProvider.integrationlayer.model.TokenGson;
import ch.srg.dataProvider.integrationlayer.requests.TokenService;
import ch.srg.mediaplayer.SRGMediaPlayerException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AkamaiTokenDataProvider {

    private static final String TAG = "AkamaiTokenDataProvider";

    private TokenService tokenService;

    /**
     * Defaults to true, so token problems fall back to the original URI unless
     * setIgnoreServerError(false) is called.
     */
    private boolean ignoreServerError = true;

    @Inject
    public AkamaiTokenDataProvider(TokenService tokenService) {
        this.tokenService = tokenService;
    }

    public void fetch(final Uri uri, final String mediaIdentifier, final GetUriWithTokenCallback callback) {
        String path = uri.getPath();
        // A URI without a path fails at once, with no request sent and null call, response and
        // exception.
        if (path == null) {
            callback.onTokenLoadFailed(null, null, mediaIdentifier, null);
            return;
        }

        final String acl;
        if (path.contains("/hls/playingLive/")) {
            acl = "/hls/playingLive/*";
        } else {
            acl = path.substring(0, path.lastIndexOf("/") + 1) + "*";
        }

        new StringBuilder().append("token acl: ").append(acl);

        // enqueue sends the request asynchronously, and one of the two methods below handles the
        // outcome.
        tokenService.getToken(acl).enqueue(new Callback<TokenGson>() {
            @Override
            public void onResponse(Call<TokenGson> call, Response<TokenGson> response) {
                String authParams;

                // Retrofit leaves the body null for non-success HTTP codes, which then takes the
                // missing-token branch below.
                TokenGson tokenGson = response.body();
                if (tokenGson != null) {
                    authParams = tokenGson.getAuthParams();
                    new StringBuilder().append("token = ").append(authParams);
                } else {
                    authParams = null;
                    Log.e(TAG, "No token for " + mediaIdentifier + " (" + response.code() + ")");
                }

                // Parse the token's query parameters and append each of them to the stream URI
                Uri uriCommon;
                if (!TextUtils.isEmpty(authParams)) {
                    // The URL prefix lets the sanitizer read authParams as a query string; each
                    // name/value pair found is appended after any query the stream URI already
                    // had.
                    UrlQuerySanitizer querySanitizer = new UrlQuerySanitizer("u.rl/p?" + authParams);
                    querySanitizer.parseQuery(authParams);
                    Uri.Builder uriBuilder = uri.buildUpon();
                    for (String parameter : querySanitizer.getParameterSet()) {
                        uriBuilder.appendQueryParameter(parameter, querySanitizer.getValue(parameter));
                    }
                    uriCommon = uriBuilder.build();
                } else {
                    uriCommon = uri;

                    // An empty or missing token is reported as an error only when errors are not
                    // ignored; otherwise the original URI goes to onTokenLoaded below.
                    if (!ignoreServerError) {
                        String message = "token error HTTP " + response.code();
                        SRGMediaPlayerException exception = new SRGMediaPlayerException(message, null, SRGMediaPlayerException.Reason.TOKEN);
                        callback.onTokenLoadFailed(call, response, mediaIdentifier, exception);
                        return;
                    }
                }
                callback.onTokenLoaded(call, response, uriCommon);
            }

            @Override
            public void onFailure(Call<TokenGson> call, Throwable t) {
                // Network or conversion failure; no response exists, so null is passed in both
                // branches.
                if (ignoreServerError) {
                    Log.e(TAG, "Ignoring token error", t);
                    callback.onTokenLoaded(call, null, uri);
                } else {
                    SRGMediaPlayerException exception = new SRGMediaPlayerException(null, t, SRGMediaPlayerException.Reason.TOKEN);
                    callback.onTokenLoadFailed(call, null, mediaIdentifier, exception);
                }
            }

        });
    }

    /**
     * The flag is read inside the callbacks, so the change also applies to requests already
     * enqueued whose replies have not yet arrived.
     */
    public void setIgnoreServerError(boolean ignoreServerError) {
        this.ignoreServerError = ignoreServerError;
    }

    /**
     * When errors are ignored, streamUri may be the original URI without any token.
     */
    public interface GetUriWithTokenCallback {
        void onTokenLoaded(Call<TokenGson> call, Response<TokenGson> response, Uri streamUri);

        void onTokenLoadFailed(Call<TokenGson> call, Response<TokenGson> response,
                               String mediaIdentifier, SRGMediaPlayerException exception);
    }

}
