// Stand-in for the maker's older player library (not served), written from its callers: the Dagger scope of the letterbox.
package ch.srg.srgmediaplayer.fragment.dependencies.scope;

@javax.inject.Scope
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface LetterboxScope {
}
