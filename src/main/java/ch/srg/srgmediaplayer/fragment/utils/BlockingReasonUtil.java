/*
 * Maps a blocking-reason string to the resources shown for blocked media: an icon, a short skip
 * message and a longer description. Each method tests the reason against BlockingReason predicates
 * in a fixed order and returns the resource for the first match. When nothing matches, it falls
 * back to a generic resource.
 */
package ch.srg.srgmediaplayer.fragment.utils;

import android.content.Context;
import android.text.TextUtils;

import ch.srg.dataProvider.integrationlayer.model.BlockingReason;
import ch.srg.srgmediaplayer.fragment.R;

public final class BlockingReasonUtil {

    /**
     * Returns 0, which is not a valid resource id, when the reason is not blocked, so callers can
     * treat 0 as no icon. Start-date and end-date reasons have no branch here and fall through to
     * the network icon, as does any reason that none of the checks match.
     */
    public static int getDrawableRes(String blockingReason) {
        if (!BlockingReason.isBlocked(blockingReason)) {
            return 0;
        }
        if (BlockingReason.isGeoBlock(blockingReason)) {
            return R.drawable.ic_outofswitzerland;
        }
        // Both age ratings share one icon.
        if (BlockingReason.isAgeRating12(blockingReason) || BlockingReason.isAgeRating18(blockingReason)) {
            return R.drawable.ic_forbidden_night_time;
        }
        if (BlockingReason.isLegal(blockingReason)) {
            return R.drawable.ic_legal;
        }
        if (BlockingReason.isCommercial(blockingReason)) {
            return R.drawable.ic_nomedia;
        }
        return R.drawable.ic_network;
    }

    /**
     * Returns null for a null or empty reason. It does not call isBlocked the way getDrawableRes
     * does, so any non-empty string gets a message, BLOCKED_UNKNOWN when no predicate matches. The
     * order is legal, commercial, geo, start date, end date, age 18, age 12, so a reason matching
     * several predicates gets the earliest.
     */
    public static String getSkipMessage(String blockingReason, Context context) {
        if (!TextUtils.isEmpty(blockingReason)) {
            if (BlockingReason.isLegal(blockingReason)) {
                return context.getString(R.string.BLOCKED_LEGAL);
            }
            if (BlockingReason.isCommercial(blockingReason)) {
                return context.getString(R.string.BLOCKED_COMMERCIAL);
            }
            if (BlockingReason.isGeoBlock(blockingReason)) {
                return context.getString(R.string.BLOCKED_GEOBLOCK);
            }
            if (BlockingReason.isStartDate(blockingReason)) {
                return context.getString(R.string.BLOCKED_STARTDATE);
            }
            if (BlockingReason.isEndDate(blockingReason)) {
                return context.getString(R.string.BLOCKED_ENDDATE);
            }
            if (BlockingReason.isAgeRating18(blockingReason)) {
                return context.getString(R.string.BLOCKED_AGERATING18);
            }
            if (BlockingReason.isAgeRating12(blockingReason)) {
                return context.getString(R.string.BLOCKED_AGERATING12);
            }
            return context.getString(R.string.BLOCKED_UNKNOWN);
        }
        return null;
    }

    /**
     * Runs the same checks in the same order as getSkipMessage but returns the longer
     * BLOCKED_MEDIA_ strings, so the two lists must be kept in step.
     */
    public static String getDescription(String blockingReason, Context context) {
        if (!TextUtils.isEmpty(blockingReason)) {
            if (BlockingReason.isLegal(blockingReason)) {
                return context.getString(R.string.BLOCKED_MEDIA_LEGAL);
            }
            if (BlockingReason.isCommercial(blockingReason)) {
                return context.getString(R.string.BLOCKED_MEDIA_COMMERCIAL);
            }
            if (BlockingReason.isGeoBlock(blockingReason)) {
                return context.getString(R.string.BLOCKED_MEDIA_GEOBLOCK);
            }
            if (BlockingReason.isStartDate(blockingReason)) {
                return context.getString(R.string.BLOCKED_MEDIA_STARTDATE);
            }
            if (BlockingReason.isEndDate(blockingReason)) {
                return context.getString(R.string.BLOCKED_MEDIA_ENDDATE);
            }
            if (BlockingReason.isAgeRating18(blockingReason)) {
                return context.getString(R.string.BLOCKED_MEDIA_AGERATING18);
            }
            if (BlockingReason.isAgeRating12(blockingReason)) {
                return context.getString(R.string.BLOCKED_MEDIA_AGERATING12);
            }
            return context.getString(R.string.BLOCKED_MEDIA_UNKNOWN);
        }
        return null;
    }
}
