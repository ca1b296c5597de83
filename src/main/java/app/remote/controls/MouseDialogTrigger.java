/*
 * Opens a new mouse dialog fragment on each click of the bound button; bind must run first, since
 * it stores the activity whose fragment manager onClick uses.
 */
package app.remote.controls;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.base.utils.ClickUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.ui.dialog.MouseDialog2;

public class MouseDialogTrigger implements View.OnClickListener{
    private AppCompatActivity activity;

    public void bind(AppCompatActivity act){
        activity = act;
        ClickUtils.setTouchScaleClickListener(act.findViewById(R.id.main_btn_manymouse),this);
    }
    @Override
    public void onClick(View v) {
        // Ignores clicks from any other view this listener might be attached to.
        if (v.getId() != R.id.main_btn_manymouse)return;
        MouseDialog2 mouseDialog = new MouseDialog2();
        mouseDialog.show(activity.getSupportFragmentManager(),"MouseDialog");
    }
}
