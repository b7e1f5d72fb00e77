// Stand-in for the maker's older player library (not served), written from its callers: URN helpers ("urn:{bu}:{audio|video}:{id}").
package ch.srg.dataProvider.integrationlayer.model;

public class IlUrn {
    public static boolean isAudio(String urn) {
        return urn != null && urn.contains(":audio:");
    }

    public static boolean isVideo(String urn) {
        return urn != null && urn.contains(":video:");
    }
}
