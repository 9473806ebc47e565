/*
 * Declares the three failure callbacks that a request handler must implement.
 */
package com.quanolor.v2.api;

public interface IRetrofitFailure {

    void onUnAuthorize();

    void onFailure(String message);

    void networkError();


}
