// Stand-in for the maker's older player library (not served), written from its callers: the playlist of a letterbox controller (next and previous media).
package ch.srg.srgmediaplayer.fragment.playlist;

import ch.srg.dataProvider.integrationlayer.model.ImageUrl;

public interface PlaylistDelegate {
    class PlaylistMedia {
        public String urn;
        public String title;
        public String lead;
        public ImageUrl imageUrl;
    }

    PlaylistMedia getNextMedia();

    PlaylistMedia getPreviousMedia();
}
