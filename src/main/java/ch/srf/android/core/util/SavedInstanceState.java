/*
 * Keeps one Serializable dto and writes it to or reads it from an Activity state Bundle under the
 * fixed key savedInstanceState, so two holders saving into one Bundle overwrite each other.
 */
package ch.srf.android.core.util;

import android.os.Bundle;

import ch.srf.android.core.helper.LogHelper;

import java.io.Serializable;

/**
 * State must be supported by the activity. Original state not will be modified, but the dto instance itself.
 */
public class SavedInstanceState<Dto extends Serializable> {
    private Dto dto;

    public Dto getDto() {
        return dto;
    }

    public void setDto(Dto dto) {
        this.dto = dto;
    }

    public void save(Bundle savedInstanceState) {
        // A null dto writes nothing, so the key stays absent and a later load returns null.
        if (this.dto == null) {
            return;
        }

        if (LogHelper.isEnabled(LogHelper.INFO)) {
            LogHelper.log(this, LogHelper.INFO, "save activity state: {0}", this.dto);
        }

        savedInstanceState.putSerializable("savedInstanceState", this.dto);
    }

    public Dto load(Bundle savedInstanceState) {
        Serializable dto = null;

        if (savedInstanceState != null) {
            try {
                dto = savedInstanceState.getSerializable("savedInstanceState");
                if (LogHelper.isEnabled(LogHelper.DEBUG)) {
                    LogHelper.log(this, LogHelper.DEBUG, "got ui state - state: {0}", dto);
                }
            } catch (Exception e) {
                if (LogHelper.isEnabled(LogHelper.INFO)) {
                    LogHelper.log(this, LogHelper.INFO, "no saved ui state found");
                }
            }
        } else {
            LogHelper.log(this, LogHelper.INFO, "no saved ui state found");
        }

        // The held dto is replaced only when one was found; on a null Bundle or a missing entry
        // load returns null while getDto keeps the earlier value.
        if (dto != null) {
            this.dto = (Dto) dto;
        }

        return (Dto) dto;
    }
}
