/*
 * Click handler for the picker dialog's apply button. It reads the item at the dialog's selected
 * index and passes that item's selections and key to applySelection with true.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.selection.SelectableItem;

final class ApplyClickListener implements View.OnClickListener {
    final ItemPickerDialog dialog;

    ApplyClickListener(ItemPickerDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        SelectableItem selectableitem = dialog.items.get(dialog.selectedIndex);
        // An empty selection skips applySelection, but the dialog is still dismissed.
        if(selectableitem.getSelected().size() > 0)
            dialog.applySelection(selectableitem.getSelected(), selectableitem.getKey(), true);
        dialog.dismiss(null);
    }
}
