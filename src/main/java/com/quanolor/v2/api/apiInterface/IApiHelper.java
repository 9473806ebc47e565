/*
 * Retrofit service interface with no endpoint methods; it holds only the user path prefix.
 */
package com.quanolor.v2.api.apiInterface;

public interface IApiHelper {

    String API_User = "api/user/";

}
