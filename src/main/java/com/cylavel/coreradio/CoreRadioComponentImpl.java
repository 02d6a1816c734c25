/*
 * Wires the app's shared helpers into its activities, fragments, services and receivers using
 * Dagger. Builder takes the one required AppModule, and build passes it to the private
 * constructor, which runs initialize once. initialize creates a cached provider for each helper
 * and a members injector for each target type. Each inject overload then hands its target to the
 * matching injector, which fills the target's injected members from those providers. The providers
 * are wrapped in DoubleCheck and shared between injectors, so every target injected through one
 * component instance receives the same helper instances.
 */
package com.cylavel.coreradio;

import com.cylavel.coreradio.domain.repository.RadioRepository;
import com.cylavel.coreradio.domain.service.RadioService;
import com.cylavel.coreradio.receiver.HeadsetPlugReceiver;
import com.cylavel.coreradio.receiver.HeadsetPlugReceiverMembersInjector;
import com.cylavel.coreradio.receiver.NetworkChangeReceiver;
import com.cylavel.coreradio.receiver.NetworkChangeReceiverMembersInjector;
import com.cylavel.coreradio.receiver.SleepTimerReceiver;
import com.cylavel.coreradio.receiver.SleepTimerReceiverMembersInjector;
import com.cylavel.coreradio.service.AlarmClockWakefulService;
import com.cylavel.coreradio.service.AlarmClockWakefulServiceMembersInjector;
import com.cylavel.coreradio.service.PlayerService;
import com.cylavel.coreradio.service.PlayerServiceMembersInjector;
import com.cylavel.coreradio.service.stream.StreamCache;
import com.cylavel.coreradio.ui.activity.AlarmClockActivity;
import com.cylavel.coreradio.ui.activity.AlarmClockActivityInjector;
import com.cylavel.coreradio.ui.activity.HomeActivity;
import com.cylavel.coreradio.ui.activity.HomeActivityInjector;
import com.cylavel.coreradio.ui.activity.RadioPlayerActivity;
import com.cylavel.coreradio.ui.activity.RadioPlayerActivityInjector;
import com.cylavel.coreradio.ui.activity.RecentRadiosActivity;
import com.cylavel.coreradio.ui.activity.RecentRadiosActivityInjector;
import com.cylavel.coreradio.ui.activity.SettingsActivity;
import com.cylavel.coreradio.ui.activity.SettingsActivityInjector;
import com.cylavel.coreradio.ui.activity.SleepTimerActivity;
import com.cylavel.coreradio.ui.activity.SleepTimerActivityInjector;
import com.cylavel.coreradio.ui.radios.FavoriteRadiosFragment;
import com.cylavel.coreradio.ui.radios.FavoriteRadiosFragmentMembersInjector;
import com.cylavel.coreradio.ui.radios.TopRadiosFragment;
import com.cylavel.coreradio.ui.radios.TopRadiosFragmentMembersInjector;
import com.cylavel.coreradio.util2.AnalyticsTracker;
import com.cylavel.coreradio.util2.BitmapBlur;
import com.cylavel.coreradio.util2.IntentFactory;
import com.cylavel.coreradio.util2.NetworkHelper;
import com.cylavel.coreradio.util2.PlayerNotificationBuilder;
import com.cylavel.coreradio.util2.PlayerStateStore;
import com.cylavel.coreradio.util2.PreferencesStore;
import com.cylavel.coreradio.ads.InterstitialAdManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreRadioComponentImpl implements CoreRadioComponent {
    /**
     * One injector per target type. Each is assigned once in initialize, and all are set before
     * build returns, so no inject overload can run against a null injector.
     */
    private MembersInjector<HomeActivity> homeActivityInjector;
    private MembersInjector<RadioPlayerActivity> radioPlayerActivityInjector;
    private MembersInjector<SleepTimerActivity> sleepTimerActivityInjector;
    private MembersInjector<SettingsActivity> settingsActivityInjector;
    private MembersInjector<RecentRadiosActivity> recentRadiosActivityInjector;
    private MembersInjector<AlarmClockActivity> alarmClockActivityInjector;
    private MembersInjector<TopRadiosFragment> topRadiosFragmentInjector;
    private MembersInjector<FavoriteRadiosFragment> favoriteRadiosFragmentInjector;
    private MembersInjector<PlayerService> playerServiceInjector;
    private MembersInjector<AlarmClockWakefulService> alarmClockServiceInjector;
    private MembersInjector<HeadsetPlugReceiver> headsetPlugReceiverInjector;
    private MembersInjector<SleepTimerReceiver> sleepTimerReceiverInjector;
    private MembersInjector<NetworkChangeReceiver> networkChangeReceiverInjector;
    /**
     * Cached providers that are shared between injectors. For example, HomeActivity and
     * RadioPlayerActivity receive the same analyticsTracker Provider object, so both get the same
     * AnalyticsTracker instance from one component.
     */
    private Provider<AnalyticsTracker> analyticsTracker;
    private Provider<RadioService> radioService;
    private Provider<PlayerStateStore> playerStateStore;
    private Provider<PreferencesStore> preferencesStore;
    private Provider<NetworkHelper> networkHelper;
    private Provider<IntentFactory> intentFactory;
    private Provider<InterstitialAdManager> adManager;
    private Provider<BitmapBlur> blurRenderer;
    private Provider<PlayerNotificationBuilder> notificationBuilder;
    private Provider<StreamCache> streamCache;
    private Provider<RadioRepository> radioRepository;

    /**
     * Reachable only from Builder.build, which has already rejected a missing AppModule. The
     * assert is checked only when assertions are enabled.
     */
    private CoreRadioComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Usage is builder().setAppModule(module).build(). If setAppModule was never called, build
     * throws IllegalStateException.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. Each injector receives the field values as they are at the moment it is
     * created, so a field must be assigned before any injector that takes it, or null is passed.
     * For example, adManager and blurRenderer are set just before
     * radioPlayerActivityInjector, and radioRepository just before the NetworkChangeReceiver
     * injector.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // DoubleCheck.provider wraps each module factory so that the module's provide method runs
        // at most once per component, on the first get. Later gets return that cached instance
        // under double-checked locking.
        this.analyticsTracker = DoubleCheck.provider(ProvideAnalyticsTrackerFactory.create(builder.appModule));
        this.radioService = DoubleCheck.provider(ProvideRadioServiceFactory.create(builder.appModule));
        this.playerStateStore = DoubleCheck.provider(ProvidePlayerStateStoreFactory.create(builder.appModule));
        this.preferencesStore = DoubleCheck.provider(ProvidePreferencesStoreFactory.create(builder.appModule));
        this.networkHelper = DoubleCheck.provider(ProvideNetworkHelperFactory.create(builder.appModule));
        this.intentFactory = DoubleCheck.provider(ProvideIntentFactoryFactory.create(builder.appModule));
        // The six providers HomeActivity takes are all assigned above. This is why adManager and
        // blurRenderer can be created after this line.
        this.homeActivityInjector = HomeActivityInjector.create(
                analyticsTracker, radioService, playerStateStore, preferencesStore, networkHelper, intentFactory);
        // RadioPlayerActivityInjector is the first consumer of adManager. The RecentRadios
        // injector and both fragment injectors below reuse this same provider.
        this.adManager = DoubleCheck.provider(ProvideInterstitialAdManagerFactory.create(builder.appModule));
        this.blurRenderer = DoubleCheck.provider(ProvideBitmapBlurFactory.create(builder.appModule));
        this.radioPlayerActivityInjector = RadioPlayerActivityInjector.create(
                radioService,
                playerStateStore,
                adManager,
                analyticsTracker,
                networkHelper,
                intentFactory,
                blurRenderer,
                preferencesStore);
        this.sleepTimerActivityInjector = SleepTimerActivityInjector.create(
                preferencesStore, intentFactory, analyticsTracker);
        this.settingsActivityInjector = SettingsActivityInjector.create(analyticsTracker);
        this.recentRadiosActivityInjector = RecentRadiosActivityInjector.create(
                intentFactory, networkHelper, adManager, radioService, analyticsTracker);
        this.alarmClockActivityInjector = AlarmClockActivityInjector.create(
                preferencesStore, intentFactory, analyticsTracker);
        this.topRadiosFragmentInjector = TopRadiosFragmentMembersInjector.create(
                radioService,
                adManager,
                analyticsTracker,
                preferencesStore,
                intentFactory,
                networkHelper);
        this.favoriteRadiosFragmentInjector = FavoriteRadiosFragmentMembersInjector.create(
                radioService, adManager, analyticsTracker, preferencesStore, intentFactory);
        // Only PlayerService takes notificationBuilder and streamCache, so they are created right
        // before its injector.
        this.notificationBuilder = DoubleCheck.provider(ProvidePlayerNotificationBuilderFactory.create(builder.appModule));
        this.streamCache = DoubleCheck.provider(ProvideStreamCacheFactory.create(builder.appModule));
        this.playerServiceInjector = PlayerServiceMembersInjector.create(
                radioService,
                playerStateStore,
                networkHelper,
                preferencesStore,
                notificationBuilder,
                streamCache);
        this.alarmClockServiceInjector = AlarmClockWakefulServiceMembersInjector.create(
                preferencesStore, playerStateStore, intentFactory);
        this.headsetPlugReceiverInjector = HeadsetPlugReceiverMembersInjector.create(preferencesStore);
        this.sleepTimerReceiverInjector = SleepTimerReceiverMembersInjector.create(preferencesStore);
        this.radioRepository = DoubleCheck.provider(ProvideRadioRepositoryFactory.create(builder.appModule));
        this.networkChangeReceiverInjector = NetworkChangeReceiverMembersInjector.create(
                intentFactory, radioRepository, preferencesStore, playerStateStore);
    }

    @Override
    public void inject(App app) {
        // App has no members to fill, so a no-op injector is used and app is left untouched.
        MembersInjectors.<App>noOp().injectMembers(app);
    }

    @Override
    public void inject(HomeActivity target) {
        // Calling inject twice on the same target assigns its members again. The DoubleCheck
        // providers return the same instances, so the values do not change.
        homeActivityInjector.injectMembers(target);
    }

    @Override
    public void inject(RadioPlayerActivity target) {
        radioPlayerActivityInjector.injectMembers(target);
    }

    @Override
    public void inject(SleepTimerActivity target) {
        sleepTimerActivityInjector.injectMembers(target);
    }

    @Override
    public void inject(SettingsActivity target) {
        settingsActivityInjector.injectMembers(target);
    }

    @Override
    public void inject(RecentRadiosActivity target) {
        recentRadiosActivityInjector.injectMembers(target);
    }

    @Override
    public void inject(AlarmClockActivity target) {
        alarmClockActivityInjector.injectMembers(target);
    }

    @Override
    public void inject(TopRadiosFragment target) {
        topRadiosFragmentInjector.injectMembers(target);
    }

    @Override
    public void inject(FavoriteRadiosFragment target) {
        favoriteRadiosFragmentInjector.injectMembers(target);
    }

    @Override
    public void inject(PlayerService target) {
        playerServiceInjector.injectMembers(target);
    }

    @Override
    public void inject(AlarmClockWakefulService target) {
        alarmClockServiceInjector.injectMembers(target);
    }

    @Override
    public void inject(HeadsetPlugReceiver target) {
        headsetPlugReceiverInjector.injectMembers(target);
    }

    @Override
    public void inject(SleepTimerReceiver target) {
        sleepTimerReceiverInjector.injectMembers(target);
    }

    @Override
    public void inject(NetworkChangeReceiver target) {
        networkChangeReceiverInjector.injectMembers(target);
    }

    /**
     * Holds the single required module until build. Its constructor is private, so instances come
     * only from CoreRadioComponentImpl.builder().
     */
    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public CoreRadioComponent build() {
            // Checking here makes a missing module show up as IllegalStateException at build time,
            // naming the module's class, instead of a failure inside a provider later on.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new CoreRadioComponentImpl(this);
        }

        public Builder setAppModule(AppModule appModule) {
            // Preconditions.checkNotNull throws NullPointerException on null, so a null module
            // fails here rather than at build. The method returns this for chaining.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
