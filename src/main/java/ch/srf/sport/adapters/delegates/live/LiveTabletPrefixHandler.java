/*
 * Renders the state badge of a live game row on tablets. The badge is one text view inside one
 * frame, recoloured and relabelled for each LiveState, with a video icon tinted to match.
 * GameStateHelper.validStateDetail decides whether the model's StateDetail is honoured. When it
 * is, detail text such as delayed, interrupted, canceled, annulled or walkover replaces the
 * default label. A colour animation on the frame starts for live games and is cancelled for
 * finished games and by stopValueAnimator, with the animator kept in a field between binds.
 */
package ch.srf.sport.adapters.delegates.live;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ch.srf.sport.R;
import ch.srf.sport.model.live.apimodels.LiveState;
import ch.srf.sport.model.live.apimodels.SportType;
import ch.srf.sport.model.live.apimodels.StateDetail;
import ch.srf.sport.model.live.viewmodels.LiveModel;
import ch.srf.sport.util.AnimationUtil;
import ch.srf.sport.util.GameStateHelper;

class LiveTabletPrefixHandler implements LiveViewPrefixHandler {
	private final Context context;
	private final TextView stateTv;
	private final ViewGroup stateFl;
	private final ImageView videoStreamIcon;
	/**
	 * Kept between binds so that later state changes and stopValueAnimator can cancel the animator
	 * started for a live game.
	 */
	private ValueAnimator liveColorAnimation;

	/**
	 * Resolves the badge frame, its text and the stream icon from itemView.
	 */
	LiveTabletPrefixHandler(Context context, View itemView) {
		this.context = context;
		stateFl = itemView.findViewById(R.id.item_live_state_fl);
		stateTv = itemView.findViewById(R.id.item_live_pre_tv);
		videoStreamIcon = itemView.findViewById(R.id.item_live_stream_icon);
	}

	@Override
	public void handleLiveModelPrefix(LiveModel model) {
		final LiveState liveState = model.getLiveState();
		// Computed once per bind; each case uses it to choose between detail text and the default
		// label.
		final boolean stateDetailValid = GameStateHelper.validStateDetail(model.getSportKey(), model.getLiveState(), model.getStateDetail());

		switch (liveState) {
			// Without a valid detail, the start time is shown as HH:mm, or cleared when absent,
			// and any animation is cancelled. With a valid DELAYED detail, the delayed text is
			// shown.
			case PLANNED:
				stateFl.setBackgroundColor(ContextCompat.getColor(context, R.color.srfWarmGrey100));
				stateTv.setTextColor(ContextCompat.getColor(context, R.color.srfWarmGrey1100));
				stateTv.setBackgroundColor(ContextCompat.getColor(context, R.color.srfWarmGrey100));
				videoStreamIcon.setColorFilter(ContextCompat.getColor(context, R.color.srfWarmGrey1100));
				if (stateDetailValid){
					if (model.getStateDetail() == StateDetail.DELAYED) {
						stateTv.setText(context.getString(R.string.live_game_state_delayed));
					}
				}else {
					if (model.getStartTime().isPresent()) {
						stateTv.setText(model.getStartTime().get().toString("HH:mm"));
					} else {
						stateTv.setText("");
					}
					AnimationUtil.cancelAnimation(liveColorAnimation);
				}
				break;
			// Without a valid detail, the badge reads live and the frame animation starts, and the
			// returned animator is kept. A valid INTERRUPTED detail shows the interrupted text and
			// cancels the animation.
			case LIVE:
				stateFl.setBackgroundColor(ContextCompat.getColor(context, R.color.s_r_f_sport_red_tint_digital_darkmode));
				stateTv.setTextColor(ContextCompat.getColor(context, R.color.white));
				stateTv.setBackgroundColor(ContextCompat.getColor(context, R.color.s_r_f_sport_red_tint_digital_darkmode));
				videoStreamIcon.setColorFilter(ContextCompat.getColor(context, R.color.white));
				if (stateDetailValid){
					if(model.getStateDetail() == StateDetail.INTERRUPTED){
						stateTv.setText(context.getString(R.string.live_game_state_interrupted));
						AnimationUtil.cancelAnimation(liveColorAnimation);
					}
				}else {
					stateTv.setText(R.string.live);
					liveColorAnimation = AnimationUtil.initAnimation(liveColorAnimation, stateFl, context);
				}
				break;
			// The post label, dark grey and the cancel come first. A valid detail can then
			// override the text, and for CANCELED also the colours, back to light grey.
			case FINISHED:
				stateTv.setText(R.string.post);
				AnimationUtil.cancelAnimation(liveColorAnimation);
				stateFl.setBackgroundColor(ContextCompat.getColor(context, R.color.srfWarmGrey900));
				stateTv.setTextColor(ContextCompat.getColor(context, R.color.white));
				stateTv.setBackgroundColor(ContextCompat.getColor(context, R.color.srfWarmGrey900));
				videoStreamIcon.setColorFilter(ContextCompat.getColor(context, R.color.white));
				if (stateDetailValid){
					// Details without a case keep the post label set above. So does FORFAIT for a
					// sport other than tennis, for example football.
					switch (model.getStateDetail()){
						case CANCELED:
							stateFl.setBackgroundColor(ContextCompat.getColor(context, R.color.srfWarmGrey100));
							stateTv.setTextColor(ContextCompat.getColor(context, R.color.srfWarmGrey1100));
							stateTv.setBackgroundColor(ContextCompat.getColor(context, R.color.srfWarmGrey100));
							videoStreamIcon.setColorFilter(ContextCompat.getColor(context, R.color.srfWarmGrey1100));
							stateTv.setText(context.getString(R.string.live_game_state_canceled));
							break;
						case ANNULLED:
							stateTv.setText(context.getString(R.string.live_game_state_annulled));
							break;
						case FORFAIT:
							if (SportType.TENNIS.toString().equalsIgnoreCase(model.getSportKey())) {
								stateTv.setText(context.getString(R.string.live_game_state_wo));
							}
							break;
					}
				}
				break;
		}
		// The icon is shown or hidden on every bind, so a recycled view matches the current game.
		if (model.isStreamAvailable()) {
			videoStreamIcon.setVisibility(View.VISIBLE);
		} else {
			videoStreamIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Lets the owning holder cancel the frame animation without a new bind.
	 */
	@Override
	public void stopValueAnimator() {
		AnimationUtil.cancelAnimation(liveColorAnimation);
	}
}
