/*
 * Model for the backside controls that holds no data.
 */
package se.zendeno.postcards.createpostcardflow.backsidecontrols;

public final class ControlsModelImpl implements ControlsModel {
}
