/*
 * Adds a success callback, which receives the typed Retrofit response, to the failure callbacks.
 */
package com.quanolor.v2.api;

import retrofit2.Response;

public interface IRetrofitObject<R> extends IRetrofitFailure{

    void onSuccess(Response<R> response);

}
