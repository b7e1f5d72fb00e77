// Stand-in for the maker's older player library (not served), written from its callers: a request that can be cancelled.
package ch.srg.dataProvider.integrationlayer.data.source;

public interface Cancellable {
    void cancel();
}
