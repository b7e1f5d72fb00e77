/*
 * Builds the view-model providers for one SavedStateHandle and makes them available for lookup by
 * class. The constructor creates one SwitchingProvider per view model. Each gets the shared
 * singleton component, this instance and a distinct integer from 0 to 23. Two more, numbered 24
 * and 25, are wrapped in SingleCheck. getHiltViewModelMap pairs the first 24 with class-name
 * strings, and getHiltViewModelAssistedMap hands out the two cached objects under their class
 * names. Both maps are rebuilt on every call, while the providers live as long as this instance.
 * getCompetitor assembles a GetCompetitor from dependencies held by the singleton component.
 */
package ch.srf.sport;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import ch.srf.android.network.ExceptionReporter;
import ch.srf.sport.team.GetCompetitor;
import ch.srf.sport.team.swisstxt.TeamApi;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;

import java.util.Map;
import dagger.internal.SingleCheck;

public final class DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl extends HiltSportApplication_HiltComponents$ViewModelC {
  /**
   * Passed to every SwitchingProvider made in the constructor, and read directly by getCompetitor
   * for the team API, the config client and the exception reporter.
   */
  public final DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  /**
   * Stored exactly as passed in; it is public, so any provider that receives this instance can
   * reach it.
   */
  public final SavedStateHandle savedStateHandle;

  /**
   * This field and the 23 after it are SwitchingProviders that differ only in their index, from 0
   * here up to 23 for videoViewModelProvider. The constructor assigns the indexes in declaration
   * order, and each field appears exactly once in getHiltViewModelMap.
   */
  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider cmsWebContentViewModelProvider;

  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider columnPagerViewModelProvider;

  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider eventPlayerViewModelProvider;

  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider eventViewPagerViewModelProvider;

  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider featureFlagsViewModelProvider;

  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider feedbackViewModelProvider;

  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider gameScheduleViewModelProvider;

  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider livestreamsViewModelProvider;

  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider mainViewModelProvider;

  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider moreViewModelProvider;

  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider pushGameUpdatesViewModelProvider;

  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider pushSelectCompetitorViewModelProvider;

  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider pushSelectContestViewModelProvider;

  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider pushSelectSportViewModelProvider;

  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider pushViewModelProvider;

  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider resultsAllViewModelProvider;

  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider resultsViewModelProvider;

  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider scorerRankingViewModelProvider;

  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider showsViewModelProvider;

  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider sportPlayerModalViewModelProvider;

  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider sportWebContentViewModelProvider;

  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider swissTxtWebContentViewModelProvider;

  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider teamViewModelProvider;

  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider videoViewModelProvider;

  /**
   * Holds a SingleCheck around the SwitchingProvider with index 24, so the first get builds the
   * object and every later get returns that same object. It is typed as the plain Provider because
   * the value it holds is the wrapper, not a SwitchingProvider.
   */
  public final Provider epgViewModelFactoryProvider;

  /**
   * Same pattern with index 25; its cached value is what getHiltViewModelAssistedMap lists under
   * ResultsDailyViewModel.
   */
  public final Provider resultsDailyViewModelFactoryProvider;

  public DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl(
      DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      SavedStateHandle savedStateHandleParam) {
    // Both fields are assigned before any provider is created, so every provider receives an
    // instance whose fields are already set, even though construction is still running.
    this.singletonCImpl = singletonCImpl;
    this.savedStateHandle = savedStateHandleParam;
    // Indexes 0 to 23 run in the same order as the field declarations and as the entries in
    // getHiltViewModelMap, which is alphabetical by the view model's simple name; adding a view
    // model means choosing an unused index and a new map entry.
    this.cmsWebContentViewModelProvider = new DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 0);
    this.columnPagerViewModelProvider = new DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 1);
    this.eventPlayerViewModelProvider = new DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 2);
    this.eventViewPagerViewModelProvider = new DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 3);
    this.featureFlagsViewModelProvider = new DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 4);
    this.feedbackViewModelProvider = new DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 5);
    this.gameScheduleViewModelProvider = new DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 6);
    this.livestreamsViewModelProvider = new DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 7);
    this.mainViewModelProvider = new DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 8);
    this.moreViewModelProvider = new DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 9);
    this.pushGameUpdatesViewModelProvider = new DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 10);
    this.pushSelectCompetitorViewModelProvider = new DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 11);
    this.pushSelectContestViewModelProvider = new DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 12);
    this.pushSelectSportViewModelProvider = new DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 13);
    this.pushViewModelProvider = new DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 14);
    this.resultsAllViewModelProvider = new DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 15);
    this.resultsViewModelProvider = new DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 16);
    this.scorerRankingViewModelProvider = new DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 17);
    this.showsViewModelProvider = new DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 18);
    this.sportPlayerModalViewModelProvider = new DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 19);
    this.sportWebContentViewModelProvider = new DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 20);
    this.swissTxtWebContentViewModelProvider = new DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 21);
    this.teamViewModelProvider = new DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 22);
    // Index 23 is the last plain provider; the two created after it are wrapped in SingleCheck and
    // kept out of getHiltViewModelMap.
    this.videoViewModelProvider = new DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 23);
    // The two view model factories are created once and then reused
    this.epgViewModelFactoryProvider = SingleCheck.provider(new DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 24));
    // Because SingleCheck caches, two get calls on this field return the same factory object. The
    // 24 providers above have no such wrapper, so whether they hand out a new object per get is up
    // to SwitchingProvider alone.
    this.resultsDailyViewModelFactoryProvider = SingleCheck.provider(new DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 25));
  }

  /**
   * The view models that Hilt builds, keyed by class name; HiltViewModelFactory looks a requested
   * view model up here.
   */
  @Override
  public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
    // A new ImmutableMap is built on every call, presized for its 24 entries, and buildOrThrow
    // throws IllegalArgumentException if two puts share a key, so each class name may appear only
    // once. Keys are strings, and LazyClassKeyMap answers a lookup by Class by matching its name:
    // asking for ch.srf.sport.MainViewModel.class finds the provider built with index 8. The raw
    // Provider casts let each SwitchingProvider be stored as a provider of ViewModel.
    return LazyClassKeyMap.of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(24)
        .put("ch.srf.sport.web.cmswebcontent.CmsWebContentViewModel", (Provider) cmsWebContentViewModelProvider)
        .put("ch.srf.sport.columnpager.ColumnPagerViewModel", (Provider) columnPagerViewModelProvider)
        .put("ch.srf.sport.player.event.EventPlayerViewModel", (Provider) eventPlayerViewModelProvider)
        .put("ch.srf.sport.player.event.EventViewPagerViewModel", (Provider) eventViewPagerViewModelProvider)
        .put("ch.srf.sport.more.featureflags.FeatureFlagsViewModel", (Provider) featureFlagsViewModelProvider)
        .put("ch.srf.sport.more.feedback.FeedbackViewModel", (Provider) feedbackViewModelProvider)
        .put("ch.srf.sport.team.schedule.GameScheduleViewModel", (Provider) gameScheduleViewModelProvider)
        .put("ch.srf.sport.livestream.LivestreamsViewModel", (Provider) livestreamsViewModelProvider)
        .put("ch.srf.sport.MainViewModel", (Provider) mainViewModelProvider)
        .put("ch.srf.sport.more.MoreViewModel", (Provider) moreViewModelProvider)
        .put("ch.srf.sport.more.push.PushGameUpdatesViewModel", (Provider) pushGameUpdatesViewModelProvider)
        .put("ch.srf.sport.more.push.PushSelectCompetitorViewModel", (Provider) pushSelectCompetitorViewModelProvider)
        .put("ch.srf.sport.more.push.PushSelectContestViewModel", (Provider) pushSelectContestViewModelProvider)
        .put("ch.srf.sport.more.push.PushSelectSportViewModel", (Provider) pushSelectSportViewModelProvider)
        .put("ch.srf.sport.more.push.PushViewModel", (Provider) pushViewModelProvider)
        .put("ch.srf.sport.result.all.ResultsAllViewModel", (Provider) resultsAllViewModelProvider)
        .put("ch.srf.sport.result.ResultsViewModel", (Provider) resultsViewModelProvider)
        .put("ch.srf.sport.team.ranking.scorer.ScorerRankingViewModel", (Provider) scorerRankingViewModelProvider)
        .put("ch.srf.sport.more.videolist.show.ShowsViewModel", (Provider) showsViewModelProvider)
        .put("ch.srf.sport.player.modal.SportPlayerModalViewModel", (Provider) sportPlayerModalViewModelProvider)
        .put("ch.srf.sport.web.cmswebcontent.SportWebContentViewModel", (Provider) sportWebContentViewModelProvider)
        .put("ch.srf.sport.web.swisstxt.SwissTxtWebContentViewModel", (Provider) swissTxtWebContentViewModelProvider)
        .put("ch.srf.sport.team.TeamViewModel", (Provider) teamViewModelProvider)
        .put("ch.srf.sport.more.videolist.video.VideoViewModel", (Provider) videoViewModelProvider)
        .buildOrThrow());
  }

  /**
   * The assisted view models' factories, keyed by the view model's class name.
   */
  @Override
  public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    // Unlike the other map, this one holds the objects themselves rather than providers. Both get
    // calls run every time the method is called; thanks to SingleCheck the first call builds the
    // two factories, and later calls return the same pair.
    return LazyClassKeyMap.of(ImmutableMap.<String, Object>of(
        "ch.srf.sport.epg.EpgViewModel", epgViewModelFactoryProvider.get(),
        "ch.srf.sport.result.daily.ResultsDailyViewModel", resultsDailyViewModelFactoryProvider.get()));
  }

  /**
   * Builds a fresh GetCompetitor on each call, and configClient is called anew each time as well.
   */
  public final GetCompetitor getCompetitor() {
    // The two provider results are cast because the provider fields yield a wider type than
    // TeamApi and ExceptionReporter.
    return new GetCompetitor((TeamApi) singletonCImpl.provideTeamApiProvider.get(), singletonCImpl.configClient(), (ExceptionReporter) singletonCImpl.provideExceptionReporterProvider.get());
  }
}
