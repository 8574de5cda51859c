/*
 * Every public method sends its message to logcat and then hands it to write. write appends a
 * timestamped line to the log file only while logToFile is true and logFilePath has been set. The
 * shorter methods all delegate to error, debug or info, so every level reaches both outputs. write
 * is synchronized, so lines from different threads are written one at a time. It also creates the
 * file's parent directory when that directory is missing.
 */
package app.util;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logs to logcat and, while logToFile is true, appends each line to the file at logFilePath.
 */
public class Logger {
    public static final String TAG = "Cashier_APP";
    /** 日志文件路径，CashierApplication.onCreate 中设置 */
    public static String logFilePath;
    /** 服务端允许上传日志时才写文件 */
    public static boolean logToFile;
    /** Names the log file and stamps each line. */
    public static DateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);

    public static void error(String tag, String msg) {
        // String.valueOf passes a null message to logcat as the text "null".
        Log.e(tag, String.valueOf(msg));
        write("E", tag, msg);
    }

    public static void errorTag(String msg) {
        error(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        write("D", tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        write("I", tag, msg);
    }

    public static void log(String msg) {
        info(TAG, msg);
    }

    public static void log(String tag, String msg) {
        info(tag, msg);
    }

    private static synchronized void write(String level, String tag, String msg) {
        if (!logToFile || logFilePath == null) {
            return;
        }
        File file = new File(logFilePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // The file is opened in append mode and closed after every line, so each call reopens it.
        // An I/O failure is reported only to logcat and never reaches the caller.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(timeFormat.format(new Date()) + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.e(TAG, "log file: " + e);
        }
    }
}
