/*
 * Turns a TextView's text changes into an RxJava observable. Each subscriber first gets the
 * current text through getInitialValue. A TextChangeSubscription, registered as a TextWatcher,
 * then forwards each onTextChanged sequence until it is disposed.
 */
package app.fortune;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.jakewharton.rxbinding2.InitialValueObservable;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * Emits the TextView's text. getInitialValue supplies the text as it is at subscribe time.
 */
final class TextViewValueSource extends InitialValueObservable<CharSequence> {

  private final TextView view;

  TextViewValueSource(TextView view) {
    this.view = view;
  }

  @Override protected CharSequence getInitialValue() {
    return getText();
  }

  @Override protected void subscribeListener(Observer observer) {
    TextChangeSubscription subscription = new TextChangeSubscription(view, observer);
    // onSubscribe runs before the watcher is added, so the observer can dispose before any change
    // is delivered.
    observer.onSubscribe(subscription);
    view.addTextChangedListener(subscription);
  }

  protected CharSequence getText() {
    return view.getText();
  }

  static final class TextChangeSubscription extends MainThreadDisposable
      implements TextWatcher {

    private final TextView view;
    private final Observer<? super CharSequence> observer;

    TextChangeSubscription(TextView view, Observer<? super CharSequence> observer) {
      this.view = view;
      this.observer = observer;
    }

    @Override public void afterTextChanged(Editable editable) {
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Drops events that arrive after disposal and before the watcher has been removed.
      if (!isDisposed()) {
        // Emits the live CharSequence passed by the TextView.
        observer.onNext(s);
      }
    }

    /**
     * MainThreadDisposable runs onDispose on the main thread, where the TextView may be changed.
     */
    @Override protected void onDispose() {
      view.removeTextChangedListener(this);
    }
  }
}
