/*
 * Records the dates a daily psychology entry was completed on, as a duplicate-free list built
 * through addDate.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDate;

public class DailyPsychologyHistory {
    /**
     * Starts empty rather than null, so alreadyFinished works on a fresh instance;
     * setFortuneDateList may replace it.
     */
    private List<LocalDate> fortuneDateList = new ArrayList<>();

    public DailyPsychologyHistory() {

    }

    public void addDate(LocalDate fortuneLocalDate) {
        // Membership uses LocalDate.equals, so adding the same date twice keeps a single entry.
        if (!alreadyFinished(fortuneLocalDate)) {
            fortuneDateList.add(fortuneLocalDate);
        }
    }

    public boolean alreadyFinished(LocalDate localDate) {
        if (fortuneDateList.indexOf(localDate) >= 0) {
            // 既に設定されている
            return true;
        } else {
            return false;
        }
    }

    public List<LocalDate> getFortuneDateList() {
        return fortuneDateList;
    }

    public void setFortuneDateList(List<LocalDate> fortuneDateList) {
        this.fortuneDateList = fortuneDateList;
    }
}
