/*
 * Opens the information screens against a stub backend server and checks what each one shows or
 * starts. These screens are the update log, other apps, messages, donations, about, privacy text
 * and support. The server is a class rule, so every test shares one instance and the calls it has
 * logged. A test that takes it down must bring it back. List screens fill in asynchronously, so
 * checks wait for a row's view holder to exist before reading it. Clicks that leave the app are
 * checked through the Intent Robolectric records as the next started activity.
 */
package com.android.superli.btremote;

import static com.android.superli.btremote.Backend.call;
import static com.android.superli.btremote.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.superli.btremote.ui.activity.AboutUsActivity;
import com.android.superli.btremote.ui.activity.AppsActivity;
import com.android.superli.btremote.ui.activity.MessageActivity;
import com.android.superli.btremote.ui.activity.MsgActivity;
import com.android.superli.btremote.ui.activity.UpdateLogActivity;
import com.android.superli.btremote.ui.activity.donation.DonationActivity;
import com.android.superli.btremote.ui.activity.donation.ReportDonationActivity;
import com.android.superli.btremote.ui.activity.donation.SupportMeActivity;

import stubserver.BackendServer;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.core.UserProfile;

/** About, update log, other apps, messages, donations and text pages, against the stub backend.server. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
    /**
     * Shared by all tests in the class, so the state of the server and its call log persist
     * between tests.
     */
    @ClassRule
    public static final Backend backend = new Backend();


    /** The text of view id in row pos of the list, once the server's rows are laid out. */
    private static String row(Activity activity, int listId, int pos, int id) throws InterruptedException {
        RecyclerView list = activity.findViewById(listId);
        // Polls because the rows appear only after the server's reply is parsed and bound.
        waitFor(() -> list.findViewHolderForAdapterPosition(pos) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void updateLogShowsTheServersLog() throws Exception {
        Activity activity = Robolectric.buildActivity(UpdateLogActivity.class).setup().get();
        // Row 0's title and content and row 1's size come from the stub server's update log.
        assertEquals("Version 1.1", row(activity, R.id.recycler_view, 0, R.id.tv_title));
        assertEquals("Game pad and touch screen modes.\nShared DIY layouts.", row(activity, R.id.recycler_view, 0, R.id.tv_update_content));
        assertEquals("Size: 7.9MB", row(activity, R.id.recycler_view, 1, R.id.tv_size));
    }

    @Test
    public void appsListOpensTheShopLink() throws Exception {
        Activity activity = Robolectric.buildActivity(AppsActivity.class).setup().get();
        assertEquals("IR Remote", row(activity, R.id.recycler_view, 0, R.id.tv_name));
        assertEquals("1200 downloads · 6.1MB", row(activity, R.id.recycler_view, 0, R.id.tv_info));
        activity.findViewById(R.id.panel).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals("market://details?id=com.android.superli.iremote", shop.getDataString());
    }

    @Test
    public void aShopLinkNoAppCanViewSaysSo() throws Exception {
        Activity activity = Robolectric.buildActivity(AppsActivity.class).setup().get();
        // Waits for the row to exist before clicking, since the panel is part of the bound row.
        row(activity, R.id.recycler_view, 0, R.id.tv_name);
        // Robolectric then throws ActivityNotFoundException when no activity resolves an Intent.
        // The screen must catch that and show the no-market toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.panel).performClick();
        assertEquals(activity.getString(R.string.tip_no_market_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messagesShowEveryServerMessage() throws Exception {
        Activity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals("Welcome", row(activity, R.id.id_recyclerview, 0, R.id.tv_title));
        assertEquals("Shared layouts", row(activity, R.id.id_recyclerview, 1, R.id.tv_title));
    }

    @Test
    public void listsShowTheEmptyStateWhenTheServerFails() throws Exception {
        // The server is down only inside the try, and finally brings it back for the other tests
        // in this class.
        backend.down();
        try {
            for (Class<? extends Activity> screen : new Class[]{UpdateLogActivity.class, AppsActivity.class, MessageActivity.class, DonationActivity.class}) {
                Activity activity = Robolectric.buildActivity(screen).setup().get();
                // The list's parent is the content view, and its parent holds the state views. The
                // empty state is the third child, added once loading fails.
                View content = (View) activity.findViewById(screen == MessageActivity.class ? R.id.id_recyclerview : R.id.recycler_view).getParent();
                ViewGroup states = (ViewGroup) content.getParent();
                String empty = activity.getString(R.string.state_empty);
                // The screen has failed over only once content is gone and the third child is
                // visible.
                waitFor(() -> content.getVisibility() == View.GONE && states.getChildCount() == 3 && states.getChildAt(2).getVisibility() == View.VISIBLE);
                assertEquals(empty, ((TextView) states.getChildAt(2).findViewById(com.android.base.R.id.state_text)).getText().toString());
            }
        } finally {
            backend.up();
        }
    }

    @Test
    public void reportedDonationReachesTheRanking() throws Exception {
        // Registers and logs in directly with the server. The account and user id are then stored
        // in UserProfile, so that screens send their requests as that user.
        call("register", "account", "ann", "pass", "pw");
        UserProfile.setAccount("ann");
        UserProfile.setUserInformationId(JSON.parseObject(call("login", "account", "ann", "pass", "pw").getBody()).getString("userinformation_id"));

        Activity support = Robolectric.buildActivity(SupportMeActivity.class).setup().get();
        support.findViewById(R.id.button_pay).performClick();
        // The pay button does not pay; it starts ReportDonationActivity, which is then built with
        // that Intent so that any extras carry over.
        Intent report = shadowOf(support).getNextStartedActivity();
        assertEquals(ReportDonationActivity.class.getName(), report.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(ReportDonationActivity.class, report).setup().get();
        ((EditText) activity.findViewById(R.id.feedback_text)).setText("5");
        activity.findViewById(R.id.cd_submit).performClick();
        // The submit goes to the server asynchronously, and the screen finishes once the request
        // is done.
        waitFor(activity::isFinishing);
        // The most recent logged call must be the donation with the amount typed in.
        BackendServer.Call seen = backend.server.calls.get(backend.server.calls.size() - 1);
        assertEquals("donation", seen.path);
        assertEquals("5", seen.params.getString("pricenum"));

        Activity ranking = Robolectric.buildActivity(DonationActivity.class).setup().get();
        // On the ranking screen the reported donation shows in row 1, with the user's name
        // followed by the string for myself.
        assertEquals("¥5", row(ranking, R.id.recycler_view, 1, R.id.tv_add_num));
        assertEquals("ann" + ranking.getString(R.string.myself), row(ranking, R.id.recycler_view, 1, R.id.tv_name));
    }

    @Test
    public void policyRowShowsTheAssetText() throws Exception {
        Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        about.findViewById(R.id.layout_privacy_policy).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        // The msg extra names an asset file, not the text itself. The asset is read here to give
        // the expected content.
        String asset = page.getStringExtra("msg");
        String text;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Activity activity = Robolectric.buildActivity(MsgActivity.class, page).setup().get();
        TextView content = activity.findViewById(R.id.content_text);
        // MsgActivity loads the text asynchronously, and both sides are trimmed before comparing.
        waitFor(() -> content.getText().toString().trim().equals(text.trim()));
        assertEquals(activity.getString(R.string.privacy_policy), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void shareAndEmailRowsStartTheirIntents() throws Exception {
        FragmentActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        about.findViewById(R.id.layout_share_app).performClick();
        // The share row starts a chooser, and the real ACTION_SEND Intent is wrapped in its
        // EXTRA_INTENT.
        Intent share = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://"));

        about.findViewById(R.id.layout_email_developer).performClick();
        // The email row shows a dialog fragment; idling commits it, so that it can be found by
        // tag.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) about.getSupportFragmentManager().findFragmentByTag("EmailTipDialog");
        // Confirming the dialog starts a chooser around an ACTION_SENDTO mailto Intent whose first
        // EXTRA_EMAIL entry is the support address.
        dialog.getDialog().findViewById(R.id.btn_submit).performClick();
        Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void payByCodeNeedsAPaymentApp() {
        Activity support = Robolectric.buildActivity(SupportMeActivity.class).setup().get();
        support.findViewById(R.id.iv_wx).performClick();
        // With no payment app installed, a tap only shows a toast.
        assertEquals(support.getString(R.string.not_alipay_or_wechat), ShadowToast.getTextOfLatestToast());
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Once the package is installed, a newly built screen sends the tap to that package as a
        // view Intent whose data ends with the qrcode parameter.
        shadowOf(support.getPackageManager()).installPackage(alipay);
        support = Robolectric.buildActivity(SupportMeActivity.class).setup().get();
        support.findViewById(R.id.iv_wx).performClick();
        Intent pay = shadowOf(support).getNextStartedActivity();
        assertEquals("com.eg.android.AlipayGphone", pay.getPackage());
        assertTrue(pay.getDataString().endsWith("qrcode=YOUR_PAYMENT_CODE"));
    }
}
