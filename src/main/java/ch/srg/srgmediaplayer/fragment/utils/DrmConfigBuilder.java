/*
 * Builds a player DRM configuration from a media resource, using the license URL of the first
 * Widevine entry in its DRM list together with the Widevine UUID. It returns null when the
 * resource has no streaming value, no DRM list or no Widevine entry.
 */
package ch.srg.srgmediaplayer.fragment.utils;

import ch.srg.dataProvider.integrationlayer.retromodel.Drm;
import ch.srg.dataProvider.integrationlayer.retromodel.DrmType;
import ch.srg.dataProvider.integrationlayer.retromodel.Resource;
import ch.srg.mediaplayer.DrmConfig;

import com.google.android.exoplayer2.C;

import java.util.List;

public class DrmConfigBuilder {

    public DrmConfig create(Resource resource) {
        if (resource.streaming != null) {
            List<Drm> drmList = resource.drmList;
            if (drmList != null) {
                for (Drm drm : drmList) {
                    if (drm.getType() == DrmType.WIDEVINE) {
                        return new DrmConfig(drm.getLicenseUrl(), C.WIDEVINE_UUID);
                    }
                }
            }
        }
        return null;
    }
}
