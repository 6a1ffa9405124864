/*
 * Runnable that asks a GettersBasicCharacterFragment to scroll to the character described by a
 * Bundle. Both values are stored as Object and cast only inside run(), so a wrong type fails when
 * the runnable executes.
 */
package app.fortune;

import android.os.Bundle;

import jp.co.weltalin.android.fortune.yfortune.getters.GettersBasicCharacterFragment;

public final class BasicCharacterRunnable implements Runnable {
    private final Object bundle;
    private final Object target;

    public BasicCharacterRunnable(Object target, Object bundle) {
        this.target = target;
        this.bundle = bundle;
    }

    private final void showCharacter() {
        ((GettersBasicCharacterFragment) target).scrollToCharacter((Bundle) bundle);
    }

    @Override
    public final void run() {
        showCharacter();
    }
}
