/*
 * Contract the base activity and fragment implement, and the type a presenter's view is bound to.
 * It covers messages, errors, permission flow, click wiring, listener setup and loading.
 */
package com.quanolor.v2.base;

import android.view.View;

public interface IBaseView {
    void networkWarning() ;
    void showError(String message) ;
    void showMessage(String message) ;
    void initListeners();
    void onClickListeners(View[] v);
    void checkPermission(int requestCode , String[] permissionArray);
    void permissionGranted();
    void permissionNotGranted();
    void unAuthorize();
    void initialData(boolean hasLoading);
}
