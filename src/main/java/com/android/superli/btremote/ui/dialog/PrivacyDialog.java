/*
 * Presents the privacy notice that must be answered before the app goes on. Agreeing saves the
 * choice in AppSettings, closes the dialog and notifies an optional PrivacyCallback, while
 * refusing finishes every activity in ActivityStack. Back presses and outside taps cannot dismiss
 * it, so one of the two buttons must be pressed. The body text colours the privacy-policy and
 * terms phrases and makes each one open its own policy screen.
 */
package com.android.superli.btremote.ui.dialog;

import theme.ColorResolver;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.base.utils.ClickUtils;
import com.android.superli.btremote.R;

import app.core.ActivityStack;
import app.core.AppSettings;

public class PrivacyDialog extends MDialogFragment implements View.OnClickListener {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dlg_privacy, container, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.click_cancel:
                // All activities are finished before dismiss, so declining closes the app's
                // screens instead of leaving them behind the dialog.
                ActivityStack.instance.finishAll();
                dismiss();
                break;
            case R.id.click_confirm:
                AppSettings.setAgreed(true);
                // The agreement is stored and the dialog closed before the callback runs, so the
                // listener sees the saved choice.
                dismiss();
                if (listener != null) {
                    listener.onAgree();
                }
                break;
        }
    }

    /**
     * The listener is optional and is set through setListener before showing. If it is null,
     * agreeing only saves the choice and closes the dialog.
     */
    private PrivacyCallback listener;

    /**
     * Returns this so the call can be chained onto construction, e.g. new
     * PrivacyDialog().setListener(cb).
     */
    public PrivacyDialog setListener(PrivacyCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Blocks dismissal by the back button or an outside tap, leaving the two buttons as the
        // only way out.
        setCancelable(false);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        view.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));

        View cancelBtn = view.findViewById(R.id.click_cancel);
        View confirmBtn = view.findViewById(R.id.click_confirm);
        ClickUtils.setTouchScaleClickListener(cancelBtn, this);
        ClickUtils.setTouchScaleClickListener(confirmBtn, this);

        // Any exception while building the styled text is caught and printed, and the text view
        // keeps whatever the layout itself supplies.
        try {
            TextView textView = view.findViewById(R.id.win_content);

            String source = String.format(getString(R.string.privacy_content));
            String pp = getString(R.string.privacy_policy);
            String tp = getString(R.string.terms_policy);
            // Each phrase is looked up inside the full text. If one is absent, indexOf gives -1
            // and its spans are placed from index 0 instead.
            int ppIndex = source.indexOf(pp);
            int tpIndex = source.indexOf(tp);
            ppIndex = ppIndex < 0 ? 0 : ppIndex;
            tpIndex = tpIndex < 0 ? 0 : tpIndex;
            SpannableString ss = new SpannableString(source);
            ss.setSpan(new ForegroundColorSpan(ColorResolver.getColor(getActivity(), R.color.CR_1)), ppIndex, ppIndex + pp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(ColorResolver.getColor(getActivity(), R.color.CR_1)), tpIndex, tpIndex + tp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // Both clickable spans turn off the underline and rely on the colour spans above to
            // mark the links.
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    AppSettings.openPrivacyPolicy(getActivity());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, ppIndex, ppIndex + pp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    AppSettings.openUserPolicy(getActivity());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, tpIndex, tpIndex + tp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // A transparent highlight stops a pressed link from being tinted. LinkMovementMethod
            // is what routes taps in the text to the ClickableSpans.
            textView.setHighlightColor(0);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(ss);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller implements this to continue once the user has agreed.
     */
    public interface PrivacyCallback {
        void onAgree();
    }
}
