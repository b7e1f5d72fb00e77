// Stand-in for the maker's older player library (not served), written from its callers: callback of an integration layer request.
package ch.srg.dataProvider.integrationlayer.data.source;

import retrofit2.Call;
import retrofit2.Response;

public interface IlDataProviderCallback<T> {
    void onDataLoaded(Call<T> origin, Response<T> response, T data);

    void onDataNotAvailable(Call<T> origin, Response<T> response, Throwable exception);

    void onDataCallCancelled(Call<T> origin);
}
