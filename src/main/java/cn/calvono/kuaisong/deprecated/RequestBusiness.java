/*
 * Builds one shared Retrofit API. The constructor first makes an OkHttp client whose interceptor
 * adds the login token to each outgoing request. It then makes a Retrofit on that client that
 * parses bodies with Gson and delivers callbacks through a main-thread Handler. getInstance
 * creates the object on first use, and getAPI hands out the generated RequestApiInterface that
 * callers enqueue requests on.
 */
package cn.calvono.kuaisong.deprecated;

import android.os.Handler;
import android.os.Looper;

import cn.calvono.kuaisong.api.RequestApiInterface;

import com.cg.baseproject.AppLoginInfo;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口：Retrofit 生成的 RequestApiInterface，每个请求都带上 token 头，
 * 回调在主线程执行。
 */
public class RequestBusiness {
    public static final String BASE_URL = "https://www.courier-app.example/";

    private static RequestBusiness instance;

    private final RequestApiInterface mApi;

    private RequestBusiness() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // The token is read at request time rather than when the client is built,
                        // so a token saved after login applies to the next call without a rebuild.
                        // header() replaces any "token" header an interface method already set.
                        Request request = chain.request().newBuilder()
                                .header("token", AppLoginInfo.getInstance().getToken())
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
        // Bound to the main looper, so Retrofit's onResponse and onFailure run on the UI thread
        // and may touch views directly.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build();
        mApi = retrofit.create(RequestApiInterface.class);
    }

    /**
     * Synchronized so that two threads calling at the same time cannot each build their own client
     * and API.
     */
    public static synchronized RequestBusiness getInstance() {
        if (instance == null) {
            instance = new RequestBusiness();
        }
        return instance;
    }

    public RequestApiInterface getAPI() {
        return mApi;
    }
}
