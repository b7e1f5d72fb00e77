// Stand-in for the maker's older player library (not served), written from its callers: remote integration layer data source (Retrofit calls, answered on the main thread).
package ch.srg.dataProvider.integrationlayer.data.source.remote;

import ch.srg.dataProvider.integrationlayer.data.source.Cancellable;
import ch.srg.dataProvider.integrationlayer.data.source.IlDataProviderCallback;
import ch.srg.dataProvider.integrationlayer.requests.IlDataProvider;
import ch.srg.dataProvider.integrationlayer.retromodel.Channel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IlDataProviderRemote {
    private final IlDataProvider ilDataProvider;

    public IlDataProviderRemote(IlDataProvider ilDataProvider) {
        this.ilDataProvider = ilDataProvider;
    }

    public Cancellable getChannel(String channelUrn, String liveStreamUrn, IlDataProviderCallback<Channel> callback) {
        return enqueue(ilDataProvider.getIlService().getChannel(channelUrn, liveStreamUrn), callback);
    }

    static <T> Cancellable enqueue(Call<T> call, IlDataProviderCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                if (response.isSuccessful() && response.body() != null) {
                    callback.onDataLoaded(c, response, response.body());
                } else {
                    callback.onDataNotAvailable(c, response, new retrofit2.HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                if (c.isCanceled()) {
                    callback.onDataCallCancelled(c);
                } else {
                    callback.onDataNotAvailable(c, null, t);
                }
            }
        });
        return call::cancel;
    }
}
