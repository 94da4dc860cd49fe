/*
 * Gives typed access to fifteen views of the fragment_otp_enter layout, among them a PinView from
 * an external library and a TextInputEditText. The inflate methods create the view tree from that
 * layout and pass its root to bind, and bind can also be called on a tree that was inflated
 * elsewhere. bind resolves each id in declaration order and builds the binding only if all fifteen
 * are found. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id.
 */
package com.peldetro.walkers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldetro.walkers.R;
import com.chaos.view.PinView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The constructor is private, so bind is the only way to create an instance, and bind calls it
 * only after every lookup has returned a view.
 */
public final class FragmentOtpEnterBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout to match the cast in bind; it is kept private and read through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as TextView, so bind accepts a TextView or any subclass of it under btnContinue; a
     * view of an unrelated type fails with ClassCastException at the lookup.
     */
    @NonNull
    public final TextView btnContinue;

    @NonNull
    public final LinearLayout didntReceiveLayout;

    @NonNull
    public final TextView didntReceiveText;

    @NonNull
    public final TextInputEditText edtEnterCode;

    @NonNull
    public final ProgressBar loadingIndicator;

    /**
     * Uses the same R.id constant as the email TextInputLayout of the login intro layout, because
     * R.id values are shared across layouts; this lookup searches only this tree, so the two never
     * collide.
     */
    @NonNull
    public final TextInputLayout loginEmailEmailTl;

    /**
     * Here the logo and background are typed AppCompatImageView, while the login intro binding
     * types the same ids as ImageView, so each binding depends on the view class its own layout
     * declares.
     */
    @NonNull
    public final AppCompatImageView loginIntroAppLogoIv;

    @NonNull
    public final AppCompatImageView loginIntroBackgroundIv;

    @NonNull
    public final Guideline loginIntroBottomGuideline;

    @NonNull
    public final LinearLayout loginIntroBtnsWrapper;

    /**
     * PinView comes from an external library; the layout must declare that class or a subclass
     * under pin_view for the assignment in bind to succeed.
     */
    @NonNull
    public final PinView pinView;

    @NonNull
    public final TextView sendAgainText;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textViewCode;

    @NonNull
    public final TextView tvBack;

    /**
     * Assigns each argument to its field without validation; callers outside bind cannot reach it.
     */
    private FragmentOtpEnterBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull TextView btnContinue,
                                    @NonNull LinearLayout didntReceiveLayout,
                                    @NonNull TextView didntReceiveText,
                                    @NonNull TextInputEditText edtEnterCode,
                                    @NonNull ProgressBar loadingIndicator,
                                    @NonNull TextInputLayout loginEmailEmailTl,
                                    @NonNull AppCompatImageView loginIntroAppLogoIv,
                                    @NonNull AppCompatImageView loginIntroBackgroundIv,
                                    @NonNull Guideline loginIntroBottomGuideline,
                                    @NonNull LinearLayout loginIntroBtnsWrapper,
                                    @NonNull PinView pinView,
                                    @NonNull TextView sendAgainText,
                                    @NonNull TextView textView,
                                    @NonNull TextView textViewCode,
                                    @NonNull TextView tvBack) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.didntReceiveLayout = didntReceiveLayout;
        this.didntReceiveText = didntReceiveText;
        this.edtEnterCode = edtEnterCode;
        this.loadingIndicator = loadingIndicator;
        this.loginEmailEmailTl = loginEmailEmailTl;
        this.loginIntroAppLogoIv = loginIntroAppLogoIv;
        this.loginIntroBackgroundIv = loginIntroBackgroundIv;
        this.loginIntroBottomGuideline = loginIntroBottomGuideline;
        this.loginIntroBtnsWrapper = loginIntroBtnsWrapper;
        this.pinView = pinView;
        this.sendAgainText = sendAgainText;
        this.textView = textView;
        this.textViewCode = textViewCode;
        this.tvBack = tvBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }


    /**
     * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
     * and the caller attaches the returned root itself.
     */
    @NonNull
    public static FragmentOtpEnterBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachParent is true, parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static FragmentOtpEnterBinding inflate(@NonNull final LayoutInflater inflater,
                                                  @Nullable final ViewGroup parent,
                                                  final boolean attachParent) {
        // attachToRoot is false so the returned view is the layout's own root; parent is passed
        // only so it can build LayoutParams for it.
        View root = inflater.inflate(R.layout.fragment_otp_enter, parent, false);
        if (attachParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOtpEnterBinding bind(@NonNull final View rootView) {
        final TextView btnContinue;
        final LinearLayout didntReceiveLayout;
        final TextView didntReceiveText;
        final TextInputEditText edtEnterCode;
        final ProgressBar loadingIndicator;
        final TextInputLayout loginEmailEmailTl;
        final AppCompatImageView loginIntroAppLogoIv;
        final AppCompatImageView loginIntroBackgroundIv;
        final Guideline loginIntroBottomGuideline;
        final LinearLayout loginIntroBtnsWrapper;
        final PinView pinView;
        final TextView sendAgainText;
        final TextView textView;
        final TextView textViewCode;
        final TextView tvBack;
        int id;
        // Every break from this block skips the return and lands on the throw, with id set to the
        // id that failed.
        missingId: {
        // Lookups run top to bottom: if btnContinue is present but tvBack is missing, all fourteen
        // earlier views are found and the error names tvBack.
        btnContinue = ViewBindings.findChildViewById(rootView, R.id.btnContinue);
        if (btnContinue == null) {
            id = R.id.btnContinue;
            break missingId;
        }
        didntReceiveLayout = ViewBindings.findChildViewById(rootView, R.id.didnt_receive_layout);
        if (didntReceiveLayout == null) {
            id = R.id.didnt_receive_layout;
            break missingId;
        }
        didntReceiveText = ViewBindings.findChildViewById(rootView, R.id.didnt_receive_text);
        if (didntReceiveText == null) {
            id = R.id.didnt_receive_text;
            break missingId;
        }
        edtEnterCode = ViewBindings.findChildViewById(rootView, R.id.edtEnterCode);
        if (edtEnterCode == null) {
            id = R.id.edtEnterCode;
            break missingId;
        }
        loadingIndicator = ViewBindings.findChildViewById(rootView, R.id.loadingIndicator);
        if (loadingIndicator == null) {
            id = R.id.loadingIndicator;
            break missingId;
        }
        loginEmailEmailTl = ViewBindings.findChildViewById(rootView, R.id.login_email_email_tl);
        if (loginEmailEmailTl == null) {
            id = R.id.login_email_email_tl;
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
        pinView = ViewBindings.findChildViewById(rootView, R.id.pin_view);
        if (pinView == null) {
            id = R.id.pin_view;
            break missingId;
        }
        sendAgainText = ViewBindings.findChildViewById(rootView, R.id.send_again_text);
        if (sendAgainText == null) {
            id = R.id.send_again_text;
            break missingId;
        }
        textView = ViewBindings.findChildViewById(rootView, R.id.textView);
        if (textView == null) {
            id = R.id.textView;
            break missingId;
        }
        textViewCode = ViewBindings.findChildViewById(rootView, R.id.textViewCode);
        if (textViewCode == null) {
            id = R.id.textViewCode;
            break missingId;
        }
        tvBack = ViewBindings.findChildViewById(rootView, R.id.tvBack);
        if (tvBack == null) {
            id = R.id.tvBack;
            break missingId;
        }
        // Reached only when all fifteen lookups succeeded; the cast requires the root to be a
        // ConstraintLayout.
        return new FragmentOtpEnterBinding((ConstraintLayout) rootView, btnContinue,
                didntReceiveLayout, didntReceiveText, edtEnterCode, loadingIndicator, loginEmailEmailTl,
                loginIntroAppLogoIv, loginIntroBackgroundIv, loginIntroBottomGuideline, loginIntroBtnsWrapper,
                pinView, sendAgainText, textView, textViewCode, tvBack);
        }
        // getResourceName gives the package:id/entry form of the failing id, so a missing pin_view
        // yields a message ending in id/pin_view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
