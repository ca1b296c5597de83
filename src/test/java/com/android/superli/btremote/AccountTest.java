/*
 * Drives the account screens under Robolectric against the Backend rule's server: registering
 * through the screen Login opens, logging in, and the personal center's email and password
 * dialogs. The helpers chain into one flow: register hands its result back to Login, and
 * personalCenter builds on both. Waiting goes through waitFor, which spins the main looper until
 * the asynchronous replies have arrived. Other tests check refusals made before any request, and
 * how BaseJsonCallback treats a reply that is not JSON.
 */
package com.android.superli.btremote;

import static com.android.superli.btremote.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.superli.btremote.ui.activity.user.LoginActivity;
import com.android.superli.btremote.ui.activity.user.PersonalCenterActivity;
import com.android.superli.btremote.ui.activity.user.RegisterActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import java.util.ArrayList;
import java.util.List;

import app.core.UserProfile;
import http.HttpResponse;
import net.rentarex.BaseJsonCallback;

/** Register, log in and the profile screens, against the stub backend.server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * One server serves the whole class, so accounts registered in one test remain for the next,
     * and each test uses a different account name.
     */
    @ClassRule
    public static final Backend backend = new Backend();


    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Toasts are compared with the resource's text as the app resolves it.
     */
    private static String toast(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    /** Registers through the Register screen that Login opens, and hands the account back to Login. */
    private static LoginActivity register(String account, String pass) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register_btn).performClick();
        // Login starts Register for a result; reusing that very intent lets the result be routed
        // back to Login at the end.
        Intent toRegister = shadowOf(login).getNextStartedActivityForResult().intent;
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        type(register, R.id.login_account, account);
        type(register, R.id.login_password, pass);
        type(register, R.id.register_confirm, pass);
        ((CheckBox) register.findViewById(R.id.agreeCheckBox)).setChecked(true);
        register.findViewById(R.id.register_btn).performClick();
        // Registration replies asynchronously, so Register is only known to be done once it
        // finishes.
        waitFor(register::isFinishing);
        // The test requires Register to finish with result code 1001 before its result goes to
        // Login.
        assertEquals(1001, shadowOf(register).getResultCode());
        // receiveResult delivers the code and intent as onActivityResult would; registerThenLogIn
        // shows this fills Login's account field.
        shadowOf(login).receiveResult(toRegister, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        return login;
    }

    /**
     * Only the password is typed, because the account field is expected to be filled already from
     * the registration result.
     */
    private static void logIn(LoginActivity login, String pass) {
        type(login, R.id.login_password, pass);
        ((CheckBox) login.findViewById(R.id.agreeCheckBox)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Registers and logs in, then opens the personal center. */
    private static PersonalCenterActivity personalCenter(String account) throws InterruptedException {
        LoginActivity login = register(account, "pw1");
        logIn(login, "pw1");
        waitFor(login::isFinishing);
        // Built after the login has finished, so it opens with the saved profile of that account.
        return Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
    }

    /** Taps a row of the personal center and returns the root view of the dialog it opens. */
    private static View openDialog(PersonalCenterActivity center, int item) {
        center.findViewById(item).performClick();
        // Runs the pending fragment transaction now, so the dialog fragment is attached and has a
        // view; the first fragment is taken to be that dialog.
        center.getSupportFragmentManager().executePendingTransactions();
        return ((DialogFragment) center.getSupportFragmentManager().getFragments().get(0)).getView();
    }

    @Test
    public void registerThenLogIn() throws Exception {
        LoginActivity login = register("ann", "pw1");
        assertEquals("ann", ((EditText) login.findViewById(R.id.login_account)).getText().toString());
        logIn(login, "pw1");
        waitFor(login::isFinishing);
        assertEquals(toast(R.string.toast_login_success), ShadowToast.getTextOfLatestToast());
        // A successful login leaves a user id in UserProfile.
        assertFalse(UserProfile.getUserInformationId().isEmpty());
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        assertEquals("ann", text(center, R.id.nameText));
        assertEquals("ann", text(center, R.id.accountText));
    }

    @Test
    public void boundEmailReachesTheServerAndTheScreen() throws Exception {
        PersonalCenterActivity center = personalCenter("eve");
        View dialog = openDialog(center, R.id.bindEmailItem);
        ((EditText) dialog.findViewById(R.id.et_email)).setText("eve@mail.example");
        ((EditText) dialog.findViewById(R.id.et_password)).setText("pw1");
        dialog.findViewById(R.id.confirm).performClick();
        // Waits until the reply has updated the email row, then checks that the last request the
        // server received carried the email.
        waitFor(() -> text(center, R.id.emailText).equals("eve@mail.example"));
        assertEquals("eve@mail.example", backend.server.calls.get(backend.server.calls.size() - 1).params.getString("email"));
        // Binding an email leaves the phone row showing its bind prompt.
        assertEquals(toast(R.string.text_click_bind), text(center, R.id.phoneText));
    }

    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        PersonalCenterActivity center = personalCenter("fay");
        View dialog = openDialog(center, R.id.modifyPassItem);
        ((EditText) dialog.findViewById(R.id.password_confirm)).setText("nope");
        ((EditText) dialog.findViewById(R.id.new_pass)).setText("pw2");
        ((EditText) dialog.findViewById(R.id.confirm_pass)).setText("pw2");
        dialog.findViewById(R.id.click_confirm).performClick();
        // The refusal toast is awaited because it may appear after the click has returned.
        waitFor(() -> toast(R.string.tip_error_old_password).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        LoginActivity login = register("bob", "pw1");
        logIn(login, "nope");
        waitFor(() -> toast(R.string.toast_password_error).equals(ShadowToast.getTextOfLatestToast()));
        // A refused login keeps the screen open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void replyThatIsNoJsonEndsAsFailure() {
        List<String> seen = new ArrayList<>();
        new BaseJsonCallback() {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                seen.add("success");
            }

            @Override
            public void onFailure(HttpResponse<String> response) {
                seen.add("failure");
            }
        }.onResponse(new HttpResponse<>("<html>busy</html>"));
        assertEquals(List.of("failure"), seen);
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.login_account, "cat");
        ((CheckBox) register.findViewById(R.id.agreeCheckBox)).setChecked(true);
        // Counts server calls first; idling the main looper afterwards lets any queued request run
        // before the count is compared.
        int seen = backend.server.calls.size();
        register.findViewById(R.id.register_btn).performClick();
        assertEquals(toast(R.string.toast_input_password), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        assertEquals(seen, backend.server.calls.size());
    }

    @Test
    public void uncheckedAgreementIsRefused() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.login_account, "dan");
        type(register, R.id.login_password, "pw1");
        type(register, R.id.register_confirm, "pw1");
        // All fields are valid here, so the unticked agreement is the only reason left for a
        // refusal.
        register.findViewById(R.id.register_btn).performClick();
        assertEquals(toast(R.string.toast_agree_agreement), ShadowToast.getTextOfLatestToast());
    }
}
