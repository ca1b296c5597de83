/*
 * Lets the user pick a profile avatar from the full icon catalog and saves the choice on the
 * server. Tapping an icon sends its id. On success the id is stored in UserProfile, a new UserBean
 * is posted on the default EventBus so subscribers can refresh, and the dialog closes. On failure
 * a toast appears and the dialog stays open for another choice. Sizing and grid setup match the
 * device-icon picker, but the result goes to the server instead of to a listener.
 */
package com.android.superli.btremote.ui.dialog;

import http.AppContext;

import http.HttpResponse;

import net.rentarex.ActivityAwareCallback;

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
import com.android.base.utils.ToastUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.IconBean;
import com.android.superli.btremote.bean.UserBean;
import com.android.superli.btremote.ui.adapter.HeadIconAdpter;

import org.greenrobot.eventbus.EventBus;

import app.core.IconCatalog;
import app.core.UserProfile;

//选择头像
public class HeadIconDialog extends MDialogFragment implements View.OnClickListener
{

    /**
     * The bean is final so the anonymous callback can still read its id when the response arrives.
     */
    private void uploadAvatar(final IconBean bean)
    {
        AppContext.post("http://203.0.113.10:90/app/changeAvatar")
                .tag(this)
                .addParam("icon", bean.id)
                .execute(new ActivityAwareCallback(getActivity())
                {
                    @Override
                    public void onSuccess(HttpResponse<String> response)
                    {
                        ToastUtils.showShortRes(R.string.upload_success);
                        // The id is stored as a string made by appending an empty string to it.
                        // For example, an id of 7 becomes "7".
                        UserProfile.setIcon(bean.id + "");
                        // The profile is updated before the event is posted, so a subscriber that
                        // reads UserProfile on receipt sees the new icon.
                        EventBus.getDefault().post(new UserBean());
                        HeadIconDialog.this.dismiss();
                    }

                    @Override
                    public void onFailure(HttpResponse<String> response)
                    {

                        // There is no dismiss on this path, so the user can tap another icon to
                        // retry.
                        ToastUtils.showShortRes(R.string.upload_fail);

                    }
                });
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
        // The dialog takes 85% of the display in both width and height, truncated to whole pixels.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), (int) (display.getHeight() * 0.85));
        view.setLayoutParams(params);
        ClickUtils.setTouchScaleClickListener(view.findViewById(R.id.iv_close), this);
        RecyclerView rv = view.findViewById(R.id.rv_head);
        HeadIconAdpter adapter = new HeadIconAdpter(getActivity());
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv.setAdapter(adapter);
        adapter.setData(IconCatalog.getAllIcons());
        adapter.setOnHeadIconSelectedListener(new HeadIconAdpter.OnHeadIconSelectedListener()
        {
            @Override
            public void onHeadIconSelected(IconBean bean)
            {
                // Each tap starts its own request. Nothing here stops a second tap while the first
                // request is still in flight.
                uploadAvatar(bean);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.dialog_head_content, container, false);
    }
}
