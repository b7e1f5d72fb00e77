// Stand-in for the maker's older player library (not served), written from its callers: Dagger component of the integration layer.
package ch.srg.dataProvider.integrationlayer.dependencies.components;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import ch.srg.dataProvider.integrationlayer.ImageProvider;
import ch.srg.dataProvider.integrationlayer.SRGUrlFactory;
import ch.srg.dataProvider.integrationlayer.data.source.remote.IlDataProviderRemote;
import ch.srg.dataProvider.integrationlayer.requests.IlDataProvider;
import ch.srg.dataProvider.integrationlayer.requests.IlMediaCompositionService;
import ch.srg.dataProvider.integrationlayer.requests.IlService;
import ch.srg.dataProvider.integrationlayer.requests.TokenService;
import okhttp3.OkHttpClient;

public interface IlDataProviderComponent {
    Application getApplication();

    Context getContext();

    SRGUrlFactory getUrlFactory();

    ImageProvider getImageProvider();

    OkHttpClient.Builder getOkHttpClientBuilder();

    IlMediaCompositionService getIlByUrnService();

    IlService getIlService();

    IlDataProvider getIlDataProvider();

    IlDataProviderRemote getIlDataProviderRemote();

    OkHttpClient getOkHttpClient();

    TokenService getTokenService();

    Gson getGson();
}
