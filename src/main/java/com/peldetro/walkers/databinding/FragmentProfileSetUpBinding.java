/*
 * Binds twenty-three child views of the fragment_profile_set_up layout to typed fields under a
 * ConstraintLayout root. inflate creates the tree and passes the root to bind. bind looks up every
 * child by id in field order and breaks out to throw as soon as one is missing, running the
 * constructor only after all are found. Every public field of an instance is therefore non-null.
 * No nested binding is built here; every field is a view found directly by its id.
 */
package com.peldetro.walkers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldetro.walkers.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentProfileSetUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * LinearLayoutCompat is a ViewGroup, and several fields whose names start with img have this
   * type rather than ImageView, so they hold child views rather than draw an image themselves.
   */
  @NonNull
  public final LinearLayoutCompat bgDisconnect;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextInputEditText edtUserName;

  @NonNull
  public final ImageView imgCrossD;

  @NonNull
  public final ImageView imgCrossX;

  @NonNull
  public final ImageView imgDis;

  @NonNull
  public final LinearLayoutCompat imgDiscord;

  @NonNull
  public final ImageView imgRightDiscord;

  @NonNull
  public final ImageView imgTickX;

  @NonNull
  public final LinearLayoutCompat imgTwitter;

  @NonNull
  public final AppCompatImageView imgUploadImage;

  /**
   * The binding holds the progress bar but never changes its visibility or progress; the caller
   * sets both.
   */
  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextInputEditText loginEmailEdt;

  @NonNull
  public final TextInputLayout loginEmailEmailTl;

  @NonNull
  public final TextInputLayout loginEmailPasswordTl;

  @NonNull
  public final Guideline loginIntroBottomGuideline;

  @NonNull
  public final LinearLayout lytUserField;

  @NonNull
  public final LinearLayoutCompat profileLayout;

  @NonNull
  public final LinearLayout tabType;

  @NonNull
  public final TextView tvConnectDis;

  @NonNull
  public final TextView tvConnectX;

  @NonNull
  public final TextView tvDisconnectX;

  @NonNull
  public final TextView tvX;

  /**
   * Arguments are positional and many share a type, so swapping two TextViews or two ImageViews
   * would compile and bind the wrong views. The call at the end of bind must keep this order.
   */
  private FragmentProfileSetUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bgDisconnect, @NonNull TextView btnContinue,
      @NonNull TextInputEditText edtUserName, @NonNull ImageView imgCrossD,
      @NonNull ImageView imgCrossX, @NonNull ImageView imgDis,
      @NonNull LinearLayoutCompat imgDiscord, @NonNull ImageView imgRightDiscord,
      @NonNull ImageView imgTickX, @NonNull LinearLayoutCompat imgTwitter,
      @NonNull AppCompatImageView imgUploadImage, @NonNull ProgressBar loadingIndicator,
      @NonNull TextInputEditText loginEmailEdt, @NonNull TextInputLayout loginEmailEmailTl,
      @NonNull TextInputLayout loginEmailPasswordTl,
      @NonNull Guideline loginIntroBottomGuideline, @NonNull LinearLayout lytUserField,
      @NonNull LinearLayoutCompat profileLayout, @NonNull LinearLayout tabType,
      @NonNull TextView tvConnectDis, @NonNull TextView tvConnectX,
      @NonNull TextView tvDisconnectX, @NonNull TextView tvX) {
    this.rootView = rootView;
    this.bgDisconnect = bgDisconnect;
    this.btnContinue = btnContinue;
    this.edtUserName = edtUserName;
    this.imgCrossD = imgCrossD;
    this.imgCrossX = imgCrossX;
    this.imgDis = imgDis;
    this.imgDiscord = imgDiscord;
    this.imgRightDiscord = imgRightDiscord;
    this.imgTickX = imgTickX;
    this.imgTwitter = imgTwitter;
    this.imgUploadImage = imgUploadImage;
    this.loadingIndicator = loadingIndicator;
    this.loginEmailEdt = loginEmailEdt;
    this.loginEmailEmailTl = loginEmailEmailTl;
    this.loginEmailPasswordTl = loginEmailPasswordTl;
    this.loginIntroBottomGuideline = loginIntroBottomGuideline;
    this.lytUserField = lytUserField;
    this.profileLayout = profileLayout;
    this.tabType = tabType;
    this.tvConnectDis = tvConnectDis;
    this.tvConnectX = tvConnectX;
    this.tvDisconnectX = tvDisconnectX;
    this.tvX = tvX;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileSetUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent goes to addView instead of the inflater so bind always gets the inflated
    // root; a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_set_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileSetUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, and the first null breaks out with id still set. If
    // loadingIndicator and tvX are both absent, only loadingIndicator's name reaches the message.
    missingId: {
      id = R.id.bgDisconnect;
      LinearLayoutCompat bgDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (bgDisconnect == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.edtUserName;
      // The match is cast to TextInputEditText, so a plain EditText under this id throws
      // ClassCastException here rather than the missing-view error.
      TextInputEditText edtUserName = ViewBindings.findChildViewById(rootView, id);
      if (edtUserName == null) {
        break missingId;
      }

      id = R.id.imgCrossD;
      ImageView imgCrossD = ViewBindings.findChildViewById(rootView, id);
      if (imgCrossD == null) {
        break missingId;
      }

      id = R.id.imgCrossX;
      ImageView imgCrossX = ViewBindings.findChildViewById(rootView, id);
      if (imgCrossX == null) {
        break missingId;
      }

      id = R.id.imgDis;
      ImageView imgDis = ViewBindings.findChildViewById(rootView, id);
      if (imgDis == null) {
        break missingId;
      }

      id = R.id.imgDiscord;
      LinearLayoutCompat imgDiscord = ViewBindings.findChildViewById(rootView, id);
      if (imgDiscord == null) {
        break missingId;
      }

      id = R.id.imgRightDiscord;
      ImageView imgRightDiscord = ViewBindings.findChildViewById(rootView, id);
      if (imgRightDiscord == null) {
        break missingId;
      }

      id = R.id.imgTickX;
      ImageView imgTickX = ViewBindings.findChildViewById(rootView, id);
      if (imgTickX == null) {
        break missingId;
      }

      id = R.id.imgTwitter;
      LinearLayoutCompat imgTwitter = ViewBindings.findChildViewById(rootView, id);
      if (imgTwitter == null) {
        break missingId;
      }

      id = R.id.imgUploadImage;
      // AppCompatImageView extends ImageView, so this field can be passed wherever an ImageView is
      // expected.
      AppCompatImageView imgUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (imgUploadImage == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.loginEmailEdt;
      TextInputEditText loginEmailEdt = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailEdt == null) {
        break missingId;
      }

      id = R.id.login_email_email_tl;
      // The two TextInputLayout wrappers are found by their own ids, independently of the edit
      // texts inside them, so each wrapper needs an id in the layout.
      TextInputLayout loginEmailEmailTl = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailEmailTl == null) {
        break missingId;
      }

      id = R.id.login_email_password_tl;
      TextInputLayout loginEmailPasswordTl = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailPasswordTl == null) {
        break missingId;
      }

      id = R.id.login_intro_bottom_guideline;
      // A Guideline draws nothing and only positions other ConstraintLayout children. It is still
      // a real child view, so it is found here like any widget and its absence fails binding.
      Guideline loginIntroBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (loginIntroBottomGuideline == null) {
        break missingId;
      }

      id = R.id.lytUserField;
      LinearLayout lytUserField = ViewBindings.findChildViewById(rootView, id);
      if (lytUserField == null) {
        break missingId;
      }

      id = R.id.profileLayout;
      LinearLayoutCompat profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.tabType;
      LinearLayout tabType = ViewBindings.findChildViewById(rootView, id);
      if (tabType == null) {
        break missingId;
      }

      id = R.id.tvConnectDis;
      TextView tvConnectDis = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectDis == null) {
        break missingId;
      }

      id = R.id.tvConnectX;
      TextView tvConnectX = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectX == null) {
        break missingId;
      }

      id = R.id.tvDisconnectX;
      TextView tvDisconnectX = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnectX == null) {
        break missingId;
      }

      id = R.id.tvX;
      TextView tvX = ViewBindings.findChildViewById(rootView, id);
      if (tvX == null) {
        break missingId;
      }

      // Each local here is non-null, because every lookup above either assigned a view or broke
      // out. The cast of rootView is the last check and throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentProfileSetUpBinding((ConstraintLayout) rootView, bgDisconnect, btnContinue,
          edtUserName, imgCrossD, imgCrossX, imgDis, imgDiscord, imgRightDiscord, imgTickX,
          imgTwitter, imgUploadImage, loadingIndicator, loginEmailEdt, loginEmailEmailTl,
          loginEmailPasswordTl, loginIntroBottomGuideline, lytUserField, profileLayout, tabType,
          tvConnectDis, tvConnectX, tvDisconnectX, tvX);
    }
    // getResourceName returns the package, type and entry name of the failing id, so the message
    // shows a readable resource name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
