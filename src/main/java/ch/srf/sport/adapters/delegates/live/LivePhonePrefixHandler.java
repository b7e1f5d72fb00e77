/*
 * Renders the state prefix of a live game row on phones. For a LiveModel it picks which of the
 * planned, live, post, canceled and interrupted views are visible, colours their backgrounds, text
 * and icons, and starts or cancels a colour animation on the live container. handleLiveModelPrefix
 * sets visibility explicitly in each branch, so a reused row drops the previous game's look. The
 * animator is kept in a field between binds. AnimationUtil.initAnimation receives the old animator
 * and returns the one to keep, and stopValueAnimator cancels it from outside.
 */
package ch.srf.sport.adapters.delegates.live;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import ch.srf.sport.R;
import ch.srf.sport.model.live.apimodels.LiveState;
import ch.srf.sport.model.live.apimodels.SportType;
import ch.srf.sport.model.live.apimodels.StateDetail;
import ch.srf.sport.model.live.viewmodels.LiveModel;
import ch.srf.sport.util.AnimationUtil;

class LivePhonePrefixHandler implements LiveViewPrefixHandler {
	private final TextView preLiveTv;
	private final ImageView preLiveIv;
	private final ViewGroup preLl;
	private final ImageView postLivePlayIv;
	private final ViewGroup postLl;
	private final ImageView canceledLiveIv;
	private final ViewGroup liveLl;
	private final ImageView liveVideoIv;
	private final ImageView liveInterrupted;
	private Context context;
	/**
	 * Replaced on each live, non-interrupted bind. PLANNED and FINISHED binds and
	 * stopValueAnimator cancel it.
	 */
	private ValueAnimator liveColorAnimation;

	/**
	 * For rows without a score board.
	 */
	LivePhonePrefixHandler(Context context, View itemView) {
		this(context, itemView, false);
	}
	/**
	 * When true, handleLiveModelPrefix only hides the live container and leaves every other prefix
	 * view as the layout or an earlier bind set it.
	 */
	private final boolean scoreBoard;

	/**
	 * The context is kept so that every later bind can resolve colour resources.
	 */
	LivePhonePrefixHandler(Context context, View itemView, boolean scoreBoard) {
		this.context = context;
		preLiveTv = itemView.findViewById(R.id.item_live_pre_tv);
		preLiveIv = itemView.findViewById(R.id.item_live_pre_video_iv);
		preLl = itemView.findViewById(R.id.item_live_pre_container_ll);
		postLivePlayIv = itemView.findViewById(R.id.item_live_post_video_iv);
		postLl = itemView.findViewById(R.id.item_live_post_container_ll);
		canceledLiveIv = itemView.findViewById(R.id.item_live_canceled_iv);
		liveLl = itemView.findViewById(R.id.item_live_live_container_ll);
		liveVideoIv = itemView.findViewById(R.id.item_live_video_iv);
		liveInterrupted = itemView.findViewById(R.id.item_live_interrupt_iv);
		this.scoreBoard = scoreBoard;
	}

	@Override
	public void handleLiveModelPrefix(LiveModel model) {
		final LiveState liveState = model.getLiveState();
		// Score-board rows skip the state switch entirely, so no animation is started for them.
		if(scoreBoard){
			liveLl.setVisibility(View.GONE);
			return;
		}
		switch (liveState) {
			// Planned games get light grey with dark text. A delayed game shows only the canceled
			// icon in place of a start time.
			case PLANNED:
				preLl.setBackgroundColor(ContextCompat.getColor(context, R.color.srfWarmGrey100));
				preLiveTv.setBackgroundColor(ContextCompat.getColor(context, R.color.srfWarmGrey100));
				setIconBackgroundColors(R.color.srfWarmGrey100);
				preLiveTv.setTextColor(ContextCompat.getColor(context, R.color.srfWarmGrey1100));
				setIconColors(R.color.srfWarmGrey1100);
				AnimationUtil.cancelAnimation(liveColorAnimation);
				liveLl.setVisibility(View.GONE);
				postLl.setVisibility(View.GONE);
				liveInterrupted.setVisibility(View.GONE);
				if (model.getStateDetail() == StateDetail.DELAYED){
					preLl.setVisibility(View.GONE);
					canceledLiveIv.setVisibility(View.VISIBLE);
				}else {
					canceledLiveIv.setVisibility(View.GONE);
					preLl.setVisibility(View.VISIBLE);
					// The start time is formatted with the HH:mm pattern, for example 19:05. With
					// no start time the text is cleared, so a recycled row does not keep an older
					// time.
					if (model.getStartTime().isPresent()) {
						preLiveTv.setText(model.getStartTime().get().toString("HH:mm"));
					} else {
						preLiveTv.setText("");
					}
					preLiveIv.setVisibility(model.isStreamAvailable() ? View.VISIBLE : View.GONE);
				}

				break;
			// Live games use red with white text, and icon backgrounds are made transparent.
			case LIVE:
				preLl.setBackgroundColor(ContextCompat.getColor(context, R.color.s_r_f_sport_red_digital_lightmode));
				preLiveTv.setBackgroundColor(ContextCompat.getColor(context, R.color.s_r_f_sport_red_digital_lightmode));
				setIconBackgroundColors(R.color.srg_transparent);
				preLiveTv.setTextColor(ContextCompat.getColor(context, R.color.white));
				setIconColors(R.color.white);

				preLl.setVisibility(View.GONE);
				postLl.setVisibility(View.GONE);
				canceledLiveIv.setVisibility(View.GONE);
				// An interrupted game shows only the interrupted icon on red and hides the live
				// container together with the video icon.
				if(model.getStateDetail() == StateDetail.INTERRUPTED){
					liveInterrupted.setVisibility(View.VISIBLE);
					liveInterrupted.setBackgroundColor(ContextCompat.getColor(context, R.color.s_r_f_sport_red_digital_lightmode));
					liveVideoIv.setVisibility(View.GONE);
					liveLl.setVisibility(View.GONE);
				}
				else {
					liveInterrupted.setVisibility(View.GONE);
					liveVideoIv.setVisibility(model.isStreamAvailable() ? View.VISIBLE : View.GONE);
					liveLl.setVisibility(View.VISIBLE);
					// The previous animator is passed in and the returned one is stored, so the
					// next cancel reaches the animator that is running now.
					liveColorAnimation = AnimationUtil.initAnimation(liveColorAnimation, liveLl, context);
				}
				break;
			// Finished games first get dark grey with white. A canceled game is then recoloured
			// light grey, so the order of these two blocks matters.
			case FINISHED:
				preLl.setBackgroundColor(ContextCompat.getColor(context, R.color.srfWarmGrey900));
				preLiveTv.setBackgroundColor(ContextCompat.getColor(context, R.color.srfWarmGrey900));
				preLiveTv.setTextColor(ContextCompat.getColor(context, R.color.white));
				setIconBackgroundColors(R.color.srfWarmGrey900);
				setIconColors(R.color.white);

				if(model.getStateDetail() == StateDetail.CANCELED){
					preLl.setBackgroundColor(ContextCompat.getColor(context, R.color.srfWarmGrey100));
					preLiveTv.setBackgroundColor(ContextCompat.getColor(context, R.color.srfWarmGrey100));
					setIconBackgroundColors(R.color.srfWarmGrey100);
					preLiveTv.setTextColor(ContextCompat.getColor(context, R.color.srfWarmGrey1100));
					setIconColors(R.color.srfWarmGrey1100);
				}

				AnimationUtil.cancelAnimation(liveColorAnimation);
				liveLl.setVisibility(View.GONE);
				liveInterrupted.setVisibility(View.GONE);
				// Canceled, annulled and aborted games all show just the canceled icon, with both
				// containers hidden.
				if (model.getStateDetail() == StateDetail.CANCELED || model.getStateDetail() == StateDetail.ANNULLED || model.getStateDetail() == StateDetail.ABORTED) {
					canceledLiveIv.setVisibility(View.VISIBLE);
					postLl.setVisibility(View.GONE);
					preLl.setVisibility(View.GONE);
				} else if (model.getStateDetail() == StateDetail.FORFAIT) {
					// The sport key is compared case-insensitively with the text of
					// SportType.TENNIS.
					if (SportType.TENNIS.toString().equalsIgnoreCase(model.getSportKey())){
						preLl.setVisibility(View.VISIBLE);
						preLiveTv.setText(R.string.live_game_state_wo);
						preLiveIv.setVisibility(View.GONE);
						postLl.setVisibility(View.GONE);
					}else {
						preLl.setVisibility(View.GONE);
						postLl.setVisibility(View.VISIBLE);
						postLivePlayIv.setVisibility(View.GONE);
					}
					canceledLiveIv.setVisibility(View.GONE);
				} else {
					canceledLiveIv.setVisibility(View.GONE);
					preLl.setVisibility(View.GONE);
					postLl.setVisibility(View.VISIBLE);
					postLivePlayIv.setVisibility(model.isStreamAvailable() ? View.VISIBLE : View.GONE);
				}
				break;
		}
	}

	@Override
	public void stopValueAnimator() {
		AnimationUtil.cancelAnimation(liveColorAnimation);
	}

	/**
	 * Tints all five icons with one resolved colour. Icons hidden in the current state are already
	 * coloured if a later bind shows them.
	 */
	private void setIconColors(@ColorRes int color) {
		final int colorVal = ContextCompat.getColor(context, color);
		preLiveIv.setColorFilter(colorVal);
		postLivePlayIv.setColorFilter(colorVal);
		canceledLiveIv.setColorFilter(colorVal);
		liveVideoIv.setColorFilter(colorVal);
		liveInterrupted.setColorFilter(colorVal);
	}

	/**
	 * The colour resource is resolved once and applied as the background of all five icons.
	 */
	private void setIconBackgroundColors(@ColorRes int color) {
		final int colorVal = ContextCompat.getColor(context, color);
		preLiveIv.setBackgroundColor(colorVal);
		postLivePlayIv.setBackgroundColor(colorVal);
		canceledLiveIv.setBackgroundColor(colorVal);
		liveVideoIv.setBackgroundColor(colorVal);
		liveInterrupted.setBackgroundColor(colorVal);
	}

}
