/*
 * Builds analytics content descriptions for sport contests, live elements and page or article view
 * events. The two toContentDescription overloads map a result entry or a live element onto a
 * contest description made of a contest key, a name and a sport key. createContentDescription
 * picks a description by the event's runtime type. Any event it does not handle, including article
 * views whose JSON lacks a matching type and weburl, goes to the parent factory.
 */
package ch.srf.sport.analytics.content;

import ch.srf.android.analytics.AnalyticsEvent;
import ch.srf.android.analytics.content.ContentDescription;
import ch.srf.android.analytics.content.ContentDescriptionImpl;
import ch.srf.android.analytics.event.app.AppPageViewEvent;
import ch.srf.android.analytics.event.cms.ArticleEvent;
import ch.srf.android.analytics.event.cms.ArticleViewEvent;
import ch.srf.android.core.util.JsonAccessor;
import ch.srf.sport.analytics.BroadcastAndSportInTvViewEvent;
import ch.srf.sport.analytics.LandingPageViewEvent;
import ch.srf.sport.model.SportResultInfo;
import ch.srf.sport.model.live.apimodels.SportLiveElement;
import ch.srf.sport.shortcuts.ContestContentDescription;

import java.util.Arrays;

public class ContentDescriptionFactory extends ch.srf.android.analytics.content.ContentDescriptionFactory
{
	private final String CONTENT_TYPE_APP_PAGE = "App-Page";
	public ContentDescription toContentDescription(SportResultInfo sportResultInfo)
	{
		return new ContestContentDescription(sportResultInfo.getContestKey(), sportResultInfo.getName(), sportResultInfo.getSportKey());
	}

	public ContentDescription toContentDescription(SportLiveElement sportLiveElement)
	{
		// The contest key and name come from the element's contest season, reached through
		// getContestInfo().getContestSeason(), while the sport key comes from getSport().
		return new ContestContentDescription(sportLiveElement.getContestInfo().getContestSeason().getKey(), sportLiveElement.getContestInfo().getContestSeason().getName(), sportLiveElement.getSport().getKey());
	}

	@Override
	public ContentDescription createContentDescription(AnalyticsEvent<?> event)
	{
		if (event instanceof BroadcastAndSportInTvViewEvent || event instanceof AppPageViewEvent)
		{
			// Arrays.toString joins the levels into one bracketed string, so levels "sport" and
			// "tv" become "[sport, tv]".
			return new ContentDescriptionImpl(Arrays.toString(event.getLevels()), CONTENT_TYPE_APP_PAGE, event.getTitle());
		}
		else if(event instanceof ArticleViewEvent)
		{
			final JsonAccessor json = new JsonAccessor(((ArticleEvent.Dto) event.getModel()).getJson());
			final String value = json.getAsString("weburl");
			final String type = json.getAsString("type");
			// The type check ignores case, and the URL must hold a '#'. Only the part after the
			// first '#' is kept, so "a#/live?x=1" gives "/live?x=1". Otherwise the code leaves
			// this branch and falls back to super.
			if ("LRC-Webview".equalsIgnoreCase(type) && value != null && value.contains("#"))
			{
				// WebViewNewsArticle in the form ".../type/LRC-Webview-Sport#/live-resultate?sport=football&amp;contestId=s17f1f89c501--c306000001675102&amp;eventId=2397611&amp;edition=2017"
				return new ContentDescriptionImpl(value.substring(value.indexOf("#") + 1), json.getAsString("type"), event.getTitle());
			}
		}
		else if(event instanceof LandingPageViewEvent)
		{
			return new ContentDescriptionImpl(Arrays.toString(event.getLevels()), "Landingpage", event.getTitle());
		}
		return super.createContentDescription(event);
	}
}
