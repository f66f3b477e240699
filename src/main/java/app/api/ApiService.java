package app.api;

import com.hc.isee.setting.bean.AccSearchBean;
import com.valvanex.fyh.httplibrary.retrofit.response.Response;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit API of the account service (base URL from HttpConfig).
 */
public interface ApiService {
    /** The accounts the user may switch to; body {currentId, searchStr, userMobile} as pdata JSON. */
    @POST("ssoauth/mobile/getSwitchUserList")
    Observable<Response<List<AccSearchBean>>> accSearch(@Body RequestBody body);
}
