/*
 * Parses a notification payload with Gson and posts it as an Android notification, wiring taps,
 * buttons and dismissals to receiver classes and reporting tracking events. createNotification
 * parses the JSON and passes the campaign, notification and buttons to showNotification.
 * showNotification fills a NotificationCompat builder in order: title, image or body text,
 * priority, sound, content intent, buttons, delete intent. postNotification then creates two
 * channels and posts the result. On Android 12 and later, taps start an activity stack of the
 * action intent plus a receiver-class intent; earlier versions send broadcasts instead. If posting
 * throws IllegalArgumentException, the notification is rebuilt without the image and posted once
 * more.
 */
package com.ixlera.sdk.injector.net.model.push.notification;

import androidx.core.content.res.ResourcesCompat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.utils.MetaDataUtils;
import com.ixlera.sdk.core.utils.SystemUtils;
import com.ixlera.sdk.core.utils.ViewUtils;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.TrackerParams;
import com.ixlera.sdk.event.model.CustomEvent;
import com.ixlera.sdk.injector.IxleraPushKeys;
import com.ixlera.sdk.injector.net.model.Action;
import com.ixlera.sdk.injector.net.model.ActionType;
import com.ixlera.sdk.injector.net.model.Campaign;
import com.ixlera.sdk.injector.net.model.push.model.notification.NotificationButton;
import com.ixlera.sdk.injector.net.model.push.model.notification.Priority;
import com.ixlera.sdk.injector.receiver.ActionButtonClickReceiver;
import com.ixlera.sdk.injector.receiver.NotificationActionButtonClickReceiver;
import com.ixlera.sdk.injector.receiver.NotificationClickReceiver;
import com.ixlera.sdk.injector.receiver.NotificationDismissReceiver;
import com.ixlera.sdk.injector.receiver.NotificationOpenedReceiver;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import androidx.core.app.NotificationCompat;

/**
 * Model for ixlera notification element.
 * <p>
 * Used in {@link IxleraPush}.
 */
public class IxleraNotification {

    /**
     * Event names sent to Tracker: VIEW just before a notification is posted, and IMAGE_TIMEOUT
     * whenever the image cannot be loaded.
     */
    public interface CampaignKey {
        String VIEW = "push.view";
        String IMAGE_TIMEOUT = "push.imageTimeout";
    }

    @SerializedName("notification")
    private ComplexNotification notification;
    @SerializedName("campaign")
    private Campaign campaign;
    @SerializedName("buttons")
    private List<NotificationButton> buttons;

    /**
     * These are the classes for the second intent in the activity-stack PendingIntents used from
     * Android 12 on. Earlier versions target the click receivers directly instead.
     */
    private static final Class<?> openedReceiverClass = NotificationOpenedReceiver.class;
    private static final Class<?> actionButtonReceiverClass = NotificationActionButtonClickReceiver.class;

    /**
     * Create a notification.
     *
     * @param messageData              {@code String}
     * @param receivedData             {@code Map<String,String>}
     * @param gson                     JSON parser instance.
     * @param context                  {@code Context}
     * @param channelId                {@code String} value
     * @param channelName              {@code String} value
     * @param highPriorityChannelId    {@code String} value
     * @param highPriorityChannelName  {@code String} value
     */
    public static void createNotification(String messageData, Map<String, String> receivedData, Gson gson, Context context, String channelId, String channelName, String highPriorityChannelId, String highPriorityChannelName) {
        // A parse failure is only printed: notification stays null and nothing is shown. A payload
        // without a "notification" object is also dropped by the check below.
        IxleraNotification notification = null;
        try {
            notification = gson.fromJson(messageData, IxleraNotification.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (notification != null && notification.getNotification() != null) {
            showNotification(notification.getCampaign(), notification.getNotification(), notification.getButtons(), receivedData, context, channelId, channelName, highPriorityChannelId, highPriorityChannelName);
        }
    }

    /**
     * Picks the target by action type. Deep-link and open-URL intents need a non-null item, and
     * OPEN_IN_APP relaunches this app from its launcher entry. Any other case, including a null
     * type or item, keeps an empty Intent. The filtered data extras are added in every case.
     */
    private static Intent createActionIntent(ActionType actionType, String actionItem, Map<String, String> data) {
        Intent intent = new Intent();
        if (ActionType.DEEP_LINK == actionType && actionItem != null) {
            intent = SystemUtils.createDeepLinkIntent(actionItem);
        } else if (ActionType.OPEN_URL == actionType && actionItem != null) {
            intent = SystemUtils.createOpenUrlIntent(actionItem);
        } else if (ActionType.OPEN_IN_APP == actionType) {
            Context context = Ixlera.getApplicationContext();
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // Clears the package restriction on the launch intent; the explicit component it
            // carries still selects the activity.
            intent.setPackage(null);
            // setFlags replaces any flags the launch intent had: the activity starts in a new
            // task, or an existing task of the app is brought forward and reset if needed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }
        if (data != null) {
            for (String key : data.keySet()) {
                // Copies the issuer and every key that is not a Ixlera key, so the app receives
                // its own custom data and Ixlera internals stay out.
                if (IxleraPushKeys.ISSUER.getKey().equals(key) || !IxleraPushKeys.isIxleraKey(key)) {
                    intent.putExtra(key, data.get(key));
                }
            }
        }
        return intent;
    }

    /**
     * Creates the intent for a button action, carrying the push data as extras.
     *
     * @param deeplink {@code ActionType} of the action
     * @param action   {@code String} action item
     * @param data     {@code Map<String,String>}
     * @return {@code Intent}
     */
    private static Intent createActionIntentWithExtras(ActionType deeplink, String action, Map<String, String> data) {
        // For OPEN_IN_APP the base intent comes from createActionIntent with null data, so the
        // loop below is the only place extras are added.
        Intent actionIntent = new Intent();
        if (ActionType.DEEP_LINK == deeplink && action != null) {
            actionIntent = SystemUtils.createDeepLinkIntent(action);
        }
        // These are separate ifs rather than else-if, but actionType can equal only one of the
        // three types, so at most one branch replaces the intent.
        if (ActionType.OPEN_URL == deeplink && action != null) {
            actionIntent = SystemUtils.createOpenUrlIntent(action);
        }
        if (ActionType.OPEN_IN_APP == deeplink) {
            actionIntent = createActionIntent(deeplink, action, null);
        }
        // Unlike createActionIntent, data is not null-checked here.
        for (String key : data.keySet()) {
            if (IxleraPushKeys.ISSUER.getKey().equals(key) || !IxleraPushKeys.isIxleraKey(key)) {
                actionIntent.putExtra(key, data.get(key));
            }
        }
        return actionIntent;
    }

    /**
     * Tap path before Android 12: a broadcast to NotificationClickReceiver carrying the campaign,
     * the action type and item, and the whole push data, including SDK keys, under "data". The
     * data is copied into a HashMap because putExtra needs a Serializable value and Map is only an
     * interface.
     */
    private static PendingIntent createActionBroadcastIntent(Action action, Context context, Map<String, String> data, Campaign campaign) {
        ActionType actionType = action.getType();
        String actionItem = action.getItem();
        Intent intent = new Intent(context, NotificationClickReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("campaign", campaign);
        intent.putExtras(bundle);
        intent.putExtra("actionType", actionType);
        intent.putExtra("actionItem", actionItem);
        intent.putExtra("data", new HashMap<>(data));
        // A random request code keeps each notification's PendingIntent separate, so a later
        // notification does not overwrite the extras of earlier ones.
        return PendingIntent.getBroadcast(context, generateRequestCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Tap path from Android 12 on: getActivities starts the action intent with the opened-receiver
     * intent on top of it, both from one tap. The action intent gets only the filtered extras.
     * FLAG_IMMUTABLE is set because PendingIntents on this platform level must declare their
     * mutability.
     */
    private static PendingIntent createActionActivitiesIntent(Action action, Context context, Map<String, String> data, Campaign campaign) {
        ActionType actionType = action.getType();
        String actionItem = action.getItem();
        Map<String, String> actionsData = new HashMap<>(data);

        Intent testIntent = new Intent(context, openedReceiverClass);
        Bundle bundle = new Bundle();
        bundle.putSerializable("campaign", campaign);
        testIntent.putExtras(bundle);

        Intent[] allIntents = {createActionIntent(actionType, actionItem, actionsData), testIntent};

        return PendingIntent.getActivities(context, generateRequestCode(), allIntents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static PendingIntent createActionPendingIntent(Action action, Context context, Map<String, String> data, Campaign campaign) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return createActionActivitiesIntent(action, context, data, campaign);
        } else {
            return createActionBroadcastIntent(action, context, data, campaign);
        }

    }

    private static void applyContentIntent(NotificationCompat.Builder builder, Action action, Context context, Map<String, String> data, Campaign campaign) {
        PendingIntent pendingIntent = createActionPendingIntent(action, context, data, campaign);
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
    }

    /**
     * Button path before Android 12: the same extras as the content broadcast, plus the button
     * title, the item repeated as actionButtonItem, and the filtered push data as top-level
     * extras. FLAG_CANCEL_CURRENT drops any matching existing PendingIntent before a new one is
     * made, on top of the random request code.
     */
    private static PendingIntent createButtonBroadcastIntent(NotificationButton button, Context context, Map<String, String> data, Campaign campaign) {
        ActionType actionType = button.getAction().getType();
        String actionItem = button.getAction().getItem();
        Intent deepLinkIntent = new Intent(context, ActionButtonClickReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("campaign", campaign);
        deepLinkIntent.putExtras(bundle);
        deepLinkIntent.putExtra("actionType", actionType);
        deepLinkIntent.putExtra("actionItem", actionItem);
        deepLinkIntent.putExtra("actionButtonItem", actionItem);
        deepLinkIntent.putExtra("actionButtonTitle", button.getText());
        deepLinkIntent.putExtra("data", new HashMap<>(data));
        for (String key : data.keySet()) {
            if (IxleraPushKeys.ISSUER.getKey().equals(key) || !IxleraPushKeys.isIxleraKey(key)) {
                deepLinkIntent.putExtra(key, data.get(key));
            }
        }
        return PendingIntent.getBroadcast(context, generateRequestCode(), deepLinkIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Button path from Android 12 on: the action intent from createActionIntentWithExtras,
     * followed by the action-button receiver intent, which carries the campaign and button title
     * in a Bundle.
     */
    private static PendingIntent createButtonActivitiesIntent(NotificationButton button, Context context, Map<String, String> data, Campaign campaign) {
        ActionType actionType = button.getAction().getType();
        String actionItem = button.getAction().getItem();
        Map<String, String> actionsData = new HashMap<>(data);

        Intent testIntent = new Intent(context, actionButtonReceiverClass);
        Bundle bundle = new Bundle();
        bundle.putSerializable("campaign", campaign);
        bundle.putString("actionButtonTitle", button.getText());
        testIntent.putExtras(bundle);

        Intent[] allIntents = {createActionIntentWithExtras(actionType, actionItem, actionsData), testIntent};

        return PendingIntent.getActivities(context, generateRequestCode(), allIntents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static PendingIntent createButtonPendingIntent(NotificationButton button, Context context, Map<String, String> data, Campaign campaign) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return createButtonActivitiesIntent(button, context, data, campaign);
        } else {
            return createButtonBroadcastIntent(button, context, data, campaign);
        }

    }

    /**
     * Buttons missing text or action are skipped without notice. Each remaining button becomes an
     * action in list order, with icon id 0, meaning no icon.
     */
    private static void applyButtons(NotificationCompat.Builder builder, List<NotificationButton> buttons, Context context, Map<String, String> data, Campaign campaign) {
        for (NotificationButton button : buttons) {
            if (button.getText() != null && button.getAction() != null) {
                PendingIntent pendingIntent = createButtonPendingIntent(button, context, data, campaign);
                if (pendingIntent != null) {
                    builder.addAction(0, button.getText(), pendingIntent);
                }
            }
        }
    }

    /**
     * Returns a value from 0 to Integer.MAX_VALUE - 1. It is used both as a PendingIntent request
     * code and as the notification id, so separate pushes almost always get distinct ids and do
     * not replace one another.
     */
    private static int generateRequestCode() {
        SecureRandom random = new SecureRandom();
        return random.nextInt(Integer.MAX_VALUE);
    }

    /**
     * Loads the icon URL as a bitmap and uses it both as the large icon and as the big picture.
     * The expanded view's large icon is a 1x1 transparent bitmap, so the picture is not shown
     * twice. On failure, the image event is sent and the body falls back to big-text style.
     * message may be null on either path.
     */
    private static void applyImage(NotificationCompat.Builder pushBuilder, String url, String message, Context context) {
        try {
            Bitmap resource = ViewUtils.getBitmap(context, url);
            NotificationCompat.BigPictureStyle pushStyleBuilder = new NotificationCompat.BigPictureStyle().bigPicture(resource).bigLargeIcon(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
            if (message != null) {
                pushStyleBuilder.setSummaryText(message);
                pushBuilder.setContentText(message);
            }
            pushBuilder.setLargeIcon(resource).setStyle(pushStyleBuilder);
        } catch (Resources.NotFoundException | IOException | IllegalArgumentException e) {
            e.printStackTrace();
            trackImageTimeout(e);
            pushBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
            pushBuilder.setContentText(message);
        }
    }

    /**
     * This legacy priority applies before Android 8.0. From 8.0 on, the channel chosen in
     * postNotification decides the importance.
     */
    private static void applyPriority(NotificationCompat.Builder pushBuilder, Priority priority) {
        pushBuilder.setPriority(priority.getPriorityValue());
    }

    /**
     * @param pushBuilder         notification builder
     * @param soundValue          {@code String} sound name, or "default"
     * @param context             {@code Context}
     */
    private static void applySound(NotificationCompat.Builder pushBuilder, String soundValue, Context context) {
        // "default" selects the system notification sound. Any other value is looked up as a raw
        // resource name in this app's package; an unknown name yields id 0, so the URI ends in /0.
        // Any exception is printed and the builder keeps whatever sound it had.
        try {

            if (soundValue.equals("default")) {
                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                if (soundUri != null) {
                    pushBuilder.setSound(soundUri);
                }
            } else {
                int sound = context.getResources().getIdentifier(soundValue, "raw", context.getPackageName());
                pushBuilder.setSound(createResourceUri(sound, context));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Create an Uri for given resource id in this app.
     *
     * @param res     {@code int}
     * @param context {@code Context}
     * @return {@code Uri}
     */
    private static Uri createResourceUri(int res, Context context) {
        // Joins the android.resource scheme, the package name and the numeric resource id into one
        // URI.
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + res);
    }

    /**
     * The request code is the campaign's variant id, so notifications from the same variant share
     * one dismiss PendingIntent. Since neither flag value includes UPDATE_CURRENT, the extras of
     * the first one created are kept. A non-null campaign is required; showNotification checks
     * this before calling.
     */
    private static PendingIntent createDismissIntent(Context context, Campaign campaign) {
        Intent dismissIntent = new Intent(context, NotificationDismissReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("campaign", campaign);
        dismissIntent.putExtras(bundle);
        int flags = 0;
        // FLAG_IMMUTABLE exists only from API 23; below that no flag is passed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context.getApplicationContext(), campaign.getVariantId(), dismissIntent, flags);
    }

    /**
     * @param campaign                 {@code Campaign}
     * @param pushBuilder              notification builder
     * @param context                  {@code Context}
     * @param priority                 {@code Priority}
     * @param channelId                {@code String} value
     * @param channelName              {@code String} value
     * @param highPriorityChannelId    {@code String} value
     * @param highPriorityChannelName  {@code String} value
     */
    private static void postNotification(Campaign campaign, NotificationCompat.Builder pushBuilder, Context context, Priority priority, String channelId, String channelName, String highPriorityChannelId, String highPriorityChannelName) {
        // From Android 8.0 both channels are created on every post; creating a channel that
        // already exists keeps the user's settings for it. If the manager is null, nothing is
        // posted and no VIEW event is sent.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            List<NotificationChannel> channels = new ArrayList<>();
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationChannel highPriorityChannel = new NotificationChannel(highPriorityChannelId, highPriorityChannelName, NotificationManager.IMPORTANCE_HIGH);
            channels.add(channel);
            channels.add(highPriorityChannel);
            if (manager != null) {
                manager.createNotificationChannels(channels);
            }
            // priority is never null here because getPriority falls back to UNKNOWN. Only HIGH
            // selects the high-priority channel; NORMAL and UNKNOWN use the default one.
            if (priority != Priority.UNKNOWN && priority != Priority.NORMAL) {
                pushBuilder.setChannelId(highPriorityChannelId);
            } else {
                pushBuilder.setChannelId(channelId);
            }
        }
        if (manager != null) {
            trackCampaignEvent(campaign, CampaignKey.VIEW);
            // A fresh random id for each post means every push adds a new notification instead of
            // replacing an earlier one.
            manager.notify(generateRequestCode(), pushBuilder.build());
        }
    }

    /**
     * The channel id given to the builder here is overridden on Android 8.0 and later by
     * postNotification. With an icon, applyImage sets both the picture and the body text. Without
     * an icon, the body uses big-text style. A title-only notification gets no content text.
     */
    private static void showNotification(Campaign campaign, ComplexNotification notification, List<NotificationButton> buttons, Map<String, String> data, Context context, String channelId, String channelName, String highPriorityChannelId, String highPriorityChannelName) {
        NotificationCompat.Builder pushBuilder = new NotificationCompat.Builder(context, channelId);
        int icon = MetaDataUtils.getNotificationIcon();
        int iconColor = ResourcesCompat.getColor(Ixlera.getApplicationContext().getResources(), MetaDataUtils.getNotificationIconColor(), null);
        pushBuilder.setSmallIcon(icon)
                    .setColor(iconColor);
        if (notification.hasTitle()) {
            pushBuilder.setContentTitle(notification.getTitle());
        }

        if (notification.hasIcon()) {
            applyImage(pushBuilder, notification.getIcon(), notification.getBody(), context);
        } else if (notification.hasBody()) {
            pushBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(notification.getBody()));
            pushBuilder.setContentText(notification.getBody());
        }

        if (notification.hasPriority()) {
            applyPriority(pushBuilder, notification.getPriority());
        }

        if (notification.hasSound()) {
            applySound(pushBuilder, notification.getSound(), context);
        }

        if (notification.hasAction()) {
            applyContentIntent(pushBuilder, notification.getAction(), context, data, campaign);
        }

        if (buttons != null && !buttons.isEmpty()) {
            applyButtons(pushBuilder, buttons, context, data, campaign);
        }

        // The dismiss intent needs a campaign for its request code, so pushes without a campaign
        // get no delete intent.
        if (campaign != null) {
            pushBuilder.setDeleteIntent(createDismissIntent(Ixlera.getApplicationContext(), campaign));
        }
        // Auto-cancel removes the notification once its content intent is tapped.
        pushBuilder.setAutoCancel(true);

        // An IllegalArgumentException from building or posting triggers a single rebuild without
        // the image. Any exception thrown by that rebuild propagates to the caller.
        try {
            postNotification(campaign, pushBuilder, context, notification.getPriority(), channelId, channelName, highPriorityChannelId, highPriorityChannelName);
        } catch (IllegalArgumentException exception) {
            trackException(exception.toString(), campaign);
            showNotificationWithIds(campaign, notification, buttons, data, context, icon, iconColor, channelId, channelName, highPriorityChannelId, highPriorityChannelName);
        }
    }

    // Fallback after a failed post: rebuilds the notification without the image.
    private static void showNotificationWithIds(Campaign campaign, ComplexNotification notification, List<NotificationButton> buttons, Map<String, String> data, Context context, int icon, int iconColor, String channelId, String channelName, String highPriorityChannelId, String highPriorityChannelName) {

        // Follows the same steps as showNotification, except the icon field is ignored, so no
        // bitmap is loaded. The small icon and color reuse the values already resolved.
        NotificationCompat.Builder pushBuilder = new NotificationCompat.Builder(context, channelId);
        pushBuilder.setSmallIcon(icon);
        pushBuilder.setColor(iconColor);

        if (notification.hasTitle()) {
            pushBuilder.setContentTitle(notification.getTitle());
        }

        if (notification.hasBody()) {
            pushBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(notification.getBody()));
            pushBuilder.setContentText(notification.getBody());
        }

        if (notification.hasPriority()) {
            applyPriority(pushBuilder, notification.getPriority());
        }

        if (notification.hasSound()) {
            applySound(pushBuilder, notification.getSound(), context);
        }

        if (notification.hasAction()) {
            applyContentIntent(pushBuilder, notification.getAction(), context, data, campaign);
        }

        if (buttons != null && !buttons.isEmpty()) {
            applyButtons(pushBuilder, buttons, context, data, campaign);
        }

        if (campaign != null) {
            pushBuilder.setDeleteIntent(createDismissIntent(Ixlera.getApplicationContext(), campaign));
        }
        pushBuilder.setAutoCancel(true);

        // Called without a try, so a second IllegalArgumentException reaches whoever called
        // createNotification.
        postNotification(campaign, pushBuilder, context, notification.getPriority(), channelId, channelName, highPriorityChannelId, highPriorityChannelName);
    }

    /**
     * Sent only when the campaign has a title. The title is passed along with the event name and
     * the campaign's params.
     */
    private static void trackCampaignEvent(Campaign campaign, String event) {
        if (campaign != null && campaign.getTitle() != null) {
            CustomEvent campaignEvent = new CustomEvent(event, campaign.getTitle(), campaign.buildParams());
            Tracker.send(campaignEvent);
        }
    }

    /**
     * Unlike campaign events, this one is sent even without a campaign, in which case the params
     * are null.
     */
    private static void trackException(String message, Campaign campaign) {
        CustomEvent exceptionEvent = new CustomEvent("client.pushException", message, (campaign != null ? campaign.buildParams() : null));
        Tracker.send(exceptionEvent);
    }

    /**
     * Uses IMAGE_TIMEOUT as both the event name and the second argument, with the exception text
     * as the only param. It fires for every caught image failure, not only timeouts.
     */
    private static void trackImageTimeout(Exception e) {
        CustomEvent timeoutEvent = new CustomEvent(CampaignKey.IMAGE_TIMEOUT, CampaignKey.IMAGE_TIMEOUT,
                new TrackerParams.Builder()
                        .add("exception", e.toString())
                        .build());
        Tracker.send(timeoutEvent);
    }

    /**
     * These private getters are read only by createNotification on the freshly parsed instance.
     */
    private List<NotificationButton> getButtons() {
        return buttons;
    }

    private ComplexNotification getNotification() {
        return notification;
    }

    private Campaign getCampaign() {
        return campaign;
    }
}
