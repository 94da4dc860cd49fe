/*
 * Binds the fragment_choose_walkpass layout to typed fields, following the same inflate-then-bind
 * path as the other screen bindings. Either inflate overload creates the view tree and passes the
 * root to bind. bind looks up twenty required ids in a fixed order, wraps the two included
 * sub-layouts in nested bindings, and hands everything to the private constructor. A missing id
 * aborts with a NullPointerException that names the first missing id, so a returned instance never
 * has a null field. The root is cast to ConstraintLayout, so the layout's top-level element must
 * be one.
 */
package com.peldetro.walkers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldetro.walkers.R;

/**
 * Exposes each required view as a final field that is assigned once, giving direct typed access
 * without further findViewById calls.
 */
public final class FragmentChooseWalkpassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final LinearLayout chooseWalkerDistanceContainer;

  @NonNull
  public final RadioGroup chooseWalkerDistanceUnitGroup;

  /**
   * A nested binding over the included view with id chooseWalkerInfographicSummary, not the view
   * itself; its inner views are reached through it.
   */
  @NonNull
  public final ViewProfileSummaryInfographicBinding chooseWalkerInfographicSummary;

  @NonNull
  public final AppCompatRadioButton chooseWalkerKmRb;

  @NonNull
  public final RadioButton chooseWalkerMilesRb;

  @NonNull
  public final TextView chooseWalkerSelectBtn;

  @NonNull
  public final TextView chooseWalkerUsernameTv;

  @NonNull
  public final TextView chooseWalkerVersionName;

  @NonNull
  public final LinearLayout gradientOverlay;

  @NonNull
  public final ImageView imgAds;

  @NonNull
  public final ImageView imgUpload;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final LinearLayoutCompat lytTopBanner;

  /**
   * Also a nested binding. It is built from the view with id profile_image_wrapper, which bind
   * passes to ViewProfileImageBinding.bind.
   */
  @NonNull
  public final ViewProfileImageBinding profileImageWrapper;

  @NonNull
  public final LinearLayout profileLyt;

  @NonNull
  public final ImageButton redirectIcon;

  @NonNull
  public final ImageButton redirectIcon1;

  @NonNull
  public final ImageButton redirectIcon2;

  @NonNull
  public final RelativeLayout rlyTop;

  /**
   * Private, so every instance goes through bind, which has already verified that each argument
   * was found.
   */
  private FragmentChooseWalkpassBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLogout, @NonNull LinearLayout chooseWalkerDistanceContainer,
      @NonNull RadioGroup chooseWalkerDistanceUnitGroup,
      @NonNull ViewProfileSummaryInfographicBinding chooseWalkerInfographicSummary,
      @NonNull AppCompatRadioButton chooseWalkerKmRb, @NonNull RadioButton chooseWalkerMilesRb,
      @NonNull TextView chooseWalkerSelectBtn, @NonNull TextView chooseWalkerUsernameTv,
      @NonNull TextView chooseWalkerVersionName, @NonNull LinearLayout gradientOverlay,
      @NonNull ImageView imgAds, @NonNull ImageView imgUpload,
      @NonNull ProgressBar loadingIndicator, @NonNull LinearLayoutCompat lytTopBanner,
      @NonNull ViewProfileImageBinding profileImageWrapper, @NonNull LinearLayout profileLyt,
      @NonNull ImageButton redirectIcon, @NonNull ImageButton redirectIcon1,
      @NonNull ImageButton redirectIcon2, @NonNull RelativeLayout rlyTop) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.chooseWalkerDistanceContainer = chooseWalkerDistanceContainer;
    this.chooseWalkerDistanceUnitGroup = chooseWalkerDistanceUnitGroup;
    this.chooseWalkerInfographicSummary = chooseWalkerInfographicSummary;
    this.chooseWalkerKmRb = chooseWalkerKmRb;
    this.chooseWalkerMilesRb = chooseWalkerMilesRb;
    this.chooseWalkerSelectBtn = chooseWalkerSelectBtn;
    this.chooseWalkerUsernameTv = chooseWalkerUsernameTv;
    this.chooseWalkerVersionName = chooseWalkerVersionName;
    this.gradientOverlay = gradientOverlay;
    this.imgAds = imgAds;
    this.imgUpload = imgUpload;
    this.loadingIndicator = loadingIndicator;
    this.lytTopBanner = lytTopBanner;
    this.profileImageWrapper = profileImageWrapper;
    this.profileLyt = profileLyt;
    this.redirectIcon = redirectIcon;
    this.redirectIcon1 = redirectIcon1;
    this.redirectIcon2 = redirectIcon2;
    this.rlyTop = rlyTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root ends up without parent-derived layout
   * params.
   */
  @NonNull
  public static FragmentChooseWalkpassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it after
   * inflation.
   */
  @NonNull
  public static FragmentChooseWalkpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so the root can receive matching layout params;
    // attachment is done separately below.
    View root = inflater.inflate(R.layout.fragment_choose_walkpass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the views one by one in declaration order. The first id that has no matching child
   * ends the search and becomes the one reported.
   */
  @NonNull
  public static FragmentChooseWalkpassBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before each lookup, a break out of this labeled block leaves id holding
    // the id that could not be found.
    missingId: {
      id = R.id.btnLogout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.choose_walker_distance_container;
      LinearLayout chooseWalkerDistanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseWalkerDistanceContainer == null) {
        break missingId;
      }

      id = R.id.choose_walker_distance_unit_group;
      RadioGroup chooseWalkerDistanceUnitGroup = ViewBindings.findChildViewById(rootView, id);
      if (chooseWalkerDistanceUnitGroup == null) {
        break missingId;
      }

      id = R.id.chooseWalkerInfographicSummary;
      // Fetched as a plain View because it heads an included layout. Its children are checked by
      // the nested bind on the next line, which can throw on its own missing ids.
      View chooseWalkerInfographicSummary = ViewBindings.findChildViewById(rootView, id);
      if (chooseWalkerInfographicSummary == null) {
        break missingId;
      }
      ViewProfileSummaryInfographicBinding binding_chooseWalkerInfographicSummary = ViewProfileSummaryInfographicBinding.bind(chooseWalkerInfographicSummary);

      id = R.id.choose_walker_km_rb;
      AppCompatRadioButton chooseWalkerKmRb = ViewBindings.findChildViewById(rootView, id);
      if (chooseWalkerKmRb == null) {
        break missingId;
      }

      id = R.id.choose_walker_miles_rb;
      RadioButton chooseWalkerMilesRb = ViewBindings.findChildViewById(rootView, id);
      if (chooseWalkerMilesRb == null) {
        break missingId;
      }

      id = R.id.choose_walker_select_btn;
      TextView chooseWalkerSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseWalkerSelectBtn == null) {
        break missingId;
      }

      // This layout uses the id chooseWalkerUsernameTv, while the choose-walker layout uses
      // choose_walker_username_tv. The two map to fields with the same name but are separate
      // resource ids.
      id = R.id.chooseWalkerUsernameTv;
      TextView chooseWalkerUsernameTv = ViewBindings.findChildViewById(rootView, id);
      if (chooseWalkerUsernameTv == null) {
        break missingId;
      }

      id = R.id.choose_walker_version_name;
      TextView chooseWalkerVersionName = ViewBindings.findChildViewById(rootView, id);
      if (chooseWalkerVersionName == null) {
        break missingId;
      }

      id = R.id.gradientOverlay;
      LinearLayout gradientOverlay = ViewBindings.findChildViewById(rootView, id);
      if (gradientOverlay == null) {
        break missingId;
      }

      id = R.id.imgAds;
      ImageView imgAds = ViewBindings.findChildViewById(rootView, id);
      if (imgAds == null) {
        break missingId;
      }

      id = R.id.imgUpload;
      ImageView imgUpload = ViewBindings.findChildViewById(rootView, id);
      if (imgUpload == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.lytTopBanner;
      LinearLayoutCompat lytTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (lytTopBanner == null) {
        break missingId;
      }

      id = R.id.profile_image_wrapper;
      // Looked up as a generic View and then wrapped by ViewProfileImageBinding.bind. The
      // wrapper's own required children must exist, or that call throws.
      View profileImageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (profileImageWrapper == null) {
        break missingId;
      }
      ViewProfileImageBinding binding_profileImageWrapper = ViewProfileImageBinding.bind(profileImageWrapper);

      id = R.id.profileLyt;
      LinearLayout profileLyt = ViewBindings.findChildViewById(rootView, id);
      if (profileLyt == null) {
        break missingId;
      }

      id = R.id.redirect_icon;
      ImageButton redirectIcon = ViewBindings.findChildViewById(rootView, id);
      if (redirectIcon == null) {
        break missingId;
      }

      id = R.id.redirect_icon1;
      ImageButton redirectIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (redirectIcon1 == null) {
        break missingId;
      }

      id = R.id.redirect_icon2;
      ImageButton redirectIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (redirectIcon2 == null) {
        break missingId;
      }

      id = R.id.rlyTop;
      RelativeLayout rlyTop = ViewBindings.findChildViewById(rootView, id);
      if (rlyTop == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. A root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FragmentChooseWalkpassBinding((ConstraintLayout) rootView, btnLogout,
          chooseWalkerDistanceContainer, chooseWalkerDistanceUnitGroup,
          binding_chooseWalkerInfographicSummary, chooseWalkerKmRb, chooseWalkerMilesRb,
          chooseWalkerSelectBtn, chooseWalkerUsernameTv, chooseWalkerVersionName, gradientOverlay,
          imgAds, imgUpload, loadingIndicator, lytTopBanner, binding_profileImageWrapper, profileLyt,
          redirectIcon, redirectIcon1, redirectIcon2, rlyTop);
    }
    // Converts the numeric id left from the failed lookup into its full resource name. For
    // example, if the lookup for imgAds fails, the message ends in ":id/imgAds".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
