/*
 * Resumes WebView timers on the web view it reaches through the given RotateStateListener, looking
 * that view up only when the task runs.
 */
package jp.co.weltalin.yconnect.sso.api.authorization;

class ResumeTimersTask implements Runnable {

    private RotateStateListener owner;

    ResumeTimersTask(RotateStateListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.webview.webView.resumeTimers();
    }
}
