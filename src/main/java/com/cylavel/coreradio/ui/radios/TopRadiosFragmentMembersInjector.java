/*
 * Implements Dagger's MembersInjector for TopRadiosFragment: six providers are held, and
 * injectMembers copies one value from each into the fragment's package-private fields, including
 * the network helper that FavoriteRadiosFragment does not take.
 */
package com.cylavel.coreradio.ui.radios;

import com.cylavel.coreradio.domain.service.RadioService;
import com.cylavel.coreradio.util2.AnalyticsTracker;
import com.cylavel.coreradio.util2.IntentFactory;
import com.cylavel.coreradio.util2.NetworkHelper;
import com.cylavel.coreradio.util2.PreferencesStore;
import com.cylavel.coreradio.ads.InterstitialAdManager;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Copies each dependency from its provider into the fragment's package-private fields.
 */
public final class TopRadiosFragmentMembersInjector implements MembersInjector<TopRadiosFragment> {
    /**
     * All six providers are final and set once in the constructor.
     */
    private final Provider<RadioService> radioServiceProvider;
    private final Provider<InterstitialAdManager> adManagerProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<PreferencesStore> preferencesStoreProvider;
    private final Provider<IntentFactory> navigatorProvider;
    private final Provider<NetworkHelper> networkHelperProvider;

    public TopRadiosFragmentMembersInjector(Provider<RadioService> radioServiceProvider, Provider<InterstitialAdManager> adManagerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<PreferencesStore> preferencesStoreProvider, Provider<IntentFactory> navigatorProvider, Provider<NetworkHelper> networkHelperProvider) {
        // These null checks depend on assertions being enabled at runtime; when they are off, a
        // null provider is only detected when injectMembers calls get() on it.
        assert radioServiceProvider != null;
        this.radioServiceProvider = radioServiceProvider;
        assert adManagerProvider != null;
        this.adManagerProvider = adManagerProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert preferencesStoreProvider != null;
        this.preferencesStoreProvider = preferencesStoreProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert networkHelperProvider != null;
        this.networkHelperProvider = networkHelperProvider;
    }

    @Override
    public void injectMembers(TopRadiosFragment instance) {
        // Throws before reading any provider, so a null call leaves no partial state.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Fields are set in declaration order with one get() per provider per call; whether
            // instances are shared between fragments is up to each provider.
            instance.radioService = this.radioServiceProvider.get();
            instance.adManager = this.adManagerProvider.get();
            instance.analytics = this.analyticsProvider.get();
            instance.preferencesStore = this.preferencesStoreProvider.get();
            instance.navigator = this.navigatorProvider.get();
            // networkHelper must be set before onActivityCreated, which calls isConnected() on it.
            instance.networkHelper = this.networkHelperProvider.get();
        }
    }

    /**
     * Static factory that passes its six providers straight to the constructor.
     */
    public static MembersInjector<TopRadiosFragment> create(Provider<RadioService> radioServiceProvider, Provider<InterstitialAdManager> adManagerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<PreferencesStore> preferencesStoreProvider, Provider<IntentFactory> navigatorProvider, Provider<NetworkHelper> networkHelperProvider) {
        return new TopRadiosFragmentMembersInjector(radioServiceProvider, adManagerProvider, analyticsProvider, preferencesStoreProvider, navigatorProvider, networkHelperProvider);
    }
}
