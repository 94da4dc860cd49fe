/*
 * Gives typed access to the views of the fragment_login_intro layout, so callers need not look
 * each view up by id themselves. A caller either inflates the layout through one of the two
 * inflate methods, which pass the new view tree to bind, or passes an already inflated tree
 * straight to bind. bind looks up nineteen child views by id in a fixed order. If any of them is
 * missing, it throws instead of returning a partly filled object. Every field is final, so a
 * binding keeps pointing at the views of the one tree whose root getRoot returns.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldetro.walkers.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The constructor is private, so instances come only from bind, called directly or through
 * inflate; implementing ViewBinding lets code that knows only the interface reach the root through
 * getRoot.
 */
public final class FragmentLoginIntroBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the view it is given to that type; it stays
     * private and is read through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The public fields map one to one onto ids in the layout, and each is non-null in any
     * constructed binding because bind rejects a null lookup before it calls the constructor.
     */
    @NonNull
    public final TextInputEditText enterReferralEdt;

    @NonNull
    public final TextInputLayout enterReferralTl;

    @NonNull
    public final ProgressBar loadingIndicator;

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

    @NonNull
    public final ImageView loginIntroAppLogoIv;

    @NonNull
    public final ImageView loginIntroBackgroundIv;

    /**
     * A Guideline is a ConstraintLayout positioning helper rather than visible content, yet bind
     * still requires it to be present under its id like every other field.
     */
    @NonNull
    public final Guideline loginIntroBottomGuideline;

    @NonNull
    public final LinearLayout loginIntroBtnsWrapper;

    @NonNull
    public final TextView loginIntroEmailBtn;

    @NonNull
    public final TextView loginIntroQrBtn;

    @NonNull
    public final LinearLayoutCompat lytOr;

    @NonNull
    public final LinearLayout tabType;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView tvFreeUser;

    @NonNull
    public final TextView tvWalker;

    /**
     * Only stores the references and checks nothing, so the non-null guarantee depends entirely on
     * bind having verified each argument first.
     */
    private FragmentLoginIntroBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull TextInputEditText enterReferralEdt,
                                      @NonNull TextInputLayout enterReferralTl,
                                      @NonNull ProgressBar loadingIndicator,
                                      @NonNull TextInputEditText loginEmailEmailEt,
                                      @NonNull TextInputLayout loginEmailEmailTl,
                                      @NonNull LinearLayout loginEmailFieldsWrapper,
                                      @NonNull TextInputEditText loginEmailPasswordEt,
                                      @NonNull TextInputLayout loginEmailPasswordTl,
                                      @NonNull ImageView loginIntroAppLogoIv,
                                      @NonNull ImageView loginIntroBackgroundIv,
                                      @NonNull Guideline loginIntroBottomGuideline,
                                      @NonNull LinearLayout loginIntroBtnsWrapper,
                                      @NonNull TextView loginIntroEmailBtn,
                                      @NonNull TextView loginIntroQrBtn,
                                      @NonNull LinearLayoutCompat lytOr,
                                      @NonNull LinearLayout tabType,
                                      @NonNull TextView textView,
                                      @NonNull TextView tvFreeUser,
                                      @NonNull TextView tvWalker) {
        this.rootView = rootView;
        this.enterReferralEdt = enterReferralEdt;
        this.enterReferralTl = enterReferralTl;
        this.loadingIndicator = loadingIndicator;
        this.loginEmailEmailEt = loginEmailEmailEt;
        this.loginEmailEmailTl = loginEmailEmailTl;
        this.loginEmailFieldsWrapper = loginEmailFieldsWrapper;
        this.loginEmailPasswordEt = loginEmailPasswordEt;
        this.loginEmailPasswordTl = loginEmailPasswordTl;
        this.loginIntroAppLogoIv = loginIntroAppLogoIv;
        this.loginIntroBackgroundIv = loginIntroBackgroundIv;
        this.loginIntroBottomGuideline = loginIntroBottomGuideline;
        this.loginIntroBtnsWrapper = loginIntroBtnsWrapper;
        this.loginIntroEmailBtn = loginIntroEmailBtn;
        this.loginIntroQrBtn = loginIntroQrBtn;
        this.lytOr = lytOr;
        this.tabType = tabType;
        this.textView = textView;
        this.tvFreeUser = tvFreeUser;
        this.tvWalker = tvWalker;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // This is the view bind received, cast to ConstraintLayout, and it is the top of the tree
        // that contains every field's view.
        return rootView;
    }


    /**
     * Inflates with no parent, so the root's layout_ attributes have no parent to build
     * LayoutParams for, and the result is left detached for the caller to add.
     */
    @NonNull
    public static FragmentLoginIntroBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachParent as true requires a non-null parent, because addView is then called on
     * it and a null parent throws NullPointerException.
     */
    @NonNull
    public static FragmentLoginIntroBinding inflate(@NonNull final LayoutInflater inflater,
                                                    @Nullable final ViewGroup parent, final boolean attachParent) {
        // Inflating against parent with attachToRoot false lets the parent build LayoutParams from
        // the root's layout attributes, while the call still returns the layout's own root rather
        // than the parent, which is the view bind must receive.
        View root = inflater.inflate(R.layout.fragment_login_intro, parent, false);
        // Attaching is done by hand after inflation, so the same root reaches bind whether or not
        // it is added to parent.
        if (attachParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree inflated from fragment_login_intro, not only one made by inflate; the
     * root itself must be a ConstraintLayout, or the cast before the return throws
     * ClassCastException.
     */
    @NonNull
    public static FragmentLoginIntroBinding bind(@NonNull final View rootView) {
        final TextInputEditText enterReferralEdt;
        final TextInputLayout enterReferralTl;
        final ProgressBar loadingIndicator;
        final TextInputEditText loginEmailEmailEt;
        final TextInputLayout loginEmailEmailTl;
        final LinearLayout loginEmailFieldsWrapper;
        final TextInputEditText loginEmailPasswordEt;
        final TextInputLayout loginEmailPasswordTl;
        final ImageView loginIntroAppLogoIv;
        final ImageView loginIntroBackgroundIv;
        final Guideline loginIntroBottomGuideline;
        final LinearLayout loginIntroBtnsWrapper;
        final TextView loginIntroEmailBtn;
        final TextView loginIntroQrBtn;
        final LinearLayoutCompat lytOr;
        final LinearLayout tabType;
        final TextView textView;
        final TextView tvFreeUser;
        final TextView tvWalker;
        // Holds the id of the lookup that failed. Java accepts reading it in the throw because the
        // statement after the labeled block is reachable only through a break, and every break
        // follows an assignment to id.
        int id;
        // On the normal path every lookup succeeds and the method returns from inside this block;
        // any break skips that return and falls through to the throw below.
        missingId: {
        // findChildViewById searches below rootView for the id and returns null when no such view
        // exists; because lookups run in field order, a layout missing both enterReferralTl and
        // tabType fails here naming only enterReferralTl.
        enterReferralEdt = ViewBindings.findChildViewById(rootView, R.id.enterReferralEdt);
        if (enterReferralEdt == null) {
            id = R.id.enterReferralEdt;
            break missingId;
        }
        enterReferralTl = ViewBindings.findChildViewById(rootView, R.id.enterReferralTl);
        if (enterReferralTl == null) {
            id = R.id.enterReferralTl;
            break missingId;
        }
        loadingIndicator = ViewBindings.findChildViewById(rootView, R.id.loadingIndicator);
        if (loadingIndicator == null) {
            id = R.id.loadingIndicator;
            break missingId;
        }
        // The ids mix camelCase (enterReferralEdt) and snake_case (login_email_email_et) while the
        // fields are all camelCase, so renaming an id in the layout means changing both the lookup
        // constant and the error id beside it.
        loginEmailEmailEt = ViewBindings.findChildViewById(rootView, R.id.login_email_email_et);
        if (loginEmailEmailEt == null) {
            id = R.id.login_email_email_et;
            break missingId;
        }
        loginEmailEmailTl = ViewBindings.findChildViewById(rootView, R.id.login_email_email_tl);
        if (loginEmailEmailTl == null) {
            id = R.id.login_email_email_tl;
            break missingId;
        }
        loginEmailFieldsWrapper = ViewBindings.findChildViewById(rootView, R.id.login_email_fields_wrapper);
        if (loginEmailFieldsWrapper == null) {
            id = R.id.login_email_fields_wrapper;
            break missingId;
        }
        loginEmailPasswordEt = ViewBindings.findChildViewById(rootView, R.id.login_email_password_et);
        if (loginEmailPasswordEt == null) {
            id = R.id.login_email_password_et;
            break missingId;
        }
        loginEmailPasswordTl = ViewBindings.findChildViewById(rootView, R.id.login_email_password_tl);
        if (loginEmailPasswordTl == null) {
            id = R.id.login_email_password_tl;
            break missingId;
        }
        loginIntroAppLogoIv = ViewBindings.findChildViewById(rootView, R.id.login_intro_app_logo_iv);
        if (loginIntroAppLogoIv == null) {
            id = R.id.login_intro_app_logo_iv;
            break missingId;
        }
        loginIntroBackgroundIv = ViewBindings.findChildViewById(rootView, R.id.login_intro_background_iv);
        if (loginIntroBackgroundIv == null) {
            id = R.id.login_intro_background_iv;
            break missingId;
        }
        loginIntroBottomGuideline = ViewBindings.findChildViewById(rootView, R.id.login_intro_bottom_guideline);
        if (loginIntroBottomGuideline == null) {
            id = R.id.login_intro_bottom_guideline;
            break missingId;
        }
        loginIntroBtnsWrapper = ViewBindings.findChildViewById(rootView, R.id.login_intro_btns_wrapper);
        if (loginIntroBtnsWrapper == null) {
            id = R.id.login_intro_btns_wrapper;
            break missingId;
        }
        loginIntroEmailBtn = ViewBindings.findChildViewById(rootView, R.id.login_intro_email_btn);
        if (loginIntroEmailBtn == null) {
            id = R.id.login_intro_email_btn;
            break missingId;
        }
        loginIntroQrBtn = ViewBindings.findChildViewById(rootView, R.id.login_intro_qr_btn);
        if (loginIntroQrBtn == null) {
            id = R.id.login_intro_qr_btn;
            break missingId;
        }
        // The lookup's declared type must fit what the layout holds under this id; a view that is
        // not a LinearLayoutCompat fails with ClassCastException on assignment rather than
        // returning null.
        lytOr = ViewBindings.findChildViewById(rootView, R.id.lytOr);
        if (lytOr == null) {
            id = R.id.lytOr;
            break missingId;
        }
        tabType = ViewBindings.findChildViewById(rootView, R.id.tabType);
        if (tabType == null) {
            id = R.id.tabType;
            break missingId;
        }
        textView = ViewBindings.findChildViewById(rootView, R.id.textView);
        if (textView == null) {
            id = R.id.textView;
            break missingId;
        }
        tvFreeUser = ViewBindings.findChildViewById(rootView, R.id.tvFreeUser);
        if (tvFreeUser == null) {
            id = R.id.tvFreeUser;
            break missingId;
        }
        tvWalker = ViewBindings.findChildViewById(rootView, R.id.tvWalker);
        if (tvWalker == null) {
            id = R.id.tvWalker;
            break missingId;
        }
        // Reached only when all nineteen lookups returned a view; the cast ties this binding to
        // layouts whose root is a ConstraintLayout.
        return new FragmentLoginIntroBinding((ConstraintLayout) rootView, enterReferralEdt,
                enterReferralTl, loadingIndicator, loginEmailEmailEt, loginEmailEmailTl,
                loginEmailFieldsWrapper, loginEmailPasswordEt, loginEmailPasswordTl,
                loginIntroAppLogoIv, loginIntroBackgroundIv, loginIntroBottomGuideline,
                loginIntroBtnsWrapper, loginIntroEmailBtn, loginIntroQrBtn, lytOr, tabType,
                textView, tvFreeUser, tvWalker);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:id/entry name, so a missing tvWalker produces a message ending in id/tvWalker.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
