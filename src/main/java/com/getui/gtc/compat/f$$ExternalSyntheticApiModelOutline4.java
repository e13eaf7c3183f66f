/*
 * Groups stateless static overloads; each one with a body makes a single platform or library call
 * and returns its result unchanged. They build notification objects and a locale list, register a
 * broadcast receiver on an activity with flags, request permissions through a fragment, and set an
 * edit text's insertion action-mode callback. No call order is needed, so callers pick an overload
 * by its argument types alone.
 */
package com.getui.gtc.compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.LocaleList;
import android.view.ActionMode;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.permissions.PermissionFragment;

import io.dcloud.common.core.ui.keyboard.DCEditText;

import java.util.Locale;

public final class f$$ExternalSyntheticApiModelOutline4 {
    /**
     * The channel-id constructor of Notification.Builder exists only from API level 26, as do
     * NotificationChannel and NotificationChannelGroup below.
     */
    public static Notification.Builder m(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static NotificationChannel m(String channelId, CharSequence name, int importance) {
        return new NotificationChannel(channelId, name, importance);
    }

    public static NotificationChannelGroup m(String groupId, CharSequence name) {
        return new NotificationChannelGroup(groupId, name);
    }

    /**
     * Returns the first sticky broadcast that matches the filter, or null when there is none.
     */
    public static Intent m(AppCompatActivity appCompatActivity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int flags) {
        return appCompatActivity.registerReceiver(broadcastReceiver, intentFilter, flags);
    }

    /**
     * When broadcastPermission is non-null, only senders holding it reach the receiver, and
     * onReceive runs on the handler's thread.
     */
    public static Intent m(AppCompatActivity appCompatActivity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String broadcastPermission, Handler handler, int flags) {
        return appCompatActivity.registerReceiver(broadcastReceiver, intentFilter, broadcastPermission, handler, flags);
    }

    /**
     * The array order is kept, so the first entry is the top preference, and a duplicate locale
     * makes the constructor throw IllegalArgumentException.
     */
    public static LocaleList m(Locale[] localeArr) {
        return new LocaleList(localeArr);
    }

    public static void m() {
    }

    /**
     * The outcome arrives through the fragment's own permission result callback under request code
     * requestCode.
     */
    public static void m(PermissionFragment permissionFragment, String[] permissions, int requestCode) {
        permissionFragment.requestPermissions(permissions, requestCode);
    }

    /**
     * Sets the menu that appears when the insertion cursor handle is tapped.
     */
    public static void m(DCEditText dCEditText, ActionMode.Callback callback) {
        dCEditText.setCustomInsertionActionModeCallback(callback);
    }

    public static void m$1() {
    }

    public static void m$2() {
    }

    public static void m$3() {
    }

    public static void m$4() {
    }
}
