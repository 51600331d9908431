package androidx.activity;

import core.Unit;
import functions.Function0;
import runtime.Lambda;

/**
 * A zero-argument function that reports the activity as fully drawn when invoked.
 */
public final class FullyDrawnReporter extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public FullyDrawnReporter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        this.activity.reportFullyDrawn();
        return Unit.INSTANCE;
    }
}
