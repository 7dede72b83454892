/*
 * A lazy singleton that binds PersonalInfoApi to the frontend server through Retrofit, reusing
 * BaseApiClient's shared HTTP client so its pool, timeouts and interceptors apply here too.
 * fetchPersonalInfo wraps the token in a one-entry map under the AppToken key and returns the call
 * object Retrofit builds for it.
 */
package network;

import okhttp3.OkHttpClient;

import java.util.HashMap;
import java.util.Map;

import o3.m_2;

import retrofit2.Retrofit;

import tw.com.jalnetix.shop.repository.data.response.PersonalFrontResponse;

public class FrontendApiClient extends BaseApiClient {

    private static volatile FrontendApiClient instance;
    private PersonalInfoApi api;

    private FrontendApiClient() {
        OkHttpClient client = getHttpClient();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.shop.example/CPSFrontServer/api/FrontendAPP/")
                .client(client)
                .addConverterFactory(u0.a_2.d())
                .addCallAdapterFactory(q8.h_2.d(k4.a_2.b()))
                .build();
        api = retrofit.create(PersonalInfoApi.class);
    }

    public static FrontendApiClient getInstance() {
        if (instance == null) {
            synchronized (FrontendApiClient.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // constructing a client; volatile makes the finished instance visible to threads
                // that skip the lock.
                if (instance == null) {
                    instance = new FrontendApiClient();
                }
            }
        }
        return instance;
    }

    public m_2<PersonalFrontResponse> fetchPersonalInfo(String token) {
        Map<String, String> body = new HashMap<>();
        body.put("AppToken", token);
        return api.getHomePagePersonalInfo(body);
    }
}
