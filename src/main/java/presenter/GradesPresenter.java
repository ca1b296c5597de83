/*
 * Loads the shared grade ranking for ShareListActivity with a single tagged GET request. The
 * asynchronous callback parses a successful body as a JSON array of RankingBean and passes it to
 * showRanking. A failed response goes unchanged to onLoadFail.
 */
package presenter;

import json.JsonUtils;

import base.BasePresenter;

import http.AppContext;

import net.rentarex.BaseJsonCallback;

import http.HttpResponse;

import com.android.superli.btremote.bean.RankingBean;
import com.android.superli.btremote.ui.activity.ShareListActivity;

import java.util.List;

/**
 * 分享成绩排名Presenter
 */
public class GradesPresenter extends BasePresenter<ShareListActivity> {
    
    /**
     * 加载分享成绩排名
     */
    public void loadGrades() {
        AppContext.get("http://203.0.113.10:90/app/grades")
                .tag(this)
                .execute(new BaseJsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                        // Anything that reaches onSuccess is treated as the array; nothing here
                        // checks its content.
                        List<RankingBean> grades = JsonUtils.parseArray(response.getBody(), RankingBean.class);
                        // If the view is null when the reply arrives, the parsed list is simply
                        // discarded.
                        ShareListActivity view = getView();
                        if (view != null) {
                            view.showRanking(grades);
                        }
                    }
                    
                    @Override
                    public void onFailure(HttpResponse<String> response) {
                        ShareListActivity view = getView();
                        if (view != null) {
                            view.onLoadFail(response);
                        }
                    }
                });
    }
}
