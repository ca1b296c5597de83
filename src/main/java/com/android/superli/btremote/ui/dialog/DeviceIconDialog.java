/*
 * Shows a four-column grid of the icons from IconCatalog.getDisplayIcons() in a dialog sized to
 * 85% of the screen in both directions. A tapped icon is handed to whoever registered an
 * IconSelectListener. The caller creates the dialog, chains setListener and shows it. onCreateView
 * inflates the layout, and onViewCreated sizes the root and wires the close button and the grid. A
 * tap on an icon forwards the choice and then dismisses; nothing is stored or uploaded here.
 */
package com.android.superli.btremote.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.utils.ClickUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.IconBean;
import com.android.superli.btremote.ui.adapter.HeadIconAdpter;

import app.core.IconCatalog;

//选择设备图标
public class DeviceIconDialog extends MDialogFragment implements View.OnClickListener
{
    /**
     * Receiver of the chosen icon. It may stay null, and then a tap only closes the dialog.
     */
    private IconSelectListener listener;

    public interface IconSelectListener
    {
        void onIconSelected(IconBean bean);
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        if (id == R.id.iv_close) dismiss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Both sides are fractions of the default display, truncated to int. On a 1080x2340 screen
        // this gives 918x1989 pixels.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), (int) (display.getHeight() * 0.85));
        view.setLayoutParams(params);
        ClickUtils.setTouchScaleClickListener(view.findViewById(R.id.iv_close), this);
        RecyclerView rv = view.findViewById(R.id.rv_head);
        HeadIconAdpter adapter = new HeadIconAdpter(getActivity());
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv.setAdapter(adapter);
        // The grid is filled from the display subset of the catalog, unlike the avatar picker,
        // which shows every icon.
        adapter.setData(IconCatalog.getDisplayIcons());
        adapter.setOnHeadIconSelectedListener(new HeadIconAdpter.OnHeadIconSelectedListener()
        {
            @Override
            public void onHeadIconSelected(IconBean bean)
            {
                // The listener runs before dismiss, so it is called while the fragment is still
                // attached. The dialog closes whether or not a listener was set.
                if (listener != null) listener.onIconSelected(bean);
                dismiss();
            }
        });
    }

    /**
     * Returns this so the call can be chained onto construction. The field is read at the moment
     * of the tap, so it only has to be set before the user picks.
     */
    public DeviceIconDialog setListener(IconSelectListener listener)
    {
        this.listener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.dialog_profile_icon_content, container, false);
    }
}
