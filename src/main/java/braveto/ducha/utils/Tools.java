/*
 * Static helpers used across the app. signOutFromMain clears both the stored login state and the
 * session held by BaseApplication, then opens LoginActivity. The other helpers convert dp to
 * pixels, make dash-free UUIDs, and work with yyyy-MM-dd date strings. The last one hands a file
 * to the system share chooser. Each date helper parses with its own SimpleDateFormat and returns 0
 * or an empty string when parsing fails.
 */
package braveto.ducha.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import braveto.ducha.activity.LoginActivity;
import braveto.ducha.application.BaseApplication;

/**
 * Small helpers: sign-out, units, ids, dates and sharing a file.
 */
public class Tools {

    /**
     * 会话失效：清除登录状态，回到登录页
     */
    public static void signOutFromMain(Context context) {
        // The persisted login flag goes to 0 and the saved password is blanked, then the in-memory
        // session id and user are cleared, so the stored state and the live state agree.
        SharedUtils.putSingleInfo(context, "is_has_login_in", 0);
        SharedUtils.putSingleInfo(context, "login_pass_word", "");
        BaseApplication.getInstance().setSessionId("");
        BaseApplication.getInstance().setLoginUser(null);
        // Android requires FLAG_ACTIVITY_NEW_TASK when context is not an Activity; the login
        // screen is started before exitAll runs.
        context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        BaseApplication.getInstance().exitAll();
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 3dp at
        // density 1.5 gives 4.5 + 0.5 = 5 pixels instead of 4.
        return (int) (dpValue * scale + 0.5f);
    }

    public static String getMyUUID() {
        // The 36-character text of a random UUID, minus its four hyphens, leaves 32 hex
        // characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 该日期所在月份的天数
     */
    public static int getDaysOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // getActualMaximum follows the real length of the month, so a February date in a leap year
        // gives 29.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 比较两个日期(yyyy-MM-dd)：开始晚于结束为1，早于为-1，相同为0
     */
    public static int mCmpareDate(String startTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Date start = format.parse(startTime);
            Date end = format.parse(endTime);
            // Integer.signum maps any compareTo result onto -1, 0 or 1; a ParseException also
            // yields 0, so unparsable input looks like two equal dates.
            return Integer.signum(start.compareTo(end));
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 今天、昨天或前天显示为文字，其他日期为空字符串
     */
    public static String isYesterday(String day) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Calendar today = Calendar.getInstance();
            Calendar date = Calendar.getInstance();
            date.setTime(format.parse(day));
            // Today is formatted and parsed again to drop the time of day. Both calendars then sit
            // at midnight, and the millisecond gap divides into whole days. A future date gives a
            // negative diff and falls through to the empty string.
            today.setTime(format.parse(format.format(new Date())));
            long diff = (today.getTimeInMillis() - date.getTimeInMillis()) / (24L * 60 * 60 * 1000);
            if (diff == 0) {
                return "今天";
            } else if (diff == 1) {
                return "昨天";
            } else if (diff == 2) {
                return "前天";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 日期(yyyy-MM-dd)是星期几
     */
    public static String getDayOfWeek(String day) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day));
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the
            // array, which starts at Sunday.
            return weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 通过系统分享把文件发给微信等应用
     */
    public static void showWeChatShareFile(Context context, String filePath, String fileName) {
        // BaseApplication's StrictMode policy lets a file:// uri leave the app.
        Uri uri = Uri.fromFile(new File(filePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, fileName);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, fileName));
    }
}
