/*
 * Renders one captured string in a way chosen by the selector fixed at construction: cases 0 to 8
 * each have a branch, and any other value takes the default. invoke receives a Composer and an
 * Integer of change flags, the way a composable lambda is called. Cases 0, 4 and 6 hand the string
 * to other composables and ignore the flags, and cases 1 and 2 forward both arguments to other
 * functions. The remaining branches emit Material Text directly, and case 3 also builds a Column,
 * Row and icon Box node by node. Both fields are set once and read on every call, so an instance
 * keeps drawing the same text the same way.
 */
package ch.srf.sport.ui;

import androidx.compose.animation.Scale$$ExternalSyntheticOutline0;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier_jvmKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextOverflow;

import ch.srf.android.audioplayer.compose.miniplayer.ProgressKt;
import ch.srf.android.ui.notification.ContextualNotificationKt;
import ch.srf.sport.R;
import ch.srf.sport.theme.SportScaffoldKtExternalSyntheticLambda0;

import coil3.ExtrasKt;
import coil3.Image_androidKt;
import coil3.UriKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Several composable lambdas that each capture a single string, selected by {@code classId}.
 */
public final class SportTitleKtExternalSyntheticLambda1 implements Function2 {
    /**
     * Selects the branch in invoke; values outside 0 to 8 fall through to the default branch.
     */
    public final int classId;
    /**
     * The string that every branch renders or forwards; only case 7 checks it for null, and it
     * then emits no Text.
     */
    public final String text;

    /**
     * Stores the selector and the text without validation, so a null string reaches whichever
     * branch is selected.
     */
    public SportTitleKtExternalSyntheticLambda1(String str, int i) {
        this.classId = i;
        this.text = str;
    }

    // The middle argument is not used.
    public SportTitleKtExternalSyntheticLambda1(String str, int unused, int i) {
        // Same assignments as the two-argument constructor, so both build identical instances for
        // the same string and selector.
        this.classId = i;
        this.text = str;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int id = this.classId;
        String str = this.text;
        // Never reassigned, so in case 5 and the default branch the conditional yields the same
        // shouldRun as the plain comparison used in cases 3, 7 and 8.
        boolean fallback = false;
        switch (id) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // The incoming flags are not read; updateChangedFlags(1) is passed instead, so
                // SportTitle gets a fresh flag value rather than this caller's.
                Image_androidKt.SportTitle(str, composer, TextRangeKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 1:
                // Unlike cases 0, 4 and 6, the flags are forwarded and the called function's
                // result is returned unchanged.
                return ProgressKt.$r8$lambda$kGuoJawlqVlb2m9mCDYCsmDJ6Xg(str, (Composer) composerArg, (Integer) flagsArg);
            case 2:
                return ContextualNotificationKt.$r8$lambda$te6G_1iN7lkv3XpfDuiSWSnIOgo(str, (Composer) composerArg, (Integer) flagsArg);
            case 3: {
                Composer composer = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                // With flags 2 the low two bits equal 2, so shouldRun is false; flags 0, 1 or 3
                // give true. shouldExecute combines this with the lowest bit to choose between
                // drawing and skipToGroupEnd.
                boolean shouldRun = (flags & 3) != 2;
                int forceFlag = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
                    Modifier.Companion companion = Modifier.Companion_2;
                    // The same 8 is passed to both nested padding calls.
                    float spacing = 8;
                    Modifier modifier = OffsetKt.padding_VpY3zN4$default(OffsetKt.padding_qDBjuR0$default(companion,
                            24, 0.0F, spacing, 0.0F, 10), 0.0F, spacing, 1);
                    Arrangement.Vertical top = Arrangement.Top;
                    // The measure policy, composition locals and materialized modifier are
                    // gathered before the node opens, so the setters can apply them immediately
                    // after it opens.
                    ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, Alignment.Companion.Start,
                            composerImpl, 0);
                    int columnKeyHash = composerImpl.compoundKeyHash;
                    PersistentCompositionLocalMap columnLocals = composerImpl.currentCompositionLocalScope();
                    Modifier columnModifier = Modifier_jvmKt.materializeModifier(composerImpl, modifier);
                    Function0 constructor = ComposeUiNode.Companion.Constructor;
                    // On first insertion a new node is created; otherwise the existing node is
                    // reused and the setters below update it in place.
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy;
                    Updater.set_impl(composerImpl, columnPolicy, setMeasurePolicy);
                    Function2 setResolvedLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals;
                    Updater.set_impl(composerImpl, columnLocals, setResolvedLocals);
                    Function2 setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash;
                    // The key-hash call runs only on insertion or when the remembered value no
                    // longer equals the current compound key hash, so it is skipped while the two
                    // stay equal.
                    if (composerImpl.inserting
                            || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(columnKeyHash))) {
                        Scale$$ExternalSyntheticOutline0.m(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash);
                    }
                    Function2 setModifier = ComposeUiNode.Companion.SetModifier;
                    Updater.set_impl(composerImpl, columnModifier, setModifier);
                    BiasAlignment.Vertical centerVertically = Alignment.Companion.CenterVertically;
                    // The row is opened before the column is closed, so it becomes the column's
                    // child; it centres its children vertically.
                    RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, centerVertically,
                            composerImpl, 48);
                    int rowKeyHash = composerImpl.compoundKeyHash;
                    PersistentCompositionLocalMap rowLocals = composerImpl.currentCompositionLocalScope();
                    // The row itself gets the bare modifier with no padding; spacing comes only
                    // from the column.
                    Modifier rowModifier = Modifier_jvmKt.materializeModifier(composerImpl, companion);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    Updater.set_impl(composerImpl, rowPolicy, setMeasurePolicy);
                    Updater.set_impl(composerImpl, rowLocals, setResolvedLocals);
                    if (composerImpl.inserting
                            || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(rowKeyHash))) {
                        Scale$$ExternalSyntheticOutline0.m(rowKeyHash, composerImpl, rowKeyHash, setCompositeKeyHash);
                    }
                    Updater.set_impl(composerImpl, rowModifier, setModifier);
                    RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                    TextStyle titleMedium = MaterialTheme.getTypography(composerImpl).titleMedium;
                    // Weight 1 with fill true gives the title all the width left over after the
                    // 48-wide icon box, so a long title stops at the icon instead of pushing it
                    // out.
                    Modifier textModifier = rowScope.weight(companion, 1.0F, true);
                    TextKt.Text__4IGK_g(this.text, textModifier, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            titleMedium, composerImpl, 0, 0, 65532);
                    Modifier iconBoxModifier = SizeKt.size_3ABfNKs(companion, 48);
                    // The box centres the icon within a 48 by 48 area, since size with one value
                    // sets both width and height.
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false);
                    int boxKeyHash = composerImpl.compoundKeyHash;
                    PersistentCompositionLocalMap boxLocals = composerImpl.currentCompositionLocalScope();
                    Modifier boxModifier = Modifier_jvmKt.materializeModifier(composerImpl, iconBoxModifier);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    Updater.set_impl(composerImpl, boxPolicy, setMeasurePolicy);
                    Updater.set_impl(composerImpl, boxLocals, setResolvedLocals);
                    if (composerImpl.inserting
                            || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(boxKeyHash))) {
                        Scale$$ExternalSyntheticOutline0.m(boxKeyHash, composerImpl, boxKeyHash, setCompositeKeyHash);
                    }
                    Updater.set_impl(composerImpl, boxModifier, setModifier);
                    // The caret is tinted with the theme's primary colour and has a null content
                    // description.
                    IconKt.Icon_ww6aTOc_3(Updater.painterResource(R.drawable.caret_outline_24, composerImpl, 0), null,
                            null, MaterialTheme.getColorScheme(composerImpl).primary, composerImpl, 48, 4);
                    // Closes the box, row and column in that order, matching the three
                    // startReusableNode calls; dropping one would leave the composer's groups
                    // unbalanced.
                    composerImpl.end(true);
                    composerImpl.end(true);
                    composerImpl.end(true);
                } else {
                    // Skipping keeps the previously emitted column, row, text and icon as they
                    // are.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                UriKt.SportLabel(str, composer, TextRangeKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                boolean shouldRun = (flags & 3) != 2 ? true : fallback;
                int forceFlag = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
                    Modifier.Companion companion = Modifier.Companion_2;
                    // The semantics lambda is created only while the slot still holds
                    // Composer.Companion.Empty, then stored. Later compositions therefore pass the
                    // same object to clearAndSetSemantics.
                    Object semantics = composerImpl.rememberedValue();
                    if (semantics == Composer.Companion.Empty) {
                        semantics = new SportScaffoldKtExternalSyntheticLambda0(19);
                        composerImpl.updateRememberedValue(semantics);
                    }
                    // Removes the Text's own semantics and keeps only what the remembered lambda
                    // sets.
                    Modifier modifier = SemanticsModifierKt.clearAndSetSemantics(companion, (Function1) semantics);
                    // Unlike the other Text branches, no style is passed here.
                    TextKt.Text__4IGK_g(this.text, modifier, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composerImpl, 0, 0, 131068);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                ExtrasKt.Subtitle(str, composer, TextRangeKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                boolean shouldRun = (flags & 3) != 2;
                int forceFlag = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
                    String title = this.text;
                    // A null title still opens a group, keyed differently from the non-null
                    // branch, so switching between null and a value replaces the group. The single
                    // end(false) below closes whichever group was opened.
                    if (title == null) {
                        composerImpl.startReplaceGroup(-1627482086);
                    } else {
                        composerImpl.startReplaceGroup(-1627482085);
                        int ellipsis = TextOverflow.Ellipsis;
                        // Uses the titleLarge style and cuts the title with an ellipsis when it
                        // overflows.
                        TextKt.Text__4IGK_g(title, null, 0L, 0L, null, 0L, null, null, 0L, ellipsis, false, 1, 0,
                                MaterialTheme.getTypography(composerImpl).titleLarge, composerImpl, 0, 3120, 55294);
                    }
                    composerImpl.end(false);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                boolean shouldRun = (flags & 3) != 2;
                int forceFlag = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
                    // Uses the onPrimary colour with a copy of labelMedium in which one property
                    // is replaced by ExtrasKt.getSp(0); the rest of labelMedium is kept.
                    long onPrimary = MaterialTheme.getColorScheme(composerImpl).onPrimary;
                    TextStyle style = TextStyle.copy_p1EtxEg$default(MaterialTheme.getTypography(composerImpl).labelMedium,
                            0L, 0L, null, null, ExtrasKt.getSp(0), null, 0, 0L, null, null, 16777087);
                    TextKt.Text__4IGK_g(this.text, null, onPrimary, 0L, null, 0L, null, null, 0L, 0, false, 1, 0, style,
                            composerImpl, 0, 3072, 57338);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Reached for any selector other than 0 to 8: the same onPrimary colour as case 8, but
            // the unmodified labelMedium style.
            default: {
                Composer composer = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                boolean shouldRun = (flags & 3) != 2 ? true : fallback;
                int forceFlag = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
                    long onPrimary = MaterialTheme.getColorScheme(composerImpl).onPrimary;
                    TextStyle labelMedium = MaterialTheme.getTypography(composerImpl).labelMedium;
                    TextKt.Text__4IGK_g(this.text, null, onPrimary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            labelMedium, composerImpl, 0, 0, 65530);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
