package jp.co.weltalin.android.fortune.yfortune.copyright;

import android.os.Bundle;
import android.view.View;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.BaseActivity;

/**
 * Copyright screen opened from the side menu: a header whose home button closes it, over the
 * scrolling copyright and open source licence notice.
 */
public class CopyrightActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copyright);
        // The home button only finishes this activity, returning to whichever screen opened it.
        findViewById(R.id.hd_home_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
