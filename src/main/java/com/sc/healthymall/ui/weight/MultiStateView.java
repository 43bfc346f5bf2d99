package com.sc.healthymall.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Wraps a list (its one child, the content) and swaps it for a message: setViewState 0 content,
 * 1 error ("加载失败"), 2 empty ("暂无数据"). It starts with the content.
 */
public class MultiStateView extends FrameLayout {
    private TextView stateText;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        stateText = new TextView(getContext());
        stateText.setGravity(Gravity.CENTER);
        stateText.setVisibility(GONE);
        addView(stateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewState(int state) {
        View content = getChildAt(0);
        content.setVisibility(state == 0 ? VISIBLE : GONE);
        stateText.setVisibility(state == 0 ? GONE : VISIBLE);
        stateText.setText(state == 1 ? "加载失败" : "暂无数据");
    }
}
