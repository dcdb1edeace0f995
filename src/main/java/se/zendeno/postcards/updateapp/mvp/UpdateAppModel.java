/*
 * Model side of the update-app screen, giving a stream of update information.
 */
package se.zendeno.postcards.updateapp.mvp;

import io.reactivex.Observable;

import app.state.PresenterModel;
import se.zendeno.postcards.data.UpdateAppInformation;

public interface UpdateAppModel extends PresenterModel {
  Observable<UpdateAppInformation> getUpdateAppInformation();
}
