/*
 * Holds login-token state and request-signing helpers. A process-wide instance, created by the
 * first getInstance call with that call's Context, loads the stored OAuth fields from SPUtil into
 * mAccount. saveOAuthInfo stamps the current time, writes the fields back under the same keys and
 * publishes the token to Config.access_token. isLoginAndNoExpires rereads those keys to decide
 * whether the token is still valid. The static helpers produce HMAC-SHA1 (Base64) and MD5
 * (lowercase hex) digests, and addSign uses MD5 to add a timestamp and signature to a parameter
 * map.
 */
package com.meltavik.leliao.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Base64;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.model.OAuthInfo;
import com.meltavik.library.tencentAV.Logger;

import java.security.MessageDigest;
import java.util.Iterator;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AccountUtils {
    /**
     * Lowercase hex digits indexed by a nibble value from 0 to 15 in toHexString.
     */
    public static char[] hexChar = {
            '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b',
            'c', 'd', 'e', 'f'};
    /**
     * These three statics are overwritten from storage on each isLoginAndNoExpires call.
     */
    private static String token;
    private static long expires_in;
    private static long update_time;
    /**
     * Lazily created singleton; the public constructor still allows separate instances.
     */
    private static AccountUtils mInstance = null;
    private OAuthInfo mAccount = null;
    /**
     * getInstance keeps whichever Context created the first instance, for the lifetime of that
     * instance.
     */
    private Context context;

    public AccountUtils(Context context) {
        this.context = context;
        getOAuthInfo();
    }

    public static AccountUtils getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AccountUtils(context);
        }
        return mInstance;
    }


    /**
     * The token is valid while update_time in ms plus expires_in seconds times 1000 lies in the
     * future. For example, saved at 1,000,000 ms with expires_in 3600, it stays valid until
     * 4,600,000 ms. An empty token or non-positive expires_in gives false, and only success
     * publishes the token to Config.access_token.
     */
    public boolean isLoginAndNoExpires() {
        token = SPUtil.get(context, "access_token", "");
        expires_in = SPUtil.get(context, "expires_in", 0L);
        update_time = SPUtil.get(context, "update_time", 0L);
        try {
            if (!token.equals("")) {
                if (expires_in <= 0) {
                    Logger.i("isLoginAndNoExpires expires_in <= 0, ");
                } else if (update_time + expires_in * 1000 > System.currentTimeMillis()) {
                    Config.access_token = token;
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }




    /**
     * Both strings are encoded with the platform default charset. Base64.DEFAULT output ends with
     * a newline. Any exception is logged and the empty string is returned.
     */
    public static String hmacSha1(String value, String key) {
        String type = "HmacSHA1";
        String finalValue = "";
        try {
            SecretKeySpec secret = new SecretKeySpec(key.getBytes(), type);
            Mac mac = Mac.getInstance(type);
            mac.init(secret);
            byte[] bytes = mac.doFinal(value.getBytes());
            finalValue = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }


        return finalValue;
    }

    /**
     * Returns 32 lowercase hex characters, or the empty string if hashing throws.
     */
    public static String getMD5Code(String inStr) {
        MessageDigest md5 = null;
        String resultString = "";
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = inStr.getBytes();
            byte[] digest = md5.digest(bytes);
            resultString = toHexString(digest);

        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
        }
        return resultString;
    }


    /**
     * Parses urlArgs as a query string whose first segment starts with one character to drop,
     * normally the '?'. For example, ?a=1&b=2 yields a=1 and b=2; a pair without '=' gets an empty
     * value, and a repeated key keeps its last value.
     */
    public static TreeMap<String, String> addSign(TreeMap<String, String> args, String urlArgs) {
        StringBuilder signString = new StringBuilder();
        TreeMap<String, String> signArgs = new TreeMap<>();
        String[] argsArray;
        if (urlArgs == null || urlArgs.length() == 0) {
            // No query string: only the parameters are signed.
            return addSign(args, "?");
        } else {
            argsArray = urlArgs.split("&");
            String key_value = null;
            for (int i = 0; i < argsArray.length; i++) {
                if (i == 0) {
                    key_value = argsArray[0].substring(1, argsArray[0].length());
                } else {
                    key_value = argsArray[i];
                }
                if (!TextUtils.isEmpty(key_value)) {
                    String[] keyValue = key_value.split("=", -1);
                    signArgs.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
                }
            }
            // Seconds since the epoch; the same value is signed and also added to args.
            long timestamp = System.currentTimeMillis() / 1000;
            signArgs.put("timestamp", timestamp + "");
            // Entries from args are added after the URL pairs, so on a shared key the args value
            // wins.
            Iterator<String> it = args.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                String value = args.get(key);
                signArgs.put(key, value);
            }
            // TreeMap iterates keys in ascending order, so the key-value concatenation does not
            // depend on insertion order. For example, a=1, c=3 and timestamp=100 give
            // a1c3timestamp100 before the fixed suffix is appended and hashed.
            it = signArgs.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                String value = signArgs.get(key);
                signString.append(key + value);
            }
            Logger.e("signStr----------------" + signString.toString());
            Logger.e("sign----------------" + AccountUtils.getMD5Code(signString.toString() + "sign-salt.example"));

            // The caller's map is modified in place and returned, gaining timestamp and sign.
            args.put("timestamp", timestamp + "");
            args.put("sign", AccountUtils.getMD5Code(signString.toString() + "sign-salt.example"));
        }


        return args;
    }


    private static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            // Each byte becomes two characters, high nibble first; the masks keep the indexes
            // within 0 to 15, so byte -1 (0xff) gives ff.
            sb.append(hexChar[(b[i] & 0xf0) >>> 4]);
            sb.append(hexChar[b[i] & 0x0f]);

        }
        return sb.toString();
    }


    /**
     * Replaces mAccount with a fresh OAuthInfo filled from the keys saveOAuthInfo writes; missing
     * keys yield empty or zero values.
     */
    public void getOAuthInfo() {
        mAccount = new OAuthInfo();

        try {
            mAccount.access_token = SPUtil.get(context, "access_token", "");
            mAccount.expires_in = SPUtil.get(context, "expires_in", 0);
            mAccount.update_time = SPUtil.get(context, "update_time", 0);
            mAccount.token_type = SPUtil.get(context, "token_type", "");
            Logger.i("getOAuthInfo:" + mAccount.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveOAuthInfo(OAuthInfo account) {
        try {
            mAccount = account;
            // Overwrites the passed object's update_time with the current ms, the base that
            // isLoginAndNoExpires later adds expires_in to.
            mAccount.update_time = System.currentTimeMillis();

            Config.access_token = mAccount.access_token;

            SPUtil.put(context, "access_token", mAccount.access_token);
            SPUtil.put(context, "token_type", mAccount.token_type);
            SPUtil.put(context, "expires_in", mAccount.expires_in);
            SPUtil.put(context, "update_time", mAccount.update_time);
            Logger.i("saveOAuthInfo:--------------------------------" + mAccount.toString());
        } catch (Exception e) {
            Logger.e(e.toString());
            e.printStackTrace();
        }

    }

    /**
     * 判断网络是否可用
     */
    public boolean isNetworkAvailable() {
        boolean network = false;
        ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cManager != null) {
            // True if any network reported by getAllNetworkInfo is CONNECTED, not just the active
            // one.
            NetworkInfo[] info = cManager.getAllNetworkInfo();
            if(info.length>0){
                for(int i = 0;i<info.length;i++){
                    if(info[i].getState() == NetworkInfo.State.CONNECTED){
                        network=true;
                        break;
                    }
                }
            }

        }
        return  network;
    }

    public boolean isWIFI() {
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean wifi = false;
        if (conMan != null) {
            // Checks only the active network; no active network gives false.
            NetworkInfo info = conMan.getActiveNetworkInfo();
            wifi = info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
        }

        return wifi;
    }
}
