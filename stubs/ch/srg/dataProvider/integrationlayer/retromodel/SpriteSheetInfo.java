// Stand-in for the maker's older player library (not served), written from its callers: the sprite sheet (seek thumbnails) of a chapter.
package ch.srg.dataProvider.integrationlayer.retromodel;

public class SpriteSheetInfo {
    public String urn;
    public int rows;
    public int columns;
    public int thumbnailHeight;
    public int thumbnailWidth;
    public long interval;
    public String url;

    public String getUrl() { return url; }
    public int getRows() { return rows; }
    public int getColumns() { return columns; }
    public int getThumbnailHeight() { return thumbnailHeight; }
    public int getThumbnailWidth() { return thumbnailWidth; }
    public long getInterval() { return interval; }
}
