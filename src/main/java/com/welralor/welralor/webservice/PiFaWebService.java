/*
 * Declares a single Retrofit sign-in call that posts phone and password as form fields to loginyd
 * and returns an Observable of the wrapped response.
 */
package com.welralor.welralor.webservice;

import com.welralor.welralor.model.response.PiFaSignInResponse;
import com.welralor.welralor.model.response.ResponseWrapper;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface PiFaWebService {

    @POST("loginyd")
    @FormUrlEncoded
    Observable<ResponseWrapper<PiFaSignInResponse>> pifaSignIn(@Field("phone") final String phone, @Field("password") final String password);

}
