package app.remote.controls;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.base.utils.ClickUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.ui.dialog.MouseDialog2;

public class MouseDialogTriggerCopy implements View.OnClickListener{
    private AppCompatActivity activity;

    /**
     * Call before any click, because onClick needs the activity saved here.
     */
    public void bind(AppCompatActivity act){
        activity = act;
        ClickUtils.setTouchScaleClickListener(act.findViewById(R.id.main_btn_manymouse),this);
    }
    @Override
    public void onClick(View v) {
        // Clicks from views other than the many-mouse button are dropped.
        if (v.getId() != R.id.main_btn_manymouse)return;
        MouseDialog2 mouseDialog = new MouseDialog2();
        mouseDialog.show(activity.getSupportFragmentManager(),"MouseDialog");
    }
}
