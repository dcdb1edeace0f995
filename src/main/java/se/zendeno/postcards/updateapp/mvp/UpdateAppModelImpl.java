/*
 * Supplies update information by asking the remote message repository for the message matching a
 * fixed version value, and delivers the results on the main thread.
 */
package se.zendeno.postcards.updateapp.mvp;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.UpdateAppInformation;
import se.zendeno.postcards.repositories.RemoteMessageRepository;

public final class UpdateAppModelImpl implements UpdateAppModel {
  private final RemoteMessageRepository remoteConfigRepository;

  public UpdateAppModelImpl(RemoteMessageRepository remoteConfigRepository) {
    Intrinsics.checkNotNullParameter(remoteConfigRepository, "remoteConfigRepository");
    this.remoteConfigRepository = remoteConfigRepository;
  }

  @Override
  public Observable<UpdateAppInformation> getUpdateAppInformation() {
    // Emissions are moved to the main thread because the presenter reacts to them by showing or
    // dismissing a dialog fragment, which Android requires on that thread.
    final Observable<UpdateAppInformation> observable =
        this.remoteConfigRepository.getMessageForVersion(101)
            .observeOn(MainThreadScheduler.INSTANCE);
    Intrinsics.checkNotNullExpressionValue(observable, "remoteConfigRepository.u…nsureMainThreadScheduler)");
    return observable;
  }
}
