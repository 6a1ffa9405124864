/*
 * Pairs an Omikuji with the date it was drawn so callers can tell whether today's draw already
 * happened.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import org.threeten.bp.LocalDate;

public class OmikujiResult {
    private Omikuji result;
    /**
     * Defaults to the construction day, so a new result counts as picked today until the date
     * rolls over or the setter changes it.
     */
    private LocalDate lastPickedAt = LocalDate.now();

    public OmikujiResult(Omikuji result) {
        this.result = result;
    }

    public boolean alreadyPickedToday() {
        if (lastPickedAt != null) {
            // Compares against LocalDate.now() in the system default zone.
            return lastPickedAt.equals(LocalDate.now());
        } else {
            return false;
        }
    }

    public LocalDate getLastPickedAt() {
        return lastPickedAt;
    }

    public Omikuji getResult() {
        return result;
    }

    public void setLastPickedAt(LocalDate lastPickedAt) {
        this.lastPickedAt = lastPickedAt;
    }

    public void setResult(Omikuji result) {
        this.result = result;
    }
}
