/*
 * Lists the custom functions stored for one device, sorted, with edit, delete and drag-to-reorder.
 * Editing opens KeyInfoActivity with request 1001. When that activity finishes with result 1001,
 * the list is reloaded from the database. A delete goes to the database at once through
 * DatabaseSeeder, and a drag writes the new sort index of every function.
 */
package com.android.superli.btremote.ui.activity.hid.diy;

import ui.state.StateLayoutHelper;

import app.seed.DatabaseSeeder;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.mvp.XActivity;
import com.android.base.utils.ActivityLauncher;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.hid.FunBean;
import com.android.superli.btremote.ui.adapter.KeyManagementAdpter;
import com.android.superli.btremote.utils.FunSortHelperCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class KeyManagementActivity extends XActivity {


    /**
     * Stays 0 when the intent carries no deviceID, and the query then looks for functions with
     * deviceID 0.
     */
    private long deviceId = 0L;

    private KeyManagementAdpter adapter;
    private List<FunBean> funs;
    private StateLayoutHelper emptyHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_key_management;
    }


    /**
     * Refills funs from the database, sorted by FunBean's own ordering, then picks the state view:
     * showLoading when the list is not empty, and showEmpty otherwise.
     */
    private void reloadFuns() {
        funs.clear();
        List<FunBean> models = LitePal.where("deviceID=?", "" + deviceId).find(FunBean.class);
        if (models != null) {
            funs.addAll(models);
            Collections.sort(funs);
        }
        if (funs.size() > 0) {
            emptyHelper.showLoading();
        } else {
            emptyHelper.showEmpty();
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * reloadFuns uses funs, the adapter and emptyHelper, which are all created in bindUI.
     */
    @Override
    public void loadData() {
        Intent intent = getIntent();
        if (intent != null) {
            deviceId = intent.getLongExtra("deviceID", 0L);
            reloadFuns();
        }
    }

    @Override
    public void bindUI(View rootView) {
        funs = new ArrayList<>();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new KeyManagementAdpter(this);
        adapter.setData(funs);
        //使用固定大小的 RecyclerView
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnKeyActionListener(new KeyManagementAdpter.OnKeyActionListener() {
            @Override
            public void onKeyEdit(FunBean functionModel) {
                // Passes the function's own funID and deviceID, so KeyInfoActivity opens it for
                // editing.
                ActivityLauncher.with(KeyManagementActivity.this).putLong("funID", functionModel
                        .funID).putLong("deviceID", functionModel
                        .deviceID).setRequestCode(1001).setTargetClass
                        (KeyInfoActivity.class).start();
            }

            @Override
            public void onKeyRemove(FunBean functionModel) {
                // The database delete comes first, then the in-memory list drops the row and
                // redraws.
                DatabaseSeeder.deleteFunWithKeys(functionModel);
                funs.remove(functionModel);
                adapter.notifyDataSetChanged();
            }
        });
        FunSortHelperCallBack callBack = new FunSortHelperCallBack(funs);
        callBack.setClearListener(new FunSortHelperCallBack.FunSortClearListener() {
            // After a drag, each function's row index becomes its stored sort, written with one
            // update per function matched by funID.
            @Override
            public void onClear() {
                FunBean bean = null;
                for (int i = 0; i < funs.size(); i++) {
                    bean = funs.get(i);
                    bean.sort = i;
                    bean.updateAll("funID=?", "" + bean.funID);
                }
            }
        });
        ItemTouchHelper helper = new ItemTouchHelper(callBack);
        helper.attachToRecyclerView(recyclerView);
        View emptyView = findViewById(R.id.util_empty);
        emptyHelper = StateLayoutHelper.newBuilder(this).setContainer(emptyView).build();
        // The screen shows the error state until reloadFuns picks loading or empty.
        emptyHelper.showError();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the result KeyInfoActivity sets after a successful save, so an edit closed
        // without saving does not reload.
        if (requestCode == 1001 && resultCode == 1001) {
            reloadFuns();
        }
    }

}
