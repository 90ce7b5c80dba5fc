/*
 * Custom layout holding a mini statement and a balance card reference, whose inner action view is
 * wired to an ActionClickListener once inflation finishes.
 */
package nz.co.alvorio.android.ui.dashboard.ministatements;

import android.content.Context;
import android.util.AttributeSet;

import app.ui.clicklisteners.ActionClickListener;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.ui.widget.overrides.RelativeLayout;

import statements.MiniStatement;

public class MiniStatementButton extends RelativeLayout {

    public MiniStatement miniStatement;
    /** The balance card that hosts the button; the tap asks it for the selected period. */
    public Object balanceCard;

    public MiniStatementButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every instance takes this same fixed id.
        setId(R.id.view_mini_statement_button);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // The action child exists only after inflation, hence onFinishInflate; if the layout lacks
        // it, findViewById returns null and this call throws.
        findViewById(R.id.mini_statement_button_action).setOnClickListener(new ActionClickListener(this, 1));
    }

    public void setMiniStatement(MiniStatement miniStatement) {
        this.miniStatement = miniStatement;
    }
}
