/*
 * Picker dialog that builds one radio button per label when the data event arrives and then checks
 * the chosen one.
 */
package us.obvetra.app.profile.ui.dialogs;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.obvetra.app.R;
import us.obvetra.app.core.event.settings.RadioButtonDataEvent;
import us.obvetra.app.core.ui.dialogs.base.BaseDialogFragment;

public class EditOptionPickerDialog extends BaseDialogFragment {

    public EditOptionPickerDialog() {
        super(R.layout.dialog_option_picker);
    }

    /**
     * The event is not sticky, so it must be posted after the dialog has started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetDataEvent(RadioButtonDataEvent event) {
        RadioGroup options = requireView().findViewById(R.id.options);
        // Clearing the group first makes a second event replace the buttons instead of adding to
        // them.
        options.removeAllViews();
        for (String option : event.options) {
            RadioButton button = new RadioButton(requireContext());
            button.setText(option);
            options.addView(button);
        }
        // The group gives each added button an id. For example, with kg, lb, st, index 1 checks
        // lb, while index 3 finds no child and throws.
        options.check(options.getChildAt(event.selected).getId());
    }
}
