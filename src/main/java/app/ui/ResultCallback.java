package app.ui;

import com.evveza.androidmatkaa.transactions;
import com.evveza.androidmatkaa.withdraw;

/**
 * Activity result callback; kind 0 forwards to transactions, any other kind forwards to withdraw.
 */
public final class ResultCallback implements c.b_2, jc.m_2.b_2 {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void c(Object obj) {
        switch (kind) {
            case 0: {
                transactions transactionsActivity = (transactions) target;
                c.a_2 result = (c.a_2) obj;
                // -1 is Activity.RESULT_OK; a cancelled or other result is ignored.
                if (result.p == -1) {
                    transactionsActivity.onResultOk();
                }
                return;
            }
            default: {
                withdraw withdrawActivity = (withdraw) target;
                c.a_2 result = (c.a_2) obj;
                if (result.p == -1) {
                    withdrawActivity.onResultOk();
                }
            }
        }
    }
}
