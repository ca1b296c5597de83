/*
 * Edits the user's nickname. The field is prefilled from UserProfile. Submit rejects a blank name
 * with a toast and otherwise posts the name to the server. On success the name is saved locally, a
 * UserBean is posted on the default EventBus so subscribers can refresh, and the dialog closes. On
 * failure a toast appears and the dialog stays open with the typed text.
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
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.android.base.utils.ClickUtils;
import com.android.base.utils.ToastUtils;
import com.android.base.utils.StringUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.UserBean;

import org.greenrobot.eventbus.EventBus;

import app.core.UserProfile;

//修改用户的昵称
public class ModifyNameDialog extends MDialogFragment implements View.OnClickListener
{
    /**
     * Bound in onViewCreated, so submit only works after the view has been created.
     */
    private EditText nameEdit;

    private void submit()
    {
        // Final so the success callback stores exactly the string that was sent, not whatever the
        // field holds when the response arrives.
        final String name = nameEdit.getText().toString();
        if (StringUtils.isBlank(name))
        {
            ToastUtils.showShortRes(R.string.name_not_preset);
        } else
        {
            // The request is tagged with this dialog and carries only the new name, under "name".
            AppContext.post("http://203.0.113.10:90/app/changeName")
                    .tag(this)
                    .addParam("name", name)
                    .execute(new ActivityAwareCallback(getActivity())
                    {
                        @Override
                        public void onSuccess(HttpResponse<String> response)
                        {
                            ToastUtils.showShortRes(R.string.upload_success);
                            // The saved name is the one sent, not a value read from the response.
                            UserProfile.setName(name);
                            EventBus.getDefault().post(new UserBean());
                            ModifyNameDialog.this.dismiss();
                        }

                        @Override
                        public void onFailure(HttpResponse<String> response)
                        {
                            ToastUtils.showShortRes(R.string.upload_fail);
                        }
                    });
        }
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        if (id == R.id.iv_close)
        {
            dismiss();
        } else if (id == R.id.btn_submit)
        {
            submit();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        View close = view.findViewById(R.id.iv_close);
        View submit = view.findViewById(R.id.btn_submit);
        ClickUtils.setTouchScaleClickListener(close, this);
        ClickUtils.setTouchScaleClickListener(submit, this);
        nameEdit = view.findViewById(R.id.et_name);
        // Prefilled with the current name, so an unchanged submit still sends a request.
        nameEdit.setText(UserProfile.getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.dialog_name_content, container, false);
    }
}
