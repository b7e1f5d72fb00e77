package ch.srf.android.core;

/**
 * Keys shared by the library's components.
 */
public class Constants {

    /** Intent extras that carry the transition animations of an activity start. */
    public static class Params {
        public static final String ENTER_ANIM = "param.core.enterAnim";
        public static final String EXIT_ANIM = "param.core.exitAnim";
        public static final String ENTER_ANIM_REVERSE = "param.core.enterAnimReverse";
        public static final String EXIT_ANIM_REVERSE = "param.core.exitAnimReverse";
    }
}
