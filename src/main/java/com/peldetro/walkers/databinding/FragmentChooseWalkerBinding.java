/*
 * Binds the fragment_choose_walker layout to typed fields so callers can reach its views without
 * repeated lookups. Either inflate overload builds the view tree and hands the root to bind. bind
 * resolves each required id under that root, wraps the two included sub-layouts in their own
 * bindings, and passes everything to the private constructor. If any id is not found, bind throws
 * rather than returning a partly filled object, so every public field is non-null once an instance
 * exists. The root must be a ConstraintLayout, because bind casts it.
 */
package com.peldetro.walkers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldetro.walkers.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * Holds one final reference per required view, each set once in the constructor, so the references
 * stay tied to the view tree this binding was created from.
 */
public final class FragmentChooseWalkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final DiscreteScrollView chooseWalkerCharPickerRv;

  @NonNull
  public final LinearLayout chooseWalkerDistanceContainer;

  @NonNull
  public final RadioGroup chooseWalkerDistanceUnitGroup;

  /**
   * This is a nested binding rather than a raw view: it is built from the included view with this
   * id, and that view's own children are reached through this object.
   */
  @NonNull
  public final ViewProfileSummaryInfographicBinding chooseWalkerInfographicSummary;

  @NonNull
  public final AppCompatRadioButton chooseWalkerKmRb;

  @NonNull
  public final RadioButton chooseWalkerMilesRb;

  @NonNull
  public final ViewProfileImageBinding chooseWalkerProfileIv;

  @NonNull
  public final TextView chooseWalkerSelectBtn;

  @NonNull
  public final TextView chooseWalkerTitle;

  @NonNull
  public final TextView chooseWalkerUsernameTv;

  @NonNull
  public final TextView chooseWalkerVersionName;

  @NonNull
  public final ImageButton redirectIcon;

  @NonNull
  public final ImageButton redirectIcon1;

  @NonNull
  public final ImageButton redirectIcon2;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before this runs.
   */
  private FragmentChooseWalkerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLogout, @NonNull DiscreteScrollView chooseWalkerCharPickerRv,
      @NonNull LinearLayout chooseWalkerDistanceContainer,
      @NonNull RadioGroup chooseWalkerDistanceUnitGroup,
      @NonNull ViewProfileSummaryInfographicBinding chooseWalkerInfographicSummary,
      @NonNull AppCompatRadioButton chooseWalkerKmRb, @NonNull RadioButton chooseWalkerMilesRb,
      @NonNull ViewProfileImageBinding chooseWalkerProfileIv,
      @NonNull TextView chooseWalkerSelectBtn, @NonNull TextView chooseWalkerTitle,
      @NonNull TextView chooseWalkerUsernameTv, @NonNull TextView chooseWalkerVersionName,
      @NonNull ImageButton redirectIcon, @NonNull ImageButton redirectIcon1,
      @NonNull ImageButton redirectIcon2) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.chooseWalkerCharPickerRv = chooseWalkerCharPickerRv;
    this.chooseWalkerDistanceContainer = chooseWalkerDistanceContainer;
    this.chooseWalkerDistanceUnitGroup = chooseWalkerDistanceUnitGroup;
    this.chooseWalkerInfographicSummary = chooseWalkerInfographicSummary;
    this.chooseWalkerKmRb = chooseWalkerKmRb;
    this.chooseWalkerMilesRb = chooseWalkerMilesRb;
    this.chooseWalkerProfileIv = chooseWalkerProfileIv;
    this.chooseWalkerSelectBtn = chooseWalkerSelectBtn;
    this.chooseWalkerTitle = chooseWalkerTitle;
    this.chooseWalkerUsernameTv = chooseWalkerUsernameTv;
    this.chooseWalkerVersionName = chooseWalkerVersionName;
    this.redirectIcon = redirectIcon;
    this.redirectIcon1 = redirectIcon1;
    this.redirectIcon2 = redirectIcon2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For callers with no container: the layout is inflated with a null parent and never attached,
   * so the root gets no layout params from a parent.
   */
  @NonNull
  public static FragmentChooseWalkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView after inflation.
   */
  @NonNull
  public static FragmentChooseWalkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets it build layout params for the
    // root from the parent type; attaching is left to the addView step below.
    View root = inflater.inflate(R.layout.fragment_choose_walker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in a fixed order and stops at the first one that is missing, so
   * only that first gap is reported.
   */
  @NonNull
  public static FragmentChooseWalkerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup, so when a break leaves this block it still holds the id
    // that failed. The label and the String named missingId below live in separate namespaces, so
    // they do not clash.
    missingId: {
      id = R.id.btnLogout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.choose_walker_char_picker_rv;
      DiscreteScrollView chooseWalkerCharPickerRv = ViewBindings.findChildViewById(rootView, id);
      if (chooseWalkerCharPickerRv == null) {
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
      // Fetched as a plain View because it is the root of an included layout. The nested bind call
      // that follows resolves its children and can throw on its own missing ids.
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

      id = R.id.choose_walker_profile_iv;
      View chooseWalkerProfileIv = ViewBindings.findChildViewById(rootView, id);
      if (chooseWalkerProfileIv == null) {
        break missingId;
      }
      ViewProfileImageBinding binding_chooseWalkerProfileIv = ViewProfileImageBinding.bind(chooseWalkerProfileIv);

      id = R.id.choose_walker_select_btn;
      TextView chooseWalkerSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseWalkerSelectBtn == null) {
        break missingId;
      }

      id = R.id.choose_walker_title;
      TextView chooseWalkerTitle = ViewBindings.findChildViewById(rootView, id);
      if (chooseWalkerTitle == null) {
        break missingId;
      }

      id = R.id.choose_walker_username_tv;
      TextView chooseWalkerUsernameTv = ViewBindings.findChildViewById(rootView, id);
      if (chooseWalkerUsernameTv == null) {
        break missingId;
      }

      id = R.id.choose_walker_version_name;
      TextView chooseWalkerVersionName = ViewBindings.findChildViewById(rootView, id);
      if (chooseWalkerVersionName == null) {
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

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the
      // supplied root is not a ConstraintLayout.
      return new FragmentChooseWalkerBinding((ConstraintLayout) rootView, btnLogout,
          chooseWalkerCharPickerRv, chooseWalkerDistanceContainer, chooseWalkerDistanceUnitGroup,
          binding_chooseWalkerInfographicSummary, chooseWalkerKmRb, chooseWalkerMilesRb,
          binding_chooseWalkerProfileIv, chooseWalkerSelectBtn, chooseWalkerTitle,
          chooseWalkerUsernameTv, chooseWalkerVersionName, redirectIcon, redirectIcon1,
          redirectIcon2);
    }
    // Turns the failing id into its full resource name for the message. For example, if btnLogout
    // is found but choose_walker_char_picker_rv is not, id still holds the second id, and the
    // message ends in ":id/choose_walker_char_picker_rv" after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
