// Stand-in for the maker's older player library (not served), written from its callers: the TagCommander environment.
package ch.srg.analytics.tagcommander;

public enum Environment {
    prod, preprod
}
