/*
 * Robolectric tests for sharing DIY layouts against a stub backend shared by the whole class. A
 * typical test registers and logs in through the backend, builds a DIY device in LitePal and
 * uploads it with ShareDeviceActivity. It then checks what the browse, import, my-shares, ranking
 * and find screens show or save. Asynchronous work is awaited with waitFor, and endpoints and
 * parameters are checked from the server's recorded calls. Because the backend is a ClassRule, its
 * accounts, shares and call log carry over between tests, so every test uses its own account and
 * device name.
 */
package com.android.superli.btremote;

import static com.android.superli.btremote.Backend.call;
import static com.android.superli.btremote.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.base.mvp.SupportActivity;
import com.android.superli.btremote.bean.ShareHidKey;
import com.android.superli.btremote.bean.hid.AcBean;
import com.android.superli.btremote.bean.hid.Devicebean;
import com.android.superli.btremote.bean.hid.FunBean;
import com.android.superli.btremote.ui.activity.ShareListActivity;
import com.android.superli.btremote.ui.activity.hid.diy.BtShareActivity;
import com.android.superli.btremote.ui.activity.hid.diy.ShareDeviceActivity;
import com.android.superli.btremote.ui.activity.user.MyShareActivity;
import com.android.superli.btremote.ui.dialog.BtShareDialog;
import com.android.superli.btremote.ui.fragment.ShareFragmen;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.UserProfile;
import app.seed.DatabaseSeeder;
import stubserver.BackendServer;

/** Sharing DIY layouts: upload, browse and import, my shares, ranking. */
@RunWith(RobolectricTestRunner.class)
public class SharingTest {
    /**
     * One backend serves every test in the class. Its call list only grows, so tests read the last
     * call or count the calls from a size they noted.
     */
    @ClassRule
    public static final Backend backend = new Backend();

    @Before
    public void seed() {
        // Seeding runs before every test, while the server state persists across tests.
        DatabaseSeeder.seedDatabase();
    }


    /** Makes the account on the server and keeps its profile as the login screen does. */
    private static void logIn(String account) throws InterruptedException {
        // Registers first so that login finds the account. Each test passes a new account name.
        call("register", "account", account, "pass", "pw");
        // Login returns the profile as a JSON body, and its id and name are copied into
        // UserProfile.
        JSONObject profile = JSON.parseObject(call("login", "account", account, "pass", "pw").getBody());
        UserProfile.setUserInformationId(profile.getString("userinformation_id"));
        UserProfile.setAccount(account);
        UserProfile.setName(profile.getString("name"));
    }

    /**
     * Builds a DIY device as the DIY screens save one (two functions, the later one moved first,
     * a Ctrl+C chord, a text and a pause) and shares it as the given account.
     */
    private static long share(String account, String name) throws InterruptedException {
        logIn(account);
        // The current time serves as the device id and as the base for the function ids (id + 1,
        // id + 2) and step ids (id + 11, id + 21, id + 22). This keeps each share's rows distinct
        // within the run.
        long id = System.currentTimeMillis();
        new Devicebean(id, name, name, 5, 2, 1, (int) (id / 1000), 9, "", id).save();
        new FunBean(id, id + 1, "Copy", "Copy", "", "", 1, id).save();
        // Hello is saved with 0 where Copy has 1 in the same argument, and the upload lists Hello
        // first.
        new FunBean(id, id + 2, "Hello", "Hello", "", "", 0, id).save();
        new AcBean(id + 1, id + 11, 1, "1001&6", "", 0, id).save();
        new AcBean(id + 2, id + 21, 4, "hello", "hello", 0, id).save();
        new AcBean(id + 2, id + 22, 3, "4", "", 1, id).save();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareDeviceActivity.class).putExtra("deviceID", id);
        Activity screen = Robolectric.buildActivity(ShareDeviceActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.banben)).setText("v1");
        screen.findViewById(R.id.btSubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Sharing has finished once the device is marked isUpload 1.
        waitFor(() -> LitePal.where("deviceID=?", "" + id).findFirst(Devicebean.class).isUpload == 1);
        return id;
    }

    /** The row of a list whose tv_name starts with the text, once the list shows it. */
    private static View row(Activity screen, int listId, String text) throws InterruptedException {
        RecyclerView list = screen.findViewById(listId);
        // A one-element array lets the lambda hand back the view it finds, since captured locals
        // must be effectively final.
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
                // Matching uses startsWith so that a row such as "erin (me)" is still found by
                // "erin". If several rows match, the last one wins.
                if (name != null && name.getText().toString().startsWith(text)) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static List<String> funNames(long deviceId) {
        List<FunBean> funs = LitePal.where("deviceID=?", "" + deviceId).find(FunBean.class);
        // Sorting uses FunBean's own ordering, which the tests expect to put Hello before Copy.
        Collections.sort(funs);
        List<String> names = new ArrayList<>();
        for (FunBean fun : funs) {
            names.add(fun.getName());
        }
        return names;
    }

    @Test
    public void sharingUploadsTheFunctionsInTheirOrderWithTheirSteps() throws Exception {
        long id = share("ann", "Ann deck");
        // The upload is the last call the server recorded.
        BackendServer.Call upload = backend.server.calls.get(backend.server.calls.size() - 1);
        assertEquals("shareHidDevice", upload.path);
        assertEquals("Ann deck", upload.params.getString("name"));
        assertEquals("v1", upload.params.getString("summary"));
        List<ShareHidKey> keys = JSON.parseArray(upload.params.getString("keys"), ShareHidKey.class);
        assertEquals("Hello", keys.get(0).name);
        assertEquals("Copy", keys.get(1).name);
        // Each key's content is a JSON array of its steps, and the chord's first step keeps its
        // values along with both key ids.
        AcBean chord = JSON.parseArray(keys.get(1).content, AcBean.class).get(0);
        assertEquals("1001&6", chord.values);
        assertTrue(chord.content.contains("\"keyID\":1001") && chord.content.contains("\"keyID\":6"));

        Intent again = new Intent(RuntimeEnvironment.getApplication(), ShareDeviceActivity.class).putExtra("deviceID", id);
        Activity screen = Robolectric.buildActivity(ShareDeviceActivity.class, again).setup().get();
        ((EditText) screen.findViewById(R.id.banben)).setText("v2");
        screen.findViewById(R.id.btSubmit).performClick();
        // A second share of the same device only shows ToastDevice, and the last recorded call is
        // still the first upload.
        assertEquals(screen.getString(R.string.ToastDevice), ShadowToast.getTextOfLatestToast());
        assertEquals(upload, backend.server.calls.get(backend.server.calls.size() - 1));
    }

    @Test
    public void anotherUserFindsAndImportsTheSharedLayout() throws Exception {
        long original = share("bob", "Bob deck");
        logIn("carol");
        FragmentActivity screen = Robolectric.buildActivity(BtShareActivity.class).setup().get();
        row(screen, R.id.recyclerView, "Bob deck").performClick();
        // The preview dialog is added as a fragment after the row's data loads, so the test waits
        // for its tag.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("BtShareDialog") != null);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("BtShareDialog");
        RecyclerView preview = dialog.getView().findViewById(R.id.fun_rv);
        // The preview is confirmed only after both functions are listed, so the import has the
        // whole layout.
        waitFor(() -> preview.getAdapter().getItemCount() == 2);
        dialog.getView().findViewById(R.id.dialog_item_confirm_sure_tv).performClick();
        // Two type 2 devices means the shared original plus the imported copy.
        waitFor(() -> LitePal.where("type=?", "2").find(Devicebean.class).size() == 2);

        // Excluding the original's id picks out the copy.
        Devicebean imported = LitePal.where("type=? and deviceID!=?", "2", "" + original).findFirst(Devicebean.class);
        assertEquals("upHidDevice", backend.server.calls.get(backend.server.calls.size() - 1).path);
        assertEquals("Bob deck", imported.getName());
        assertEquals(List.of("Hello", "Copy"), funNames(imported.deviceID));
        FunBean hello = LitePal.where("deviceID=? and cname=?", "" + imported.deviceID, "Hello").findFirst(FunBean.class);
        List<AcBean> steps = LitePal.where("funID=?", "" + hello.funID).find(AcBean.class);
        // The steps are sorted so the text comes before the pause, as they were saved.
        Collections.sort(steps);
        assertEquals("hello", steps.get(0).values);
        assertEquals("4", steps.get(1).values);
    }

    @Test
    public void ownerDeletesALayoutFromMyShares() throws Exception {
        share("dave", "Dave deck");
        Activity screen = Robolectric.buildActivity(MyShareActivity.class).setup().get();
        row(screen, R.id.recyclerView, "Dave deck").findViewById(R.id.iv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The list must empty and the server must return an empty list for the owner, because dave
        // is still logged in.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("delHidDeviceMsg", backend.server.calls.get(backend.server.calls.size() - 1).path);
        assertEquals("[]", call("getMyHidDevices", "page", "0").getBody());
    }

    @Test
    public void rankingShowsTheSharer() throws Exception {
        share("erin", "Erin deck");
        Activity screen = Robolectric.buildActivity(ShareListActivity.class).setup().get();
        TextView name = row(screen, R.id.recycler_view, "erin").findViewById(R.id.tv_name);
        // The ranking marks the logged-in sharer with " (me)".
        assertEquals("erin (me)", name.getText().toString());
    }

    @Test
    public void findTabListsTheSharedLayouts() throws Exception {
        share("fay", "Fay deck");
        FragmentActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist before row starts polling.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ShareFragmen.newInstance()).commitNow();
        TextView owner = row(host, R.id.recyclerview, "Fay deck").findViewById(R.id.tv_uname);
        assertEquals("fay", owner.getText().toString());
    }

    /** Fails one load-more of the list, loads more again and returns the page that asks for. */
    private static String pageAfterAFailedLoadMore(SmartRefreshLayout refresh) throws Exception {
        // The list must be on screen before autoLoadMore can start loading.
        waitFor(refresh::isShown);
        backend.down();
        refresh.autoLoadMore();
        // Waits for the load to start and then for it to fail back to RefreshState.None. Advancing
        // the looper 100 ms per poll runs the layout's delayed finish.
        waitFor(() -> refresh.getState() != RefreshState.None);
        waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return refresh.getState() == RefreshState.None;
        });
        backend.up();
        // Calls are counted after the backend comes back up, so the one at index seen is the
        // retried request.
        int seen = backend.server.calls.size();
        refresh.autoLoadMore();
        waitFor(() -> backend.server.calls.size() > seen);
        return backend.server.calls.get(seen).params.getString("page");
    }

    @Test
    public void aFailedLoadMoreAsksForThatPageAgain() throws Exception {
        FragmentActivity screen = Robolectric.buildActivity(BtShareActivity.class).setup().get();
        // Both lists ask for page "1" again after their failed load-more.
        assertEquals("1", pageAfterAFailedLoadMore(screen.findViewById(R.id.refreshLayout)));
        FragmentActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ShareFragmen.newInstance()).commitNow();
        assertEquals("1", pageAfterAFailedLoadMore(host.findViewById(R.id.smart_refresh_layout)));
    }

    @Test
    public void theShareDialogOpensWithoutADevice() {
        FragmentActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        // The dialog is shown without a device to check that it still becomes visible.
        new BtShareDialog().show(host.getSupportFragmentManager(), "BtShareDialog");
        ShadowLooper.idleMainLooper();
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("BtShareDialog").isVisible());
    }
}
