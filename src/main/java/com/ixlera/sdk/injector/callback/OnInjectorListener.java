/*
 * Receives deep links and URLs, each tagged with the source that raised it.
 */
package com.ixlera.sdk.injector.callback;

public interface OnInjectorListener {

    boolean onDeepLink(final InjectorSource source, final String deepLink);

    boolean onOpenUrl(final InjectorSource source, final String url);

}
