/*
 * Checks the web-view pages: each page loads an address into its WebView and shows a title, both
 * read through the WebView shadow and the title view. The generic page takes its address and title
 * from the intent extras. The other pages build their own address from an id extra, from a stored
 * preference or from nothing. The last check covers the disclaimer text.
 */
package com.zalrodor.dealj.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalrodor.dealj.AppTestBase;
import com.zalrodor.dealj.R;
import com.zalrodor.dealj.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 19: the web pages, the pages built on them, and the disclaimer. */
public class WebPagesTest extends AppTestBase {

    /**
     * Common prefix of every page address asserted below.
     */
    private static final String PAGES = "http://web.hostname.example/Mobile/app/";

    private static void assertLoads(Activity page, String url, String title) {
        // Reads the last address the shadow recorded, so it passes once the page has asked to load
        // it.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webs_webview)).getLastLoadedUrl());
        assertEquals(title, ((TextView) page.findViewById(R.id.webs_title)).getText().toString());
    }

    @Test
    public void webPagesShowTheirTitleLoadTheirAddressAndGoBack() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWebs.class)
                .putExtra("Url", PAGES + "Gift").putExtra("Title", "礼");
        ActivityWebs web = launch(ActivityWebs.class, intent);
        assertLoads(web, PAGES + "Gift", "礼");
        WebView view = (WebView) web.findViewById(R.id.webs_webview);
        // While the WebView reports history, back must step back inside it and keep the activity
        // open; once it reports none, the back button finishes the page.
        shadowOf(view).setCanGoBack(true);
        web.onBackPressed();
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(web.isFinishing());
        shadowOf(view).setCanGoBack(false);
        click(web.getWindow().getDecorView(), R.id.webs_back);
        assertTrue(web.isFinishing());

        // The reused intent still carries the generic page's Url and Title extras, yet the
        // expected address is built from docID alone, so these pages must ignore those extras.
        assertLoads(launch(ActivityNeiCanData.class, intent.setClass(web, ActivityNeiCanData.class).putExtra("docID", "7")),
                PAGES + "NeiCan?docID=7", "内参");
        assertLoads(launch(ActivityTeamTeacher.class, intent.setClass(web, ActivityTeamTeacher.class).putExtra("insID", "2")),
                PAGES + "Teacher?insID=2", "老师主页");
        assertLoads(launch(ActivityLevelUp.class, new Intent(web, ActivityLevelUp.class)), PAGES + "LevelUp", "升级VIP");
        assertLoads(launch(ActivityAskAQuestion.class, new Intent(web, ActivityAskAQuestion.class)), PAGES + "AskQuestion", "有问必答");
        // The browser page takes its address from this stored key instead of from the intent.
        SharedPreferencesUtils.setParam(web, "Account", PAGES + "OpenAccount");
        assertLoads(launch(ActivityBrowser.class, new Intent(web, ActivityBrowser.class)), PAGES + "OpenAccount", "开户申请");

        ActivityDisclaimer disclaimer = launch(ActivityDisclaimer.class, new Intent(web, ActivityDisclaimer.class));
        assertEquals(web.getString(R.string.disclaimer), ((TextView) disclaimer.findViewById(R.id.disclaimer_text)).getText().toString());
    }
}
