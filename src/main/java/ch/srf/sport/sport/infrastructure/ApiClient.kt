/*
 * Builds Retrofit implementations of the sport API interfaces, with JSON read and written by a
 * Gson instance that has a custom type adapter factory for each model class. Construction
 * registers those factories, fixes the converter list and makes sure the base URL ends in a slash.
 * The Retrofit builder, the client builder and the default client are created lazily on first use.
 * createService brings them together: it builds an OkHttpClient from the chosen client builder,
 * plugs it into the shared Retrofit builder and asks Retrofit for an implementation of the
 * requested interface.
 */
package ch.srf.sport.sport.infrastructure

import ch.srf.sport.sport.model.SportApiCoreModelsBasketballScores
import ch.srf.sport.sport.model.SportApiCoreModelsBasketballScoresMain
import ch.srf.sport.sport.model.SportApiCoreModelsCompetition
import ch.srf.sport.sport.model.SportApiCoreModelsCompetitionItem
import ch.srf.sport.sport.model.SportApiCoreModelsCompetitionItemCompetitorsInner
import ch.srf.sport.sport.model.SportApiCoreModelsCompetitionItemLeader
import ch.srf.sport.sport.model.SportApiCoreModelsCompetitionRankingsInner
import ch.srf.sport.sport.model.SportApiCoreModelsCompetitionSport
import ch.srf.sport.sport.model.SportApiCoreModelsCompetitor
import ch.srf.sport.sport.model.SportApiCoreModelsCompetitorLineUp
import ch.srf.sport.sport.model.SportApiCoreModelsCompetitorMember
import ch.srf.sport.sport.model.SportApiCoreModelsCompetitorResult
import ch.srf.sport.sport.model.SportApiCoreModelsCompetitorResultResults
import ch.srf.sport.sport.model.SportApiCoreModelsCompetitorStatistic
import ch.srf.sport.sport.model.SportApiCoreModelsCompetitorStatisticResults
import ch.srf.sport.sport.model.SportApiCoreModelsContest
import ch.srf.sport.sport.model.SportApiCoreModelsContestInfo
import ch.srf.sport.sport.model.SportApiCoreModelsContestPhaseInfo
import ch.srf.sport.sport.model.SportApiCoreModelsContestPhaseInfoCompetitor1
import ch.srf.sport.sport.model.SportApiCoreModelsContestSeasonInfo
import ch.srf.sport.sport.model.SportApiCoreModelsContestsContestPart
import ch.srf.sport.sport.model.SportApiCoreModelsContestsContestPhase
import ch.srf.sport.sport.model.SportApiCoreModelsContestsContestSeason
import ch.srf.sport.sport.model.SportApiCoreModelsContestsContestSeasonPhasesInner
import ch.srf.sport.sport.model.SportApiCoreModelsCurlingScores
import ch.srf.sport.sport.model.SportApiCoreModelsDateTimeInfo
import ch.srf.sport.sport.model.SportApiCoreModelsEventDateInfo
import ch.srf.sport.sport.model.SportApiCoreModelsEventItem
import ch.srf.sport.sport.model.SportApiCoreModelsF1Incident
import ch.srf.sport.sport.model.SportApiCoreModelsFootballScores
import ch.srf.sport.sport.model.SportApiCoreModelsGame
import ch.srf.sport.sport.model.SportApiCoreModelsGameIncident
import ch.srf.sport.sport.model.SportApiCoreModelsGameMeta
import ch.srf.sport.sport.model.SportApiCoreModelsGameMetaCompetitor1
import ch.srf.sport.sport.model.SportApiCoreModelsGameScores
import ch.srf.sport.sport.model.SportApiCoreModelsHockeyGoalIncident
import ch.srf.sport.sport.model.SportApiCoreModelsHockeyScores
import ch.srf.sport.sport.model.SportApiCoreModelsIncident
import ch.srf.sport.sport.model.SportApiCoreModelsLiveTodayMessage
import ch.srf.sport.sport.model.SportApiCoreModelsNavigationContest
import ch.srf.sport.sport.model.SportApiCoreModelsNavigationContestGroup
import ch.srf.sport.sport.model.SportApiCoreModelsNavigationContestNode
import ch.srf.sport.sport.model.SportApiCoreModelsNavigationSport
import ch.srf.sport.sport.model.SportApiCoreModelsNavigationSportItemsInner
import ch.srf.sport.sport.model.SportApiCoreModelsProperty
import ch.srf.sport.sport.model.SportApiCoreModelsQualifier
import ch.srf.sport.sport.model.SportApiCoreModelsRanking
import ch.srf.sport.sport.model.SportApiCoreModelsRankingItem
import ch.srf.sport.sport.model.SportApiCoreModelsRankingReference
import ch.srf.sport.sport.model.SportApiCoreModelsRotationIncident
import ch.srf.sport.sport.model.SportApiCoreModelsRugbyScores
import ch.srf.sport.sport.model.SportApiCoreModelsScoreValue
import ch.srf.sport.sport.model.SportApiCoreModelsScoreValueWithSuffix
import ch.srf.sport.sport.model.SportApiCoreModelsScoreboardModel
import ch.srf.sport.sport.model.SportApiCoreModelsScores
import ch.srf.sport.sport.model.SportApiCoreModelsSport
import ch.srf.sport.sport.model.SportApiCoreModelsSportInfo
import ch.srf.sport.sport.model.SportApiCoreModelsStructureInfo
import ch.srf.sport.sport.model.SportApiCoreModelsTeamScores
import ch.srf.sport.sport.model.SportApiCoreModelsTennisScoreValue
import ch.srf.sport.sport.model.SportApiCoreModelsTennisScores
import ch.srf.sport.sport.model.SportApiCoreModelsTennisTennisCupContest
import ch.srf.sport.sport.model.SportApiCoreModelsTennisTennisCupPhase
import ch.srf.sport.sport.model.SportApiCoreModelsVolleyballScores
import ch.srf.sport.sport.model.SportCesimCoreCesimReference
import ch.srf.sport.sport.model.SportEventItemsIdGet200Response
import ch.srf.sport.sport.model.SportIncidentsGet200ResponseInner
import ch.srf.sport.sport.model.SportSwisstxtSportServiceBackendModelEventApiInfo
import ch.srf.sport.sport.model.SportSwisstxtSportServiceBackendModelFootballFootballResult
import ch.srf.sport.sport.model.SportSystemCollectionsGenericKeyValuePairRankingResultKeyDouble

import com.google.firebase.crashlytics.FirebaseCrashlytics

import okhttp3.OkHttpClient

import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.CallAdapter
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * baseUrl defaults to defaultBasePath and may be given without a trailing slash, since the second
 * init block adds one. A non-null okHttpClientBuilder replaces the default client builder
 * entirely, so the logging interceptor is not added to it.
 */
class ApiClient(
    var baseUrl: String = defaultBasePath,
    val okHttpClientBuilder: OkHttpClient.Builder? = null
) {
    companion object {
        /**
         * Name of the JVM system property that can override the default base URL; it must be set
         * before defaultBasePath is first read.
         */
        val baseUrlKey = "ch.srf.sport.sport.baseUrl"

        @JvmStatic
        val defaultBasePath: String by lazy {
            System.getProperties().getProperty(baseUrlKey, "https://sport-api.example/api/core/v1/")
        }
    }

    // Registers the model adapters on the shared serializer before the converter is created
    init {
        // Kotlin runs init blocks and property initializers in the order they are declared. This
        // block sits above converterFactories, which calls create() on Serializer.gsonBuilder, so
        // the factories are registered before that Gson is built. Moving this block below that
        // property would build the converter without these adapters.
        Serializer.gsonBuilder.apply {
            // A model class whose JSON needs its CustomTypeAdapterFactory must be listed here. The
            // whole list runs again on every ApiClient construction.
            registerTypeAdapterFactory(SportApiCoreModelsBasketballScores.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsBasketballScoresMain.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsCompetition.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsCompetitionItem.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsCompetitionItemCompetitorsInner.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsCompetitionItemLeader.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsCompetitionRankingsInner.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsCompetitionSport.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsCompetitor.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsCompetitorLineUp.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsCompetitorMember.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsCompetitorResult.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsCompetitorResultResults.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsCompetitorStatistic.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsCompetitorStatisticResults.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsContest.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsContestInfo.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsContestPhaseInfo.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsContestPhaseInfoCompetitor1.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsContestSeasonInfo.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsContestsContestPart.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsContestsContestPhase.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsContestsContestSeason.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsContestsContestSeasonPhasesInner.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsCurlingScores.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsDateTimeInfo.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsEventDateInfo.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsEventItem.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsF1Incident.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsFootballScores.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsGame.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsGameIncident.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsGameMeta.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsGameMetaCompetitor1.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsGameScores.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsHockeyGoalIncident.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsHockeyScores.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsIncident.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsLiveTodayMessage.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsNavigationContest.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsNavigationContestGroup.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsNavigationContestNode.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsNavigationSport.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsNavigationSportItemsInner.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsProperty.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsQualifier.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsRanking.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsRankingItem.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsRankingReference.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsRotationIncident.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsRugbyScores.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsScoreValue.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsScoreValueWithSuffix.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsScoreboardModel.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsScores.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsSport.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsSportInfo.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsStructureInfo.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsTeamScores.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsTennisScoreValue.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsTennisScores.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsTennisTennisCupContest.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsTennisTennisCupPhase.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportApiCoreModelsVolleyballScores.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportCesimCoreCesimReference.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportEventItemsIdGet200Response.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportIncidentsGet200ResponseInner.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportSwisstxtSportServiceBackendModelEventApiInfo.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportSwisstxtSportServiceBackendModelFootballFootballResult.CustomTypeAdapterFactory())
            registerTypeAdapterFactory(SportSystemCollectionsGenericKeyValuePairRankingResultKeyDouble.CustomTypeAdapterFactory())
        }
    }

    /**
     * Left empty, so Retrofit uses only its built-in call adapters. These handle the suspend
     * functions returning Response, as in NavigationApi.
     */
    val callAdapterFactories: List<CallAdapter.Factory> = listOf()
    /**
     * Retrofit asks converter factories in the order they are added. The scalars converter comes
     * first and handles String and primitive bodies. The Gson converter accepts any type, so it
     * has to stay last or it would take those types too.
     */
    val converterFactories: List<Converter.Factory> = listOf(ScalarsConverterFactory.create(), GsonConverterFactory.create(Serializer.gsonBuilder.create()))

    /**
     * Built on the first createService call, using the value baseUrl has at that moment; later
     * assignments to baseUrl do not reach it. The same builder instance serves every later call,
     * and each call replaces its call factory before building.
     */
    val retrofitBuilder: Retrofit.Builder by lazy {
        val builder = Retrofit.Builder()
            .baseUrl(baseUrl)
        callAdapterFactories.forEach { callAdapterFactory ->
            builder.addCallAdapterFactory(callAdapterFactory)
        }
        converterFactories.forEach { converterFactory ->
            builder.addConverterFactory(converterFactory)
        }
        builder
    }

    /**
     * Being lazy, the default builder is never created when a caller supplies its own.
     */
    val clientBuilder: OkHttpClient.Builder by lazy {
        okHttpClientBuilder ?: defaultClientBuilder
    }

    val defaultClientBuilder: OkHttpClient.Builder by lazy {
        // Each log line from the interceptor is prefixed with "API " and passed to the Crashlytics
        // log. At Level.BODY the interceptor records request and response lines, headers and full
        // bodies.
        OkHttpClient().newBuilder().addInterceptor(HttpLoggingInterceptor(){ message -> FirebaseCrashlytics.getInstance().log("API " + message) }.also {
            it.level = HttpLoggingInterceptor.Level.BODY
        })
    }

    /**
     * Each call builds a new OkHttpClient and a new Retrofit instance, then returns Retrofit's
     * implementation of serviceType. The caller casts the result, for example
     * createService(NavigationApi::class.java) as NavigationApi. Retrofit throws
     * IllegalArgumentException if serviceType is not an interface.
     */
    fun createService(serviceType: Class<*>): Any {
        return clientBuilder
            .build()
            .run { retrofitBuilder.callFactory(this).build() }
            .create(serviceType)
    }

    /**
     * Retrofit rejects a base URL whose path does not end in "/", so a value ending in "v1"
     * becomes "v1/". This block runs after the property initializers above. That works because
     * retrofitBuilder is lazy and reads baseUrl only later, after this normalization.
     */
    init {
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/"
        }
    }
}
