/*
 * Converts RankingItem to and from JSON objects field by field. Writing emits all seven properties
 * in a fixed order. Reading walks the object's names once and records in a bit mask which
 * defaulted Int properties were seen. When every one was seen, the item is built through the
 * primary constructor. Otherwise it goes through Kotlin's synthetic defaults constructor, found by
 * reflection and cached in constructorRef, so absent properties take their declared default.
 */
package ch.srf.sport.team.swisstxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RankingItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RankingItem>() {
  /**
   * Positions in this list are the indices selectName returns below, so reordering names means
   * renumbering the when branches and the mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("competitor", "rank",
      "points", "games", "goalPlus", "goalMinus", "scorerGoals")

  private val rankedCompetitorAdapter: JsonAdapter<RankedCompetitor> =
      moshi.adapter(RankedCompetitor::class.java, emptySet(), "competitor")

  /**
   * One adapter serves all six Int properties; a JSON null it yields is turned into an error in
   * fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "rank")

  /**
   * Cached defaults constructor, volatile so other threads see it once set; threads racing on the
   * first lookup each store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<RankingItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(RankingItem)"

  override fun toJson(writer: JsonWriter, value: RankingItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("competitor")
    rankedCompetitorAdapter.toJson(writer, value.competitor)
    writer.name("rank")
    intAdapter.toJson(writer, value.rank)
    writer.name("points")
    intAdapter.toJson(writer, value.points)
    writer.name("games")
    intAdapter.toJson(writer, value.games)
    writer.name("goalPlus")
    intAdapter.toJson(writer, value.goalPlus)
    writer.name("goalMinus")
    intAdapter.toJson(writer, value.goalMinus)
    writer.name("scorerGoals")
    intAdapter.toJson(writer, value.scorerGoals)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): RankingItem {
    // Bit i stands for constructor parameter i, and a set bit means use the default; each
    // defaulted property clears its bit when read, e.g. reading rank clears 0x2.
    var mask0 = -1
    var competitor: RankedCompetitor? = null
    // These 0 placeholders matter only when the property was read; if it is absent, its mask bit
    // stays set and the defaults constructor substitutes the declared default.
    var rank: Int? = 0
    var points: Int? = 0
    var games: Int? = 0
    var goalPlus: Int? = 0
    var goalMinus: Int? = 0
    var scorerGoals: Int? = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated name overwrites the earlier value; an explicit JSON null throws instead of
        // falling back to a default.
        0 -> competitor = rankedCompetitorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "competitor", "competitor", reader)
        1 -> {
          rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank",
              reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          points = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points",
              reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          games = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("games", "games",
              reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          goalPlus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goalPlus",
              "goalPlus", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          goalMinus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goalMinus",
              "goalMinus", reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          scorerGoals = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scorerGoals",
              "scorerGoals", reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All defaulted fields present: call the primary constructor directly
    if (mask0 == 0xffffff81.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return RankingItem(
        competitor = competitor ?: throw Util.missingProperty("competitor", "competitor",
            reader),
        rank = rank!!,
        points = points!!,
        games = games!!,
        goalPlus = goalPlus!!,
        goalMinus = goalMinus!!,
        scorerGoals = scorerGoals!!
      )
    } else {
      // Takes the seven properties, an Int mask and the marker type; e.g. with only rank read,
      // mask0 is 0xfffffffd, so points through scorerGoals get their defaults.
      val localConstructor = constructorRef
          ?: RankingItem::class.java.getDeclaredConstructor(
              RankedCompetitor::class.java,
              Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // competitor has no default, so its absence throws on both paths; the trailing null fills
      // the marker parameter.
      return localConstructor.newInstance(
          competitor ?: throw Util.missingProperty("competitor", "competitor", reader),
          rank,
          points,
          games,
          goalPlus,
          goalMinus,
          scorerGoals,
          mask0,
          null)
    }
  }
}
