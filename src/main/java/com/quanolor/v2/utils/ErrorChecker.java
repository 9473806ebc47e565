/*
 * Turns server error text into a message for the user and shows messages as toasts. analyst
 * returns the text unchanged unless it contains errorCode. In that case parseError reads the text
 * as JSON into an ErrorCode and maps the numeric code to a fixed message. showSnackBarMessage
 * shows text through Toasts.makeText and only logs any exception.
 */
package com.quanolor.v2.utils;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.quanolor.v2.model.ErrorCode;

public class ErrorChecker {

    private static final String TAG = "ErrorChecker";

    public String analyst(String errorMessage) {
        // This is a plain substring test, so any text containing errorCode goes to the parser,
        // even text that is not JSON, and Gson throws on malformed input.
        if (errorMessage.contains("errorCode")) {
            return parseError(errorMessage);
        }

        return errorMessage;
    }

    private String parseError(String errorMessage) {

        String resultError;
        Gson gson = new Gson();
        ErrorCode errorCode = gson.fromJson(errorMessage, ErrorCode.class);

        // The code is compared as text, so a value of 3 becomes "3" and selects the third message;
        // codes outside 1 to 15 fall through to the default message.
        switch (String.valueOf(errorCode.getErrorCode())) {
            case "1": {
                resultError = "ارسال پیامک با مشکل مواجه شد";
                break;
            }
            case "2": {
                resultError = "تعداد پیامک های استفاده شده بیش از حد مجاز است";
                break;
            }
            case "3": {
                resultError = "شماره تلفن همراه وجود ندارد";
                break;
            }
            case "4": {
                resultError = "کد ارسالی اشتباه می باشد";
                break;
            }
            case "5": {
                resultError = "شما قبلاً ثبت نام کرده اید";
                break;
            }
            case "6": {
                resultError = "کاربر پیدا نشد";
                break;
            }
            case "7": {
                resultError = "کاربر مسدود می باشد";
                break;
            }
            case "8": {
                resultError = "مشکل در کلمه رمز";
                break;
            }
            case "9": {
                resultError = "شما اجازه دسترسی به این بخش را ندارید";
                break;
            }
            case "10": {
                resultError = "مشکل انتیتی";
                break;
            }
            case "11": {
                resultError = "مشکل از سمت کلاینت";
                break;
            }
            case "12": {
                resultError = "ارور فروشگاه زیاد";
                break;
            }
            case "13": {
                resultError = "فرمت فایل قابل قبول نیست";
                break;
            }
            case "14": {
                resultError = "مشکل در آپلود";
                break;
            }
            case "15": {
                resultError = "محتوای فایل خالی می باشد";
                break;
            }
            default: {
                resultError = "خطای ناشناس";
                break;
            }
        }

        return resultError;
    }

    public static void showSnackBarMessage(String text, View view, Context context) {
        // Any exception while showing the toast is logged under TAG and not rethrown, so the
        // caller never sees a failure here.
        try {
            Toasts.makeText(context, text);
        } catch (Exception e) {
            Log.e(TAG, "showSnackBarMessage: " + e.getMessage());
        }
    }

}
