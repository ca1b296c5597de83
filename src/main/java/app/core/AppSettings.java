/*
 * Reads and writes the app's stored settings through PreferenceUtils, each under a fixed key with
 * a default used when nothing is stored, and opens the document and intro screens. The three
 * document openers pick an English or Chinese asset name from LanguageUtil's flag and pass it with
 * a localized title to MsgActivity. Key tones are a fixed catalog rebuilt on each call, and the
 * stored sound is a tone's display name that findKeyTone maps back to its entry.
 */
package app.core;

import app.locale.LanguageUtil;

import com.android.superli.btremote.R;
import device.ResourceUtils;

import android.app.Activity;

import com.android.base.utils.ActivityLauncher;
import com.android.base.utils.PreferenceUtils;
import com.android.superli.btremote.bean.KeyTone;
import com.android.superli.btremote.ui.activity.IntroduceActivity;
import com.android.superli.btremote.ui.activity.MsgActivity;

import java.util.ArrayList;
import java.util.List;

public class AppSettings {
    public static boolean isOfflineVersion() {
        return (boolean) PreferenceUtils.get("is_offline_version", false);
    }

    /**
     * Consent is stored under is_agree_n and reads false until setAgreed writes it.
     */
    public static boolean isAgreed() {
        return (boolean) PreferenceUtils.get("is_agree_n", false);
    }

    public static void setAgreed(boolean agreed) {
        PreferenceUtils.put("is_agree_n", agreed);
    }

    public static void openUserPolicy(Activity activity) {
        String fileName="";
        // Any nonzero English flag selects the _en file; only 0 selects the _zn file.
        if(LanguageUtil.getEnglishFlag()!=0){
            fileName="user_policy_en.txt";
        }else{
            fileName="user_policy_zn.txt";
        }
        // MsgActivity receives the file name, not the text, under the msg extra, with the title
        // resolved now in the current locale.
        ActivityLauncher
                .with(activity)
                .setTargetClass(MsgActivity.class)
                .putString("title",ResourceUtils.getString(R.string.user_policy))
                .putString("msg", fileName)
                .start();
    }

    public static void openPrivacyPolicy(Activity activity) {
        String fileName="";
        if(LanguageUtil.getEnglishFlag()!=0){
            fileName="privacy_policy_en.txt";
        }else{
            fileName="privacy_policy_zn.txt";
        }
        ActivityLauncher
                .with(activity)
                .setTargetClass(MsgActivity.class)
                .putString("title",ResourceUtils.getString(R.string.privacy_policy))
                .putString("msg", fileName)
                .start();
    }



    public static void openUsingTutorials(Activity activity) {
        String fileName="";
        if(LanguageUtil.getEnglishFlag()!=0){
            fileName="using_tutorials_en.txt";
        }else{
            fileName="using_tutorials_zn.txt";
        }
        ActivityLauncher
                .with(activity)
                .setTargetClass(MsgActivity.class)
                .putString("title",ResourceUtils.getString(R.string.using_tutorials))
                .putString("msg", fileName)
                .start();
    }


    public static void openIntroduceActivity(Activity activity){
        ActivityLauncher
                .with(activity)
                .setTargetClass(IntroduceActivity.class)
                .start();
    }






    /**
     * Stored as a single width*height string under chukongban; getResolution falls back to
     * 1080*1920 when unset.
     */
    public static void setResolution(String stringValue) {
        PreferenceUtils.put("chukongban",stringValue);
    }
    public static String getResolution() {
        return (String) PreferenceUtils.get("chukongban","1080*1920");
    }

    public static boolean isAutoConnect() {
        return (Boolean) PreferenceUtils.get("is_auto_connect",Boolean.FALSE);
    }
    public static void setAutoConnect(boolean autoConnect) {
        PreferenceUtils.put("is_auto_connect",autoConnect);
    }

    public static boolean isBright() {
        return (Boolean) PreferenceUtils.get("is_bright",Boolean.FALSE);
    }

    public static void setBright(boolean isBright) {
        PreferenceUtils.put("is_bright",isBright);
    }

    public static boolean isLockShow() {
        return (Boolean) PreferenceUtils.get("is_lock_show",Boolean.FALSE);
    }

    /**
     * Defaults to 0 when no type has been saved.
     */
    public static Integer getDeviceType() {
        return (Integer) PreferenceUtils.get("device_type",0);
    }

    public static void setDeviceType(int type) {
        PreferenceUtils.put("device_type",type);
    }
    public static void setLockShow(boolean lockShow) {
        PreferenceUtils.put("is_lock_show",lockShow);
    }

    public static void setMessageTime(long messageTime) {
        PreferenceUtils.put("message_time",messageTime);
    }
    public static long getMessageTime() {
        return (Long) PreferenceUtils.get("message_time",0L);
    }

    /**
     * The default is the localized name of the blue tone, so with no saved choice findKeyTone
     * resolves it to id 2 and blue.ogg.
     */
    public static String getKeySound() {
        return (String) PreferenceUtils.get("key_sound",ResourceUtils.getString(R.string.tone_blue));
    }

    public static void setKeySound(String keySound) {
        PreferenceUtils.put("key_sound",keySound);
    }

    /**
     * Defaults to 1 when nothing is stored.
     */
    public static int getKeyVibration() {
        return  (int) PreferenceUtils.get("key_vibration",1);
    }

    public static void setKeyVibration(int keyVibration) {
        PreferenceUtils.put("key_vibration",keyVibration);
    }

    public static String getLanguage() {
        return (String) PreferenceUtils.get("multiple_language",ResourceUtils.getString(R.string.language_setting));
    }
    public static void setLanguage(String language) {
        PreferenceUtils.put("multiple_language",language);
    }

    /**
     * Writes the same shipei_w key that getAdaptWidth reads, which returns 0 until this is called.
     */
    public static void setShipeiWidth(int width) {
        PreferenceUtils.put("shipei_w",width);
    }
    public static Integer getAdaptWidth() {
        return (Integer) PreferenceUtils.get("shipei_w",0);
    }

    /**
     * Builds a new list on each call; the none tone uses id -1 and has no sound file, while ids 1
     * to 4 map to their ogg files.
     */
    public static List<KeyTone> getKeyTones() {
        List<KeyTone> list = new ArrayList<>();
        list.add(new KeyTone(-1, ResourceUtils.getString(R.string.tone_none)));
        list.add(new KeyTone(1, ResourceUtils.getString(R.string.tone_black), "black.ogg"));
        list.add(new KeyTone(2, ResourceUtils.getString(R.string.tone_blue), "blue.ogg"));
        list.add(new KeyTone(3, ResourceUtils.getString(R.string.tone_red), "red.ogg"));
        list.add(new KeyTone(4, ResourceUtils.getString(R.string.tone_tea), "tea.ogg"));
        return list;
    }

    /**
     * Scans every tone and keeps the last whose display name equals keyName, else a fresh none
     * tone with id -1. Because names come from string resources, a name saved under another locale
     * may not match and then falls back to none; a null keyName also gives none.
     */
    public static KeyTone findKeyTone(String keyName){
        KeyTone keyTone=new KeyTone(-1,ResourceUtils.getString(R.string.tone_none));
        for (KeyTone tone:getKeyTones()){
            if (tone.name.equals(keyName)){
                keyTone=tone;
            }
        }
        return keyTone;
    }

}
