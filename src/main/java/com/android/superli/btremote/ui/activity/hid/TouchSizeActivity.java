/*
 * Lets the user pick the target screen size that TouchActivity maps touches onto, either typed as
 * "W*H" or chosen from a grid of presets that fill the input field. Submitting checks the text,
 * stores it with AppSettings.setResolution and returns the two numbers as extras "xx" and "yy"
 * with result code 1002. TouchActivity checks for that code on its request 1001.
 */
package com.android.superli.btremote.ui.activity.hid;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.adapter.SingleAdapter;
import com.android.base.adapter.SuperViewHolder;
import com.android.base.mvp.XActivity;
import com.android.base.utils.ToastUtils;
import com.android.superli.btremote.R;

import java.util.ArrayList;
import java.util.List;

import app.core.AppSettings;

public class TouchSizeActivity extends XActivity {
    private EditText sizeInput;
    private RecyclerView sizeList;
    private SizesAdpter sizesAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_touch_size;
    }

    @Override
    public int getTitleResId() {
        return R.string.measure_and_set_size;
    }

    @Override
    public void bindUI(View rootView) {
        sizeInput = findViewById(R.id.size_input);
        TextView submit = findViewById(R.id.tv_submit);
        submit.setVisibility(View.VISIBLE);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: " 1080 * 2400 " is trimmed to "1080 * 2400", split into "1080 " and "
                // 2400", and each part is trimmed again to parse as 1080 and 2400.
                String input = sizeInput.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.showShortRes(R.string.size_can_not_empty);
                    return;
                }
                // Input without exactly one asterisk, such as "1080x2400" or "1*2*3", is rejected
                // with a hint and the screen stays open.
                String splitStrings[] = input.split("\\*");
                if (splitStrings.length != 2) {
                    ToastUtils.showShortRes(R.string.please_enter_correct_size);
                    return;
                }
                String xx = splitStrings[0].trim();
                String yy = splitStrings[1].trim();
                // Non-numeric parts throw here, so nothing is stored and no result is set for bad
                // numbers.
                try {
                    int x = Integer.parseInt(xx);
                    int y = Integer.parseInt(yy);
                    Intent intent = new Intent();
                    intent.putExtra("xx", x);
                    intent.putExtra("yy", y);
                    // The result is set before finish so that TouchActivity receives the new size
                    // in onActivityResult.
                    setResult(1002, intent);
                    // The raw text, with any inner spaces, is saved. This still parses later
                    // because TouchActivity trims each part the same way.
                    AppSettings.setResolution(input);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortRes(R.string.please_enter_correct_size);
                }
            }
        });
        sizeList = findViewById(R.id.sizes);
        sizesAdapter = new SizesAdpter(this);
        sizeList.setHasFixedSize(true);
        // Presets are laid out in three columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        sizeList.setLayoutManager(layoutManager);
        sizeList.setAdapter(sizesAdapter);
        // Preset sizes as width*height in the same format the input accepts.
        List<String> strings = new ArrayList<>();
        strings.add("1080*2400");
        strings.add("1080*2340");
        strings.add("1080*2408");
        strings.add("1080*1920");
        strings.add("1080*2160");
        strings.add("1080*2376");
        strings.add("1080*2280");
        strings.add("1080*2248");
        strings.add("1344*2772");
        strings.add("1440*2560");
        strings.add("1440*3040");
        strings.add("768*1024");
        strings.add("720*1280");
        strings.add("720*1196");
        strings.add("720*1196");
        strings.add("720*1184");
        sizesAdapter.setData(strings);
        // The field starts with the currently stored size, so submitting without changes keeps the
        // same setting.
        String size = AppSettings.getResolution();
        sizeInput.setText(size);
    }

    @Override
    protected View[] getTouchViews() {
        return new View[]{sizeInput};
    }

    @Override
    public void initData() {

    }


    /**
     * Inner, non-static class so that item clicks can write to the activity's sizeInput field.
     */
    public class SizesAdpter extends SingleAdapter<String> {
        public SizesAdpter(Context context) {
            super(context, R.layout.item_sizes);
        }

        @Override
        protected void bindItem(SuperViewHolder holder, String item, int position) {
            super.bindItem(holder, item, position);
            TextView textView = holder.getView(R.id.size);
            textView.setText(item);
            // Tapping a preset only fills the input field; the user still has to press submit to
            // apply it.
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sizeInput.setText(item);
                }
            });
        }
    }
}
