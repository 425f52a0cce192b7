/*
 * Validates form input typed into EditText fields and reformats some fields as the user types.
 * Each check method reads a field's text and tests it against a regex or a length range. On the
 * first failure it sets an error on that field and moves focus there through getFocus.
 * checkStudentInfo runs several such checks over its varargs fields in order and reuses
 * checkPhoneNumber for the fourth field. EditTextWatcher attaches a TextWatcher that, depending on
 * its flag, upper-cases a one-character name or regroups a phone number as 3-4-4, then places the
 * cursor with watcherPhone and phoneCursor.
 */
package com.meltavik.leliao.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.meltavik.leliao.R;

public class AccountNumCheck {
    /**
     * Values for the flag argument of EditTextWatcher; any other value makes the watcher do
     * nothing.
     */
    public static final int WATCH_EDITTEXT_ENNAME = 0;
    public static final int WATCH_EDITTEXT_PHONE = 1;
    /**
     * Used with String.matches, so the whole name must consist of characters in the range U+4E00
     * to U+9FA5.
     */
    private static String CHN_NAME_REGULAR = "[\\u4e00-\\u9fa5]+";
    /**
     * Whole-string match of ASCII letters and whitespace.
     */
    private static String EN_NAME_REGULAR = "[a-zA-Z\\s]+";

    /**
     * 格式化电话号码为加密类型
     **/
    public static String encryptionNumber(String mobile) {
        // The first substring always takes three characters, since length minus (length - 3) is 3;
        // for example, 13812345678 becomes 138****5678. Input shorter than 7 characters makes
        // substring throw.
        return mobile.substring(0, mobile.length() - mobile.substring(3).length()) + "****" + mobile.substring(7);
    }



    /**
     * 验证输入的电话号码格式是否正确
     **/
    public static boolean checkPhoneNumber(EditText et_tel_number, Context ctx) {
        boolean flag = false;

        // Full-string pattern: a 1, then one of 3, 4, 5, 7 or 8, then nine digits, so any match is
        // exactly 11 digits, for example 13812345678.
        String telRegex = "[1][34578]\\d{9}";
        // Spaces are stripped first because the phone watcher inserts them, so 138 1234 5678 is
        // tested as 13812345678.
        String telNumber = et_tel_number.getText().toString().replaceAll(" ", "");
        // Each branch sets an error and focuses the field; only the final else reports success, so
        // any failure returns false.
        if (telNumber == null || telNumber.trim().equals("")) {
            et_tel_number.setError(ctx.getResources().getString(R.string.phone_can_not_be_null));
            getFocus(et_tel_number);
        } else if (telNumber.length() > 0 && !telNumber.matches(telRegex)) {
            et_tel_number.setError(ctx.getResources().getString(R.string.login_input_phoneNum_err));
            getFocus(et_tel_number);
        } else if (telNumber.length() > 0 && telNumber.length() != 11) {
            et_tel_number.setError(ctx.getResources().getString(R.string.login_input_phoneNum_11));
            getFocus(et_tel_number);
        } else {
            flag = true;
        }

        return flag;

    }

    /**
     * 验证密码
     */
    public static boolean checkPsw(Context context, EditText et_psw) {
        // The result is true when the password is rejected and false when it is accepted, the
        // reverse of checkPhoneNumber.
        boolean isEmpty = true;
        String userPsw = et_psw.getText().toString();
        // Whitespace-only input counts as empty; otherwise the untrimmed length is tested, so
        // spaces count toward the 6 to 20 range.
        if (userPsw.trim().equals("")) {
            et_psw.setError(context.getString(R.string.psw_can_not_be_null));
            getFocus(et_psw);
        } else if (userPsw.length() > 20 || userPsw.length() < 6) {
            et_psw.setError(context.getString(R.string.register_psw_type_err_tips));
            getFocus(et_psw);
        } else {
            isEmpty = false;
        }
        return isEmpty;
    }

    /**
     * 检查学员信息
     */
    public static boolean checkStudentInfo(Context context,
                                           EditText... ets) {
        // As in checkPsw, true means a check failed or the network is down, and false means every
        // check passed.
        boolean isEmpty = true;
        // While offline no field is validated; only a toast is shown and true is returned.
        if (!AccountUtils.getInstance(context).isNetworkAvailable()) {
            ToastUtil.showToast(context, context.getString(R.string.net_is_inAvailable));
        } else {
            // Fields are read by position: ets[0] to ets[2] here, and ets[3] only once the qq
            // check passes.
            String studentName = ets[0].getText().toString();
            String studentCnName = ets[1].getText().toString();
            String qq = ets[2].getText().toString();
            // This pattern accepts an empty string, but an empty qq is already caught by the
            // earlier branch.
            String qqRegex = "[0-9]*";
            // Both name fields are optional, so an empty value skips their checks. Focus is
            // requested even when the name passes, and a later check moves it on.
            if (!studentName.equals("")) {
                getFocus(ets[0]);
                if (!studentName.matches(CHN_NAME_REGULAR)) {

                    ets[0].setError(context.getString(R.string.name_only_chinese));

                    return isEmpty;
                }
                if (studentName.length() > 10) {
                    ets[0].setError(context.getString(R.string.name_length_10));

                    return isEmpty;
                }
            }
            // Unlike the first field, this one is tested after trim, so whitespace-only input
            // skips the checks.
            if (!studentCnName.trim().equals("")) {
                getFocus(ets[1]);
                if (!studentCnName.matches(EN_NAME_REGULAR)) {
                    ets[1].setError(context.getString(R.string.enname_only_en));

                    return isEmpty;
                }
                if (studentCnName.length() > 20) {
                    ets[1].setError(context.getString(R.string.enname_length_20));

                    return isEmpty;
                }
            }
            // The qq value is required and must be 5 to 13 digits without a leading zero: 12345
            // passes, while 01234 and 1234 fail. The format branch sets the error without moving
            // focus.
            if (qq.trim().equals("")) {
                getFocus(ets[2]);
                ets[2]
                        .setError(context.getString(R.string.qq_can_not_empty));
                ets[2].setFocusable(true);
            } else if (!qq.matches(qqRegex) || qq.length() > 13
                    || qq.length() < 5 || qq.substring(0, 1).equals("0")
                    ) {
                ets[2].setError(context.getString(R.string.qq_format_wrong));
            } else {
                // The phone field is checked only after qq passes; checkPhoneNumber sets its own
                // error and focus.
                if (!checkPhoneNumber(ets[3], context)) {

                    return isEmpty;
                }
                isEmpty = false;
            }
        }


        return isEmpty;
    }

    public static String showRealNameOrMobile(String studentName, String p_mobile) {
        // Falls back to the masked number when the name is empty, null or the literal text "null";
        // p_mobile must then satisfy encryptionNumber's length precondition.
        if (TextUtils.isEmpty(studentName) || studentName.equals("null")) {
            return encryptionNumber(p_mobile);
        } else {
            return studentName;
        }
    }

    private static void getFocus(EditText et) {
        // Made focusable first because requestFocus has no effect on a view that cannot take
        // focus.
        et.setFocusable(true);
        et.requestFocus();
    }

    /**
     * 为输入框添加英文名或手机号的格式化监听
     */
    public static void EditTextWatcher(final EditText et, final int flag) {
        // Each call adds another listener, so watching the same field twice applies the formatting
        // twice.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (flag) {
                    case WATCH_EDITTEXT_ENNAME:
                        // Runs only when the text is exactly one character long. The listener is
                        // detached around watchEnName because its setText would otherwise fire
                        // this callback again.
                        if (s.length() == 1) {
                            et.removeTextChangedListener(this);
                            watchEnName(et, s);
                            et.addTextChangedListener(this);
                        }
                        break;
                    case WATCH_EDITTEXT_PHONE:
                        // Keeps the typed text before watcherPhone may replace it, so phoneCursor
                        // can count digits in the unformatted input.
                        String raw = s.toString();
                        // watcherPhone's setText re-enters onTextChanged with the formatted text;
                        // that nested call finds nothing to change, which stops the recursion.
                        watcherPhone(et, s, start, before);
                        // For multi-character inserts such as a paste, the cursor is placed after
                        // as many digits as it followed in the raw text, overriding the position
                        // watcherPhone chose.
                        if (count > 1) {
                            et.setSelection(phoneCursor(raw, start + count, et.getText()));
                        }
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 按 3-4-4 格式在手机号中插入空格
     */
    private static void watcherPhone(EditText v, CharSequence s, int start, int before) {
        if (s == null || s.length() == 0) return;
        StringBuilder sb = new StringBuilder();
        // Drops spaces except at input positions 3 and 8. When the builder reaches length 4 or 9
        // ending in a non-space, a space is inserted before that last character. For example,
        // 13812345678 grows 1381 into 138 1, and ends as 138 1234 5678.
        for (int i = 0; i < s.length(); i++) {
            if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                continue;
            } else {
                sb.append(s.charAt(i));
                if ((sb.length() == 4 || sb.length() == 9)) {
                    char c = sb.charAt(sb.length() - 1);
                    if (c == ' ') {
                        continue;
                    } else {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
            }
        }
        // The text and cursor change only when formatting altered something, which keeps the
        // re-entrant call a no-op.
        if (!sb.toString().equals(s.toString())) {
            // The cursor starts just after the edit. It jumps past a space inserted at the edit
            // point when typing (before 0), or steps back when deleting. For example, typing the
            // fourth digit at start 3 gives 138 1, whose character at 3 is a space, so the cursor
            // lands at 5.
            int index = start + 1;
            // Input consisting only of removable spaces yields an empty builder; the text is then
            // left unchanged.
            if (sb.length() == 0) {
                return;
            }
            if (sb.charAt(start) == ' ') {
                if (before == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                if (before == 1) {
                    index--;
                }
            }
            v.setText(sb.toString());
            v.setSelection(index);
        }
    }

    /**
     * 计算插入多个字符后光标在格式化文本中的位置
     */
    private static int phoneCursor(CharSequence raw, int end, CharSequence formatted) {
        // Counts non-space characters of raw before end, then walks formatted until that many have
        // been passed. For example, 11 digits map to position 13 in 138 1234 5678; zero digits
        // give 0.
        int digits = 0;
        for (int i = 0; i < end && i < raw.length(); i++) {
            if (raw.charAt(i) != ' ') digits++;
        }
        int pos = 0;
        while (pos < formatted.length() && digits > 0) {
            if (formatted.charAt(pos) != ' ') digits--;
            pos++;
        }
        return pos;
    }

    /**
     * 英文名首字母大写
     */
    private static void watchEnName(EditText et, CharSequence s) {
        // Called only when the text has one character, so str holds just that character, for
        // example j becomes J.
        String str = et.getText().toString();
        char c = Character.toUpperCase(str.charAt(0));
        str = str.replace(str.charAt(0), c);
        et.setText(str);
        // setText resets the selection, so the cursor is put back at the end.
        et.setSelection(s.toString().length());
    }
}
