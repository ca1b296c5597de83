/*
 * Keyboard settings dialog, half the screen wide. Two rows show the current key sound and
 * vibration values and open their own settings screens. A scroll picker offering 0 to 9 edits a
 * stored width value. Picking a value writes it to AppSettings at once and then tells the optional
 * ValueSelectListener. The class extends the plain DialogFragment rather than MDialogFragment, so
 * it has no soft-keyboard hiding. When its view is destroyed, it hides the system bars again
 * through ImmersionBar.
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.gyf.immersionbar.ImmersionBar;
import com.android.base.utils.ActivityLauncher;
import com.android.base.utils.ClickUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.ui.activity.KeyToneActivity;
import com.android.superli.btremote.ui.activity.KeyVibrationActivity;
import com.android.superli.btremote.ui.view.scroll.ScrollPickerView;
import com.android.superli.btremote.ui.view.scroll.StringScrollPicker;

import java.util.ArrayList;
import java.util.List;

//键盘设置:按键音效与振动
public class KeyboardSetDialog extends DialogFragment implements View.OnClickListener
{
    /**
     * Optional receiver of each picker position. It is not needed for the value to be saved.
     */
    private ValueSelectListener listener;

    public interface ValueSelectListener
    {
        void onValueSelected(int value);
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        if (id == R.id.ll_key_sound)
        {
            // The row values are read only once, in onViewCreated. The dialog closes instead of
            // staying open with values that the opened screen may change.
            ActivityLauncher.with(getActivity()).setTargetClass(KeyToneActivity.class).start();
            dismiss();
        } else if (id == R.id.ll_key_vibrate)
        {
            ActivityLauncher.with(getActivity()).setTargetClass(KeyVibrationActivity.class).start();
            dismiss();
        }
        else if (id == R.id.iv_close)
        {
            dismiss();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Runs after the view is torn down, so the host activity's bars are hidden again whichever
        // way the dialog closed.
        ImmersionBar.with(getActivity())
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // The width is half the display, and the height wraps the content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.5), FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        TextView sound = view.findViewById(R.id.tv_key_sound), vibration = view.findViewById(R.id.tv_key_vibrate);
        sound.setText(app.core.AppSettings.getKeySound());
        // Appending "" turns the number into text, so setText shows it as text instead of treating
        // the int as a resource id.
        vibration.setText(app.core.AppSettings.getKeyVibration() + "");
        View keySound = view.findViewById(R.id.ll_key_sound), vibrate = view.findViewById(R.id.ll_key_vibrate), close = view.findViewById(R.id.iv_close);
        ClickUtils.setSafeClickListener(keySound, this);
        ClickUtils.setSafeClickListener(vibrate, this);
        ClickUtils.setSafeClickListener(close, this);
        StringScrollPicker widthPicker = view.findViewById(R.id.style_two_scroll_view);
        List values = new ArrayList<>();
        // The entries are the strings "0" to "9", so a list position always equals the number it
        // shows.
        for (int i = 0; i < 10; i++) values.add(i + "");
        widthPicker.setData(values);
        // The stored value is used directly as a position. This works because position n shows
        // "n", and the callback below writes positions back in the same 0 to 9 range.
        widthPicker.setSelectedPosition(app.core.AppSettings.getAdaptWidth());
        widthPicker.setOnSelectedListener(new ScrollPickerView.OnSelectedListener()
        {
            @Override
            public void onSelected(ScrollPickerView view, int position)
            {
                // The value is saved before the listener is called, so a listener that reads
                // AppSettings already sees the new value.
                app.core.AppSettings.setShipeiWidth(position);
                if (listener != null) listener.onValueSelected(position);
            }
        });
    }

    public KeyboardSetDialog setListener(ValueSelectListener listener)
    {
        this.listener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.dialog_set_content, container, false);
    }
}
