/*
 * ButterKnife setter that casts the value to Integer and hands it to the shared VISIBILITY setter;
 * a non-Integer value throws ClassCastException.
 */
package app.fortune;

import android.view.View;

import butterknife.ButterKnife;

final class IntegerSetter implements ButterKnife.Setter {
  public IntegerSetter() {
  }

  private final void setInteger(View view, Object newValue, int index) {
    ButterKnifeSetters.VISIBILITY.set(view, (Integer) newValue, index);
  }

  @Override
  public final void set(View view, Object newValue, int index) {
    setInteger(view, newValue, index);
  }
}
