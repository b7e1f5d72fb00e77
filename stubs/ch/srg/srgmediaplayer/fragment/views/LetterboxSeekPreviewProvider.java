// Stand-in for the maker's older player library (not served), written from its callers: the seek preview thumbnails cut from a chapter's sprite sheet.
package ch.srg.srgmediaplayer.fragment.views;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.Rational;

import ch.srg.dataProvider.integrationlayer.retromodel.SpriteSheetInfo;
import ch.srg.mediaplayer.segment.model.SegmentList;

public class LetterboxSeekPreviewProvider implements LetterboxSeekBarView.PreviewProvider {
    private final SpriteSheetInfo spriteSheet;
    private final Bitmap sheet;

    public LetterboxSeekPreviewProvider(SpriteSheetInfo spriteSheet, Bitmap sheet, SegmentList segments, Resources resources) {
        this.spriteSheet = spriteSheet;
        this.sheet = sheet;
    }

    @Override
    public int getThumbnailCount() {
        return spriteSheet.getRows() * spriteSheet.getColumns();
    }

    @Override
    public Rational getThumbnailAspectRatio() {
        return new Rational(Math.max(spriteSheet.getThumbnailWidth(), 1), Math.max(spriteSheet.getThumbnailHeight(), 1));
    }

    @Override
    public Bitmap getPreview(int thumbnailIndex) {
        int columns = spriteSheet.getColumns();
        if (thumbnailIndex < 0 || thumbnailIndex >= getThumbnailCount() || columns == 0) return null;
        int x = (thumbnailIndex % columns) * spriteSheet.getThumbnailWidth();
        int y = (thumbnailIndex / columns) * spriteSheet.getThumbnailHeight();
        if (x + spriteSheet.getThumbnailWidth() > sheet.getWidth() || y + spriteSheet.getThumbnailHeight() > sheet.getHeight()) return null;
        return Bitmap.createBitmap(sheet, x, y, spriteSheet.getThumbnailWidth(), spriteSheet.getThumbnailHeight());
    }

    @Override
    public int getThumbnailIndex(long position) {
        if (spriteSheet.getInterval() <= 0) return 0;
        return (int) Math.max(0, Math.min(position / spriteSheet.getInterval(), getThumbnailCount() - 1));
    }
}
