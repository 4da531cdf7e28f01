package com.finance.emi.calculate.financial.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.finance.emi.calculate.AppDriver;
import com.finance.emi.calculate.financial.calculator.model.IntRange;
import com.finance.emi.calculate.paid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class DetailInfoActivityTest {

    @Test
    public void anInfoRowOpensItsPageFromAssetsUnderTheCalculatorsTitle() throws Exception {
        Activity fd = AppDriver.openFromHome(AppDriver.home(), R.string.menu_fd_calculator);
        ((ViewPager) fd.findViewById(R.id.viewpager)).setCurrentItem(2);
        AppDriver.idle();
        for (View view : AppDriver.views(fd.getWindow().getDecorView())) {
            if (view.getTag() instanceof IntRange && ((IntRange) view.getTag()).getSecond() == R.string.advantages) {
                view.performClick();
            }
        }
        DetailInfoActivity info = AppDriver.follow(fd);
        assertEquals(fd.getString(R.string.fixed_deposit), info.getActionBar().getTitle());
        WebView page = info.findViewById(R.id.detailInfo);
        assertEquals("file:///android_asset/html/fd/advantages_fd.html", shadowOf(page).getLastLoadedUrl());
        try (InputStream html = info.getAssets().open("html/fd/advantages_fd.html")) {
            assertTrue(new Scanner(html).useDelimiter("\\A").next().contains("<html"));
        }

        shadowOf(info).clickMenuItem(android.R.id.home);
        assertTrue(info.isFinishing());
    }
}
