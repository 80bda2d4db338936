package com.github.ixretro.starter.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.github.ixretro.starter.ILife;

/** AppCompatActivity that is alive from onCreate to onDestroy and can post delayed UI work. */
public class BaseActivity extends AppCompatActivity implements ILife {

    private boolean alive = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alive = true;
    }

    @Override
    protected void onDestroy() {
        alive = false;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean isAlive() {
        return alive;
    }

    @Override
    public void setAlive(boolean alive) {
        this.alive = alive;
    }

    public View decorView() {
        return getWindow().getDecorView();
    }

    /** Sets toolbar as the action bar; with homeAsUp its up arrow goes back. */
    public void setSupportActionBar(Toolbar toolbar, boolean homeAsUp) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(homeAsUp);
        if (homeAsUp) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /** Runs action on the main thread after delay ms, unless the activity is destroyed first. */
    public void runOnUiThreadDelayed(Runnable action, long delay) {
        handler.postDelayed(action, delay);
    }
}
