/*
 * Gives typed access to the views of the bsf_guest_system layout: an included toolbar, four phone
 * inputs and four progress submit buttons. Either inflate overload builds the tree and passes its
 * root to bind. bind looks up the toolbar, then the four inputs, then the four buttons by id, and
 * wraps the toolbar in a ViewToolbarBinding. It passes all of them to the private constructor,
 * whose fields are final. If a lookup returns null, binding stops and a NullPointerException names
 * that id.
 */
package com.quanolor.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.quanolor.v2.R;
import com.quanolor.v2.components.CustomEditText;

public final class BsfGuestSystemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewToolbarBinding include2;

  /**
   * The four phone fields are declared, passed to the constructor and looked up in the order four,
   * one, three, two, not in numeric order.
   */
  @NonNull
  public final CustomEditText phoneFourEdt;

  @NonNull
  public final CustomEditText phoneOneEdt;

  @NonNull
  public final CustomEditText phoneThreeEdt;

  @NonNull
  public final CustomEditText phoneTwoEdt;

  /**
   * The four submit buttons run 1 to 4, each with its own id and its own null check in bind.
   */
  @NonNull
  public final CircularProgressButton submit1Btn;

  @NonNull
  public final CircularProgressButton submit2Btn;

  @NonNull
  public final CircularProgressButton submit3Btn;

  @NonNull
  public final CircularProgressButton submit4Btn;

  /**
   * Arguments are positional and two sets of four share a type, so a swapped argument compiles but
   * binds the wrong view to a field.
   */
  private BsfGuestSystemBinding(@NonNull LinearLayout rootView,
      @NonNull ViewToolbarBinding include2, @NonNull CustomEditText phoneFourEdt,
      @NonNull CustomEditText phoneOneEdt, @NonNull CustomEditText phoneThreeEdt,
      @NonNull CustomEditText phoneTwoEdt, @NonNull CircularProgressButton submit1Btn,
      @NonNull CircularProgressButton submit2Btn, @NonNull CircularProgressButton submit3Btn,
      @NonNull CircularProgressButton submit4Btn) {
    this.rootView = rootView;
    this.include2 = include2;
    this.phoneFourEdt = phoneFourEdt;
    this.phoneOneEdt = phoneOneEdt;
    this.phoneThreeEdt = phoneThreeEdt;
    this.phoneTwoEdt = phoneTwoEdt;
    this.submit1Btn = submit1Btn;
    this.submit2Btn = submit2Btn;
    this.submit3Btn = submit3Btn;
    this.submit4Btn = submit4Btn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsfGuestSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so nothing receives the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsfGuestSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled by addView below, not by the inflater; attachToParent true with a null
    // parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.bsf_guest_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsfGuestSystemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. The phone inputs are checked in the order four, one,
    // three, two, so if phoneOneEdt and phoneFourEdt are both absent, the message names
    // phoneFourEdt.
    int id;
    missingId: {
      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // Reached only with a non-null include2, before any phone input is looked up.
      ViewToolbarBinding binding_include2 = ViewToolbarBinding.bind(include2);

      id = R.id.phoneFourEdt;
      CustomEditText phoneFourEdt = ViewBindings.findChildViewById(rootView, id);
      if (phoneFourEdt == null) {
        break missingId;
      }

      id = R.id.phoneOneEdt;
      CustomEditText phoneOneEdt = ViewBindings.findChildViewById(rootView, id);
      if (phoneOneEdt == null) {
        break missingId;
      }

      id = R.id.phoneThreeEdt;
      CustomEditText phoneThreeEdt = ViewBindings.findChildViewById(rootView, id);
      if (phoneThreeEdt == null) {
        break missingId;
      }

      id = R.id.phoneTwoEdt;
      CustomEditText phoneTwoEdt = ViewBindings.findChildViewById(rootView, id);
      if (phoneTwoEdt == null) {
        break missingId;
      }

      // The buttons are checked after all four inputs, so a missing input is reported before any
      // missing button.
      id = R.id.submit1Btn;
      CircularProgressButton submit1Btn = ViewBindings.findChildViewById(rootView, id);
      if (submit1Btn == null) {
        break missingId;
      }

      id = R.id.submit2Btn;
      CircularProgressButton submit2Btn = ViewBindings.findChildViewById(rootView, id);
      if (submit2Btn == null) {
        break missingId;
      }

      id = R.id.submit3Btn;
      CircularProgressButton submit3Btn = ViewBindings.findChildViewById(rootView, id);
      if (submit3Btn == null) {
        break missingId;
      }

      id = R.id.submit4Btn;
      CircularProgressButton submit4Btn = ViewBindings.findChildViewById(rootView, id);
      if (submit4Btn == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws. The arguments follow the constructor
      // order, with phoneFourEdt first among the inputs.
      return new BsfGuestSystemBinding((LinearLayout) rootView, binding_include2, phoneFourEdt,
          phoneOneEdt, phoneThreeEdt, phoneTwoEdt, submit1Btn, submit2Btn, submit3Btn, submit4Btn);
    }
    // Example message: "Missing required view with ID: com.quanolor.v2:id/submit3Btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
