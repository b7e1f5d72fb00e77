/*
 * Holds prebuilt ComposableLambdaImpl wrappers as static final fields, so code that needs one of
 * these composable bodies reads a field instead of building a new wrapper. Every field is assigned
 * once in the static initializer when the class is first loaded, and nothing writes them
 * afterwards. Each wrapper pairs a body object with the constant false and an integer key. That
 * key always matches the digits in the field's name.
 */
package ch.srf.sport.more;

import androidx.compose.material3.BadgeKt$$ExternalSyntheticLambda0;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * The class has no instance state: INSTANCE and every lambda field are static, so the one object
 * built below carries no data of its own.
 */
public final class ComposableSingletons$MoreScreenKt {
    /**
     * Assigned first in the static block, before any lambda field. The class declares no
     * constructor, so the default public one is used.
     */
    public static final ComposableSingletons$MoreScreenKt INSTANCE;

    /**
     * Naming rule: the digits after lambda$ are the key passed as the third constructor argument,
     * and a leading underscore plus an underscore after the dollar sign mark a minus sign. For
     * example, _lambda$_1248377454 holds key -1248377454. Keep name and key in step when editing.
     */
    public static final ComposableLambdaImpl lambda$708180256;
    public static final ComposableLambdaImpl _lambda$_1248377454;
    public static final ComposableLambdaImpl lambda$352693652;
    public static final ComposableLambdaImpl lambda$781833718;
    public static final ComposableLambdaImpl _lambda$_1227943507;
    public static final ComposableLambdaImpl lambda$694342453;
    public static final ComposableLambdaImpl _lambda$_1319214098;
    public static final ComposableLambdaImpl _lambda$_1014382402;
    public static final ComposableLambdaImpl _lambda$_1485317657;
    public static final ComposableLambdaImpl lambda$1355324358;
    public static final ComposableLambdaImpl _lambda$_99000923;
    public static final ComposableLambdaImpl _lambda$_1553326204;
    public static final ComposableLambdaImpl lambda$1287315811;
    public static final ComposableLambdaImpl lambda$1196005605;
    public static final ComposableLambdaImpl lambda$1655665643;
    public static final ComposableLambdaImpl _lambda$_1403459934;
    public static final ComposableLambdaImpl lambda$407515178;
    public static final ComposableLambdaImpl _lambda$_1767507485;
    public static final ComposableLambdaImpl lambda$22078213;
    public static final ComposableLambdaImpl _lambda$_168196736;
    public static final ComposableLambdaImpl _lambda$_167009470;
    public static final ComposableLambdaImpl _lambda$_258319676;

    static {
        // Fields are assigned in declaration order. The first access to any static field runs this
        // whole block, so all 22 wrappers exist before any one of them is read.
        INSTANCE = new ComposableSingletons$MoreScreenKt();
        // Three wrappers take their body from BadgeKt$$ExternalSyntheticLambda0, with arguments
        // 18, 19 and 20: this one, _lambda$_1227943507 and _lambda$_1403459934. The other nineteen
        // use MoreScreenKt$$ExternalSyntheticLambda38.
        lambda$708180256 =
                new ComposableLambdaImpl(
                        new BadgeKt$$ExternalSyntheticLambda0(18),
                        false, 708180256);
        // Across this block, the MoreScreenKt$$ExternalSyntheticLambda38 arguments run from 1
        // through 19, and each value is used exactly once. They do not follow field order: this
        // field takes 2, while the next two take 5 and 6.
        _lambda$_1248377454 =
                new ComposableLambdaImpl(
                        new MoreScreenKt$$ExternalSyntheticLambda38(2),
                        false, -1248377454);
        lambda$352693652 =
                new ComposableLambdaImpl(
                        new MoreScreenKt$$ExternalSyntheticLambda38(5),
                        false, 352693652);
        lambda$781833718 =
                new ComposableLambdaImpl(
                        new MoreScreenKt$$ExternalSyntheticLambda38(6),
                        false, 781833718);
        _lambda$_1227943507 =
                new ComposableLambdaImpl(
                        new BadgeKt$$ExternalSyntheticLambda0(19),
                        false, -1227943507);
        lambda$694342453 =
                new ComposableLambdaImpl(
                        new MoreScreenKt$$ExternalSyntheticLambda38(7),
                        false, 694342453);
        _lambda$_1319214098 =
                new ComposableLambdaImpl(
                        new MoreScreenKt$$ExternalSyntheticLambda38(8),
                        false, -1319214098);
        _lambda$_1014382402 =
                new ComposableLambdaImpl(
                        new MoreScreenKt$$ExternalSyntheticLambda38(9),
                        false, -1014382402);
        _lambda$_1485317657 =
                new ComposableLambdaImpl(
                        new MoreScreenKt$$ExternalSyntheticLambda38(11),
                        false, -1485317657);
        lambda$1355324358 =
                new ComposableLambdaImpl(
                        new MoreScreenKt$$ExternalSyntheticLambda38(12),
                        false, 1355324358);
        // Out of sequence: 10 is assigned here, after 11 and 12 have already been used above.
        _lambda$_99000923 =
                new ComposableLambdaImpl(
                        new MoreScreenKt$$ExternalSyntheticLambda38(10),
                        false, -99000923);
        _lambda$_1553326204 =
                new ComposableLambdaImpl(
                        new MoreScreenKt$$ExternalSyntheticLambda38(13),
                        false, -1553326204);
        lambda$1287315811 =
                new ComposableLambdaImpl(
                        new MoreScreenKt$$ExternalSyntheticLambda38(14),
                        false, 1287315811);
        lambda$1196005605 =
                new ComposableLambdaImpl(
                        new MoreScreenKt$$ExternalSyntheticLambda38(15),
                        false, 1196005605);
        lambda$1655665643 =
                new ComposableLambdaImpl(
                        new MoreScreenKt$$ExternalSyntheticLambda38(16),
                        false, 1655665643);
        _lambda$_1403459934 =
                new ComposableLambdaImpl(
                        new BadgeKt$$ExternalSyntheticLambda0(20),
                        false, -1403459934);
        lambda$407515178 =
                new ComposableLambdaImpl(
                        new MoreScreenKt$$ExternalSyntheticLambda38(17),
                        false, 407515178);
        _lambda$_1767507485 =
                new ComposableLambdaImpl(
                        new MoreScreenKt$$ExternalSyntheticLambda38(18),
                        false, -1767507485);
        lambda$22078213 =
                new ComposableLambdaImpl(
                        new MoreScreenKt$$ExternalSyntheticLambda38(19),
                        false, 22078213);
        // The last three fields take the low values 1, 3 and 4, which the earlier fields skipped.
        _lambda$_168196736 =
                new ComposableLambdaImpl(
                        new MoreScreenKt$$ExternalSyntheticLambda38(1),
                        false, -168196736);
        _lambda$_167009470 =
                new ComposableLambdaImpl(
                        new MoreScreenKt$$ExternalSyntheticLambda38(3),
                        false, -167009470);
        _lambda$_258319676 =
                new ComposableLambdaImpl(
                        new MoreScreenKt$$ExternalSyntheticLambda38(4),
                        false, -258319676);
    }
}
