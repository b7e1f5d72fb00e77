// Stand-in for the maker's older player library (not served), written from its callers: gives the playable stream of a URN.
package ch.srg.srgmediaplayer.fragment.utils;

import android.net.Uri;

import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition;
import ch.srg.dataProvider.integrationlayer.retromodel.Resource;
import ch.srg.mediaplayer.SRGMediaPlayerException;

public interface SRGMediaPlayerDataProvider {
    interface GetPlayableMediaCallback {
        void onMediaLoaded(Uri mediaUri, MediaComposition mediaComposition, Resource resource, Long position, int timeOut);

        void onMediaLoadFailed(String urn, MediaComposition composition, SRGMediaPlayerException e);
    }

    /** position: where playback should start (ms); audioOnly: prefer an audio resource. */
    void getPlayableMedia(String urn, long position, boolean audioOnly, GetPlayableMediaCallback callback);
}
