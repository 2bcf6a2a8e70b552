/*
 * Feature introduction shown as a ViewPager of six inflated pages. Next buttons jump forward, and
 * the radio group on the sixth page picks the new or old main menu and relabels its button. That
 * button records an operation code through DCDBHelper, saves the choice under "main_menu_use_last"
 * and finishes. Close, skip and the feature rows record the new-version code and finish without
 * saving anything.
 */
package com.telvodor.erp3.ui.pages.page_common.page_activity.page_introduce;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.utils.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能介绍页面
 */

public class IntroductoryActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private List<View> pages;

    private RadioGroup radioGroup;
    private Button button;
    /**
     * Defaults to false, so the new version is saved if the radio group is never touched.
     */
    private boolean useOldVersion;


    /**
     * Inflated with no parent, so the page is not attached here and its root layout attributes
     * have no parent to apply to.
     */
    private View inflatePage(@LayoutRes int layId) {
        return LayoutInflater.from(this).inflate(layId, null);
    }

    private void setupAdapter() {
        IntroductoryAdapter adapter = new IntroductoryAdapter(pages);
        viewPager.setAdapter(adapter);
    }

    private void setupRadioGroup() {
        // Index 5 is the sixth page, introductory_5, because findPages adds introductory_6 before
        // it.
        radioGroup = pages.get(5).findViewById(R.id.radio_group);
        button = pages.get(5).findViewById(R.id.button1);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any other checked id, including -1 when the check is cleared, selects the old
                // version.
                if (i == R.id.radio_active) {
                    button.setText("体验新版");
                    useOldVersion = false;
                } else {
                    button.setText("继续用旧版");
                    useOldVersion = true;
                }
            }
        });
    }

    private void findPages() {
        viewPager = findViewById(R.id.view_pager);
        pages = new ArrayList<>();
        // The add order fixes the page indexes that onClick and setupRadioGroup rely on.
        pages.add(inflatePage(R.layout.introductory_1));
        pages.add(inflatePage(R.layout.introductory_2));
        pages.add(inflatePage(R.layout.introductory_3));
        pages.add(inflatePage(R.layout.introductory_4));
        pages.add(inflatePage(R.layout.introductory_6));
        pages.add(inflatePage(R.layout.introductory_5));
    }


    public void onClick(View view) {
        switch (view.getId()) {
            // Each next_N button jumps to zero-based page N, so next_1 shows the second page.
            case R.id.next_1:
                viewPager.setCurrentItem(1);
                break;
            case R.id.next_2:
                viewPager.setCurrentItem(2);
                break;
            case R.id.next_3:
                viewPager.setCurrentItem(3);
                break;
            case R.id.next_4:
                viewPager.setCurrentItem(4);
                break;
            case R.id.next_5:
                viewPager.setCurrentItem(5);
                break;

            case R.id.button1:
                if (useOldVersion) {
                    DCDBHelper.getInstants(this, Erp3Application.getInstance()).addOp("1268");
                } else {
                    DCDBHelper.getInstants(this, Erp3Application.getInstance()).addOp("1267");
                }
                PreferenceStore.init(this).put("main_menu_use_last", useOldVersion);
                finish();
                break;
            // These all record the same code as choosing the new version but leave the stored
            // preference unchanged.
            case R.id.img_close:
            case R.id.img_skip:
            case R.id.llAliasMerge:
            case R.id.llBarcode:
            case R.id.llAutoAlocat:
                DCDBHelper.getInstants(this, Erp3Application.getInstance()).addOp("1267");
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introductory);
        // Pages must exist before the adapter and the radio group read them.
        findPages();

        setupAdapter();

        setupRadioGroup();
    }
}
