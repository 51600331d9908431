/*
 * Wraps a call to ComponentActivity.reportFullyDrawn as a Kotlin zero-argument function returning
 * Unit, so it can be passed where a Function0 is expected.
 */
package androidx.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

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
