/*
 * Lists the kinds of live teaser; Formula1Live reports FORMULA_1 and OthersLive reports OTHERS.
 */
package ch.srf.sport.model.live.viewmodels;

public enum LiveTeaserType {

  SPORT_START,

  SPORT_END,

  TOURNAMENT_LABEL,

  TEAM_SPORT,

  TENNIS,

  SKI_ALPIN,

  FORMULA_1,

  WIDGET, //widget teasers

  MEGA_EVENT,

  OTHERS
}
