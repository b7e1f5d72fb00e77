// Stand-in for the maker's older player library (not served), written from its callers: fetches the media composition of a URN from the integration layer,
// picks the chapter's first resource and adds the Akamai token to its URL when the resource asks for one.
package ch.srg.srgmediaplayer.fragment.utils;

import android.net.Uri;

import ch.srg.dataProvider.integrationlayer.data.source.IlDataProviderCallback;
import ch.srg.dataProvider.integrationlayer.data.source.remote.AkamaiTokenDataProvider;
import ch.srg.dataProvider.integrationlayer.data.source.remote.IlMediaCompositionRemoteDataSource;
import ch.srg.dataProvider.integrationlayer.model.TokenGson;
import ch.srg.dataProvider.integrationlayer.retromodel.Chapter;
import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition;
import ch.srg.dataProvider.integrationlayer.retromodel.Resource;
import ch.srg.dataProvider.integrationlayer.retromodel.Segment;
import ch.srg.mediaplayer.SRGMediaPlayerException;
import ch.srg.srgmediaplayer.srganalytics.PerformanceReporter;
import retrofit2.Call;
import retrofit2.Response;

public class SRGLetterboxMediaFetcher implements SRGMediaPlayerDataProvider {
    /** Whether resources of token type AKAMAI get their token before playback. */
    public interface Configuration {
        boolean shouldFetchToken();
    }

    private final IlMediaCompositionRemoteDataSource remoteDataSource;
    private final AkamaiTokenDataProvider akamaiTokenDataProvider;
    private final Configuration configuration;
    private final PerformanceReporter performanceReporter;

    public SRGLetterboxMediaFetcher(IlMediaCompositionRemoteDataSource remoteDataSource, AkamaiTokenDataProvider akamaiTokenDataProvider,
                                    Configuration configuration, PerformanceReporter performanceReporter) {
        this.remoteDataSource = remoteDataSource;
        this.akamaiTokenDataProvider = akamaiTokenDataProvider;
        this.configuration = configuration;
        this.performanceReporter = performanceReporter;
    }

    @Override
    public void getPlayableMedia(String urn, long position, boolean audioOnly, GetPlayableMediaCallback callback) {
        performanceReporter.onIlStart(urn);
        remoteDataSource.getMediaCompositionByUrn(urn, new IlDataProviderCallback<MediaComposition>() {
            @Override
            public void onDataLoaded(Call<MediaComposition> origin, Response<MediaComposition> response, MediaComposition composition) {
                String url = origin.request().url().toString();
                Chapter chapter = composition.findMainChapter();
                if (chapter == null) {
                    performanceReporter.onIlResourceNotFound(urn, url, null, response.code());
                    callback.onMediaLoadFailed(urn, composition, new SRGMediaPlayerException("no chapter " + composition.getChapterUrn(), null, SRGMediaPlayerException.Reason.RESOURCE));
                    return;
                }
                Segment segment = chapter.findSegment(composition.getSegmentUrn());
                String blockReason = segment != null && segment.getBlockReason() != null ? segment.getBlockReason() : chapter.getBlockReason();
                if (blockReason != null) {
                    performanceReporter.onIlBlocked(urn, url, blockReason, null, null, response.code());
                    callback.onMediaLoadFailed(urn, composition, new SRGMediaPlayerException(blockReason, null, SRGMediaPlayerException.Reason.BLOCKED));
                    return;
                }
                Resource resource = chapter.getFirstResource();
                if (resource == null || resource.url == null) {
                    performanceReporter.onIlResourceNotFound(urn, url, null, response.code());
                    callback.onMediaLoadFailed(urn, composition, new SRGMediaPlayerException("no resource", null, SRGMediaPlayerException.Reason.RESOURCE));
                    return;
                }
                performanceReporter.onIlSuccess(urn, url, null, response.code(), null);
                long start = segment != null ? segment.getMarkIn() + position : position;
                Uri uri = Uri.parse(resource.url);
                if ("AKAMAI".equals(resource.tokenType) && configuration.shouldFetchToken()) {
                    performanceReporter.onTokenStart(urn);
                    akamaiTokenDataProvider.fetch(uri, urn, new AkamaiTokenDataProvider.GetUriWithTokenCallback() {
                        @Override
                        public void onTokenLoaded(Call<TokenGson> call, Response<TokenGson> tokenResponse, Uri streamUri) {
                            performanceReporter.onTokenSuccess(urn, call != null ? call.request().url().toString() : null, tokenResponse != null ? tokenResponse.code() : null);
                            callback.onMediaLoaded(streamUri, composition, resource, start, 0);
                        }

                        @Override
                        public void onTokenLoadFailed(Call<TokenGson> call, Response<TokenGson> tokenResponse, String mediaIdentifier, SRGMediaPlayerException exception) {
                            performanceReporter.onTokenError(urn, call != null ? call.request().url().toString() : null,
                                    exception != null ? exception.getMessage() : null, tokenResponse != null ? tokenResponse.code() : null);
                            callback.onMediaLoadFailed(urn, composition, exception);
                        }
                    });
                } else {
                    callback.onMediaLoaded(uri, composition, resource, start, 0);
                }
            }

            @Override
            public void onDataNotAvailable(Call<MediaComposition> origin, Response<MediaComposition> response, Throwable exception) {
                Integer code = response != null ? response.code() : null;
                performanceReporter.onIlError(urn, origin.request().url().toString(), code, exception.getMessage(), null, null);
                callback.onMediaLoadFailed(urn, null, new SRGMediaPlayerException(exception.getMessage(), exception,
                        response == null ? SRGMediaPlayerException.Reason.NETWORK : SRGMediaPlayerException.Reason.RESOURCE));
            }

            @Override
            public void onDataCallCancelled(Call<MediaComposition> origin) {
            }
        });
    }
}
