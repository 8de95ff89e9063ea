/*
 * Builds the app's alert dialogs: a one-button notice, yes/no choices with optional titles, a dial
 * prompt that takes its number from the message, and the service-agreement and privacy consent
 * dialogs. Every dialog is non-cancelable, so only a button closes it and exactly one listener
 * method runs. The two-button variants all go through confirmIosDialog, and agreement links open
 * ClauseActivity with a url and title extra.
 */
package com.syviren.store.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.syviren.store.activity.ClauseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 对话框工具
 */
public class DialogUtil {
    /**
     * Agreement page address, passed to ClauseActivity as the url extra.
     */
    private static final String URL_PROTOCOL = "http://www.company.example/userProtocol/protocol.html?s=pandian";
    /**
     * Privacy policy page address, passed the same way.
     */
    private static final String URL_YINSI = "http://www.company.example/userProtocol/yinsi.html?s=pandian";

    /**
     * 确定/取消选择的回调
     */
    public interface DialogSelectListener {
        /**
         * The choice dialogs here always pass an empty string.
         */
        void yes(String result);

        void no();
    }

    /**
     * 只有确定按钮的提示回调
     */
    public interface DialogAlertListener {
        void yes();
    }

    /**
     * 只有一个按钮的提示框，不可取消
     */
    public static void customDialog(Context context, String msg, String yes, final DialogAlertListener listener) {
        // The listener is called without a null check, so it must be non-null.
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(TextUtils.isEmpty(yes) ? "确定" : yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.yes();
                    }
                }).show();
    }

    /**
     * 确定/取消选择框；按钮文字为空时使用“确定”“取消”
     */
    public static void customDialog(Context context, String msg, String yes, String no, DialogSelectListener listener) {
        // A null title gives a dialog with only the message.
        confirmIosDialog(context, null, msg, yes, no, listener);
    }

    /**
     * 带标题的确定/取消选择框
     */
    public static void confirmIosDialog(Context context, String title, String msg, String yes, String no,
                                        final DialogSelectListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(TextUtils.isEmpty(yes) ? "确定" : yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Always passes an empty string; callers can't get input back through
                        // result.
                        listener.yes("");
                    }
                })
                .setNegativeButton(TextUtils.isEmpty(no) ? "取消" : no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.no();
                    }
                }).show();
    }

    /**
     * 拨打电话确认框，号码取自提示文字
     */
    public static void customDialogPhone(final Context context, String title, String msg) {
        // Takes the first run that starts and ends with a digit and has at least five digits or
        // hyphens between, so seven characters minimum: a message containing 123-4567 yields
        // 123-4567.
        Matcher m = Pattern.compile("\\d[\\d-]{5,}\\d").matcher(msg);
        // With no match the dialer opens with tel: and no number.
        final String phone = m.find() ? m.group() : "";
        confirmIosDialog(context, title, msg, "拨打", "取消", new DialogSelectListener() {
            @Override
            public void yes(String result) {
                // ACTION_DIAL only fills in the dialer; the user still places the call.
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }

            @Override
            public void no() {
            }
        });
    }

    /**
     * 服务协议和隐私政策确认框：同意走yes，不同意走no
     */
    public static void xieYiDialog(final Context context, final DialogSelectListener listener) {
        // Text and links are built in order; each appendLink records where its link starts before
        // appending.
        SpannableStringBuilder sb = new SpannableStringBuilder("欢迎使用资产管家！请您仔细阅读");
        appendLink(context, sb, "《服务协议》", URL_PROTOCOL, "服务协议");
        sb.append("和");
        appendLink(context, sb, "《隐私政策》", URL_YINSI, "隐私政策");
        sb.append("，了解我们如何收集、使用和保护您的个人信息。点击“同意”即表示您已阅读并同意上述条款。");
        TextView tv = new TextView(context);
        // Converts 20 dp to pixels: at density 2 that is 40 px left and right and 20 px on top.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad / 2, pad, 0);
        tv.setText(sb);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // A custom view replaces setMessage because the message needs clickable spans.
        new AlertDialog.Builder(context)
                .setTitle("服务协议和隐私政策")
                .setView(tv)
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.yes("");
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.no();
                    }
                }).show();
    }

    /**
     * 不同意协议后的再次确认：查看协议走yes，退出应用走no
     */
    public static void xieYiDialog2(Context context, DialogSelectListener listener) {
        // Only the wording is set here; the caller's yes and no decide whether to show the
        // agreement or exit.
        confirmIosDialog(context, "温馨提示",
                "您需要同意《服务协议》和《隐私政策》才能继续使用本应用。若不同意，将无法使用我们的服务。",
                "查看协议", "退出应用", listener);
    }

    private static void appendLink(final Context context, SpannableStringBuilder sb, String text,
                                   final String url, final String title) {
        // Reading the length before appending lets the span cover exactly the new text.
        int start = sb.length();
        sb.append(text);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, ClauseActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                context.startActivity(intent);
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
