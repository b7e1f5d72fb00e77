/*
 * Static helpers that adjust live-game score views. They show a first-leg result line, mark which
 * competitor qualified, and colour the names and results of a finished game by outcome. The first
 * two helpers set both branches explicitly, so recycled views lose earlier values.
 * setCompetitorHighlight changes nothing for games that are not finished.
 */
package ch.srf.sport.adapters.delegates.live;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ch.srf.sport.R;
import ch.srf.sport.model.live.apimodels.LiveState;

/**
 * This class computes the visibility of views depending on the state of a live game.
 */
public class LiveStateCompat {

    /**
     * A null or empty result hides the container and clears the text. Otherwise the result, for
     * example 2:1, is inserted into the first_leg format string.
     */
    public static void setFirstLegResult(View firstLegTvContainer, TextView firstLegResultTv, String firstLegResult){
        if (!TextUtils.isEmpty(firstLegResult)) {
            firstLegTvContainer.setVisibility(View.VISIBLE);
            firstLegResultTv.setText(String.format(firstLegTvContainer.getContext().getString(R.string.first_leg), firstLegResult));
        } else {
            firstLegTvContainer.setVisibility(View.GONE);
            firstLegResultTv.setText("");
        }
    }

    /**
     * seriesWinner only acts as a gate here, and its value is never compared. The first competitor
     * takes precedence: if both results read Winner, only the first marker shows.
     */
    public static void setQualifiedMarkers(View firstContainer, View secondContainer, String seriesWinner, String firstMatchResult, String secondMatchResult, LiveState liveState){
        if (seriesWinner != null){
            // Results are compared case-insensitively with Winner and SeriesWinner. A null result
            // simply does not match, because the literal is the receiver.
            if ("Winner".equalsIgnoreCase(firstMatchResult) || "SeriesWinner".equalsIgnoreCase(firstMatchResult)) {
                firstContainer.setVisibility(View.VISIBLE);
                secondContainer.setVisibility(View.GONE);
            } else if ("Winner".equalsIgnoreCase(secondMatchResult) || "SeriesWinner".equalsIgnoreCase(secondMatchResult)){
                firstContainer.setVisibility(View.GONE);
                secondContainer.setVisibility(View.VISIBLE);
            } else {
                firstContainer.setVisibility(View.GONE);
                secondContainer.setVisibility(View.GONE);
            }
        } else {
            firstContainer.setVisibility(View.GONE);
            secondContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Colours change only for FINISHED, and text colours stay as they were for other states. For
     * example, result 3 against otherResult 1 gives the winner colours, and 1 against 1 gives the
     * draw colours.
     */
    public static void setCompetitorHighlight(TextView competitorNameTv, TextView competitorResultTv, int result, int otherResult, LiveState liveState) {
        if (LiveState.FINISHED.equals(liveState)) {
            //highlight winner
            if (result > otherResult) {
                //win
                competitorNameTv.setTextColor(ContextCompat.getColor(competitorNameTv.getContext(), R.color.livecenter_winner_name));
                competitorResultTv.setTextColor(ContextCompat.getColor(competitorResultTv.getContext(), R.color.livecenter_winner_result));
            } else if (result < otherResult) {
                //lose
                competitorNameTv.setTextColor(ContextCompat.getColor(competitorNameTv.getContext(), R.color.livecenter_loser_name));
                competitorResultTv.setTextColor(ContextCompat.getColor(competitorResultTv.getContext(), R.color.livecenter_loser_result));
            } else {
                //draw
                competitorNameTv.setTextColor(ContextCompat.getColor(competitorNameTv.getContext(), R.color.livecenter_draw_name));
                competitorResultTv.setTextColor(ContextCompat.getColor(competitorResultTv.getContext(), R.color.livecenter_draw_result));
            }
        }
    }
}
