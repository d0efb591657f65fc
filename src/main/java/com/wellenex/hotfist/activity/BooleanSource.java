package com.wellenex.hotfist.activity;

import android.os.SystemClock;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Source of the readiness flag that navigateToMainWhenReady subscribes to.
 */
public final class BooleanSource implements ObservableOnSubscribe<Boolean> {

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        // The splash stays up for a moment, while the boot-up config and the speakers load.
        SystemClock.sleep(1500);
        emitter.onNext(true);
        emitter.onComplete();
    }
}
