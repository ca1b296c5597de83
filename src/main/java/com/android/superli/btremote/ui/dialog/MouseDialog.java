/*
 * Shows the dlg_mouse layout as a dialog half the display width. When its view is torn down, it
 * hides the system bars again and releases the PPTMouseView it found in that layout.
 */
package com.android.superli.btremote.ui.dialog;

import com.gyf.immersionbar.BarHide;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.gyf.immersionbar.ImmersionBar;
import com.android.superli.btremote.R;
import com.android.superli.btremote.ui.view.mouse.PPTMouseView;

public class MouseDialog extends DialogFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dlg_mouse, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This runs once the dialog view is gone, so the host activity goes back to hidden system
        // bars.
        ImmersionBar.with(getActivity()).hideBar(BarHide.FLAG_HIDE_BAR).init();
        // The field stays null if onViewCreated never ran, so this guard keeps release from being
        // called on nothing.
        if (mouseView != null) {
            mouseView.release();
        }
    }

    private PPTMouseView mouseView;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Half of a 1080 px wide display gives a 540 px wide dialog.
        view.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.5), ViewGroup.LayoutParams.WRAP_CONTENT));

        mouseView = view.findViewById(R.id.mouse_view);
    }
}
