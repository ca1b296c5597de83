/*
 * Reports a donation amount to the server for ReportDonationActivity. The amount goes out as given
 * in one tagged GET request. The ActivityAwareCallback, built with the view current at call time,
 * routes success to onSubmitSuccess and failure, with the raw response, to onError.
 */
package presenter;

import base.BasePresenter;

import http.AppContext;

import net.rentarex.ActivityAwareCallback;

import http.HttpResponse;

import com.android.superli.btremote.ui.activity.donation.ReportDonationActivity;

/**
 * 上报捐赠Presenter
 */
public class ReportDonationPresenter extends BasePresenter<ReportDonationActivity> {
    
    /**
     * 上报捐赠金额
     * @param pricenum 捐赠金额
     */
    public void reportDonation(String pricenum) {
        AppContext.get("http://203.0.113.10:90/app/donation")
                .tag(this)
                .addParam("pricenum", pricenum)
                .execute(new ActivityAwareCallback(getView()) {
                    // The response body is not read on success.
                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                        ReportDonationActivity view = getView();
                        if (view != null) {
                            view.onSubmitSuccess();
                        }
                    }
                    
                    @Override
                    public void onFailure(HttpResponse<String> response) {
                        ReportDonationActivity view = getView();
                        if (view != null) {
                            view.onError(response);
                        }
                    }
                });
    }
}
