// Stand-in for the maker's older player library (not served), written from its callers: a segment of the player timeline, between its mark-in and mark-out.
package ch.srg.mediaplayer.segment.model;

public class Segment {
    private final String identifier;
    private final String title;
    private final String description;
    private final String imageUrl;
    private final String blockingReason;
    private final Mark markIn;
    private final Mark markOut;
    private boolean live;
    private boolean is360;
    private boolean displayable = true;

    public Segment(String identifier, String title, String description, String imageUrl, String blockingReason, Mark markIn, Mark markOut) {
        this.identifier = identifier;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.blockingReason = blockingReason;
        this.markIn = markIn;
        this.markOut = markOut;
    }

    /** The timeline segment of an integration layer segment. */
    public Segment(ch.srg.dataProvider.integrationlayer.retromodel.Segment segment) {
        this(segment.getUrn(), segment.getTitle(), segment.getDescription(),
                segment.getImageUrl() != null ? segment.getImageUrl().getRawUrl() : null, segment.getBlockReason(),
                new Mark(segment.getMarkIn()), new Mark(segment.getMarkOut()));
        this.live = segment.isLive();
        this.is360 = segment.is360();
        this.displayable = segment.isDisplayable();
    }

    public String getIdentifier() { return identifier; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getImageUrl() { return imageUrl; }
    public String getBlockingReason() { return blockingReason; }
    public Mark getMarkIn() { return markIn; }
    public Mark getMarkOut() { return markOut; }

    public boolean isLive() { return live; }
    public boolean is360() { return is360; }
    public boolean isDisplayable() { return displayable; }
    public boolean isBlocked() { return blockingReason != null; }

    /** The duration in ms. */
    public long getDuration() {
        return markOut.getPosition() - markIn.getPosition();
    }

    public boolean contains(long position) {
        return position >= markIn.getPosition() && position < markOut.getPosition();
    }
}
