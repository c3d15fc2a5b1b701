package com.norvetro.wfb.app.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.norvetro.wfb.MyApplication;
import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;

public class GuideActivity extends BaseActivity implements View.OnTouchListener {

    private GuideActivity self = null;
    private ViewFlipper flipper = null;

    // 按下手指时的x坐标
    private float downX = 0.0f;

    // 当前页的页码
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_guide_layout);

        self = this;
        flipper = (ViewFlipper) findViewById(R.id.flipper);
        flipper.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean isCaptured = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                isCaptured = true;
                break;
            case MotionEvent.ACTION_UP:
                float moveX = event.getX();
                if (moveX - downX < -80.0f) {
                    if (currentPage < 2) {
                        currentPage++;
                        flipper.setInAnimation(AnimationUtils.loadAnimation(self,
                                R.anim.push_left_in));
                        flipper.setOutAnimation(AnimationUtils.loadAnimation(self,
                                R.anim.push_left_out));
                        flipper.showNext();
                    }
                }
                if (moveX - downX > 80.0f) {
                    if (currentPage > 0) {
                        currentPage--;
                        flipper.setInAnimation(AnimationUtils.loadAnimation(self,
                                R.anim.push_right_in));
                        flipper.setOutAnimation(AnimationUtils.loadAnimation(self,
                                R.anim.push_right_out));
                        flipper.showPrevious();
                    }
                }
                break;
        }
        return isCaptured;
    }

    public void toLogin(View v) {
        MyApplication.setWelcomeFirst(false);
        Intent intent = new Intent(self, LoginActivity.class);
        startActivity(intent);
        self.finish();
    }

}
