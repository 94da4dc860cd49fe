/*
 * Binds the fragment_login_email layout, exposing its logo, back control, email and password
 * inputs, action button and guideline as typed fields. The inflate overloads build the view tree
 * and call bind. bind finds each required id under the root in a fixed order and passes them to
 * the private constructor. The first id that is not found makes bind throw a NullPointerException
 * naming it, so an instance never carries a null field. The root must be a ConstraintLayout,
 * because bind casts it.
 */
package com.peldetro.walkers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldetro.walkers.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds one final reference per required view, set once at construction, so callers read the views
 * directly instead of searching the tree.
 */
public final class FragmentLoginEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loginEmailAppLogo;

  @NonNull
  public final ImageView loginEmailBackIv;

  @NonNull
  public final TextView loginEmailBackLabel;

  @NonNull
  public final LinearLayout loginEmailBackWrapper;

  @NonNull
  public final TextView loginEmailBtn;

  /**
   * The edit field and its TextInputLayout are separate fields, each found by its own id rather
   * than through one another.
   */
  @NonNull
  public final TextInputEditText loginEmailEmailEt;

  @NonNull
  public final TextInputLayout loginEmailEmailTl;

  @NonNull
  public final LinearLayout loginEmailFieldsWrapper;

  @NonNull
  public final TextInputEditText loginEmailPasswordEt;

  @NonNull
  public final TextInputLayout loginEmailPasswordTl;

  /**
   * A Guideline is resolved like any other child view, so a layout without it fails bind just as a
   * missing button would.
   */
  @NonNull
  public final Guideline loginIntroBottomGuideline;

  /**
   * Private, so instances are made only by bind after every view has been found.
   */
  private FragmentLoginEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView loginEmailAppLogo, @NonNull ImageView loginEmailBackIv,
      @NonNull TextView loginEmailBackLabel, @NonNull LinearLayout loginEmailBackWrapper,
      @NonNull TextView loginEmailBtn, @NonNull TextInputEditText loginEmailEmailEt,
      @NonNull TextInputLayout loginEmailEmailTl, @NonNull LinearLayout loginEmailFieldsWrapper,
      @NonNull TextInputEditText loginEmailPasswordEt, @NonNull TextInputLayout loginEmailPasswordTl,
      @NonNull Guideline loginIntroBottomGuideline) {
    this.rootView = rootView;
    this.loginEmailAppLogo = loginEmailAppLogo;
    this.loginEmailBackIv = loginEmailBackIv;
    this.loginEmailBackLabel = loginEmailBackLabel;
    this.loginEmailBackWrapper = loginEmailBackWrapper;
    this.loginEmailBtn = loginEmailBtn;
    this.loginEmailEmailEt = loginEmailEmailEt;
    this.loginEmailEmailTl = loginEmailEmailTl;
    this.loginEmailFieldsWrapper = loginEmailFieldsWrapper;
    this.loginEmailPasswordEt = loginEmailPasswordEt;
    this.loginEmailPasswordTl = loginEmailPasswordTl;
    this.loginIntroBottomGuideline = loginIntroBottomGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches, so the root gets no parent-derived layout params.
   */
  @NonNull
  public static FragmentLoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static FragmentLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params; the inflater is told not to attach, and
    // attaching happens below.
    View root = inflater.inflate(R.layout.fragment_login_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs the lookups in the declared order and stops at the first missing view, reporting only
   * that one.
   */
  @NonNull
  public static FragmentLoginEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id, so a break out of this labeled block leaves id naming
    // the view that was not found.
    missingId: {
      id = R.id.login_email_app_logo;
      ImageView loginEmailAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailAppLogo == null) {
        break missingId;
      }

      id = R.id.login_email_back_iv;
      ImageView loginEmailBackIv = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailBackIv == null) {
        break missingId;
      }

      id = R.id.login_email_back_label;
      TextView loginEmailBackLabel = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailBackLabel == null) {
        break missingId;
      }

      id = R.id.login_email_back_wrapper;
      LinearLayout loginEmailBackWrapper = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailBackWrapper == null) {
        break missingId;
      }

      id = R.id.login_email_btn;
      TextView loginEmailBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailBtn == null) {
        break missingId;
      }

      id = R.id.login_email_email_et;
      TextInputEditText loginEmailEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailEmailEt == null) {
        break missingId;
      }

      id = R.id.login_email_email_tl;
      TextInputLayout loginEmailEmailTl = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailEmailTl == null) {
        break missingId;
      }

      id = R.id.login_email_fields_wrapper;
      LinearLayout loginEmailFieldsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailFieldsWrapper == null) {
        break missingId;
      }

      id = R.id.login_email_password_et;
      TextInputEditText loginEmailPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailPasswordEt == null) {
        break missingId;
      }

      id = R.id.login_email_password_tl;
      TextInputLayout loginEmailPasswordTl = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailPasswordTl == null) {
        break missingId;
      }

      id = R.id.login_intro_bottom_guideline;
      Guideline loginIntroBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (loginIntroBottomGuideline == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. A root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FragmentLoginEmailBinding((ConstraintLayout) rootView, loginEmailAppLogo,
          loginEmailBackIv, loginEmailBackLabel, loginEmailBackWrapper, loginEmailBtn,
          loginEmailEmailEt, loginEmailEmailTl, loginEmailFieldsWrapper, loginEmailPasswordEt,
          loginEmailPasswordTl, loginIntroBottomGuideline);
    }
    // For example, if only login_email_password_tl is missing, id still holds that id, and the
    // message ends in ":id/login_email_password_tl".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
