package com.wellenex.hotfist.activity;

import rx.SubscribeSource;

/**
 * Source of the readiness flag that navigateToMainWhenReady subscribes to.
 */
public final class BooleanSource implements SubscribeSource<Boolean> {
}
