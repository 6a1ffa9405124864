/*
 * Rx consumer that forwards each result Map to AstroResultPresenter.parseAsterisms; the stored
 * presenter must be an AstroResultPresenter, otherwise the cast throws ClassCastException.
 */
package app.fortune;

import java.util.Map;

final class MapResultConsumer implements ThrowingConsumer<Map> {

    private final Object presenter;

    public MapResultConsumer(Object presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Map message) throws Exception {
        forwardMap(message);
    }

    private void forwardMap(Map value) throws Exception {
        ((AstroResultPresenter) presenter).parseAsterisms(value);
    }
}
