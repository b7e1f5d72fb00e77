/*
 * Activity-level Hilt component that hands ViewModel creation to Hilt's default ViewModel
 * factories. It keeps the application-wide and activity-retained components it was built from. It
 * passes both of them down to every ViewModel component builder, so ViewModels can resolve
 * bindings from either scope. getHiltInternalFactoryFactory joins the ViewModel key map with a
 * fresh component builder. The key map lists the ViewModel classes Hilt may create for this
 * activity.
 */
package ch.srf.sport;

import ch.srf.sport.columnpager.ColumnPagerViewModel_HiltModules$KeyModule;
import ch.srf.sport.epg.EpgViewModel_HiltModules$KeyModule;
import ch.srf.sport.livestream.LivestreamsViewModel_HiltModules$KeyModule;
import ch.srf.sport.more.MoreViewModel_HiltModules$KeyModule;
import ch.srf.sport.more.featureflags.FeatureFlagsViewModel_HiltModules$KeyModule;
import ch.srf.sport.more.feedback.FeedbackViewModel_HiltModules$KeyModule;
import ch.srf.sport.more.push.PushGameUpdatesViewModel_HiltModules$KeyModule;
import ch.srf.sport.more.push.PushSelectCompetitorViewModel_HiltModules$KeyModule;
import ch.srf.sport.more.push.PushSelectContestViewModel_HiltModules$KeyModule;
import ch.srf.sport.more.push.PushSelectSportViewModel_HiltModules$KeyModule;
import ch.srf.sport.more.push.PushViewModel_HiltModules$KeyModule;
import ch.srf.sport.more.videolist.show.ShowsViewModel_HiltModules$KeyModule;
import ch.srf.sport.more.videolist.video.VideoViewModel_HiltModules$KeyModule;
import ch.srf.sport.player.event.EventPlayerViewModel_HiltModules$KeyModule;
import ch.srf.sport.player.event.EventViewPagerViewModel_HiltModules$KeyModule;
import ch.srf.sport.player.modal.SportPlayerModalViewModel_HiltModules$KeyModule;
import ch.srf.sport.result.ResultsViewModel_HiltModules$KeyModule;
import ch.srf.sport.result.all.ResultsAllViewModel_HiltModules$KeyModule;
import ch.srf.sport.result.daily.ResultsDailyViewModel_HiltModules$KeyModule;
import ch.srf.sport.team.TeamViewModel_HiltModules;
import ch.srf.sport.team.TeamViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ch.srf.sport.team.ranking.scorer.ScorerRankingViewModel_HiltModules;
import ch.srf.sport.team.ranking.scorer.ScorerRankingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ch.srf.sport.team.schedule.GameScheduleViewModel_HiltModules;
import ch.srf.sport.team.schedule.GameScheduleViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ch.srf.sport.web.cmswebcontent.CmsWebContentViewModel_HiltModules$KeyModule;
import ch.srf.sport.web.cmswebcontent.SportWebContentViewModel_HiltModules$KeyModule;
import ch.srf.sport.web.swisstxt.SwissTxtWebContentViewModel_HiltModules$KeyModule;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

public final class DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityCImpl extends HiltSportApplication_HiltComponents$ActivityC {
  /**
   * Application-wide component, shared by every activity and handed on unchanged to each ViewModel
   * builder.
   */
  public final DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  /**
   * Parent component that survives activity recreation; ViewModel builders receive this same
   * instance, so they share its retained-scope bindings.
   */
  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  public DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityCImpl(
      DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Both arguments are rebuilt on every call: getViewModelKeys makes a new 26-entry map and
    // getViewModelComponentBuilder makes a new builder. Nothing is cached between calls.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
  }

  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    // A new builder is made per call, so each ViewModel gets its own component; both parents are
    // passed down so singleton and retained-scope bindings stay reachable from it.
    return new DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
  }

  @Override
  public LazyClassKeyMap<Boolean> getViewModelKeys() {
    // Keys are fully qualified class names held as strings, not Class objects, and
    // LazyClassKeyMap.of wraps them for lookup by class. Each value comes from that ViewModel's
    // KeyModule.provide(). The expected size 26 equals the number of put calls. Three keys come
    // from a lazyClassKeyName constant instead of a literal, and they must still differ from every
    // other key, because buildOrThrow throws IllegalArgumentException on any duplicate key. Adding
    // a ViewModel therefore means adding one new, distinct entry and raising the expected size to
    // match.
    return (LazyClassKeyMap<Boolean>) LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(26)
        .put("ch.srf.sport.web.cmswebcontent.CmsWebContentViewModel", CmsWebContentViewModel_HiltModules$KeyModule.provide())
        .put("ch.srf.sport.columnpager.ColumnPagerViewModel", ColumnPagerViewModel_HiltModules$KeyModule.provide())
        .put("ch.srf.sport.epg.EpgViewModel", EpgViewModel_HiltModules$KeyModule.provide())
        .put("ch.srf.sport.player.event.EventPlayerViewModel", EventPlayerViewModel_HiltModules$KeyModule.provide())
        .put("ch.srf.sport.player.event.EventViewPagerViewModel", EventViewPagerViewModel_HiltModules$KeyModule.provide())
        .put("ch.srf.sport.more.featureflags.FeatureFlagsViewModel", FeatureFlagsViewModel_HiltModules$KeyModule.provide())
        .put("ch.srf.sport.more.feedback.FeedbackViewModel", FeedbackViewModel_HiltModules$KeyModule.provide())
        .put(GameScheduleViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, GameScheduleViewModel_HiltModules.KeyModule.provide())
        .put("ch.srf.sport.livestream.LivestreamsViewModel", LivestreamsViewModel_HiltModules$KeyModule.provide())
        .put("ch.srf.sport.MainViewModel", MainViewModel_HiltModules$KeyModule.provide())
        .put("ch.srf.sport.more.MoreViewModel", MoreViewModel_HiltModules$KeyModule.provide())
        .put("ch.srf.sport.more.push.PushGameUpdatesViewModel", PushGameUpdatesViewModel_HiltModules$KeyModule.provide())
        .put("ch.srf.sport.more.push.PushSelectCompetitorViewModel", PushSelectCompetitorViewModel_HiltModules$KeyModule.provide())
        .put("ch.srf.sport.more.push.PushSelectContestViewModel", PushSelectContestViewModel_HiltModules$KeyModule.provide())
        .put("ch.srf.sport.more.push.PushSelectSportViewModel", PushSelectSportViewModel_HiltModules$KeyModule.provide())
        .put("ch.srf.sport.more.push.PushViewModel", PushViewModel_HiltModules$KeyModule.provide())
        .put("ch.srf.sport.result.all.ResultsAllViewModel", ResultsAllViewModel_HiltModules$KeyModule.provide())
        .put("ch.srf.sport.result.daily.ResultsDailyViewModel", ResultsDailyViewModel_HiltModules$KeyModule.provide())
        .put("ch.srf.sport.result.ResultsViewModel", ResultsViewModel_HiltModules$KeyModule.provide())
        .put(ScorerRankingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ScorerRankingViewModel_HiltModules.KeyModule.provide())
        .put("ch.srf.sport.more.videolist.show.ShowsViewModel", ShowsViewModel_HiltModules$KeyModule.provide())
        .put("ch.srf.sport.player.modal.SportPlayerModalViewModel", SportPlayerModalViewModel_HiltModules$KeyModule.provide())
        .put("ch.srf.sport.web.cmswebcontent.SportWebContentViewModel", SportWebContentViewModel_HiltModules$KeyModule.provide())
        .put("ch.srf.sport.web.swisstxt.SwissTxtWebContentViewModel", SwissTxtWebContentViewModel_HiltModules$KeyModule.provide())
        .put(TeamViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TeamViewModel_HiltModules.KeyModule.provide())
        .put("ch.srf.sport.more.videolist.video.VideoViewModel", VideoViewModel_HiltModules$KeyModule.provide())
        .buildOrThrow());
  }
}
