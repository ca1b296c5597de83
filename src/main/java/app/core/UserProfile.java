/*
 * Stores the user's profile fields as strings through PreferenceUtils, one key per field, with
 * each getter returning an empty string for a field never saved, except the icon.
 */
package app.core;

import com.android.base.utils.PreferenceUtils;

public class UserProfile {
    public static String getEmail() {
        return (String) PreferenceUtils.get("email","");
    }

    /**
     * Content, remarks and add time are only written in this class; no getter here reads them
     * back.
     */
    public static void setContent(String content) {
        PreferenceUtils.put("content",content);
    }

    public static void setRemarks(String remarks) {
        PreferenceUtils.put("remarks",remarks);
    }

    public static void setAccount(String account) {
        PreferenceUtils.put("account",account);
    }
    public static void setAddTime(String addTime) {
        PreferenceUtils.put("add_time",addTime);
    }

    public static void setEmail(String email) {
        PreferenceUtils.put("email",email);
    }

    public static void setGrade(String grade) {
        PreferenceUtils.put("grade",grade);
    }

    public static void setPhone(String phone) {
        PreferenceUtils.put("phone",phone);
    }

    public static void setIcon(String icon) {
        PreferenceUtils.put("icon",icon);
    }

    public static void setName(String name) {
        PreferenceUtils.put("name",name);
    }

    /**
     * Saved under userinformation_id, the key getUserInformationId reads.
     */
    public static void setUserInformationId(String userInformationId) {
        PreferenceUtils.put("userinformation_id",userInformationId);
    }

    public static String getAccount() {
        return (String) PreferenceUtils.get("account","");
    }

    public static String getName() {
        return (String) PreferenceUtils.get("name","");
    }

    public static String getPhone() {
        return (String) PreferenceUtils.get("phone","");
    }

    public static String getGrade() {
        return (String) PreferenceUtils.get("grade","");
    }

    /**
     * Defaults to "40", the same id findIcon in IconCatalog falls back to, but as text, so callers
     * must convert it to an int before a lookup.
     */
    public static String getIcon() {
        return (String) PreferenceUtils.get("icon","40");
    }
    public static String getUserInformationId() {
        return (String) PreferenceUtils.get("userinformation_id","");
    }



}
