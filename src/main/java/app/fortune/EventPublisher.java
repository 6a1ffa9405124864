/*
 * Wraps java.util.Observable so publish marks it changed and hands a JSON object to every
 * registered observer.
 */
package app.fortune;

import java.util.Observable;

import org.json.JSONObject;

class EventPublisher extends Observable {
    public EventPublisher() {}

    public void publish(JSONObject content) {
        setChanged();
        notifyObservers(content);
    }
}
