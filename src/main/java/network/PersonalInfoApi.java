/*
 * A Retrofit interface with one POST that sends a string map as the request body to
 * GetHomePagePersionalInfo.
 */
package network;

import java.util.Map;

import o3.m_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

import tw.com.jalnetix.shop.repository.data.response.PersonalFrontResponse;

//CPSFrontServer/api/FrontendAPP/GetHomePagePersionalInfo
public interface PersonalInfoApi {
    @POST("GetHomePagePersionalInfo")
    m_2<PersonalFrontResponse> getHomePagePersonalInfo(@Body Map<String, String> param);
}
