// Stand-in for ButterKnife (no published version has both the 7 and the 8 API that the checked-in binders call):
// only the members those binders and the app call; bind() runs the checked-in binder of the target class.
package butterknife.internal;

import android.view.View;

/** Drops a second click on the view that comes before the main thread has run the re-enable post. */
public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private boolean enabled = true;

    private final Runnable ENABLE_AGAIN = new Runnable() {
        @Override public void run() {
            enabled = true;
        }
    };

    @Override public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            v.post(ENABLE_AGAIN);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
