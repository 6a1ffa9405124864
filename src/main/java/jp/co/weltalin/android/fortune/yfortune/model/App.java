/*
 * Keeps mutable launch and prompt state for the app as plain fields with getters and setters. Only
 * needsBirthdayAppeal derives anything, combining the last birthday-appeal date with the
 * birthdayAskAgain flag. Updates such as incrementing launchCount or stamping dates are left to
 * callers.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import org.threeten.bp.LocalDate;

public class App {
    /**
     * Starts true, and launchCount starts at 0, so a fresh instance asks again; the date and
     * version fields start null.
     */
    private boolean birthdayAskAgain = true;
    private LocalDate lastBirthdayAppealedAt;
    private String lastLaunchAppVersion;
    private LocalDate lastLaunchedAt;
    private LocalDate lastLoginAppealedAt;
    private int launchCount;
    private String migrateVersion;
    private boolean showRenewalDialog = false;

    public LocalDate getLastBirthdayAppealedAt() {
        return lastBirthdayAppealedAt;
    }

    public String getLastLaunchAppVersion() {
        return lastLaunchAppVersion;
    }

    public LocalDate getLastLaunchedAt() {
        return lastLaunchedAt;
    }

    public LocalDate getLastLoginAppealedAt() {
        return lastLoginAppealedAt;
    }

    public int getLaunchCount() {
        return launchCount;
    }

    public String getMigrateVersion() {
        return migrateVersion;
    }


    public boolean isBirthdayAskAgain() {
        return birthdayAskAgain;
    }

    public boolean isShowRenewalDialog() {
        return showRenewalDialog;
    }

    /**
     * If no birthday appeal has been made, this returns true regardless of birthdayAskAgain.
     * Otherwise the flag decides only once more than 14 days have passed, using today's date in
     * the system default zone. For example, a last appeal on the 1st gives the 15th, which is
     * before today only from the 16th, so on the 15th itself the method still returns false.
     */
    public boolean needsBirthdayAppeal() {
        if (lastBirthdayAppealedAt != null) {
            return lastBirthdayAppealedAt.plusDays(14).isBefore(LocalDate.now()) ? birthdayAskAgain : false;
        }
        return true;
    }

    public void setBirthdayAskAgain(boolean birthdayAskAgain) {
        this.birthdayAskAgain = birthdayAskAgain;
    }

    public void setLastBirthdayAppealedAt(LocalDate lastBirthdayAppealedAt) {
        this.lastBirthdayAppealedAt = lastBirthdayAppealedAt;
    }

    public void setLastLaunchAppVersion(String lastLaunchAppVersion) {
        this.lastLaunchAppVersion = lastLaunchAppVersion;
    }

    public void setLastLaunchedAt(LocalDate lastLaunchedAt) {
        this.lastLaunchedAt = lastLaunchedAt;
    }

    public void setLastLoginAppealedAt(LocalDate lastLoginAppealedAt) {
        this.lastLoginAppealedAt = lastLoginAppealedAt;
    }

    public void setLaunchCount(int launchCount) {
        this.launchCount = launchCount;
    }

    public void setMigrateVersion(String migrateVersion) {
        this.migrateVersion = migrateVersion;
    }

    public void setShowRenewalDialog(boolean showRenewalDialog) {
        this.showRenewalDialog = showRenewalDialog;
    }
}
