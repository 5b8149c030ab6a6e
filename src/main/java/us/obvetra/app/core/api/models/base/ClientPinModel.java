/*
 * Holds a current pin and a list of pins. The list starts empty and the current pin starts null,
 * and the two are set independently of each other.
 */
package us.obvetra.app.core.api.models.base;

import java.util.ArrayList;
import java.util.List;

import us.obvetra.app.welcome.api.models.application.ApplicationPinModel;

public class ClientPinModel {
    private ApplicationPinModel currentPin;
    private List<ApplicationPinModel> pins = new ArrayList<>();

    public ApplicationPinModel getCurrentPin() {
        return currentPin;
    }

    public void setCurrentPin(ApplicationPinModel currentPin) {
        this.currentPin = currentPin;
    }

    /**
     * Returns the live list, so changes made by a caller alter this model.
     */
    public List<ApplicationPinModel> getPins() {
        return pins;
    }

    /**
     * Appends without any check, so duplicates and null are kept in order.
     */
    public void addPin(ApplicationPinModel pin) {
        pins.add(pin);
    }
}
