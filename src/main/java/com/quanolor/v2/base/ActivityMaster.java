/*
 * Base activity that puts a data-binding layout on screen, routes view inflation through ViewPump,
 * and implements the shared view contract. Permission checks end in the permissionGranted or
 * permissionNotGranted hooks, which subclasses override. Error, message and network calls dismiss
 * the optional loading view, then show a long snackbar with white, right-to-left text. A subclass
 * calls setupBinding with its layout, then initialData to create the loading view and run
 * initListeners, and onClickListeners to send clicks to onClick. context is set to the activity in
 * onCreate and onResume, and checkPermission and initialData read it.
 */
package com.quanolor.v2.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.snackbar.Snackbar;
import com.quanolor.v2.R;
import com.quanolor.v2.components.LoadingView;
import com.quanolor.v2.utils.ErrorChecker;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public abstract class ActivityMaster<B extends ViewDataBinding , P extends BasePresenter> extends AppCompatActivity implements IBaseView, View.OnClickListener , LoadingView.LoadingCallBack {

    //binding
    public B binding;
    /**
     * Replaces the activity's content with the inflated layout and keeps its binding, so call it
     * before anything reads binding.
     */
    public void setupBinding(int layoutRes) {
        binding = DataBindingUtil.setContentView(this, layoutRes);
    }

    /**
     * Created only by initialData(true) and null otherwise, which is why every dismissal below
     * checks for null.
     */
    public LoadingView loadingView;

    protected Context context;
    public P presenter ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept every view this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts false, so an empty grantResults (an interrupted request) leads to
        // permissionNotGranted.
        boolean checkAllPermission = false ;
        for (int grantResult : grantResults) {
            // Each pass needs matching array lengths and a granted current result. For results
            // granted then denied, the loop stops at the second with false.
            checkAllPermission = grantResults.length == permissions.length && grantResult == PackageManager.PERMISSION_GRANTED;
            if (!checkAllPermission) break;
        }
        if(checkAllPermission){
            permissionGranted();
        } else {
            permissionNotGranted();
        }


    }
    @Override
    protected void onResume() {
        context = this;
        super.onResume();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void checkPermission(int requestCode, String[] permissionArray) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Stays false for an empty array, which then leads to a request for no permissions.
            boolean check = false ;
            for (String permission : permissionArray) {
                check = ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
                if (!check) break;
            }
            if (check){
                permissionGranted();
            } else {
                // The whole array is requested, including any already granted, and the answer
                // arrives in onRequestPermissionsResult under requestCode.
                requestPermissions(permissionArray, requestCode);
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            permissionGranted();
        }
    }
    @Override
    public void permissionGranted() {
    }

    @Override
    public void permissionNotGranted() {
    }


    @Override
    public void onClick(View view) { }

    @Override
    public void networkWarning() {
        if (loadingView != null)
            loadingView.dismiss();
        showSnackBarMessage(getString(R.string.networkError)) ;
    }

    @Override
    public void showError(String message) {
        if (loadingView != null)
            loadingView.dismiss();
        // The raw message goes through ErrorChecker.analyst, and its result is what the user sees.
        showSnackBarMessage(new ErrorChecker().analyst(message)) ;

    }
    @Override
    public void showMessage(String message) {
        if (loadingView != null)
            loadingView.dismiss();
        showSnackBarMessage(message) ;

    }

    private void showSnackBarMessage(String message) {
        // Anchored to the root content view, so it works whatever layout the subclass bound.
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);

        View snackBarView = snackbar.getView();

        // The message TextView inside the snackbar is recoloured and set to right-to-left before
        // showing.
        TextView txv = snackBarView.findViewById(R.id.snackbar_text);

        txv.setTextColor(getResources().getColor(android.R.color.white));
        txv.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        snackbar.show();
    }


    @Override
    public void unAuthorize() {
    }

    @Override
    public void loadingViewDismissed() {
       // Dismissing the loading view ends the whole activity.
       finish();
    }

    protected void toolBarConfig(int typeToolbar , int statusColor){

    }

    protected void toolBarConfig(int typeToolbar , int statusColor ,String title){

    }

    @Override
    public void initialData(boolean hasLoading) {
        // Only the loading view depends on hasLoading; despite the indentation, initListeners runs
        // in both cases.
        if (hasLoading)
            loadingView = new LoadingView(context , this) ;
            initListeners();
    }

    /**
     * A null array is ignored; otherwise each view gets this activity as its click listener, so
     * clicks reach onClick.
     */
    public void onClickListeners(View[] v) {
        if (v != null)
            for (View value : v) {
                value.setOnClickListener(this);
            }
    }

}
