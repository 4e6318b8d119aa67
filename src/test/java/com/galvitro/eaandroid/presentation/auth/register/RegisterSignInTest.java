/*
 * Drives the sign-in WebView without a browser. The login button leads to RegisterActivity, whose
 * WebView's last loaded URL is the login page. The test posts the form to the backend with
 * HttpURLConnection and passes the redirect to the app's WebViewClient. It then fetches the
 * redirected page and hands its HTML to the HTMLOUT interface itself. The result is polled until
 * an activity start is recorded, and then the token, the stored user and the MainActivity target
 * are checked.
 */
package com.galvitro.eaandroid.presentation.auth.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation.auth.authentication.AuthentificationActivity;
import com.galvitro.eaandroid.presentation.main.MainActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** Sign-in through the WebView: Robolectric has no browser, so the test plays its part. */
@RunWith(RobolectricTestRunner.class)
public class RegisterSignInTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = SignedInStudent.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static HttpURLConnection open(String url) throws Exception {
        // NO_PROXY keeps system proxy settings off the local calls; with redirects off, the 302
        // and its Location header can be read directly.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(java.net.Proxy.NO_PROXY);
        c.setInstanceFollowRedirects(false);
        return c;
    }

    @Test
    public void theAuthenticateUserPageSignsInAndOpensTheNextScreen() throws Exception {
        AuthentificationActivity auth = Robolectric.buildActivity(AuthentificationActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        auth.findViewById(R.id.btnLogin).performClick();
        ShadowLooper.idleMainLooper();
        Intent toRegister = Shadows.shadowOf(auth).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        WebView webView = register.findViewById(R.id.webView);
        ShadowWebView browser = Shadows.shadowOf(webView);
        String loginPage = browser.getLastLoadedUrl();
        assertTrue(loginPage, loginPage.contains("/user/login"));

        // The browser posts the sign-in form; the site answers with the authenticate_user redirect.
        // (The page is asked of this class's stand-in: the link's host is fixed at first use in the JVM.)
        HttpURLConnection post = open(backend.baseUrl() + loginPage.replaceFirst("^https?://[^/]+/+", ""));
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write("name=teacher&pass=teacher123".getBytes(StandardCharsets.UTF_8));
        }
        // The message is the login URL, so a failure shows which page was posted to.
        assertEquals(loginPage, 302, post.getResponseCode());
        String redirect = post.getHeaderField("Location");
        // The client must claim the redirect (return true) and load it itself, as the next
        // assertion on the last loaded URL requires.
        assertTrue(browser.getWebViewClient().shouldOverrideUrlLoading(webView, redirect));
        assertEquals(redirect, browser.getLastLoadedUrl());

        // The page loads; the app's onPageFinished script hands its HTML to the HTMLOUT interface.
        String html;
        try (InputStream in = open(redirect).getInputStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // No JavaScript runs in Robolectric, so onPageFinished is called by hand, and the test
        // then calls processHTML itself with the fetched page.
        browser.getWebViewClient().onPageFinished(webView, redirect);
        ((RegisterView.MyJavaScriptInterface) browser.getJavascriptInterface("HTMLOUT"))
                .processHTML("<head>" + html + "</head>");

        Intent next = null;
        // Polls for up to 5000 ms: sleep 20 ms, run the main looper, look for a start; next stays
        // null if none comes, and the last assertion then throws.
        for (long end = System.currentTimeMillis() + 5000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            next = Shadows.shadowOf(register).getNextStartedActivity();
        }
        // The token is everything after "api_hash=" (9 characters), so "...?api_hash=abc" gives
        // "abc".
        String token = redirect.substring(redirect.indexOf("api_hash=") + 9);
        assertEquals(token, EaApp.Companion.appComponentGlobal().sharePref().getApiHash());
        assertEquals("teacher", EaApp.Companion.appComponentGlobal().welcomeDataRepository().getUser().getName());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
