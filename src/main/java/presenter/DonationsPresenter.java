/*
 * Loads the donation ranking for DonationActivity with one tagged GET request answered
 * asynchronously. On success the body is parsed as a JSON array of RankingBean and shown. On
 * failure the response itself goes to the view's onLoadFail so the view can report the error.
 */
package presenter;

import json.JsonUtils;

import base.BasePresenter;

import http.AppContext;

import net.rentarex.BaseJsonCallback;

import http.HttpResponse;

import com.android.superli.btremote.bean.RankingBean;
import com.android.superli.btremote.ui.activity.donation.DonationActivity;

import java.util.List;

/**
 * 捐赠排行榜Presenter
 */
public class DonationsPresenter extends BasePresenter<DonationActivity> {
    
    /**
     * 加载捐赠排行榜
     */
    public void loadDonations() {
        AppContext.get("http://203.0.113.10:90/app/getDonations")
                .tag(this)
                .execute(new BaseJsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                        // RankingBean is the same element type GradesPresenter parses, so both
                        // ranking screens receive the same shape.
                        List<RankingBean> donations = JsonUtils.parseArray(response.getBody(), RankingBean.class);
                        // getView() is called inside the callback rather than captured earlier,
                        // and a null view means the parsed list is dropped.
                        DonationActivity view = getView();
                        if (view != null) {
                            view.showRanking(donations);
                        }
                    }
                    
                    @Override
                    public void onFailure(HttpResponse<String> response) {
                        DonationActivity view = getView();
                        if (view != null) {
                            view.onLoadFail(response);
                        }
                    }
                });
    }
}
