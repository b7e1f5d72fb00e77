// Stand-in for the maker's older player library (not served), written from its callers: gives the id of the logged-in user (null: none).
package ch.srg.analytics;

public interface UserIdProvider {
    String getUserId();
}
