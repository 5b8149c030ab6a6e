/*
 * Option labels plus the zero-based index of the option the picker dialog checks.
 */
package us.obvetra.app.core.event.settings;

public class RadioButtonDataEvent {
    public final String[] options;
    public final int selected;

    public RadioButtonDataEvent(String[] options, int selected) {
        this.options = options;
        this.selected = selected;
    }
}
