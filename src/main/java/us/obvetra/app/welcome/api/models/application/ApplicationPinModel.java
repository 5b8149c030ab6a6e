/*
 * Holder for one pin string, which only the constructor sets.
 */
package us.obvetra.app.welcome.api.models.application;

public class ApplicationPinModel {
    private String pin;

    public ApplicationPinModel(String pin) {
        this.pin = pin;
    }

    public String getPin() {
        return pin;
    }
}
