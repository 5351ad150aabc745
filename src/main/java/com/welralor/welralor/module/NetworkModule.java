/*
 * Dagger module that builds the networking graph. A cookie jar saved through SharedPreferences
 * feeds one OkHttpClient, and that client backs two Retrofit services that parse JSON with Gson
 * and return RxJava types. Because every provider here is @Singleton, both services share one
 * client and so one cookie store. The two response filters are built separately, each from the
 * context given to the constructor.
 */
package com.welralor.welralor.module;

import android.content.Context;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.welralor.welralor.webservice.PiFaWebService;
import com.welralor.welralor.webservice.WelraLorPersistentCookieJar;
import com.welralor.welralor.webservice.WelraLorWebService;
import com.welralor.welralor.webservice.filter.ErrorOccurFilter;
import com.welralor.welralor.webservice.filter.SessionExpireFilter;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class NetworkModule {
    /**
     * The one setting both web services take their base URL from: the system property
     * "welralor.server", or the shop server on this machine.
     */
    public static final String SERVER_PROPERTY = "welralor.server";
    /**
     * Fallback base URL when the property is unset; Retrofit resolves each endpoint path relative
     * to it, which is why it ends in a slash.
     */
    private static final String DEFAULT_SERVER = "http://localhost:8080/";

    /**
     * Context shared by the cookie persistor and both filters; it is held for as long as this
     * module lives.
     */
    private Context mApplicationContext;

    public NetworkModule(Context context) {
        this.mApplicationContext = context;
    }

    @Provides
    @Singleton
    public WelraLorPersistentCookieJar persistentCookie() {
        // Cookies are kept in an in-memory cache and saved through SharedPreferences, so cookies
        // that are saved can be restored in a later process.
        return new WelraLorPersistentCookieJar(mApplicationContext, new SetCookieCache(),
                new SharedPrefsCookiePersistor(mApplicationContext));
    }

    @Provides
    @Singleton
    public OkHttpClient httpClient(WelraLorPersistentCookieJar cookieJar) {
        // Only the cookie jar is set; timeouts and interceptors keep OkHttp's defaults.
        return new OkHttpClient.Builder().cookieJar(cookieJar).build();
    }

    @Provides
    @Singleton
    public WelraLorWebService webService(OkHttpClient client) {
        return retrofit(client).create(WelraLorWebService.class);
    }

    @Provides
    @Singleton
    public PiFaWebService piFaWebService(OkHttpClient client) {
        return retrofit(client).create(PiFaWebService.class);
    }

    @Provides
    @Singleton
    public SessionExpireFilter defaultSessionExpireFilter() {
        return new SessionExpireFilter(mApplicationContext);
    }

    @Provides
    @Singleton
    public ErrorOccurFilter defaultErrorOccurFilter() {
        return new ErrorOccurFilter(mApplicationContext);
    }

    private Retrofit retrofit(OkHttpClient client) {
        // Each service gets its own Retrofit on the shared client. The base URL is read from the
        // system property when that service is first provided, so a later change to the property
        // does not reach a service already built. A path that does not end in '/' makes the
        // builder throw.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
