package com.dalrania.securityenterprise.ui.mine;

import android.content.Intent;

import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.BaseActivity;
import com.dalrania.securityenterprise.ui.TabsActivity;
import com.dalrania.securityenterprise.weight.MyTitleView;

/**
 * Large-font mode: the chosen size (sp) reopens the main tabs with type 1, which sizes the tab
 * labels.
 */
public class FontSizeActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_font_size;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        MyTitleView topTitle = findViewById(R.id.top_title);
        topTitle.setTitle("字体大小");
        topTitle.setBgColor(2, this);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(this::finish);
        findViewById(R.id.font_standard).setOnClickListener(v -> choose(14));
        findViewById(R.id.font_large).setOnClickListener(v -> choose(18));
        findViewById(R.id.font_huge).setOnClickListener(v -> choose(22));
    }

    private void choose(int fontSize) {
        // CLEAR_TOP closes the open tabs screen, which starts again with the new extras.
        startActivity(new Intent(this, TabsActivity.class)
                .putExtra("type", 1)
                .putExtra("fontSize", fontSize)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
