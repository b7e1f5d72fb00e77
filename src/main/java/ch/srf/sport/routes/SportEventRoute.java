/*
 * Handles SportEvent deeplinks with two handlers passed to the base Route. One starts the app's
 * main activity command through Routing. The other builds a live center command from the deeplink
 * and starts it with bottomToTop. Both report the synchronous start result as an already resolved
 * Defer. buildLiveCenterCommand is public and static, so the command can be built without routing.
 */
package ch.srf.sport.routes;

import android.content.Context;

import ch.srf.android.core.activity.command.ActivityCommand;
import ch.srf.android.core.defer.Defer;
import ch.srf.android.deeplink.model.Route;
import ch.srf.android.deeplink.model.RouteMatch;
import ch.srf.android.deeplink.schema.SportEvent;
import ch.srf.android.deeplink.util.Routing;
import ch.srf.sport.SrfSportApplication;
import ch.srf.sport.activities.command.OpenLiveCenter;
import ch.srf.sport.activities.command.OpenMultiAngle;

/**
 * Handles deeplink to open a single sports event.
 */
public class SportEventRoute extends ch.srf.android.deeplink.model.Route<SportEvent> {

	public SportEventRoute(String pattern) {
		super(pattern,
				(routeMatch, context) -> {
					ActivityCommand command = SrfSportApplication.getMainCommand();
					boolean success = Routing.startActivity(context, routeMatch, command);
					return new Defer<Boolean>().done(success);
				},
				(routeMatch, context) -> {
					return startLiveCenter(context, routeMatch);
				}
		);
	}

	/**
	 * A non-null mac takes priority: it builds an OpenMultiAngle with autoPlay set to true and the
	 * mac as its URN, ignoring the deeplink's urn. Otherwise it builds an OpenLiveCenter, adding
	 * the urn only when the urn is non-null. Both pass null as the second constructor argument.
	 */
	public static OpenLiveCenter buildLiveCenterCommand(SportEvent deeplink) {
		OpenLiveCenter command;
		if (deeplink.getMac() != null) {
			OpenMultiAngle multiAngle = new OpenMultiAngle(deeplink.getId(), null, deeplink.getColumn(), deeplink.getSportKey());
			multiAngle.withArg("autoPlay", true);
			command = multiAngle.withUrn(deeplink.getMac());
		} else {
			command = new OpenLiveCenter(deeplink.getId(), null, deeplink.getColumn(), deeplink.getSportKey());
			if (deeplink.getUrn() != null) {
				command.withUrn(deeplink.getUrn());
			}
		}
		return command;
	}

	private static Defer<Boolean> startLiveCenter(Context context, RouteMatch<SportEvent> routeMatch) {
		OpenLiveCenter command = buildLiveCenterCommand(routeMatch.getDeeplink());
		// bottomToTop is applied only here at launch, not inside buildLiveCenterCommand.
		boolean success = Routing.startActivity(context, routeMatch, command.bottomToTop());
		return new Defer<Boolean>().done(success);
	}
}
