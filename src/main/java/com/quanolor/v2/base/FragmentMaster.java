/*
 * Fragment version of the base activity, with the same permission flow and snackbar style. It
 * differs in a few ways. The binding is inflated from the host activity's inflater with no parent,
 * so its root still has to be placed in the fragment's view. networkWarning only dismisses the
 * loading view and shows nothing. showMessage passes its text through ErrorChecker, as showError
 * does. context and activity are captured in onAttach and refreshed in onResume. setupBinding,
 * checkPermission and the snackbars depend on them, so those need the fragment attached.
 */
package com.quanolor.v2.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.quanolor.v2.R;
import com.quanolor.v2.components.LoadingView;
import com.quanolor.v2.utils.ErrorChecker;

public abstract class FragmentMaster<B extends ViewDataBinding , P extends BasePresenter> extends Fragment implements  View.OnClickListener, IBaseView{

    public LoadingView loadingView;
    protected Context context;
    protected FragmentActivity activity;
    protected P presenter;

    //binding
    protected B binding;
    public void setupBinding(int layoutRes) {
        // Needs activity from onAttach. The null parent and false flag leave the root detached.
        binding = DataBindingUtil.inflate(activity.getLayoutInflater(), layoutRes, null, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Captured at attach time so that setupBinding, checkPermission and initialData work
        // before onResume.
        this.context = context;
        activity = getActivity() ;
    }


    @Override
    public void onResume() {
        context = getContext();
        activity = getActivity();
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // With empty grantResults the loop never runs, so permissionNotGranted is called.
        boolean checkAllPermission = false ;
        for (int grantResult : grantResults) {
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
    public void onClick(View view) {


    }

    @Override
    public void networkWarning() {
        // Only the loading view is dismissed; unlike the activity, no message is shown.
        if (loadingView != null) {
            loadingView.dismiss();
        }

    }

    @Override
    public void showError(String message) {
        if (loadingView != null) {
            loadingView.dismiss();
        }
        showSnackBarMessage(new ErrorChecker().analyst(message)) ;
    }


    private void showSnackBarMessage(String message) {
        // Uses the host activity's content root; getActivity returns null once the fragment is
        // detached.
        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);

        View snackBarView = snackbar.getView();

        TextView txv = snackBarView.findViewById(R.id.snackbar_text);

        txv.setTextColor(getResources().getColor(android.R.color.white));
        txv.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        snackbar.show();
    }

    @Override
    public void checkPermission(int requestCode, String[] permissionArray) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean check = false ;
            for (String permission : permissionArray) {
                // Context.checkSelfPermission exists only from API 23, which the version check
                // above ensures.
                check = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                if (!check) break;
            }
            if (check){
                permissionGranted();
            } else {
                // The fragment's own request, so the result comes back to this fragment's
                // onRequestPermissionsResult.
                requestPermissions(permissionArray, requestCode);
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            permissionGranted();
        }
    }


    @Override
    public void showMessage(String message) {
        if (loadingView != null) {
            loadingView.dismiss();
        }
        // Plain messages also go through ErrorChecker here, unlike the activity, which shows them
        // as given.
        showSnackBarMessage(new ErrorChecker().analyst(message)) ;
    }

    @Override
    public void initListeners() { }

    @Override
    public void initialData(boolean hasLoading) {
        if (hasLoading)
            loadingView = new LoadingView(context) ;
        initListeners();
    }


    @Override
    public void onClickListeners(View[] v) {
        if (v != null)
            for (View value : v) {
                value.setOnClickListener(this);
            }
    }

    @Override
    public void permissionGranted() {

    }

    @Override
    public void permissionNotGranted() {

    }
}
