/*
 * Background task that matches a note's coordinate list with the database. It loads the stored
 * coordinates and treats them as changed when the size or the id order differs. If they changed,
 * it clears the stored rows and saves the current ones in two batch calls, then notifies the
 * dialog. The note is always updated, and a fresh load of the coordinates is returned.
 */
package com.velnevio.mydefaultpname;

import android.os.AsyncTask;

import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.dataset.NotesData;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

public final class SyncCoordsTask extends AsyncTask {
    final ItemPickerDialog dialog;

    NotesData notes;

    LinkedList<CoordsData> coords;

    /**
     * Written on the background thread by syncCoords. It is reset to false when clearing fails,
     * which skips the save step.
     */
    volatile boolean changed;

    protected final Object doInBackground(Object[] params) {
        return syncCoords();
    }

    protected final void onPostExecute(Object result) {}

    protected final void onProgressUpdate(Object[] values) {}

    public SyncCoordsTask(ItemPickerDialog dialog, LinkedList<CoordsData> coords, NotesData notes) {
        this.dialog = dialog;
        this.coords = coords;
        this.notes = notes;
    }

    private LinkedList<CoordsData> syncCoords() {
        Dao coordsDao = dialog.dbHelper.getDaoFor(CoordsData.class);
        Dao notesDao = dialog.dbHelper.getDaoFor(NotesData.class);
        changed = false;
        List<CoordsData> stored = dialog.loadCoords(notes);
        // the stored coordinates are replaced when they differ from the current ones
        if (coords.size() == stored.size()) {
            // Example: stored ids [4, 7] and current ids [7, 4] have the same size but differ at
            // index 0, so they count as changed. Sizes 3 and 2 count as changed without comparing
            // ids.
            for (int i = 0; i < coords.size(); i++) {
                if (stored.get(i).getId() != coords.get(i).getId()) {
                    changed = true;
                    break;
                }
            }
        } else {
            changed = true;
        }
        if (changed) {
            try {
                // Any failure while clearing resets changed, so the save step below does not run.
                coordsDao.callBatchTasks(new ClearCoordsBatch(this, stored, coordsDao));
            } catch (SQLException e) {
                changed = false;
            } catch (Exception e) {
                changed = false;
            }
        }
        // the current coordinates are saved only once the stored ones are cleared
        if (changed) {
            try {
                coordsDao.callBatchTasks(new SaveCoordsBatch(this, coordsDao));
                // The dialog is notified only after the save batch returns without throwing.
                dialog.onCoordsChanged(notes);
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The note is updated whether or not the coordinates changed, and an SQLException here
        // does not stop the reload.
        try {
            notesDao.update(notes);
        } catch (SQLException e) {
        }
        // Returns a new LinkedList from a second load, so the result reflects what the database
        // holds after the sync.
        return new LinkedList<>(dialog.loadCoords(notes));
    }
}
