// Stand-in for the maker's older player library (not served), written from its callers: gives the playable media through the integration layer, and through the
// offline data provider when the network cannot be reached.
package ch.srg.srgmediaplayer.fragment;

import android.net.Uri;

import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition;
import ch.srg.dataProvider.integrationlayer.retromodel.Resource;
import ch.srg.mediaplayer.SRGMediaPlayerException;
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxMediaFetcher;
import ch.srg.srgmediaplayer.fragment.utils.SRGMediaPlayerDataProvider;

public class OfflineFirstDataProvider implements SRGMediaPlayerDataProvider {
    private final SRGLetterboxMediaFetcher mediaFetcher;
    private SRGMediaPlayerDataProvider offlineDataProvider;

    public OfflineFirstDataProvider(SRGLetterboxMediaFetcher mediaFetcher, SRGMediaPlayerDataProvider offlineDataProvider) {
        this.mediaFetcher = mediaFetcher;
        this.offlineDataProvider = offlineDataProvider;
    }

    public void setOfflineDataProvider(SRGMediaPlayerDataProvider offlineDataProvider) {
        this.offlineDataProvider = offlineDataProvider;
    }

    @Override
    public void getPlayableMedia(String urn, long position, boolean audioOnly, GetPlayableMediaCallback callback) {
        mediaFetcher.getPlayableMedia(urn, position, audioOnly, new GetPlayableMediaCallback() {
            @Override
            public void onMediaLoaded(Uri mediaUri, MediaComposition mediaComposition, Resource resource, Long start, int timeOut) {
                callback.onMediaLoaded(mediaUri, mediaComposition, resource, start, timeOut);
            }

            @Override
            public void onMediaLoadFailed(String failedUrn, MediaComposition composition, SRGMediaPlayerException e) {
                if (offlineDataProvider != null && e != null && e.getReason() == SRGMediaPlayerException.Reason.NETWORK) {
                    offlineDataProvider.getPlayableMedia(urn, position, audioOnly, callback);
                } else {
                    callback.onMediaLoadFailed(failedUrn, composition, e);
                }
            }
        });
    }
}
