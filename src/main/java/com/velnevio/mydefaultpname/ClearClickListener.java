/*
 * Click handler for the picker dialog's clear button. It empties the selected item's selections,
 * applies the empty set with false, redraws the item's view and closes the dialog.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.selection.SelectableItem;

final class ClearClickListener implements View.OnClickListener {
    final ItemPickerDialog dialog;

    public final void onClick(View v) {
        SelectableItem selectableitem = dialog.items.get(dialog.selectedIndex);
        // The selections are cleared before applySelection, so the dialog receives the emptied
        // collection.
        selectableitem.getSelected().clear();
        dialog.applySelection(selectableitem.getSelected(), selectableitem.getKey(), false);
        dialog.items.get(dialog.selectedIndex).getView().invalidate();
        dialog.dismiss(null);
    }

    ClearClickListener(ItemPickerDialog dialog) {
        this.dialog = dialog;
    }
}
