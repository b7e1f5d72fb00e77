// Stand-in for the maker's older player library (not served), written from its callers: a store of offline DRM licences, keyed by the stream's DRM init data.
package ch.srg.mediaplayer.utils;

import com.google.android.exoplayer2.drm.DrmInitData;

public interface LicenseStoreDelegate {
    byte[] fetch(DrmInitData key);

    void store(DrmInitData key, byte[] value);
}
