/*
 * Records the dates of weekly psychology tests that are already finished, in a list that addDate
 * keeps free of repeats.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDate;

/**
 * 終了済みの週替わり心理テストデータ
 *
 */
public class WeeklyPsychologyHistory {
    List<LocalDate> fortuneDateList = new ArrayList<>();

    public void addDate(LocalDate date) {
        // Finds a date already present through LocalDate.equals and skips it, so adding the same
        // date twice stores it once. setFortuneDateList bypasses this check.
        if (alreadyFinished(date) == false) {
            fortuneDateList.add(date);
        }
    }

    public boolean alreadyFinished(LocalDate date) {
        return fortuneDateList.indexOf(date) >= 0;
    }

    public List<LocalDate> getFortuneDateList() {
        return fortuneDateList;
    }

    public void setFortuneDateList(List<LocalDate> fortuneDateList) {
        this.fortuneDateList = fortuneDateList;
    }
}
