package com.ixlera.sdk.injector;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.squareup.picasso.Picasso;
import com.ixlera.sdk.client.session.ClientSessionManager;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.api.DefaultApiConfiguration;
import com.ixlera.sdk.core.events.dispatch.EventListener;
import com.ixlera.sdk.core.events.dispatch.EventSource;
import com.ixlera.sdk.core.events.dispatch.ListenerNotifier;
import com.ixlera.sdk.core.listeners.DataActionListener;
import com.ixlera.sdk.core.listeners.OnLocationUpdateListener;
import com.ixlera.sdk.core.net.BasicDataApiCall;
import com.ixlera.sdk.core.net.IDataApiCall;
import com.ixlera.sdk.core.security.PushEncryption;
import com.ixlera.sdk.core.types.enums.ClientSessionEndReason;
import com.ixlera.sdk.core.types.exceptions.DecryptionException;
import com.ixlera.sdk.core.utils.DisposableUtils;
import com.ixlera.sdk.core.utils.Logger2;
import com.ixlera.sdk.error.ApiError;
import com.ixlera.sdk.error.HttpErrorCategory;
import com.ixlera.sdk.injector.banner.BannerStorage;
import com.ixlera.sdk.injector.banner.BannerStorageImpl;
import com.ixlera.sdk.injector.callback.BannerBroadcastReceiver;
import com.ixlera.sdk.injector.callback.OnBannerListener;
import com.ixlera.sdk.injector.callback.OnWalkthroughListener;
import com.ixlera.sdk.injector.callback.WalkthroughBroadcastReceiver;
import com.ixlera.sdk.injector.campaign.remote.CampaignRemoteSource;
import com.ixlera.sdk.injector.campaign.remote.CampaignRemoteSourceImpl;
import com.ixlera.sdk.injector.net.exception.ValidationException;
import com.ixlera.sdk.injector.net.model.ContentType;
import com.ixlera.sdk.injector.net.model.MessageType;
import com.ixlera.sdk.injector.net.model.inject.page.BasePage;
import com.ixlera.sdk.injector.net.model.inject.page.PageItem;
import com.ixlera.sdk.injector.net.model.inject.page.pages.ImageBasePage;
import com.ixlera.sdk.injector.net.model.inject.walkthrough.WalkthroughResponse;
import com.ixlera.sdk.injector.net.model.push.banner.IxleraBanner;
import com.ixlera.sdk.injector.net.model.push.banner.IxleraBannerResponse;
import com.ixlera.sdk.injector.net.model.push.banner.TemplateBanner;
import com.ixlera.sdk.injector.net.model.push.notification.IxleraNotification;
import com.ixlera.sdk.injector.net.model.push.notification.IxleraPushResponse;
import com.ixlera.sdk.injector.ui.push.BannerActivity;
import com.ixlera.sdk.injector.ui.walkthrough.WalkthroughActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Ixlera In-App-Message Handler class
 * Presents In-App-Messages basing on data received via push messages
 */
class PushMessageHandler implements EventListener {
    /**
     * Converter used to parse banner and silent command payloads.
     */
    private final Gson gson;
    private final Context context;
    private final CampaignRemoteSource campaignRemoteSource;
    private final BannerStorage bannerStorage;
    private OnWalkthroughListener walkthroughListener;
    private OnBannerListener bannerListener;
    private final OnLocationUpdateListener locationUpdateListener;
    /**
     * Held so a later loadBanners call can dispose the earlier request before starting a new one.
     */
    private io.reactivex.disposables.Disposable bannerSubscription;
    private io.reactivex.disposables.Disposable walkthroughSubscription;
    /**
     * Set when a walkthrough load succeeds and reset to null when onEvent receives an event from
     * ListenerNotifier; hasWalkthrough depends only on this field.
     */
    private WalkthroughResponse walkthroughResponse;
    /**
     * Updated on every handlePush call to whether that payload's issuer matches the Ixlera
     * issuer key; it is also the value handlePush returns.
     */
    private boolean ixleraPush;
    /**
     * Result of the last foreground check in handlePush; it keeps its previous value if that check
     * throws.
     */
    private boolean inForeground;


    private final String openedReceiverClass;
    private final String actionButtonReceiverClass;

    private final String notificationChannelId;
    private final String notificationGroupId;

    /**
     * Creates the handler, registers banner and walkthrough receivers
     * and loads the walkthrough (if presentOnLoad is set) and banners
     */
    public PushMessageHandler(boolean presentOnLoad, OnLocationUpdateListener locationUpdateListener, String openedReceiverClass,
                              String actionButtonReceiverClass, String notificationChannelId, String notificationGroupId) {
        gson = DefaultApiConfiguration.getInstance().getGson();
        context = Ixlera.getApplicationContext();
        campaignRemoteSource = CampaignRemoteSourceImpl.getInstance();
        bannerStorage = BannerStorageImpl.getInstance();
        // Listeners start as the NULL implementations, so forwarding calls never need a null
        // check.
        walkthroughListener = OnWalkthroughListener.NULL;
        bannerListener = OnBannerListener.NULL;
        ixleraPush = false;
        this.openedReceiverClass = openedReceiverClass;
        this.actionButtonReceiverClass = actionButtonReceiverClass;
        this.notificationChannelId = notificationChannelId;
        this.notificationGroupId = notificationGroupId;
        this.locationUpdateListener = locationUpdateListener;
        // Registers this handler so onEvent can clear the cached walkthrough.
        ListenerNotifier.getInstance().addListener(this);
        // Receivers are registered before any load starts, so presented and closed broadcasts are
        // forwarded from the first load on.
        registerBannerReceiver();
        registerWalkthroughReceiver();
        // ixleraPush was set to false above, so the initial loads always run here.
        if (!ixleraPush) {
            if(presentOnLoad) {
                loadWalkthrough(true);
            }
            loadBanners();
        }
    }

    private void registerBannerReceiver() {
        BannerBroadcastReceiver receiver = new BannerBroadcastReceiver();
        // The receiver forwards to the bannerListener field, not to a captured instance, so
        // setBannerListener and clearBannerListener take effect without registering the receiver
        // again.
        receiver.setListener(new OnBannerListener() {
            @Override
            public void onClosed() {
                bannerListener.onClosed();
            }

            @Override
            public void onPresented() {
                bannerListener.onPresented();
            }

            @Override
            public boolean shouldPresent(TemplateBanner banner) {
                return bannerListener.shouldPresent(banner);
            }
        });

        IntentFilter pushClickFilter = new IntentFilter(BannerBroadcastReceiver.ACTION_BANNER_PRESENTED);
        // The same receiver instance is registered once for each action.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, pushClickFilter);

        IntentFilter pushDeleteFilter = new IntentFilter(BannerBroadcastReceiver.ACTION_BANNER_CLOSED);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, pushDeleteFilter);
    }

    private void registerWalkthroughReceiver() {
        WalkthroughBroadcastReceiver receiver = new WalkthroughBroadcastReceiver();
        // Forwards to the walkthroughListener field for the same reason as the banner receiver.
        receiver.setListener(new OnWalkthroughListener() {
            @Override
            public void onClosed() {
                walkthroughListener.onClosed();
            }

            @Override
            public void onLoaded(WalkthroughResponse walkthroughResponse) {
                walkthroughListener.onLoaded(walkthroughResponse);
            }

            @Override
            public void onLoadingError(ApiError apiError) {
                walkthroughListener.onLoadingError(apiError);
            }

            @Override
            public void onPresented() {
                walkthroughListener.onPresented();
            }
        });

        IntentFilter pushClickFilter = new IntentFilter(WalkthroughBroadcastReceiver.ACTION_WALKTHROUGH_PRESENTED);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, pushClickFilter);

        IntentFilter pushDeleteFilter = new IntentFilter(WalkthroughBroadcastReceiver.ACTION_WALKTHROUGH_CLOSED);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, pushDeleteFilter);
    }

    /**
     * Precondition: walkthroughResponse is not null. Walkthroughs with image pages are shown only
     * after every image has loaded; otherwise the walkthrough is recorded as shown and started at
     * once.
     */
    private void presentWalkthrough() {
        List<PageItem> imagePages = filterImagePages(walkthroughResponse.getPages());
        if (!imagePages.isEmpty()) {
            preloadAndPresentWalkthrough(imagePages);
        } else {
            bannerStorage.setWalkthroughId(walkthroughResponse.getId());
            context.startActivity(WalkthroughActivity.createIntent(context, walkthroughResponse));
        }
    }

    /**
     * Checks if a push message is from Ixlera
     */
    public boolean isIxleraPush(Map<String, String> data) {
        // The constant is the receiver of equals, so a missing issuer entry gives false instead of
        // an exception.
        return IxleraPushKeys.IXLERA_ISSUER.getKey()
                .equals(data.get(IxleraPushKeys.ISSUER.getKey()));
    }

    /**
     * Checks is a push message is a Simple Push message
     */
    public boolean isSimplePush(Map<String, String> data) {
        return isIxleraPush(data)
                && ContentType.getByType(data.get(IxleraPushKeys.CONTENT_TYPE.getKey())) == ContentType.SIMPLE_PUSH;
    }

    /**
     * Presents Walkthrough if available
     * @return boolean has Walkthrough been presented
     */
    public boolean presentWalkthroughIfAvailable() {

        // Returns false and only logs a warning when nothing has been loaded.
        if (hasWalkthrough()) {
            presentWalkthrough();
            return true;
        }

        Logger2.warn("There is no Walkthrough available.");
        return false;
    }

    public SilentCommand getSilentCommand(Map<String, String> data) throws ValidationException {
        // May return null when the content is null or parses to nothing; any non-null result has
        // passed validate.
        return parseSilentCommand(data.get(IxleraPushKeys.CONTENT.getKey()));
    }

    /**
     * Creates Notification from {@link Map} of received push message payload.
     * If push is a {@link ContentType#TEMPLATE_BANNER} and app is in foreground,
     * it also starts a {@link BannerActivity}
     *
     * @param data payload of received push message
     * @return boolean is push message from Ixlera
     */
    public boolean handlePush(Map<String, String> data) {
        // Set before any other check, so the return value reflects only the issuer, even when the
        // message is later ignored.
        ixleraPush = IxleraPushKeys.IXLERA_ISSUER.getKey()
                .equals(data.get(IxleraPushKeys.ISSUER.getKey()));
        boolean ixleraIssuer = IxleraPushKeys.IXLERA_ISSUER
                .getKey()
                .equals(data.get(IxleraPushKeys.ISSUER.getKey()));

        ContentType contentType = ContentType.getByType(data.get(IxleraPushKeys.CONTENT_TYPE.getKey()));
        MessageType messageType = MessageType.getByType(data.get(IxleraPushKeys.MESSAGE_TYPE.getKey()));
        boolean isEncrypted = IxleraPushKeys.CONTENT_ENCRYPTION_ENCRYPTED.getKey()
                .equals(data.get(IxleraPushKeys.CONTENT_ENCRYPTION.getKey()));
        String messageContent = data.get(IxleraPushKeys.CONTENT.getKey());
        // The content is converted only when the encryption flag equals the encrypted key. If the
        // conversion returns null, shouldHandle becomes false and the message is ignored.
        if (isEncrypted) { // decrypt if needed
            messageContent = PushEncryption.getInstance().decrypt(data.get(IxleraPushKeys.CONTENT.getKey()));
        }

        // All four conditions must hold; an unknown content or message type is dropped silently.
        boolean shouldHandle = ixleraIssuer && contentType != ContentType.UNKNOWN &&
                messageType != MessageType.UNKNOWN && messageContent != null;
        if (shouldHandle) {

            try {
                // Blocks the calling thread until the foreground check finishes. On failure,
                // inForeground keeps its last value.
                inForeground = new ForegroundCheckTask().execute(Ixlera.getApplicationContext()).get();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A template banner that arrives while the app is in the background takes no branch
            // here and is dropped.
            if (contentType == ContentType.TEMPLATE_BANNER && inForeground) { // in foreground and template banner

                TemplateBanner banner = TemplateBanner.fromJson(messageContent, gson);
                // A payload that cannot be parsed is ignored, but it still counts as a Ixlera
                // push.
                if (banner == null) {
                    return ixleraPush;
                }

                // A banner that has a trigger is stored for later instead of being shown now. It
                // is stored only if the whole payload also parses as a IxleraBanner.
                if (!TextUtils.isEmpty(banner.getTrigger())) {
                    IxleraBanner ixleraBanner = IxleraBanner.fromJson(data, gson);
                    if (ixleraBanner != null) {
                        bannerStorage.addBanner(banner);
                    }
                } else {
                    Intent intent = BannerActivity.createIntent(context, banner);
                    // The activity starts only if it resolves and the listener approves; the
                    // default NULL listener decides in that case.
                    if (intent.resolveActivity(context.getPackageManager()) != null
                            && bannerListener.shouldPresent(banner)) {
                        context.startActivity(intent);
                    }
                }
            } else if (contentType == ContentType.SIMPLE_PUSH && //simple push and notifications enabled
                    Ixlera.settings.notifications.enabled && Ixlera.settings.sdk.isSDKEnabled()) {
                IxleraNotification.createNotification(messageContent, data, gson, context, openedReceiverClass, actionButtonReceiverClass,
                        notificationChannelId, notificationGroupId);
            } else if (contentType == ContentType.SILENT_SDK_COMMAND &&
                    Ixlera.settings.notifications.enabled && Ixlera.settings.sdk.isSDKEnabled()) {
                try {
                    SilentCommand silentCommand = parseSilentCommand(messageContent);
                    handleSilentCommand(silentCommand);
                } catch (ValidationException e) {
                    e.printStackTrace();
                }
            }
        }

        return ixleraPush;
    }

    public boolean isEncrypted(Map<String, String> data) {
        return IxleraPushKeys.CONTENT_ENCRYPTION_ENCRYPTED.getKey()
                .equals(data.get(IxleraPushKeys.CONTENT_ENCRYPTION.getKey()));
    }

    /**
     * Checks is push message a {@link ContentType#SILENT_COMMAND}
     *
     * @param data payload of received push message
     * @return boolean true if data is a silent command
     */
    public boolean isSilentCommand(Map<String, String> data) {
        return isIxleraPush(data) &&
                ContentType.getByType(data.get(IxleraPushKeys.CONTENT_TYPE.getKey())) == ContentType.SILENT_COMMAND;
    }

    /**
     * Clear {@link OnBannerListener}
     */
    public void clearBannerListener() {
        this.bannerListener = OnBannerListener.NULL;
    }

    /**
     * Clear {@link OnWalkthroughListener}
     */
    public void clearWalkthroughListener() {
        this.walkthroughListener = OnWalkthroughListener.NULL;
    }

    /**
     * Creates a map from bundle keys and values and uses {@link #handlePush(Map)} method
     *
     * @param bundle payload of received push message
     * @return boolean is push message from Ixlera
     */
    public boolean handlePushBundle(Bundle bundle) {
        // Only the five keys handlePush reads are copied. A null bundle gives an empty map, which
        // is not a Ixlera push, so the result is false.
        Map<String, String> dataMap = new HashMap<>();
        if (bundle != null) {
            // The cast throws ClassCastException if the bundle holds a non-String value under this
            // key.
            dataMap.put(IxleraPushKeys.ISSUER.getKey(), (String) bundle.get(IxleraPushKeys.ISSUER.getKey()));
            dataMap.put(IxleraPushKeys.CONTENT_TYPE.getKey(), (String) bundle.get(IxleraPushKeys.CONTENT_TYPE.getKey()));
            dataMap.put(IxleraPushKeys.MESSAGE_TYPE.getKey(), (String) bundle.get(IxleraPushKeys.MESSAGE_TYPE.getKey()));
            dataMap.put(IxleraPushKeys.CONTENT.getKey(), (String) bundle.get(IxleraPushKeys.CONTENT.getKey()));
            dataMap.put(IxleraPushKeys.CONTENT_ENCRYPTION.getKey(), (String) bundle.get(IxleraPushKeys.CONTENT_ENCRYPTION.getKey()));
        }
        return handlePush(dataMap);
    }

    /**
     * Returns banners that were loaded from the server
     *
     * @return {@link List<TemplateBanner> list of banners}
     */
    public List<TemplateBanner> getBanners() {
        return this.bannerStorage.getBanners();
    }


    /**
     * Check if new walkthrough has been received.
     * It returns true if there is no displayed Walkthrough
     * or if is a different Walkthrough to currently displayed one
     *
     * @return boolean is walkthrough new
     */
    public boolean isNewWalkthrough() {
        // With no loaded walkthrough the result is always false. When the new id is null, the
        // result is true only if a previous id is stored.
        if (hasWalkthrough()) {
            String newId = walkthroughResponse.getId();
            String oldId = bannerStorage.getWalkthroughId();
            boolean isNewId = oldId == null || !oldId.equals(newId);
            return newId != null ? isNewId : oldId != null;
        }

        return false;
    }

    /**
     * Checks if a walkthrough has been loaded
     * @return boolean is there any walkthrough to show
     */
    public boolean hasWalkthrough() {
        return walkthroughResponse != null;
    }

    private void preloadAndPresentWalkthrough(List<PageItem> imagePages) {
        // Shared countdown across the image callbacks. For example, 3 images start at 3 and the
        // walkthrough starts when the third success brings it to 0. A single failed image keeps it
        // above 0, so the walkthrough is never shown.
        final AtomicInteger countImages = new AtomicInteger(imagePages.size());
        for (int i = 0; i < imagePages.size(); i++) {
            // The cast is valid because the list comes from filterImagePages.
            ImageBasePage item = (ImageBasePage) imagePages.get(i).getItem();
            loadImage(item, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    if (countImages.decrementAndGet() == 0) {
                        // Checked again because the cached walkthrough may have been cleared while
                        // the images were loading.
                        if (hasWalkthrough()) {
                            bannerStorage.setWalkthroughId(walkthroughResponse.getId());
                            context.startActivity(WalkthroughActivity.createIntent(context, walkthroughResponse));
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    /* no action required */
                }
            });
        }
    }

    /**
     * Checks is push message a {@link ContentType#SILENT_SDK_COMMAND}
     *
     * @param data payload of received push message
     * @return boolean true if data is a command type silent SDK push message
     */
    public boolean isSilentSdkCommand(Map<String, String> data) {
        return isIxleraPush(data) &&
                ContentType.getByType(data.get(IxleraPushKeys.CONTENT_TYPE.getKey())) == ContentType.SILENT_SDK_COMMAND;
    }

    /**
     * Checks is push message a {@link ContentType#TEMPLATE_BANNER}
     *
     * @param data payload of received push message
     * @return boolean true if data is a banner type push message
     */
    public boolean isTemplateBanner(Map<String, String> data) {
        return isIxleraPush(data) &&
                ContentType.getByType(data.get(IxleraPushKeys.CONTENT_TYPE.getKey())) == ContentType.TEMPLATE_BANNER;
    }

    /**
     * Decrypts content of push message if it is encrypted
     *
     * @param data Map<String, String>
     * @return data Map<String, String> with decrypted content
     * @throws DecryptionException if the content could not be decrypted
     */
    public Map<String, String> decryptContent(Map<String, String> data) throws DecryptionException {
        // Unlike handlePush, this throws instead of silently dropping content that cannot be
        // converted.
        if (IxleraPushKeys.CONTENT_ENCRYPTION_ENCRYPTED.getKey()
                .equals(data.get(IxleraPushKeys.CONTENT_ENCRYPTION.getKey()))
        ) {
            String decrypted = PushEncryption.getInstance().decrypt(data.get(IxleraPushKeys.CONTENT.getKey()));
            if (decrypted == null) {
                throw new DecryptionException();
            }
            // Mutates and returns the caller's map. The flag is switched to decrypted so a second
            // call does not convert the content again.
            data.put(IxleraPushKeys.CONTENT.getKey(), decrypted);
            data.put(IxleraPushKeys.CONTENT_ENCRYPTION.getKey(),
                    IxleraPushKeys.CONTENT_ENCRYPTION_DECRYPTED.getKey());
        }

        return data;
    }

    private void handleSilentCommand(SilentCommand silentCommand) {
        if (silentCommand != null) {

            // Method names other than the two listed are ignored. A null method name makes the
            // string switch throw NullPointerException.
            switch (silentCommand.getMethodName()) {
                case "GET_LOCATION":
                    locationUpdateListener.onLocationUpdateRequired();
                    break;
                case "SIGN_OUT":
                    // Ends the client session with the security-exception reason.
                    ClientSessionManager.getInstance().endSession(ClientSessionEndReason.SECURITY_EXCEPTION);
            }
        }
    }

    private SilentCommand parseSilentCommand(String messageContent) throws ValidationException {
        SilentCommand silentCommand = gson.fromJson(messageContent, SilentCommand.class);
        // A null parse result skips validation and is returned as null; handleSilentCommand
        // ignores it.
        if (silentCommand != null) {
            silentCommand.validate();
        }

        return silentCommand;
    }

    /**
     * Loads banners manually
     */
    public void loadBanners() {
        DataActionListener nullListener = DataActionListener.NULL;
        loadBanners(nullListener, nullListener);
    }

    /**
     * Loads banners
     *
     * @param banners {@link DataActionListener<List<TemplateBanner>>} listener receiving TemplateBanners
     * @param error   {@link DataActionListener} throwable listener in case of error
     */

    @SuppressWarnings("unchecked")
    public void loadBanners(DataActionListener<List<TemplateBanner>> banners, DataActionListener<ApiError> error) {
        // Disposes any earlier request so only the latest result reaches the storage and the
        // listeners.
        DisposableUtils.disposeSafely(bannerSubscription);

        bannerSubscription = campaignRemoteSource.getBanners()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(new io.reactivex.functions.Function<List<IxleraBannerResponse>, List<TemplateBanner>>() {
                    @Override
                    public List<TemplateBanner> apply(List<IxleraBannerResponse> ixleraPushResponses) {
                        List<TemplateBanner> banners = new ArrayList<>();

                        // Entries that fail validation are skipped and logged, so one bad banner
                        // does not discard the rest.
                        for (IxleraBannerResponse ixleraBannerResponse : ixleraPushResponses) {
                            // A null data entry throws NullPointerException inside the try block
                            // and is skipped the same way.
                            IxleraBanner ixleraPush = ixleraBannerResponse.getData();

                            try {
                                ixleraPush.validate();
                                TemplateBanner templateBanner = ixleraPush.getTemplateBanner();
                                banners.add(templateBanner);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return banners;
                    }
                })
                .subscribe(new io.reactivex.functions.Consumer<List<TemplateBanner>>() {
                    @Override
                    public void accept(List<TemplateBanner> templateBanners) {
                        // The stored list is replaced on success only; on error the previously
                        // stored banners stay.
                        PushMessageHandler.this.bannerStorage.setBanners(templateBanners);
                        banners.onDataAction(templateBanners);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger2.error(throwable.getMessage());
                        error.onDataAction(new ApiError(throwable));
                    }
                });
    }

    /**
     * Presents a banner from memory
     * @param banner {@link TemplateBanner} banner to show
     * @param dismissOnCLose display banner only once
     */
    @SuppressWarnings("unchecked")
    public void presentBanner(TemplateBanner banner, boolean dismissOnCLose) {
        String campaignHashId = banner.getCampaign().getHashId();
        // Banners whose campaign is already marked as displayed are never shown again.
        if (!bannerStorage.isDisplayed(campaignHashId)) {
            Intent intent = BannerActivity.createIntent(context, banner);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                // The banner is marked before it is shown. If its image later fails to load, it is
                // still treated as displayed.
                if (dismissOnCLose) {
                    bannerStorage.markDisplayed(campaignHashId);
                }
                startBannerActivity(banner, intent);
            }
        }
    }

    /**
     * Gets pushes manually
     *
     * @return {@link List<IxleraPushResponse>} list of last pushes
     */
    @SuppressWarnings("unchecked")
    public IDataApiCall<List<IxleraPushResponse>> getPushes() {
        // The call is built here and not started; BasicDataApiCall runs it when the caller
        // executes it.
        io.reactivex.Observable<List<IxleraPushResponse>> pushes = campaignRemoteSource.getPushes()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        return new BasicDataApiCall<>(pushes);
    }

    private void startBannerActivity(TemplateBanner banner, final Intent startActivityIntent) {
        PageItem pageItem = banner.getPage();
        BasePage basePage = pageItem != null ? pageItem.getItem() : null;
        // Image banners open only after the image has loaded; if the load fails, the banner is
        // never shown.
        if (basePage instanceof ImageBasePage) {
            loadImage((ImageBasePage) basePage, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    context.startActivity(startActivityIntent);
                }

                @Override
                public void onError(Exception e) {
                    /* no action required */
                }
            });
        } else {
            context.startActivity(startActivityIntent);
        }
    }

    private void loadImage(ImageBasePage imageBasePage, com.squareup.picasso.Callback callback) {
        Picasso.get()
                .load(imageBasePage.getImage().getUrl())
                .fetch(callback);
    }

    /**
     * Loads a walkthrough
     * @param presentOnLoad displays once loaded, suppressed if walkthrough was already displayed
     */
    public void loadWalkthrough(final boolean presentOnLoad) {
        // Disposes any earlier walkthrough request before starting a new one.
        DisposableUtils.disposeSafely(walkthroughSubscription);

        walkthroughSubscription = campaignRemoteSource.getWalkthrough()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<WalkthroughResponse>() {
                    @Override
                    public void accept(WalkthroughResponse walkthroughResponse) {
                        // The cache is stored before listeners are notified, so onLoaded can
                        // already call hasWalkthrough or presentWalkthroughIfAvailable.
                        PushMessageHandler.this.walkthroughResponse = walkthroughResponse;
                        walkthroughListener.onLoaded(walkthroughResponse);
                        if(presentOnLoad && isNewWalkthrough()) {
                            presentWalkthroughIfAvailable();
                        }

                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ApiError apiError = new ApiError(throwable);
                        walkthroughListener.onLoadingError(apiError);
                        Logger2.error(throwable.getMessage());

                        // A not-found response clears the stored id, so a later walkthrough counts
                        // as new.
                        if (apiError.getHttpErrorCategory() == HttpErrorCategory.NOT_FOUND) {
                            bannerStorage.setWalkthroughId(null);
                        }
                    }
                });
    }

    private List<PageItem> filterImagePages(List<PageItem> pages) {
        // Filters a copy, so the response's own page list is left unchanged.
        List<PageItem> imagePages = new ArrayList<>(pages);
        Iterator<PageItem> iterator = imagePages.iterator();
        while (iterator.hasNext()) {
            if (!(iterator.next().getItem() instanceof ImageBasePage)) {
                iterator.remove();
            }
        }
        return imagePages;
    }

    /**
     * Adds listener for walkthrough events
     * @param walkthroughListener walkthrough listener to reference
     */
    public void setWalkthroughListener(OnWalkthroughListener walkthroughListener) {
        // Null is replaced with the NULL listener, keeping the field non-null.
        this.walkthroughListener = walkthroughListener == null ? OnWalkthroughListener.NULL : walkthroughListener;
    }

    /**
     * Adds listener for banner events
     * @param bannerListener banner listener to reference
     */
    public void setBannerListener(OnBannerListener bannerListener) {
        this.bannerListener = bannerListener == null ? OnBannerListener.NULL : bannerListener;
    }

    @Override
    public void onEvent(EventSource e, HashMap<String, Object> payload) {
        // Compares the exact class, so subclasses of ListenerNotifier do not clear the cache.
        if(e.getClass() == ListenerNotifier.class){
            walkthroughResponse = null;
        }
    }

}
