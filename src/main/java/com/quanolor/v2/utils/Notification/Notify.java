/*
 * Collects one notification's settings in fields, then turns them into a platform channel and a
 * NotificationCompat notification in receive. The setters only store a value and return the same
 * object, so their order does not matter, but each must come before receive, which reads the
 * fields once. The returned Notification is only built, not posted; showing it is left to the
 * caller.
 */
package com.quanolor.v2.utils.Notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.quanolor.v2.utils.UnitUtil;

/**
 * Builds a notification in one chain: create, the setters, then receive. From API 26 receive
 * also creates the channel the notification belongs to.
 */
public class Notify {

    /**
     * Pairs the channel importance that API 26 and later use with the builder priority that older
     * versions go by, so one setting covers both; LOW is the only value and also the default.
     */
    public enum NotificationImportance {
        LOW(NotificationManager.IMPORTANCE_LOW, NotificationCompat.PRIORITY_LOW);

        private final int importance;
        private final int priority;

        NotificationImportance(int importance, int priority) {
            this.importance = importance;
            this.priority = priority;
        }
    }

    private static final String EXIT = "خروج";

    private final Context context;
    /**
     * These stay null until set; the same channelId names both the channel and the builder, which
     * ties the notification to the channel made in receive.
     */
    private String channelId, channelName, channelDescription, title, content;
    /**
     * All three default to 0; a color of 0 counts as unset, and receive then leaves the builder's
     * colour alone.
     */
    private int id, smallIcon, color;
    /**
     * Vibration is on unless turned off, and it only reaches the channel, so below API 26 it
     * changes nothing here.
     */
    private boolean vibration = true, circleLargeIcon;
    private NotificationImportance importance = NotificationImportance.LOW;
    private Intent action;

    private Notify(Context context) {
        this.context = context;
    }

    public static Notify create(Context context) {
        return new Notify(context);
    }

    public Notify setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public Notify setChannelName(String channelName) {
        this.channelName = channelName;
        return this;
    }

    public Notify setChannelDescription(String channelDescription) {
        this.channelDescription = channelDescription;
        return this;
    }

    /**
     * Used as the request code of the action's PendingIntent.
     */
    public Notify setId(int id) {
        this.id = id;
        return this;
    }

    public Notify enableVibration(boolean vibration) {
        this.vibration = vibration;
        return this;
    }

    public Notify setImportance(NotificationImportance importance) {
        this.importance = importance;
        return this;
    }

    public Notify setTitle(String title) {
        this.title = title;
        return this;
    }

    public Notify setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * The intent of the exit button, started as an activity from the notification.
     */
    public Notify setAction(Intent action) {
        this.action = action;
        return this;
    }

    public Notify setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    /**
     * Takes a colour resource id, such as R.color.primaryColor, and resolves it in receive.
     */
    public Notify setColor(int color) {
        this.color = color;
        return this;
    }

    /**
     * Shows the small icon, cut to a circle, as the large icon too.
     */
    public Notify circleLargeIcon() {
        this.circleLargeIcon = true;
        return this;
    }

    public Notification receive() {
        // The system fixes a channel's importance and vibration once it exists under this id, so a
        // later call with other values only updates its name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance.importance);
            channel.setDescription(channelDescription);
            channel.enableVibration(vibration);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(smallIcon)
                .setPriority(importance.priority);
        // color holds a resource id, so it is resolved to an ARGB value here; 0 is skipped because
        // it is the unset default.
        if (color != 0)
            builder.setColor(ContextCompat.getColor(context, color));
        if (action != null) {
            // Started from outside any activity, so the intent needs a new task.
            action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_UPDATE_CURRENT writes this intent's extras into any pending intent already held
            // for the same id and intent, and FLAG_IMMUTABLE keeps the receiving side from
            // changing it; a different id keeps a separate one.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, id, action,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            // The button reuses the small icon, with EXIT as its label.
            builder.addAction(smallIcon, EXIT, pendingIntent);
        }
        if (circleLargeIcon) {
            Drawable icon = ContextCompat.getDrawable(context, smallIcon);
            // The bitmap is square; on a density of 3, for example, it is 192 by 192 pixels, and
            // the circle has centre (96, 96) and radius 96.
            int size = UnitUtil.dpToPx(64);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Path circle = new Path();
            circle.addCircle(size / 2f, size / 2f, size / 2f, Path.Direction.CW);
            // Clipping before the draw drops every pixel of the icon outside the circle, so the
            // corners of the new bitmap stay transparent.
            canvas.clipPath(circle);
            icon.setBounds(0, 0, size, size);
            icon.draw(canvas);
            builder.setLargeIcon(bitmap);
        }
        return builder.build();
    }
}
