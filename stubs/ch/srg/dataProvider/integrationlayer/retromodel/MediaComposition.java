// Stand-in for the maker's older player library (not served), written from its callers: an integration layer media composition (/integrationlayer/2.0/mediaComposition/byUrn/{urn}.json).
package ch.srg.dataProvider.integrationlayer.retromodel;

import java.util.List;
import java.util.Map;

public class MediaComposition {
    public String chapterUrn;
    public String segmentUrn;
    public Episode episode;
    public Show show;
    public Channel channel;
    public List<Chapter> chapterList;
    public Map<String, String> analyticsData;

    public String getChapterUrn() { return chapterUrn; }
    public String getSegmentUrn() { return segmentUrn; }
    public Episode getEpisode() { return episode; }
    public Show getShow() { return show; }
    public Channel getChannel() { return channel; }
    public List<Chapter> getChapterList() { return chapterList; }
    public Map<String, String> getComscoreAnalyticsData() { return analyticsData; }

    /** The chapter that chapterUrn names. */
    public Chapter findMainChapter() {
        return findChapter(chapterUrn);
    }

    public Chapter findChapter(String urn) {
        if (chapterList != null && urn != null) {
            for (Chapter chapter : chapterList) {
                if (urn.equals(chapter.urn)) return chapter;
            }
        }
        return null;
    }
}
