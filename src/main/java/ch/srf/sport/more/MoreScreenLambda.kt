/*
 * Renders one of several small pieces of Compose UI for the More screen, from icons and labels to
 * list items, expandable anchors and whole screens, all through one Function2<Composer, Int, Unit>
 * implementation. The constructor fixes an integer id, and each call to invoke switches on it, so
 * a given instance always draws the same block. Most branches follow one pattern: read the changed
 * flags from the second argument, ask the composer whether it must execute, then either emit the
 * content or skip to the end of the group. Instances share no state beyond the composition the
 * caller passes in.
 */
package ch.srf.sport.more

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Article
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.srf.android.ui.expandable.ExpandableAnchor
import ch.srf.android.ui.list.FixedWidthIcon
import ch.srf.android.ui.list.ListItem
import ch.srf.sport.R
import ch.srf.sport.more.epg.EpgScreen
import ch.srf.sport.team.TeamScreen
import ch.srf.sport.team.ranking.scorer.ScorerRankingScreen
import ch.srf.sport.team.schedule.GameScheduleScreen
import ch.srf.sport.theme.LocalSportColors

/**
 * Shared composable lambda body; [`$id`] selects which of the content blocks is rendered.
 */
class MoreScreenLambda(val `$id`: Int) : Function2<Composer, Int, Unit> {
  /**
   * The first argument is ignored and only `$id` is kept, so two instances with the same id render
   * the same content whatever count is passed.
   */
  public constructor(_argCount: Int, `$id`: Int) : this(`$id`) {
  }

  /**
   * p1 is the caller's composer and p2 its changed flags; nothing is returned and the UI is
   * emitted into p1 as a side effect, so invoke has to run inside an active composition.
   */
  public override operator fun invoke(p1: Composer, p2: Int) {
    // Ids 0 to 28 each have their own branch; any other value, negative ones included, falls
    // through to the else branch.
    when (`$id`) {
      // This branch calls its composable unconditionally and forwards updateChangedFlags(1) in
      // place of p2, so the incoming flags have no effect here; branch 20 works the same way.
      0 -> {
        ArticleWithCommentsShortCut(p1, updateChangedFlags(1))
        return
      }
      1 -> {
        var `$changed`: Int = p2
        val it: Composer = p1
        var `$dirty`: Int = `$changed`
        // shouldExecute gets whether the low two bits of the flags differ from 2, plus the lowest
        // bit; when it returns false, skipToGroupEnd keeps what the last composition emitted for
        // this group. For example, p2 = 2 gives 2 and 3 = 2, so the first argument is false and
        // the composer may skip, while p2 = 0 gives 0 and the icon is emitted.
        if (it.shouldExecute(`$dirty` and 3 != 2, `$dirty` and 1)) {
          // This reset icon is the only icon in the class with a content description, and that
          // description is a fixed German literal rather than a string resource, so it does not
          // follow the device language.
          Icon(imageVector = Icons.Filled.Replay, contentDescription = "Zurücksetzen", tint =
              MaterialTheme.colorScheme.primary, composer = it, changed = 48)
        } else {
          it.skipToGroupEnd()
        }
        return
      }
      2 -> {
        var `$changed`: Int = p2
        val it: Composer = p1
        var `$dirty`: Int = `$changed`
        if (it.shouldExecute(`$dirty` and 3 != 2, `$dirty` and 1)) {
          // The text comes from a string resource and uses the labelMedium style, while every
          // other Text branch keeps the theme's default style.
          Text(text = stringResource(id = ch.srf.sport.R.string.article_with_comments), style =
              MaterialTheme.typography.labelMedium, composer = it, changed = 0)
        } else {
          it.skipToGroupEnd()
        }
        return
      }
      3 -> {
        var `$changed`: Int = p2
        var `$dirty`: Int = `$changed`
        if (p1.shouldExecute(`$dirty` and 3 != 2, `$dirty` and 1)) {
          Text(text = stringResource(id = ch.srf.sport.R.string.crash_title), composer = p1, changed =
              0)
        } else {
          p1.skipToGroupEnd()
        }
        return
      }
      4 -> {
        var `$changed`: Int = p2
        var `$dirty`: Int = `$changed`
        if (p1.shouldExecute(`$dirty` and 3 != 2, `$dirty` and 1)) {
          // Branch 15 draws the same caret with the same tint, so changing the look of one of
          // these ids leaves the other as it was.
          Icon(painter = painterResource(id = ch.srf.android.icons.R.drawable.icon_caret_tiny_outline_24), contentDescription = null, tint = MaterialTheme.colorScheme.primary, composer = p1, changed = 48)
        } else {
          p1.skipToGroupEnd()
        }
        return
      }
      5 -> {
        var `$changed`: Int = p2
        var `$dirty`: Int = `$changed`
        if (p1.shouldExecute(`$dirty` and 3 != 2, `$dirty` and 1)) {
          // No tint is passed here, so Icon falls back to its default tint instead of the primary
          // color used by the caret branches.
          Icon(imageVector = Icons.AutoMirrored.Outlined.Article, contentDescription = null, composer = p1, changed = 48)
        } else {
          p1.skipToGroupEnd()
        }
        return
      }
      6 -> {
        var `$changed`: Int = p2
        var `$dirty`: Int = `$changed`
        if (p1.shouldExecute(`$dirty` and 3 != 2, `$dirty` and 1)) {
          FixedWidthIcon(iconId = ch.srf.sport.R.drawable.ui_icons_developer_outline_24, composer =
              p1, changed = 0)
        } else {
          p1.skipToGroupEnd()
        }
        return
      }
      7 -> {
        var `$changed`: Int = p2
        var `$dirty`: Int = `$changed`
        if (p1.shouldExecute(`$dirty` and 3 != 2, `$dirty` and 1)) {
          // Branches 7 and 17 build a list item whose leading and content slots are prebuilt
          // lambdas held in ComposableSingletons$MoreScreenKt, so what those slots show is decided
          // there and not in this class.
          ListItem(leading = `ComposableSingletons$MoreScreenKt`.`lambda$781833718`, content =
              `ComposableSingletons$MoreScreenKt`.`_lambda$_1227943507`, composer = p1, changed = 432)
        } else {
          p1.skipToGroupEnd()
        }
        return
      }
      8 -> {
        var `$changed`: Int = p2
        var `$dirty`: Int = `$changed`
        if (p1.shouldExecute(`$dirty` and 3 != 2, `$dirty` and 1)) {
          // Branches 8 and 18 pass only a header lambda to ExpandableAnchor, and every other
          // parameter keeps the value ExpandableAnchor declares as its default.
          ExpandableAnchor(header = `ComposableSingletons$MoreScreenKt`.`lambda$694342453`, composer = p1, changed =
              3072)
        } else {
          p1.skipToGroupEnd()
        }
        return
      }
      9 -> {
        var `$changed`: Int = p2
        var `$dirty`: Int = `$changed`
        if (p1.shouldExecute(`$dirty` and 3 != 2, `$dirty` and 1)) {
          // Branches 9 to 13 and 19 use fixed German text instead of string resources, so these
          // labels stay the same in every language, unlike branches 2, 3, 14 and 23, which read
          // theirs through stringResource.
          Text(text = "SRF Umgebung", composer = p1, changed = 6)
        } else {
          p1.skipToGroupEnd()
        }
        return
      }
      10 -> {
        var `$changed`: Int = p2
        var `$dirty`: Int = `$changed`
        if (p1.shouldExecute(`$dirty` and 3 != 2, `$dirty` and 1)) {
          Text(text = "Player Debug Ansicht", composer = p1, changed = 6)
        } else {
          p1.skipToGroupEnd()
        }
        return
      }
      11 -> {
        var `$changed`: Int = p2
        var `$dirty`: Int = `$changed`
        if (p1.shouldExecute(`$dirty` and 3 != 2, `$dirty` and 1)) {
          Text(text = "Auto Reload Timeout", composer = p1, changed = 6)
        } else {
          p1.skipToGroupEnd()
        }
        return
      }
      12 -> {
        var `$changed`: Int = p2
        var `$dirty`: Int = `$changed`
        if (p1.shouldExecute(`$dirty` and 3 != 2, `$dirty` and 1)) {
          Text(text = "Webview Url anzeigen", composer = p1, changed = 6)
        } else {
          p1.skipToGroupEnd()
        }
        return
      }
      13 -> {
        var `$changed`: Int = p2
        var `$dirty`: Int = `$changed`
        if (p1.shouldExecute(`$dirty` and 3 != 2, `$dirty` and 1)) {
          Text(text = "Testdaten bei Resultatebereich, Team Page", composer = p1, changed = 6)
        } else {
          p1.skipToGroupEnd()
        }
        return
      }
      14 -> {
        var `$changed`: Int = p2
        var `$dirty`: Int = `$changed`
        if (p1.shouldExecute(`$dirty` and 3 != 2, `$dirty` and 1)) {
          Text(text = stringResource(id = ch.srf.sport.R.string.feature_flags_title), composer = p1,
              changed = 0)
        } else {
          p1.skipToGroupEnd()
        }
        return
      }
      15 -> {
        var `$changed`: Int = p2
        var `$dirty`: Int = `$changed`
        if (p1.shouldExecute(`$dirty` and 3 != 2, `$dirty` and 1)) {
          Icon(painter = painterResource(id = ch.srf.android.icons.R.drawable.icon_caret_tiny_outline_24), contentDescription = null, tint = MaterialTheme.colorScheme.primary, composer = p1, changed = 48)
        } else {
          p1.skipToGroupEnd()
        }
        return
      }
      16 -> {
        var `$changed`: Int = p2
        var `$dirty`: Int = `$changed`
        if (p1.shouldExecute(`$dirty` and 3 != 2, `$dirty` and 1)) {
          // A fixed 40 dp horizontal gap with no content of its own.
          Spacer(modifier = Modifier.width(40.dp), composer = p1, changed = 0)
        } else {
          p1.skipToGroupEnd()
        }
        return
      }
      17 -> {
        var `$changed`: Int = p2
        var `$dirty`: Int = `$changed`
        if (p1.shouldExecute(`$dirty` and 3 != 2, `$dirty` and 1)) {
          ListItem(leading = `ComposableSingletons$MoreScreenKt`.`lambda$1655665643`, content =
              `ComposableSingletons$MoreScreenKt`.`_lambda$_1403459934`, composer = p1, changed = 432)
        } else {
          p1.skipToGroupEnd()
        }
        return
      }
      18 -> {
        var `$changed`: Int = p2
        var `$dirty`: Int = `$changed`
        if (p1.shouldExecute(`$dirty` and 3 != 2, `$dirty` and 1)) {
          ExpandableAnchor(header = `ComposableSingletons$MoreScreenKt`.`lambda$407515178`, composer = p1, changed =
              3072)
        } else {
          p1.skipToGroupEnd()
        }
        return
      }
      19 -> {
        var `$changed`: Int = p2
        var `$dirty`: Int = `$changed`
        if (p1.shouldExecute(`$dirty` and 3 != 2, `$dirty` and 1)) {
          Text(text = "Komplett gelesene Artikel", composer = p1, changed = 6)
        } else {
          p1.skipToGroupEnd()
        }
        return
      }
      20 -> {
        // Like branch 0, the EPG screen is composed on every call without the skip check, and p2
        // is ignored.
        EpgScreen(p1, updateChangedFlags(1))
        return
      }
      21 -> {
        var `$changed`: Int = p2
        var `$dirty`: Int = `$changed`
        if (p1.shouldExecute(`$dirty` and 3 != 2, `$dirty` and 1)) {
        } else {
          p1.skipToGroupEnd()
        }
        return
      }
      22 -> {
        var `$changed`: Int = p2
        var `$dirty`: Int = `$changed`
        if (p1.shouldExecute(`$dirty` and 3 != 2, `$dirty` and 1)) {
          // Branches 22, 25 and 26 draw the same caret from this app's own drawables with the
          // primary tint, while branches 4 and 15 take their caret from the shared icon library,
          // so the two groups can differ in look.
          Icon(painter = painterResource(id = R.drawable.caret_outline_24), contentDescription = null, tint =
              MaterialTheme.colorScheme.primary, composer = p1, changed = 48)
        } else {
          p1.skipToGroupEnd()
        }
        return
      }
      23 -> {
        var `$changed`: Int = p2
        var `$dirty`: Int = `$changed`
        if (p1.shouldExecute(`$dirty` and 3 != 2, `$dirty` and 1)) {
          Text(text = stringResource(id = R.string.push_settings_search), composer = p1, changed = 0)
        } else {
          p1.skipToGroupEnd()
        }
        return
      }
      24 -> {
        var `$changed`: Int = p2
        var `$dirty`: Int = `$changed`
        if (p1.shouldExecute(`$dirty` and 3 != 2, `$dirty` and 1)) {
          // The search icon is tinted from LocalSportColors rather than MaterialTheme, so it reads
          // whichever sport color set is provided higher in the tree at the point where this
          // lambda is composed.
          Icon(painter = painterResource(id = R.drawable.search_24), contentDescription = null, tint = LocalSportColors.current.iconDefault, composer = p1, changed = 48)
        } else {
          p1.skipToGroupEnd()
        }
        return
      }
      25 -> {
        var `$changed`: Int = p2
        var `$dirty`: Int = `$changed`
        if (p1.shouldExecute(`$dirty` and 3 != 2, `$dirty` and 1)) {
          Icon(painter = painterResource(id = R.drawable.caret_outline_24), contentDescription = null, tint =
              MaterialTheme.colorScheme.primary, composer = p1, changed = 48)
        } else {
          p1.skipToGroupEnd()
        }
        return
      }
      26 -> {
        var `$changed`: Int = p2
        var `$dirty`: Int = `$changed`
        if (p1.shouldExecute(`$dirty` and 3 != 2, `$dirty` and 1)) {
          Icon(painter = painterResource(id = R.drawable.caret_outline_24), contentDescription = null, tint =
              MaterialTheme.colorScheme.primary, composer = p1, changed = 48)
        } else {
          p1.skipToGroupEnd()
        }
        return
      }
      27 -> {
        var `$changed`: Int = p2
        var `$dirty`: Int = `$changed`
        if (p1.shouldExecute(`$dirty` and 3 != 2, `$dirty` and 1)) {
          // Branches 27 and 28 and the else branch each compose a whole screen, and all three stay
          // inside the skip check, unlike the EPG screen in branch 20.
          TeamScreen(composer = p1, changed = 0)
        } else {
          p1.skipToGroupEnd()
        }
        return
      }
      28 -> {
        var `$changed`: Int = p2
        var `$dirty`: Int = `$changed`
        if (p1.shouldExecute(`$dirty` and 3 != 2, `$dirty` and 1)) {
          GameScheduleScreen(composer = p1, changed = 0)
        } else {
          p1.skipToGroupEnd()
        }
        return
      }
      else -> {
        var `$changed`: Int = p2
        var `$dirty`: Int = `$changed`
        if (p1.shouldExecute(`$dirty` and 3 != 2, `$dirty` and 1)) {
          // Reached for id 29 and for every id outside 0 to 28, so an id with no branch of its own
          // shows the scorer ranking screen instead of throwing.
          ScorerRankingScreen(composer = p1, changed = 0)
        } else {
          p1.skipToGroupEnd()
        }
        return
      }
    }
  }
}
